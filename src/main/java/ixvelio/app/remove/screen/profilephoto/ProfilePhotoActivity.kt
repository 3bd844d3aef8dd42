package ixvelio.app.remove.screen.profilephoto

import app.subscription.BaseActivity

/** The passport_maker tool's screen (profile photo); its saves report the source "passport_maker". */
class ProfilePhotoActivity : BaseActivity()
