package com.inmobi.media

import android.view.View

/** Stands in for an InMobi ad view (R8 name com.inmobi.media.N8_2): a click on one of its parts is the ad SDK's to handle; no ads here. */
class N8_2 {
    companion object {
        @JvmStatic
        fun a(context: N8_2, item: n8_2, view: View) {
        }
    }
}
