package com.facebook.appevents

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * Stands in for androidx.viewbinding's ViewBindings as R8 named it (com.facebook.appevents.j_2):
 * m(id, view) is findChildViewById(view, id).
 */
object j_2 {
    @JvmStatic
    fun m(id: Int, view: View): View? = ViewBindings.findChildViewById<View>(view, id)
}
