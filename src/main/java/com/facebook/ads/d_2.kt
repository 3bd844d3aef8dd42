/*
 * Runs one of many unrelated short actions, chosen by the integer code a and applied to the object
 * b, so one Runnable class can be posted to executors, schedulers and views for all of them. Each
 * branch casts b to the type that branch expects, so a code paired with the wrong object fails
 * with a ClassCastException only when run is called. Several branches start follow-up work. One
 * schedules a DelayedTask, some queue a Task or ChannelHolder on a pool executor, and the final
 * branch posts itself again until a scroll ends.
 */
package com.facebook.ads

import tasks.RemovalTask
import holders.ChannelHolder
import app.editor.util.JsonArrayUtils
import scheduling.DelayedTask
import drag.Sheet
import sheet.Toggle
import gesture.Flinger
import geometry.Wrap
import geometry.Point
import geometry.ContainerHolder
import androidx.work.r_2
import androidx.work.t_2
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import rpc.ChannelState
import rpc.Status
import render.Engine
import channel.Channel
import channel.Wrapper
import channel.Pinger
import channel.ManagedChannel
import channel.Closer
import channel.Session
import channel.Ticker
import channel.EditableTextView
import channel.Task
import channel.ImageProcessor
import channel.ChannelPool
import channel.Pending
import connection.Connection
import erase.EraseUiState
import ixvelio.app.remove.screen.selective.SelectiveScreen
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.OverScroller
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

public class d_2 : Runnable {
    /**
     * Selects the branch in run. Codes 0 through 17 have their own cases, and every other value
     * falls through to the fling-scroll branch.
     */
    @JvmField
    public val a: Int
    @JvmField
    public val b: Any

    /**
     * Fixes the code to 15, the branch that waits on the result future; the string argument is not
     * used.
     */
    constructor(b1: EraseUiState, s1: String) : this(b1, 15)

    public constructor(t: Any, d: Int) {
        this.b = t
        this.a = d
    }

    override fun run() {
        val t: Any = this.b
        when (this.a) {
            0 -> {
                val b1 = t as com.facebook.ads.MediaView
                b1.removeAllViews()
                b1.mAdComponentViewApi = null
                // Builds a fresh media view api from the loader for the stored context, then
                // attaches it before initializing it. This happens after the old views and
                // component api have been dropped.
                b1.mMediaViewApi = DynamicLoaderFactory.makeLoader(b1.mConstructorParams.context).createMediaViewApi()
                b1.attachAdComponentViewApi(b1.mMediaViewApi)
                b1.mMediaViewApi.initialize(b1.mConstructorParams, b1)
            }
            1 -> {
                val b1 = t as android.view.View
                val system = b1.context.getSystemService("input_method") as InputMethodManager
                // The flag 1 is InputMethodManager.SHOW_IMPLICIT, an implicit request to show the
                // keyboard for this view.
                system.showSoftInput(b1, 1)
            }
            2 -> {
                val engine = t as Engine
                // The flag is cleared before processing, so any request made during process sees
                // no pending post.
                engine.posted = false
                engine.process()
            }
            3 -> {
                (t as Pinger).callback.onPing()
            }
            4 -> {
                val b1 = t as Closer
                b1.target.release()
            }
            5 -> {
                val b1 = t as ChannelHolder
                val q1 = b1.second as ChannelPool
                // The active transport is read before both fields are nulled, so it can still be
                // shut down after the pool no longer refers to it.
                val b2 = q1.activeTransport
                q1.pendingTransport = null
                q1.activeTransport = null
                b2.shutdown(Status.level.withMessage("InternalSubchannel closed transport due to address change"))
            }
            6 -> {
                val b1 = t as RemovalTask
                val q1 = b1.pool as ChannelPool
                q1.transports.remove(b1.entry as ImageProcessor)
                // A Task with code 1 is queued on the pool's executor only when the pool is shut
                // down and its last transport has just been removed.
                if (q1.stateInfo.state == ChannelState.SHUTDOWN && ((b1.pool as ChannelPool).transports.isEmpty())) {
                    val l0: Task = Task(b1.pool as ChannelPool, 1)
                    (b1.pool as ChannelPool).executor.execute(l0)
                }
            }
            7 -> {
                val b1 = t as Session
                b1.pendingRefresh = null
                b1.syncContext.checkThread()
                if (b1.started) {
                    b1.resolver.refresh()
                }
            }
            8 -> {
                val b1 = t as Wrapper
                val e1 = b1.session
                e1.syncContext.checkThread()
                e1.syncContext.checkThread()
                // Any pending refresh is cancelled and the backoff cleared first, so the immediate
                // refresh replaces the scheduled one instead of running beside it.
                val l1 = e1.pendingRefresh
                if (l1 != null) {
                    l1.cancel()
                    e1.pendingRefresh = null
                    e1.backoff = null
                }
                e1.syncContext.checkThread()
                if (e1.started) {
                    e1.resolver.refresh()
                }
            }
            9 -> {
                val f3 = (t as ManagedChannel).pool
                // Queues a ChannelHolder with code 25 and the shutdown status on the pool's
                // executor rather than acting here.
                val d0 = ChannelHolder(25, f3, Session.shutdownStatus)
                f3.executor.execute(d0)
            }
            10 -> {
                (t as Ticker).delegate.onTick()
            }
            11 -> {
                val b1 = t as EditableTextView
                if (!b1.running) {
                    b1.future = null
                } else {
                    val j2 = TimeUnit.NANOSECONDS
                    val a2: Long = b1.clock.read(j2)
                    // Computes the remaining time in nanoseconds. For example, with a deadline of
                    // 5,000,000 and a clock reading of 3,000,000, it schedules a DelayedTask to
                    // run after another 2,000,000 ns. A zero or negative value runs the task
                    // immediately instead.
                    val b4 = b1.deadline - a2
                    if (b4 > 0L) {
                        b1.future = b1.scheduler.schedule(DelayedTask(b1, 12), b4, j2)
                    } else {
                        // running and future are cleared before the task runs, so the task sees no
                        // pending timer.
                        b1.running = false
                        b1.future = null
                        b1.task.run()
                    }
                }
            }
            12 -> {
                val b1 = t as Channel
                if (!b1.closed) {
                    b1.listener.onReady()
                }
            }
            13 -> {
                val b1 = t as Pending
                (b1.parent.owner as Channel).commit(b1.event)
            }
            14 -> {
                val b1 = t as Connection
                try {
                    // Buffered bytes are flushed only when a sink exists and the buffer is
                    // non-empty. An IOException goes to the router instead of stopping the close
                    // steps below.
                    val s1 = b1.sink
                    if (s1 != null) {
                        val b3 = b1.buffer
                        val b5 = b3.size
                        if (b5 > 0L) {
                            s1.write(b3, b5)
                        }
                    }
                } catch (q1: IOException) {
                    b1.router.onException(q1)
                }
                val router = b1.router
                // The sink and the socket each close in their own try block, so a failure closing
                // the sink still lets the socket close.
                try {
                    val b2 = b1.sink
                    if (b2 != null) {
                        b2.close()
                    }
                } catch (q1: IOException) {
                    router.onException(q1)
                }
                try {
                    val b2 = b1.socket
                    if (b2 != null) {
                        b2.close()
                    }
                } catch (q1: IOException) {
                    router.onException(q1)
                }
            }
            15 -> {
                val b1 = t as EraseUiState
                try {
                    // Blocks until the future completes. The result is stored only when it is
                    // non-null, while cancellation, interruption and execution failure leave it
                    // unchanged.
                    val z = b1.resultFuture.get() as r_2?
                    if (z == null) {
                        t_2.a()
                    } else {
                        t_2.a()
                        b1.result = z
                    }
                } catch (q1: CancellationException) {
                    t_2.a()
                } catch (q1: InterruptedException) {
                    t_2.a()
                } catch (q1: ExecutionException) {
                    t_2.a()
                } finally {
                    // finish runs on every path, including the caught failures.
                    b1.finish()
                }
            }
            16 -> {
                val l0: SelectiveScreen = t as SelectiveScreen
                l0.refresh()
            }
            17 -> {
                val b1 = t as Toggle
                b1.posted = false
                val e1: BottomSheetBehavior<*> = b1.behavior as BottomSheetBehavior<*>
                val l1: Sheet? = e1.M
                // If the drag helper reports more movement, settling continues toward targetState.
                // Otherwise the behavior's D is called, but only when its L equals 2.
                if (l1 != null && l1.advance()) {
                    b1.settle(b1.targetState)
                } else {
                    if (e1.L == 2) e1.D(b1.targetState)
                }
            }
            else -> {
                val b1 = t as Flinger
                // Once the scroller finishes, the callback receives state 0 and long-press
                // detection is turned back on.
                if (b1.scroller.isFinished) {
                    b1.callback.onStateChanged(0)
                    b1.detector.setIsLongpressEnabled(true)
                } else {
                    val l0: OverScroller = b1.scroller
                    if (l0.computeScrollOffset()) {
                        // Each frame applies the current scroll position to the controller and
                        // reposts this same runnable on the container view. The fling therefore
                        // advances frame by frame until the scroller stops producing offsets.
                        val q1 = Wrap(Point(l0.currX, l0.currY), 2)
                        val c1 = b1.controller
                        c1.apply(JsonArrayUtils.listOf(q1))
                        val b2: View = (c1.state.holder as ContainerHolder).container
                        b2.postOnAnimation(this)
                    }
                }
            }
        }
    }
}
