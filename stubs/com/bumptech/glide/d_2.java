// Stands in for a class of a library merged under this R8 name; s() gives a new instance.
package com.bumptech.glide;

public final class d_2 {
    public static d_2 s() {
        return new d_2();
    }
}
