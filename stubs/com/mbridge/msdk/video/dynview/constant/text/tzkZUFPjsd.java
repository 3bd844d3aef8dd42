package com.mbridge.msdk.video.dynview.constant.text;

/**
 * Stands in for a hidden string holder of the app; its value is opaque, nothing decoded.
 */
public final class tzkZUFPjsd {

    public static final String fypoagSTwOXV = "\u00a7t1\u00a7";
}
