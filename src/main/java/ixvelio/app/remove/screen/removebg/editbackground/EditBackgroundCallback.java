package ixvelio.app.remove.screen.removebg.editbackground;

/**
 * Declares no members, so implementing it adds no obligations.
 */
public interface EditBackgroundCallback {
}
