/*
 * An empty abstract base for editor view states such as LoadedState; it declares no members.
 */
package app.editor;

public abstract class ViewState {
}
