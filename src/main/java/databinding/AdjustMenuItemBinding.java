package databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout adjust_menu_item, written by hand in the place of the generated one.
 */
public final class AdjustMenuItemBinding implements ViewBinding {

   private final View rootView;

   private AdjustMenuItemBinding(View rootView) {
      this.rootView = rootView;
   }

   @Override
   public View getRoot() {
      return this.rootView;
   }

   public static AdjustMenuItemBinding bind(View rootView) {
      return new AdjustMenuItemBinding(rootView);
   }
}
