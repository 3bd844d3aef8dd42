/*
 * A read-only contract exposing annotations, a kind and an inline flag, plus per-index lookups for
 * nested g_2 values, lists, strings and flags, and a name-to-int lookup.
 */
package Ac;

import java.util.List;

public interface g_2 {
    List getAnnotations();

    g_2 g(int index);

    List f(int index);

    String h();

    String e(int index);

    android.support.v4.media.session.a_2 getKind();

    int c(String name);

    boolean b();

    boolean isInline();

    boolean i(int index);

    int d();
}
