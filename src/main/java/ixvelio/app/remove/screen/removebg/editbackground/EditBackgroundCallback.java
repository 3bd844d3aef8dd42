package ixvelio.app.remove.screen.removebg.editbackground;

public interface EditBackgroundCallback {

   /**
    * Opens the picker for a photo to use as the background.
    */
   void openPhotoPicker();
}
