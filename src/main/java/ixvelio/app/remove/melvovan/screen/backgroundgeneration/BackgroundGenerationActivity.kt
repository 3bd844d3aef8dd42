package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import app.subscription.BaseActivity

/** The AI background generation screen; its view model is a BackgroundGenerationViewModel. */
class BackgroundGenerationActivity : BaseActivity()
