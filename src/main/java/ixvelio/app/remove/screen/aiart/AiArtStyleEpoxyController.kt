package ixvelio.app.remove.screen.aiart

/** The list of art styles of the AI art screen. */
class AiArtStyleEpoxyController
