/*
 * A stateless singleton TextResource for the empty case. Every EmptyState equals every other, they
 * share one fixed hash code, and each prints as "Empty".
 */
package app.editor;

import app.common.TextResource;

public final class EmptyState extends TextResource {
  public static final EmptyState INSTANCE = new EmptyState();

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    return obj instanceof EmptyState;
  }

  @Override
  public final int hashCode() {
    return -1330718196;
  }

  @Override
  public final String toString() {
    return "Empty";
  }
}
