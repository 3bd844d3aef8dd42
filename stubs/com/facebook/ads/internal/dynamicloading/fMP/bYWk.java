// Stands in for the app's hidden string pool of this name. Each field holds an opaque value, not
// the text that the real pool hides.
package com.facebook.ads.internal.dynamicloading.fMP;

public final class bYWk {
    public static final String tDUhc = "bYWk.tDUhc";
}
