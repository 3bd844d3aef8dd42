package ixvelio.app.remove.screen.aihair

/** The list of hair styles of the AI hair screen. */
class AiHairStyleEpoxyController
