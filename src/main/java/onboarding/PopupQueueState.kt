package onboarding

/** The popups waiting on home; the first one is shown. */
data class PopupQueueState(
    val popups: List<HomePopup> = emptyList(),
)
