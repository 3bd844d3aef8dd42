package com.inmobi.media;

import kotlin.jvm.internal.x_2;

/**
 * Stands in for the ad SDK class (R8 name) that takes the result of a PixelCopy request; a() puts
 * the result code in the holder.
 */
public class ab_2 {

    public static void a(x_2 resultHolder, ab_2 target, int copyResult) {
        resultHolder.element = copyResult;
    }
}
