package com.unity3d.services.banners.view.XuXy;

/**
 * Stands in for a hidden string holder that R8 merged from an ad SDK; its value is opaque.
 */
public final class hKcBGn {

    public static final String GxnceATVaWKAvm = "\u00a7z1\u00a7";
}
