/*
 * A FrameLayout with only the context-and-attributes constructor used when inflating from XML; it
 * adds no behaviour.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class EditBackgroundFrameLayout extends FrameLayout {

   public EditBackgroundFrameLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
   }
}
