// Stands in for a class of a library merged under this R8 name; s() gives a new instance.
package com.bumptech.glide;

public final class d_2 {
    public static d_2 s() {
        return new d_2();
    }

    /** The instance that home's limited deal line calls; what the library did there is not known. */
    public static d_2 W() {
        return new d_2();
    }

    public void w() {
    }
}
