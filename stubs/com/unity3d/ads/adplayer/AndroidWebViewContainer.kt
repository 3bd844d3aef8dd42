package com.unity3d.ads.adplayer

import android.view.MotionEvent
import android.view.View

/**
 * Stands in for the Unity Ads SDK's web view container (not served here): the ad web view that
 * reports touches to the ad player. It holds no web view; a touch is recorded and not consumed.
 */
class AndroidWebViewContainer {
    /** The time of the last touch handed on, 0 before any. */
    var lastTouchTime: Long = 0L
        private set

    companion object {
        /** Records [event] on [container]; the touch goes on to the view's own handling. */
        @JvmStatic
        fun a(container: AndroidWebViewContainer, view: View, event: MotionEvent): Boolean {
            container.lastTouchTime = event.eventTime
            return false
        }
    }
}
