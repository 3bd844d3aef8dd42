package ixvelio.app.remove.screen.crop

import app.subscription.BaseActivity

/** The crop screen; its view model is a CropViewModel. */
class CropActivity : BaseActivity()
