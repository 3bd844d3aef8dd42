package com.inmobi.media;

import kotlin.jvm.internal.x_2;

/**
 * Stands in for the ad SDK class (R8 name) that takes the result of a PixelCopy request; a() keeps
 * the result code on the target.
 */
public class ab_2 {

    public int copyResult;

    public static void a(x_2 resultHolder, ab_2 target, int copyResult) {
        target.copyResult = copyResult;
    }
}
