package ixvelio.app.remove.screen.removeobj.onboarding

import android.widget.ImageView

/** The views of the Super Erase result step: the result image, drawn over the original. */
class SuperEraseResultBinding(val imgAfter: ImageView)
