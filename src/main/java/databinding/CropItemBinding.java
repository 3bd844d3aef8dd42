package databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout crop_item, written by hand in the place of the generated one.
 */
public final class CropItemBinding implements ViewBinding {

   private final View rootView;

   private CropItemBinding(View rootView) {
      this.rootView = rootView;
   }

   @Override
   public View getRoot() {
      return this.rootView;
   }

   public static CropItemBinding bind(View rootView) {
      return new CropItemBinding(rootView);
   }
}
