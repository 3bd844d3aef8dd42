// Stands in for the app's hidden string pool of this name. Each field holds an opaque value, not
// the text that the real pool hides.
package com.iab.omid.library.vungle.mkQ;

public final class bQBGvwRXjM {
    public static final String HpAENrI = "bQBGvwRXjM.HpAENrI";
    public static final String LWzKEcEKQkbbW = "bQBGvwRXjM.LWzKEcEKQkbbW";
    public static final String gcujnhfhKDzt = "bQBGvwRXjM.gcujnhfhKDzt";
    public static final String ZhVsT = "bQBGvwRXjM.ZhVsT";
}
