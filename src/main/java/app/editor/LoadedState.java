/*
 * A ViewState carrying a list of templates. Equality, hash code and string form all delegate to
 * that list.
 */
package app.editor;

import java.util.ArrayList;

public final class LoadedState extends ViewState {
   public final ArrayList templates;

   /**
    * The list is stored by reference, so later changes to it also change this state's equality and
    * hash.
    */
   public LoadedState(ArrayList tptran) {
      this.templates = tptran;
   }

   public final boolean equals(Object anotherObject) {
      if (this == anotherObject) {
         return true;
      } else if (!(anotherObject instanceof LoadedState)) {
         return false;
      } else {
         LoadedState loadedState = (LoadedState)anotherObject;
         // Two states are equal when their lists hold equal elements in the same order, as
         // ArrayList.equals decides.
         return this.templates.equals(loadedState.templates);
      }
   }

   public final int hashCode() {
      return this.templates.hashCode();
   }

   public final String toString() {
      return "Loaded(templates=" + this.templates + ")";
   }
}
