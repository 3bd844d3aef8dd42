package app.melvovan.cache

import android.content.Context
import app.auth.IxveLioApi
import platform.PreferenceStore

/** The templates kept on the device between the backend's answers. */
class TemplateCache(val context: Context, val api: IxveLioApi, val preferenceStore: PreferenceStore)
