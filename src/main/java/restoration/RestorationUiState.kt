package restoration

/** The restoration screen: the restored photo's path once there is one, and whether it is running. */
data class RestorationUiState(
    val resultPath: String? = null,
    val isProcessing: Boolean = false,
)
