package ixvelio.app.remove.screen.aiskin

import app.subscription.BaseActivity

/** The AI skin tool's screen; its view model is an AiSkinViewModel. */
class AiSkinActivity : BaseActivity() {
    /** The views that the compare button uses. */
    val binding: AiSkinBinding by lazy(LazyThreadSafetyMode.NONE) { AiSkinBinding(this) }
}
