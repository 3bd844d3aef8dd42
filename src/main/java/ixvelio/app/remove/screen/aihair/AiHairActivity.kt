package ixvelio.app.remove.screen.aihair

import app.subscription.BaseActivity

/** The hair_ai tool's screen (AI hair); its saves report the source "hair_ai". */
class AiHairActivity : BaseActivity()
