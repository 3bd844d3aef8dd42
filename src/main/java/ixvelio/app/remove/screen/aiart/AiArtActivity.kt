package ixvelio.app.remove.screen.aiart

import app.subscription.BaseActivity

/** The anime tool's screen (AI art); its saves report the source "anime". */
class AiArtActivity : BaseActivity()
