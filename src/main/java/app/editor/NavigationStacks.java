package app.editor;

import java.util.Stack;

/**
 * Undo and redo history; MenuAction pops and clears both stacks directly.
 */
public final class NavigationStacks {
    public final Stack undoStack = new Stack();
    public final Stack redoStack = new Stack();
}
