package app.dialog;

import app.ui.helpers.AnalyticsEvent;
import factories.CharListFactory;
import naming.EventNameBuilder;
import results.FaceResult;
import tracking.PopupEventProvider;
import tracking.PopupKeyProvider;

public final class PopupAnalytics implements PopupKeyProvider, PopupEventProvider {

    public final CustomSizeDialogFragment popup;

    public PopupAnalytics(CustomSizeDialogFragment provider) {
        this.popup = provider;
    }

    @Override
    public final String getEventPrefix() {
        // The prefix is the current resize mode plus "_CUSTOM_POPUP"; for example, mode "A" gives
        // "A_CUSTOM_POPUP".
        return EventNameBuilder.concat((String) popup.resizeModeDelegate.getValue(this.popup, CustomSizeDialogFragment.delegatedProperties[0]), "_CUSTOM_POPUP");
    }

    /**
     * The event name is the prefix plus "_CLICK_INPUT", carrying the field name (such as "width")
     * under field_type.
     */
    public final AnalyticsEvent clickInputEvent(String str) {
        return new AnalyticsEvent(
                EventNameBuilder.concat(getEventPrefix(), "_CLICK_INPUT"),
                CharListFactory.of(
                        new FaceResult("field_type", str)
                )
        );
    }
}
