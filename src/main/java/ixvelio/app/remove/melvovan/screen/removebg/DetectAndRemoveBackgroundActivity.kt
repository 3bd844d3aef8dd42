package ixvelio.app.remove.melvovan.screen.removebg

import app.subscription.BaseActivity

/** The detect-and-remove-background screen; its TextViewModel comes through ProvidersLambda kind 8. */
class DetectAndRemoveBackgroundActivity : BaseActivity()
