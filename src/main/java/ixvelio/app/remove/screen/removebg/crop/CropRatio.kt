package ixvelio.app.remove.screen.removebg.crop

/** A ratio of the crop screen, as its list's click handler names it. */
typealias CropRatio = AspectRatio2
