package ixvelio.app.remove.screen.skywizard

import app.subscription.BaseActivity

/** The sky_wizard tool's screen (sky replacement); its saves report the source "sky_wizard". */
class SkyWizardActivity : BaseActivity()
