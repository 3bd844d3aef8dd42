package com.facebook.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

/**
 * Stands in for the R8-merged class M_2 of Compose ui internals (not of the Facebook SDK whose
 * package it sits in): b0 is painterResource(id) called with its composer and flags.
 */
public final class M_2 {
    private M_2() {
    }

    public static Painter b0(int id, Composer composer, int changed) {
        return PainterResources_androidKt.painterResource(id, composer, changed);
    }
}
