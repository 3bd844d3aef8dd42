/*
 * Abstract base whose subclasses supply the path of the edited file.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

public abstract class EditBackgroundArguments {

   public abstract String getEditFilePath();
}
