package ixvelio.app.remove.screen.removeobj

import app.subscription.BaseActivity

/**
 * The remove-object tool's screen (extra "input_uri"); its RemoveObjectViewModel comes from this
 * screen's store and Koin scope through ProvidersLambda kind 19.
 */
class RemoveObjectActivity : BaseActivity()
