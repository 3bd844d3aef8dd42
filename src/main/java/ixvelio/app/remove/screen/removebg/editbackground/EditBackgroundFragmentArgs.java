/*
 * Navigation arguments for the edit-background fragment, holding a single required, non-null
 * String under "editFilePath" in a map. fromBundle is the only path that fills the map, and it
 * rejects a missing or null value; equals, hashCode and toString work on that one entry.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public final class EditBackgroundFragmentArgs implements NavArgs {

   public final HashMap arguments;

   /**
    * The no-argument constructor leaves the map empty, so getEditFilePath returns null until
    * fromBundle fills it.
    */
   public EditBackgroundFragmentArgs() {
      this.arguments = new HashMap();
   }

   public static EditBackgroundFragmentArgs fromBundle(Bundle bundle) {
      EditBackgroundFragmentArgs result = new EditBackgroundFragmentArgs();
      bundle.setClassLoader(EditBackgroundFragmentArgs.class.getClassLoader());
      // A missing key and a key mapped to null both throw IllegalArgumentException, each with its
      // own message.
      if (bundle.containsKey("editFilePath")) {
         String editFilePath = bundle.getString("editFilePath");
         if (editFilePath == null) {
            throw new IllegalArgumentException("Argument \"editFilePath\" is marked as non-null but was passed a null value.");
         }

         result.arguments.put("editFilePath", editFilePath);
         return result;
      } else {
         throw new IllegalArgumentException("Required argument \"editFilePath\" is missing and does not have an android:defaultValue");
      }
   }

   public String getEditFilePath() {
      return (String)this.arguments.get("editFilePath");
   }

   public boolean equals(Object object) {
      boolean var2;
      if (this == object) {
         var2 = true;
      } else {
         if (object != null && EditBackgroundFragmentArgs.class == object.getClass()) {
            EditBackgroundFragmentArgs that = (EditBackgroundFragmentArgs)object;
            // Key presence is compared before values, so an empty instance never equals one
            // holding a path.
            if (this.arguments.containsKey("editFilePath") != that.arguments.containsKey("editFilePath")) {
               return false;
            }

            if (this.getEditFilePath() != null) {
               if (!this.getEditFilePath().equals(that.getEditFilePath())) {
                  return false;
               }
            } else if (that.getEditFilePath() != null) {
               return false;
            }

            var2 = true;
         } else {
            var2 = false;
         }
      }

      return var2;
   }

   public int hashCode() {
      // An empty instance hashes to 31; otherwise the result is 31 plus the path's hash.
      return 31 + (this.getEditFilePath() != null ? this.getEditFilePath().hashCode() : 0);
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("EditBackgroundFragmentArgs{editFilePath=");
      builder.append(this.getEditFilePath());
      builder.append("}");
      return builder.toString();
   }
}
