/*
 * A fieldless EditorEvent with one shared instance, INSTANCE, compared by identity.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import events.EditorEvent;

public final class DefaultEditorEvent implements EditorEvent {

   public static final DefaultEditorEvent INSTANCE = new DefaultEditorEvent();
}
