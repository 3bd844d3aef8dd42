package gallery

/** Whether the template image picker may read the device's photos. */
sealed interface PickerStatus

/** Not asked yet. */
data object Loading : PickerStatus

/** Asked and refused. */
data object Failed : PickerStatus

/** Full or limited access held. */
data object Ready : PickerStatus
