package target

/** A target whose grid is set up only once the picker's view model lets it go on (canProceed). */
object DeferredPickerTarget : PickerTarget
