package matching;

import android.view.View;

/**
 * Stands in for the Facebook SDK's matched view of its codeless event matcher (private to the SDK,
 * merged into the project by R8): the view and the key of the path it was found at.
 */
public final class MatchedView {

    private final View view;
    private final String viewMapKey;

    public MatchedView(View view, String viewMapKey) {
        this.view = view;
        this.viewMapKey = viewMapKey;
    }

    public View getView() {
        return view;
    }

    public String getViewMapKey() {
        return viewMapKey;
    }
}
