package ixvelio.app.remove.screen.blurbg

import android.content.Context

/** Blurs the background of the blur-background tool's pictures. */
class BlurBgProcessor(
    val context: Context,
)
