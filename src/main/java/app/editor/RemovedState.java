/*
 * A singleton TextResource for the removed case, created in the static initializer. Every
 * RemovedState equals every other, they hash to one constant, and each prints "Removed".
 */
package app.editor;

import app.common.TextResource;

public final class RemovedState extends TextResource {
    public static final RemovedState INSTANCE;

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof RemovedState);
    }

    public final int hashCode() {
        return -499238561;
    }

    public final String toString() {
        return "Removed";
    }

    static {
        RemovedState removedState = new RemovedState();
        INSTANCE = removedState;
    }
}
