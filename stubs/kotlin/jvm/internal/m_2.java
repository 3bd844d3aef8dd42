package kotlin.jvm.internal;

import java.util.Iterator;

/** Stands in for kotlin.jvm.internal.ArrayIteratorKt as R8 named it: k(array) is iterator(array). */
public final class m_2 {
    public static <T> Iterator<T> k(T[] array) {
        return ArrayIteratorKt.iterator(array);
    }
}
