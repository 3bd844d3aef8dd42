/*
 * Builds analytics event names for the custom size popup from the fragment's tracking prefix.
 */
package app.dialog;

import app.ui.helpers.AnalyticsEvent;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import tracking.PopupEventProvider;
import tracking.PopupKeyProvider;

public final class PopupAnalytics implements PopupKeyProvider, PopupEventProvider {

    public final CustomSizeDialogFragment popup;

    public PopupAnalytics(CustomSizeDialogFragment provider) {
        this.popup = provider;
    }

    @Override
    public final String getEventPrefix() {
        // For example, the prefix "X" yields "X_CUSTOM_POPUP".
        return Intrinsics.stringPlus(popup.getTrackingPrefix(), "_CUSTOM_POPUP");
    }

    /**
     * The event is named with the prefix plus "_CLICK_INPUT" and carries one field_type parameter
     * holding the given string, such as "width".
     */
    public final AnalyticsEvent clickInputEvent(String str) {
        return new AnalyticsEvent(
                Intrinsics.stringPlus(getEventPrefix(), "_CLICK_INPUT"),
                CollectionsKt.listOf(
                        new Pair<String, Object>("field_type", str)
                )
        );
    }
}
