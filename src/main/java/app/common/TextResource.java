package app.common;

/**
 * Base of the editor's erase states (UnInitializedState, RemovedState, EmptyState); each state
 * defines its own equals, hashCode and toString.
 */
public abstract class TextResource {
}
