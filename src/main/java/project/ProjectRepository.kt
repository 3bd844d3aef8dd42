package project

import android.content.Context
import app.account.ImageUtils

/** The user's saved projects on the device. */
class ProjectRepository(val context: Context, val imageUtils: ImageUtils)
