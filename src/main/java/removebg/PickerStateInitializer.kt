package removebg

import gallery.PickerState
import ixvelio.app.remove.screen.templates.imagepicker.TemplateImagePickerActivity

/** Creates the template image picker's PickerState (kind 0) on its first use. */
class PickerStateInitializer(
    private val activity: TemplateImagePickerActivity,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = PickerState(activity)
}
