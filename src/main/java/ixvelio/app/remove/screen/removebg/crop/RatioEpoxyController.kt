package ixvelio.app.remove.screen.removebg.crop

/** The list of crop ratios of the crop screen. */
class RatioEpoxyController
