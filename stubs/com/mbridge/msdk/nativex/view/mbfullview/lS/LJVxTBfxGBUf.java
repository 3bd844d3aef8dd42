// Stands in for the app's hidden string pool of this name. Each field holds an opaque value, not
// the text that the real pool hides.
package com.mbridge.msdk.nativex.view.mbfullview.lS;

public final class LJVxTBfxGBUf {
    public static final String GthLtHbHmQpQ = "LJVxTBfxGBUf.GthLtHbHmQpQ";
    public static final String SIzEgcekPI = "LJVxTBfxGBUf.SIzEgcekPI";
}
