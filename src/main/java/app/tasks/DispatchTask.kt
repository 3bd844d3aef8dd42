/*
 * Runs one small job on a target object, chosen by an integer kind from 0 through 28; any other
 * kind runs the pager reset at the end. Each branch casts target to the type its kind expects and
 * then acts on it. Jobs include completing deferred calls, starting throttled identity fetches,
 * releasing GL and media resources, tearing down ad views and their web views, flushing logs,
 * sending heartbeats, polling playback, showing an overlay window and stepping an auto-scroll.
 * Some branches reschedule themselves or other tasks: kinds 21 and 27 repost this same instance,
 * kind 15 posts new kind-12 tasks, and kind 20 schedules the next heartbeat.
 */
package app.tasks

import callback.Invocable

import completion.FetchCompletion

import deferred.DeferredCall

import drag.DragHelper

import enums.EnumOrdinals

import extract.SampleExtractor

import fetch.FetchContinuation
import fetch.ImageCommand

import floating.FloatingOverlay

import gl.GlRenderThread
import gl.GlTextureHolder

import identity.IdentityProvider

import logging.Logger2

import media.MediaLoader

import overlay.OverlayShowTask

import overlaywindow.DragTouchListener
import overlaywindow.FloatingTouchListener
import overlaywindow.OverlayWindow

import pending.PendingCall

import playback.PlaybackAccess

import render.FrameRenderer
import render.RenderSession

import viewanim.AnimatorCallback
import viewanim.ViewAnimators

import ads.webview.MraidScriptHolder
import ads.webview.MraidController
import ads.webview.EventLog
import ads.webview.AdViewContainer
import ads.webview.RetainedWebView
import ads.webview.JsonMap
import ads.webview.SharedHelper
import ads.webview.Message
import ads.webview.ModalDialog
import ads.webview.StringResource
import ads.webview.HeartbeatTask
import ads.webview.Handler2
import ads.webview.ControllerListener
import ads.webview.DelayTimer
import ads.webview.MainThreadUtils
import ads.webview.VideoPlayerView
import ads.webview.DelegatingWebViewClient
import ads.webview.Engine
import ads.webview.OptionsHolder
import ads.webview.InterstitialHandle

import app.holder.CallbackHolder

import app.remove.util.ActionHolder

import app.editor.util.EditorUtils
import app.editor.util.JsonArrayUtils

import android.graphics.Point
import android.opengl.GLES20
import android.os.SystemClock
import android.view.MotionEvent
import android.view.WindowManager
import android.view.animation.AnimationUtils

import androidx.appcompat.app.z_2
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.I_2

import com.adcolony.sdk.AdColonyAdViewActivity
import com.adcolony.sdk.AdColonyInterstitialActivity
import com.bytedance.sdk.openadsdk.core.pv.rh.txu
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

import java.io.IOException
import java.util.Date

import org.json.JSONException

// Runnable that performs one of several small jobs, picked by kind.
class DispatchTask(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {

    /**
     * Fixes kind at 11, so run() only calls action.invoke().
     */
    constructor(action: Invocable) : this(action, 11)

    // Takes the pending value, resets the slot and hands the value on.
    private fun dispatchPendingValue() {
        val liveData = target as I_2<Any?>
        // The read and the reset both happen while holding liveData.a, so other code locking the
        // same object sees either the old value or I_2.k, never a half-done swap. The call to h
        // runs after the lock is released.
        val pendingValue = synchronized(liveData.a) {
            val value = liveData.f
            liveData.f = I_2.k
            value
        }
        liveData.h(pendingValue)
    }

    override fun run() {
        // A branch throws ClassCastException when its cast runs on a target of the wrong type.
        // Kind 8 sends nothing in that case, but its timeout has already been started.
        when (kind) {
            0 -> (target as DeferredCall).complete(null)
            1 -> {
                val command = target as ImageCommand
                // An inactive command is skipped entirely, with no retry scheduled.
                if (command.isActive()) {
                    val throttle = command.throttleStore.getThrottle()
                    // If the current time is still before throttledUntil, the fetch is postponed
                    // through scheduleRetry, and no identity calls are made.
                    if (Date(command.clock.currentTimeMillis()).before(throttle.throttledUntil)) {
                        command.scheduleRetry()
                    } else {
                        val fetchTasks = arrayOfNulls<Task<*>>(1)
                        val identityTasks = arrayOfNulls<Task<*>>(2)
                        val identityProvider = command.identityProvider as IdentityProvider
                        val idTask = identityProvider.fetchId()
                        identityTasks[0] = idTask
                        val tokenTask = identityProvider.fetchToken()
                        identityTasks[1] = tokenTask
                        // Tasks.whenAllComplete finishes once both tasks are done, whether they
                        // succeeded or failed. FetchContinuation receives idTask and tokenTask so
                        // it can inspect each result separately.
                        val allIdentityTasks = Tasks.whenAllComplete(*identityTasks)
                        val continuation = FetchContinuation(command, idTask, tokenTask)
                        val executor = command.executor
                        val fetchTask = allIdentityTasks.continueWithTask(executor, continuation)
                        fetchTasks[0] = fetchTask
                        // fetchTask is wrapped in whenAllComplete again, so FetchCompletion runs
                        // on the executor even when fetchTask itself fails.
                        Tasks.whenAllComplete(*fetchTasks).continueWith(executor, FetchCompletion(4, command, fetchTask))
                    }
                }
            }
            2 -> (target as PendingCall).complete(null)
            3 -> {
                synchronized((target as GlRenderThread).renderLock) {
                    // Object.notify() must be called while holding the monitor of renderLock,
                    // which the enclosing synchronized block provides. signal() is called inside
                    // the same block.
                    target.renderLock.signal()
                    (target.renderLock as java.lang.Object).notify()
                }
            }
            4 -> {
                val targetId = intArrayOf((target as GlTextureHolder).textureId)
                // glDeleteTextures takes an int array: here, one name starting at offset 0. The
                // call acts on the calling thread's current GL context.
                GLES20.glDeleteTextures(1, targetId, 0)
                // Clearing the field to -1 after deletion keeps the deleted name from being reused
                // through this holder.
                target.textureId = -1
            }
            5 -> {
                val sourceArr = (target as MediaLoader).sampleBuffers
                val len2 = sourceArr.size
                var n = 0
                while (n < len2) {
                    val source = sourceArr[n]
                    // Every buffer is reset. Its DRM session and format are cleared only when a
                    // session existed, so buffers without a session keep their format.
                    source.reset(true)
                    val drmSession = source.drmSession
                    if (drmSession != null) {
                        val dispatcher = source.eventDispatcher
                        drmSession.release(dispatcher)
                        source.drmSession = null
                        source.format = null
                    }
                    n++
                }
                val extractorHolder = target.extractorHolder
                val extractor = extractorHolder.extractor as SampleExtractor?
                if (extractor != null) {
                    extractor.release()
                    extractorHolder.extractor = null
                }
                extractorHolder.input = null
            }
            6 -> (target as RenderSession).refresh()
            7 -> (target as FrameRenderer).requestRender()
            8 -> {
                val appInfo = EditorUtils.getAppInfo()
                val duration = 15000L
                // The 15000 ms options timeout starts before the set_options message is sent, so
                // the timer is already running when the message goes out.
                appInfo.optionsTimeout.start(duration)
                val timeoutDone = appInfo.optionsTimeout.done
                val options = JsonMap()
                JsonArrayUtils.putJson(options, "options", (target as OptionsHolder).options)
                Message(1, options, "Options.set_options").send()
            }
            9 -> {
                val context = EditorUtils.context
                if (context is AdColonyAdViewActivity) {
                    context.e()
                }
                val adSessionManager = EditorUtils.getAppInfo().adSessions()
                val modalDialog = (target as ModalDialog)
                val sessionId = modalDialog.adSessionId
                // Removal from g is guarded by the h lock; b and the destroy message run outside
                // it.
                synchronized(adSessionManager.h) {
                    adSessionManager.g.remove(sessionId)
                }
                adSessionManager.b(modalDialog.adContainer)
                val options = JsonMap()
                JsonArrayUtils.putString(options, "id", modalDialog.adSessionId)
                Message(1, options, "AdSession.on_ad_view_destroyed").send()
                val listener = modalDialog.listener
                if (listener != null) {
                    val appInfo = (listener as ControllerListener).appInfo
                    // The count goes down once per destroyed view. Only the change to exactly zero
                    // triggers onAdViewsReleased. For example, 1 becomes 0 and fires it, while 3
                    // becomes 2 and does not.
                    appInfo.adViewCount--
                    if (appInfo.adViewCount == 0) {
                        appInfo.onAdViewsReleased()
                    }
                }
            }
            10 -> {
                // onClosed is skipped entirely while the current context is an
                // AdColonyInterstitialActivity.
                if (EditorUtils.context !is AdColonyInterstitialActivity) {
                    val handle = target as InterstitialHandle
                    val listener = handle.listener
                    if (listener != null) {
                        listener.onClosed(handle)
                    }
                }
            }
            11 -> (target as Invocable).invoke()
            12 -> {
                val wv = target as MraidScriptHolder
                // Detaches the chrome client and swaps in a new view client before clearing.
                // clearCache(true) also removes disk-cached files, and loading about:blank
                // replaces the current page.
                wv.setWebChromeClient(null)
                wv.setWebViewClient(DelegatingWebViewClient(wv, 1))
                wv.clearCache(true)
                wv.removeAllViews()
                wv.loadUrl("about:blank")
            }
            13 -> (target as MraidController).removeJavascriptInterface("NativeLayer")
            14 -> {
                val stringResource = target as StringResource
                // The not-filled callback runs whether or not a context exists. The log line only
                // records the missing-context case.
                stringResource.onNotFilled(Engine.fromZone(stringResource.zoneId))
                if (!EditorUtils.isContextAvailable()) {
                    Logger2.log(0, 0, "RequestNotFilled called for AdView due to a missing context. ", true)
                }
            }
            15 -> {
                val adViewContainer = target as AdViewContainer
                var i = 0
                // handlerNames[i] is paired with messageHandlers[i] by index, so handlerNames must
                // be at least as long as messageHandlers. Each handler is removed from the list
                // stored under its name, while holding the lock on that map.
                while (i < adViewContainer.messageHandlers.size) {
                    val key = adViewContainer.handlerNames[i] as String
                    val handler = adViewContainer.messageHandlers[i] as Handler2
                    val scanRepository = EditorUtils.getAppInfo().obtainScanRepository()
                    val handlerSetMap = scanRepository.handlersByType
                    synchronized(handlerSetMap) {
                        val handlerList = scanRepository.handlersByType[key] as ArrayList<Any?>?
                        if (handlerList != null) {
                            handlerList.remove(handler)
                        }
                    }
                    i++
                }
                // Both lists are cleared only after the loop, because the loop reads them by
                // index.
                adViewContainer.handlerNames.clear()
                adViewContainer.messageHandlers.clear()
                adViewContainer.removeAllViews()
                adViewContainer.pendingAction = null
                adViewContainer.pendingCallback = null
                // Retained web views are left alone here. Controllers only have their module
                // entries removed. Any other web view is marked destroyed before posting a kind-12
                // teardown, so a second pass does not post it twice.
                val values = adViewContainer.webViews.values.iterator()
                while (values.hasNext()) {
                    val mraidScriptHolder = values.next() as MraidScriptHolder
                    if (mraidScriptHolder !is RetainedWebView) {
                        if (mraidScriptHolder is MraidController) {
                            val appInfo = EditorUtils.getAppInfo()
                            appInfo.modules.remove(Integer.valueOf(mraidScriptHolder.getModuleId()))
                            appInfo.scanRepository.removeModule(mraidScriptHolder.getAdcModuleId())
                        } else if (!(mraidScriptHolder).destroyed) {
                            (mraidScriptHolder).destroyed = true
                            MainThreadUtils.post(DispatchTask(mraidScriptHolder, 12))
                        }
                    }
                }
                // Each video view is destroyed and flagged. Then every view map is cleared and
                // destroyed is set last.
                val videoValues = adViewContainer.videoViews.values.iterator()
                while (videoValues.hasNext()) {
                    val videoPlayerView = videoValues.next() as VideoPlayerView
                    videoPlayerView.destroy()
                    videoPlayerView.destroyed = true
                }
                adViewContainer.videoViews.clear()
                adViewContainer.imageViews.clear()
                adViewContainer.webViews.clear()
                adViewContainer.buttonViews.clear()
                adViewContainer.colorViews.clear()
                adViewContainer.textViews.clear()
                adViewContainer.editTextViews.clear()
                adViewContainer.destroyed = true
            }
            16 -> RetainedWebView.release(target as RetainedWebView)
            17 -> (target as ActionHolder).perform()
            18 -> {
                val sharedHelper = target as SharedHelper
                synchronized(sharedHelper) {
                    try {
                        // Nothing is written when no logs are pending. The build, write and clear
                        // all run under the lock on sharedHelper.
                        if (sharedHelper.pendingLogs.size > 0) {
                            val jsonString = sharedHelper.buildLogJson(sharedHelper.logMetadata, sharedHelper.pendingLogs)
                            sharedHelper.logWriter.write(jsonString)
                            sharedHelper.pendingLogs.clear()
                        }
                    } catch (e2: IOException) {
                        sharedHelper.pendingLogs.clear()
                    } catch (e2: JSONException) {
                        sharedHelper.pendingLogs.clear()
                    }
                }
            }
            19 -> {
                val data = JsonMap()
                val message = target as String
                // target is the message text itself, sent with the fixed type open_hook.
                JsonArrayUtils.putString(data, "type", "open_hook")
                JsonArrayUtils.putString(data, "message", message)
                Message(0, data, "CustomMessage.controller_send").send()
            }
            20 -> {
                // The heartbeat message is sent on every run. The next one is scheduled only if
                // app info is initialized; otherwise the chain stops here.
                Message("AdColony.heartbeat", 1).send()
                val eventLog = target as EventLog
                if (EditorUtils.isAppInfoInitialized()) {
                    val delayTimer = DelayTimer(EditorUtils.getAppInfo().heartbeatInterval)
                    val heartbeatTask = HeartbeatTask(9, eventLog, delayTimer)
                    // The new task is stored on eventLog.heartbeatTask before it is posted.
                    eventLog.heartbeatTask = heartbeatTask
                    MainThreadUtils.postDelayed(heartbeatTask, delayTimer.delayMillis())
                }
            }
            21 -> {
                val videoController = target as txu
                if (PlaybackAccess.getPlayer(videoController) != null) {
                    val position = videoController.fie()
                    // Stall checks run only when position is above 0, pf() is true and
                    // lastPosition is not Long.MIN_VALUE.
                    if (position > 0 && videoController.pf() && PlaybackAccess.getLastPosition(videoController) !=
                        Long.MIN_VALUE
                    ) {
                        try {
                            if (PlaybackAccess.getLastPosition(videoController) == position) {
                                if (!PlaybackAccess.isBuffering(videoController)) {
                                    // Example with a 200 ms check interval and an unchanged
                                    // position. Stall duration goes 0 → 200 → 400. On the third
                                    // unchanged poll it is 400, so info 701 is sent once and
                                    // buffering is set. Further polls keep adding 200 but do not
                                    // resend.
                                    if (PlaybackAccess.getStallDuration(videoController) >= 400L) {
                                        PlaybackAccess.notifyInfo(videoController, 701, 800)
                                        PlaybackAccess.setBuffering(videoController, true)
                                    }
                                }
                                PlaybackAccess.setStallDuration(videoController, PlaybackAccess.getStallDuration(videoController) + PlaybackAccess.getCheckInterval(videoController))
                            } else {
                                // Once the position moves, any buffering stretch is added to the
                                // stall total and reported with 702. Then the stall duration and
                                // buffering flag reset.
                                if (PlaybackAccess.isBuffering(videoController)) {
                                    PlaybackAccess.setStallTotal(videoController, PlaybackAccess.getStallTotal(videoController) + PlaybackAccess.getStallDuration(videoController))
                                    PlaybackAccess.notifyInfo(videoController, 702, 800)
                                    PlaybackAccess.getStallTotal(videoController)
                                    PlaybackAccess.onBufferingEnd(videoController)
                                }
                                PlaybackAccess.setStallDuration(videoController, 0L)
                                PlaybackAccess.setBuffering(videoController, false)
                            }
                        } catch (t: Throwable) {
                            // Any throwable from the stall bookkeeping is caught so polling and
                            // progress updates continue.
                            t.message
                        }
                    }
                    // lastPosition is updated only when rwa() is positive, and progress is
                    // reported only when the position changed.
                    if (videoController.rwa() > 0L) {
                        if (PlaybackAccess.getLastPosition(videoController) != position) {
                            PlaybackAccess.notifyProgress(videoController, position, videoController.rwa())
                        }
                        PlaybackAccess.setLastPosition(videoController, position)
                    }
                    // While gfp() is false, this same task reposts itself after the check
                    // interval, if a handler exists. Once gfp() is true, one final progress update
                    // of (rwa, rwa) is sent and polling stops.
                    if (!videoController.gfp()) {
                        if (PlaybackAccess.getHandler(videoController) != null) {
                            PlaybackAccess.getHandler(videoController).postDelayed(this, PlaybackAccess.getCheckInterval(videoController))
                        }
                    } else {
                        PlaybackAccess.notifyProgress(videoController, videoController.rwa(), videoController.rwa())
                    }
                }
            }
            22 -> {
                val showTask = target as OverlayShowTask
                val holder = showTask.manager.windowHolder
                val adHolder = holder.current
                val isAdShown = if (adHolder == null) false else adHolder.contentView().isShown
                val adOverlay = showTask.overlay
                // The window is added only when no current overlay is shown and the activity is
                // not finishing. holder.current is set only in that case.
                if (!isAdShown) {
                    val activity = showTask.activity
                    if (!activity.isFinishing) {
                        val options = adOverlay.layout()
                        val layoutParams = WindowManager.LayoutParams(options.width, options.height, 1003, options.flags, -3)
                        val statusBarRect = OverlayWindow.visibleFrame(activity)
                        // When gravity has all the bits of 48 set, y is moved to the top of the
                        // activity's visible frame.
                        if ((options.gravity and 48) == 48) {
                            layoutParams.y = statusBarRect.top
                        }
                        layoutParams.dimAmount = 0.3f
                        layoutParams.gravity = options.gravity
                        layoutParams.windowAnimations = 0
                        val windowManager = activity.getSystemService("window") as WindowManager
                        windowManager.addView(adOverlay.contentView(), layoutParams)
                        OverlayWindow.visibleFrame(activity)
                        if (adOverlay is FloatingOverlay) {
                            val info = CallbackHolder(adOverlay, 8)
                            // A width of -1 gets DragTouchListener. Any other width gets
                            // FloatingTouchListener, which also receives the layout params and
                            // window manager.
                            val touchListener = if (options.width == -1) {
                                DragTouchListener(adOverlay.dragHandle(), info)
                            } else {
                                FloatingTouchListener(adOverlay.dragHandle(), info, layoutParams, windowManager, adOverlay)
                            }
                            adOverlay.dragHandle().setOnTouchListener(touchListener)
                        }
                        holder.current = adOverlay
                    }
                }
                // The entry animation runs whenever animateIn is set, even if no window was added
                // on this run.
                if (adOverlay.layout().animateIn) {
                    val overlayManager = showTask.manager
                    val customView = adOverlay.contentView()
                    customView.alpha = 0.0f
                    customView.measure(-2, -2)
                    val direction = 3
                    // direction is fixed at 3, and the ordinal returned for it picks the start
                    // offset. For example, ordinal 3 with a measured height of 120 gives
                    // translationY 120, which starts the view below its place.
                    val offset = when (EnumOrdinals.ordinal(direction)) {
                        0 -> Point(0, 0).apply { x = customView.measuredWidth * -1 }
                        1 -> Point(0, 0).apply { x = customView.measuredWidth }
                        2 -> Point(0, 0).apply { y = customView.measuredHeight * -1 }
                        3 -> Point(0, 0).apply { y = customView.measuredHeight }
                        else -> Point(0, 0).apply { y = customView.measuredHeight * -1 }
                    }
                    customView.animate().translationX(offset.x.toFloat()).translationY(offset.y.toFloat()).setDuration(1L).setListener(AnimatorCallback(2, customView, overlayManager.animationListener))
                }
            }
            23 -> (target as DragHelper).setDragState(0)
            24 -> {
                val delegate = target as z_2
                // Any earlier fade animator is cancelled before a new one is set up or the view is
                // shown at full alpha.
                delegate.w.showAtLocation(delegate.v, 55, 0, 0)
                val fadeAnimation = delegate.y
                if (fadeAnimation != null) {
                    fadeAnimation.cancel()
                }
                val subDecor = delegate.B
                // The fade-in is used only when A_3 is true and B exists and is laid out.
                // Otherwise the view appears at once at alpha 1.
                val canAnimate = delegate.A_3 && subDecor != null && subDecor.isLaidOut
                if (canAnimate) {
                    delegate.v.setAlpha(0.0f)
                    val animator = ViewAnimators.animate(delegate.v)
                    animator.alpha(1.0f)
                    delegate.y = animator
                    animator.setListener(androidx.appcompat.app.o_2(this, 0))
                } else {
                    delegate.v.setAlpha(1.0f)
                    delegate.v.setVisibility(0)
                }
            }
            25 -> {
                val widget = target as androidx.appcompat.widget.v0_2
                // Clearing l before drawableStateChanged lets the widget recompute its drawable
                // state without it.
                widget.l = null
                widget.drawableStateChanged()
            }
            26 -> {
                val toolbar = target as Toolbar
                val toolbarMenu = toolbar.a_5
                // presenter.l() is called only when both the menu and its presenter exist.
                if (toolbarMenu != null) {
                    val presenter = toolbarMenu.t
                    if (presenter != null) {
                        presenter.l()
                    }
                }
            }
            27 -> {
                val animator = target as androidx.core.widget.g_2
                if (animator.o) {
                    val needsReset = animator.m
                    val vScroller = animator.a
                    // A pending reset restarts timing: the start time and last-step time (e and f)
                    // are set to now, g is set to -1 and h to 0.5.
                    if (needsReset) {
                        animator.m = false
                        val now = AnimationUtils.currentAnimationTimeMillis()
                        vScroller.e = now
                        vScroller.g = -1L
                        vScroller.f = now
                        vScroller.h = 0.5f
                    }
                    // The scroll stops, with no repost, once g is positive and now is past g + i,
                    // or when e() reports false.
                    if (vScroller.g > 0 && AnimationUtils.currentAnimationTimeMillis() > vScroller.g + vScroller.i || !animator.e()) {
                        animator.o = false
                    } else {
                        val needsCancel = animator.n
                        val targetView = animator.c
                        // The cancel MotionEvent is sent once to the target view and then
                        // recycled.
                        if (needsCancel) {
                            animator.n = false
                            val uptime = SystemClock.uptimeMillis()
                            val cancelEvent = MotionEvent.obtain(uptime, uptime, 3, 0.0f, 0.0f, 0)
                            targetView.onTouchEvent(cancelEvent)
                            cancelEvent.recycle()
                        }
                        if (vScroller.f == 0L) {
                            throw RuntimeException("Cannot compute scroll delta before calling start()")
                        }
                        val currentTime = AnimationUtils.currentAnimationTimeMillis()
                        val rampValue = vScroller.a(currentTime)
                        val elapsed = currentTime - vScroller.f
                        vScroller.f = currentTime
                        // The step is elapsed × (4r − 4r²) × d, truncated toward zero. For
                        // example, r = 0.5 gives a factor of 1, so 16 ms with d = 2 scrolls 32. r
                        // = 0 or r = 1 gives 0. f is updated first, so the next step measures from
                        // now.
                        animator.q.scrollListBy((elapsed * (4.0f * rampValue + -4.0f * rampValue * rampValue) * vScroller.d).toInt())
                        // Reposting on the next animation frame repeats the step until a stop
                        // condition clears o.
                        targetView.postOnAnimation(this)
                    }
                }
            }
            28 -> dispatchPendingValue()
            else -> {
                // Reached for any kind outside 0 through 28, including negative values. It resets
                // the scroll state to 0 and repopulates the pager.
                val pager = target as androidx.viewpager.widget.j_2
                pager.setScrollState(0)
                pager.populate()
            }
        }
    }
}
