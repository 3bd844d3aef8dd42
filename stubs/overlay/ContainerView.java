package overlay;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Stands in for the Compose ripple library's container view (a library internal that R8 merged into
 * the project): a plain view group that callers add to a parent.
 */
public final class ContainerView extends ViewGroup {

    public ContainerView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
