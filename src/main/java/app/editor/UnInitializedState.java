/*
 * A singleton TextResource for the not-yet-initialized case, created once in the static block.
 * Every UnInitializedState equals every other, they share one hash code, and toString gives
 * "UnInitializer".
 */
package app.editor;

import app.common.TextResource;

public final class UnInitializedState extends TextResource {
    public static final UnInitializedState INSTANCE;

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof UnInitializedState);
    }

    public final int hashCode() {
        return 261454920;
    }

    public final String toString() {
        return "UnInitializer";
    }

    static {
        UnInitializedState unInitializedState = new UnInitializedState();
        INSTANCE = unInitializedState;
    }
}
