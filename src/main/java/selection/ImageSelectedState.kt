package selection

import uistate.EditorEvent

/** An effect item of the remove-background editor: the [effect] a click on it applies. */
class ImageSelectedState(val effect: EditorEvent)
