/*
 * Holds the editor's undo and redo stacks of HistoryEntry. Both start empty, and callers change
 * them directly.
 */
package app.editor;

import java.util.Stack;

public final class NavigationStacks {
    public final Stack<HistoryEntry> undoStack = new Stack<>();
    public final Stack<HistoryEntry> redoStack = new Stack<>();
}
