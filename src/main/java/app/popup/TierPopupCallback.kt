package app.popup

/** The tier popup's choices: go premium, or unlock this use. */
interface TierPopupCallback {
    fun onPremiumClick()

    fun onUnlockClick()
}
