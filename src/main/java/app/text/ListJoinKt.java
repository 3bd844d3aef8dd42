/*
 * Joins list items into one string, appending the same constant before and after the items and a
 * separator between them. Each item becomes text through the transform when one is given,
 * otherwise according to its own type.
 */
package app.text;

import X5.aoHc.sahASGlYacMUwW;

import kotlin.jvm.functions.Function1;

import java.util.List;

public abstract class ListJoinKt {
    public static String joinToString(List list, String separator, Function1 transform, int mask) {
        // Set bits in mask select the default value of the matching argument.
        if ((mask & 1) != 0) {
            separator = ", ";
        }
        if ((mask & 32) != 0) {
            transform = null;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(sahASGlYacMUwW.FQwboYX);
        int size = list.size();
        int count = 0;
        for (int index = 0; index < size; index++) {
            Object obj = list.get(index);
            count++;
            // The separator goes before every item except the first, so three items get two
            // separators.
            if (count > 1) {
                builder.append((CharSequence) separator);
            }
            if (transform != null) {
                builder.append((CharSequence) transform.invoke(obj));
            } else if (obj == null ? true : obj instanceof CharSequence) {
                builder.append((CharSequence) obj);
            } else if (obj instanceof Character) {
                builder.append(((Character) obj).charValue());
            } else {
                builder.append((CharSequence) String.valueOf(obj));
            }
        }
        builder.append(sahASGlYacMUwW.FQwboYX);
        String result = builder.toString();
        return result;
    }

    public static final void throwUnsupported(String str) {
        throw new UnsupportedOperationException(str);
    }
}
