/*
 * Bundles many unrelated roles into one object: the integer mode decides which role it plays, and
 * the two untyped slots primary and secondary hold that role's collaborators, which are cast back
 * to concrete types on every use. The roles include tab selection for the editor and collage
 * menus, queries and inserts on the enhancevideotask table, a per-type cache filled from a factory
 * lambda, creation of MediaCodec adapters, retry and dialog actions, callback forwarding, consent
 * failure handling, lazy extractor construction, and a view-to-window matrix builder. Each
 * constructor sets the mode and fills the slots. A method only works on an instance whose
 * constructor stored the types that method casts to, and any other instance fails at the cast.
 * After clear() empties both slots, every slot-reading method fails the same way.
 */
package app.remove.util

import A2.U
import A2.b0_2

import app.editor.EditorViewModel
import app.editor.EditorTab
import app.editor.ApplyEditStateCoroutine
import ixvelio.app.remove.screen.editor.assistant.view.AssistantViewState
import app.editor.ToolGroupUiState
import app.editor.EditorUiState
import app.editor.LoadBitmapLambda
import app.editor.ResultHandler

import Cc.j_2
import Cc.p_2

import F2.l_2

import Fd.V_2
import Fd.g_2

import retry.RetryActionListener
import retry.RetryController

import K0.W_2
import K0.r0_2

import app.subscription.BaseActivity

import O.q_2

import tabs.TabSelectionListener

import Uf.T

import V7.h_2

import Vb.i_2

import dialog.DialogAction

import collage.CollageMenu

import consent.ConsentManager

import statements.InsertAdapter
import statements.SharedStatement

import android.app.Dialog
import android.content.Intent
import android.graphics.Matrix
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.os.HandlerThread
import android.os.Trace
import android.view.Surface
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.d0_2

import g6.A0_2

import java.io.IOException
import java.lang.reflect.Constructor
import java.util.ArrayList
import java.util.HashMap
import java.util.Stack
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.internal.Lambda

import nc.G_2

import pc.k

import qc.B0_2

import r0.B_2
import r0.I_2

import ixvelio.app.remove.repository.room.IxveLioDatabase_Impl
import ixvelio.app.remove.network.model.EnhanceVideoTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import ixvelio.app.remove.screen.editor.MainEditorActivity
import ixvelio.app.remove.screen.editor.customview.EditorGraphicView
import ixvelio.app.remove.screen.minebex.bottommenu.MineBexMainMenuView

// One class serving several unrelated roles; `mode` selects the behaviour of the shared members.
class MultiModeDispatcher(
    var mode: Int,
    var primary: Any?,
    var secondary: Any?,
) : TabSelectionListener, ob.o_2, l_2, g_2, RetryActionListener, r0_2, V7.d_2,
    DialogAction {

    /**
     * Mode 7 puts an empty HashMap in primary. Mode 29 puts two empty Stacks in primary and
     * secondary, and stack() and peekOrNull() read the one in primary. Any other mode leaves both
     * slots null.
     */
    constructor(mode: Int) : this(mode, null, null) {
        when (mode) {
            7 -> {
                primary = HashMap<Any?, Any?>()
            }

            29 -> {
                primary = Stack<Any?>()
                secondary = Stack<Any?>()
            }
        }
    }

    /**
     * Mode 5 pairs the factory with a ConcurrentHashMap, which lookup's caching branch uses. Every
     * other mode pairs the factory with a p_2 built around this instance, which lookup reads only
     * in mode 4.
     */
    constructor(
        mode: Int,
        factory: cc.c_2
    ) : this(mode, null, null) {
        when (mode) {
            5 -> {
                primary = factory as Lambda<*>
                secondary = ConcurrentHashMap<Any, Any>()
            }

            else -> {
                primary = factory as Lambda<*>
                secondary = p_2(this)
            }
        }
    }

    /**
     * Retry role, mode 10: onRetry pushes into the event bus held in primary, and onCancel signals
     * the controller held in secondary.
     */
    constructor(owner: RetryController, retryEventBus: q_2) : this(10, retryEventBus, owner)

    /**
     * Mode 16: the flag in secondary starts false and is set to true once newExtractor finds the
     * extension class missing.
     */
    constructor(loader: Ke.e_2) : this(16, loader, AtomicBoolean(false))

    constructor(group: ViewGroup, view: View, otherView: View, mode: Int) : this(mode, view, otherView)

    /**
     * The arguments are stored in reverse order: second goes to primary and first goes to
     * secondary.
     */
    constructor(first: Any?, second: Any?, flag: Boolean, mode: Int) : this(mode, second, first)

    /**
     * Mode 0 role for the enhancevideotask table: findByTaskId, getAll, observeAll and insert all
     * cast primary to this database.
     */
    constructor(db: IxveLioDatabase_Impl) : this(0, db, InsertAdapter(db, 4)) {
        SharedStatement(db, 2)
    }

    /**
     * Mode 11: the FloatArray in primary is scratch space reused by every step of
     * applyWindowTransform, and the IntArray(2) receives getLocationInWindow output for the root
     * view.
     */
    constructor(matrix: FloatArray) : this(11, matrix, IntArray(2))

    constructor(names: Array<String>, extra: k) : this(17, names, extra)

    override fun a(disposable: qb.b_2) {
        (primary as ob.o_2).a(disposable)
    }

    /**
     * The caller's matrix is first passed through B_2.d, and then applyWindowTransform folds the
     * whole view chain into it.
     */
    override fun b(view: View, matrix: FloatArray) {
        B_2.d(matrix)
        applyWindowTransform(view, matrix)
    }

    /**
     * Mode 2 handles the editor's tab bar, with a list of EditorTab in primary and the activity in
     * secondary. Every other mode handles the collage bottom menu.
     */
    override fun onTabSelected(position: Int) {
        when (mode) {
            2 -> {
                // The position indexes primary directly, so a position outside the list throws
                // from the list access.
                val tab = (primary as List<*>)[position] as EditorTab
                val activity = secondary as MainEditorActivity
                activity.binding.menuView.setSelectedTab(tab)
                activity.updateToolVisibility(false)
                // The analytics name comes from the ordinal, so ordinal 3 logs "filters". An
                // ordinal above 7 throws U before anything is logged or applied.
                val tabName = when (tab.ordinal) {
                    0 -> "assistant"
                    1 -> "tools"
                    2 -> "portrait"
                    3 -> "filters"
                    4 -> "template"
                    5 -> "adjust"
                    6 -> "stickers"
                    7 -> "text"
                    else -> throw U(false, 5)
                }
                val bundle = Qb.o_2.p(Pb.l_2("tab_name", tabName))
                m8.a_2.a().a.zzy("PREVIEW_CLICK_QUICK_ACCESS_TAB", bundle)
                // TEMPLATES updates the edit state synchronously and then requests a reload. Every
                // other tab applies its edit state in a coroutine launched from the activity.
                if (tab == EditorTab.TEMPLATES) {
                    activity.viewModel.updateEditState(MainEditorActivity.buildEditState(activity, tab))
                    activity.viewModel.reloadRequests.tryEmit(Unit)
                } else {
                    G_2.y(d0_2.g(activity), null, null, ApplyEditStateCoroutine(activity, tab, null), 3)
                }
                if (tab == EditorTab.FILTERS) {
                    val viewModel = activity.viewModel
                    // Filters are loaded only on the first visit, while the load state is not yet
                    // LoadedState.
                    if (viewModel._loadState.value !is app.editor.LoadedState) {
                        G_2.y(d0_2.i(viewModel), null, null, { ResultHandler(viewModel).handle() }, 3)
                    }
                }
                // Drawing is turned off only for STICKERS and TEXT. Every other tab turns drawing
                // back on and drops any selection in the graphic view.
                if (tab != EditorTab.STICKERS && tab != EditorTab.TEXT) {
                    activity.binding.canvas.setDrawingEnabled(true)
                    (activity.binding.canvas.binding.graphicView as EditorGraphicView).clearSelection()
                } else {
                    activity.binding.canvas.setDrawingEnabled(false)
                }
                if (tab == EditorTab.TEXT && activity.showTextIntro) {
                    // The flag is cleared before launching, so only the first TEXT selection emits
                    // the empty request, which carries empty text, a default style and 0.
                    activity.showTextIntro = false
                    // A text tab picked as the editor opens waits for the screen's collector, which starts after it.
                    G_2.y(d0_2.g(activity), null, null, { activity.viewModel.textEditRequests.subscriptionCount.first { it > 0 }; activity.viewModel.textEditRequests.emit(app.editor.TextEditRequest("", ixvelio.app.remove.screen.editor.addtext.EditorTextStyle(), 0)) }, 3)
                }
                if (tab == EditorTab.ASSISTANT) {
                    val viewModel = activity.viewModel
                    val launchBundle = Bundle()
                    m8.a_2.a().a.zzy("ASSIST_LAUNCH", launchBundle)
                    val state = viewModel.currentTabState
                    // Skip a new analysis when results are already present.
                    if ((state.value as ToolGroupUiState).isProcessed) {
                        // A state that is processed but not Loaded, or Loaded with an empty item
                        // list, falls through, logs ASSIST_START_ANALYZE and loads the bitmap
                        // again.
                        val items = ((state.value as ToolGroupUiState).assistantState as? AssistantViewState.Loaded)?.items
                        if (items != null && !items.isEmpty()) {
                            return
                        }
                    }
                    val analyzeBundle = Bundle()
                    m8.a_2.a().a.zzy("ASSIST_START_ANALYZE", analyzeBundle)
                    G_2.y(d0_2.i(viewModel), null, null, { LoadBitmapLambda(viewModel)() }, 3)
                }
            }

            else -> {
                // A negative position is ignored. Otherwise the matching panel gets 0
                // (View.VISIBLE) and the other four get 8 (View.GONE), so choosing BORDER shows
                // only borderMenu.
                if (position >= 0) {
                    val item = (primary as Wb.b_2).get(position) as CollageMenu
                    val view = secondary as MineBexMainMenuView
                    view.layoutMenu.visibility = if (item == CollageMenu.LAYOUT) 0 else 8
                    view.borderMenu.visibility = if (item == CollageMenu.BORDER) 0 else 8
                    view.backgroundMenu.visibility = if (item == CollageMenu.BACKGROUND) 0 else 8
                    view.adjustMenu.visibility = if (item == CollageMenu.ADJUST) 0 else 8
                    view.filterMenu.visibility = if (item == CollageMenu.FILTERS) 0 else 8
                    // The visibility changes are already applied when an ordinal above 4 reaches
                    // this when and throws U.
                    when (item.ordinal) {
                        0 -> {
                            val bundle = Bundle()
                            m8.a_2.a().a.zzy("COLLAGE_CLICK_LAYOUT", bundle)
                        }

                        1 -> {
                            val bundle = Bundle()
                            m8.a_2.a().a.zzy("COLLAGE_CLICK_BORDER", bundle)
                        }

                        2 -> {
                            val bundle = Bundle()
                            m8.a_2.a().a.zzy("COLLAGE_CLICK_BACKGROUND", bundle)
                        }

                        3 -> {
                            val bundle = Bundle()
                            m8.a_2.a().a.zzy("COLLAGE_CLICK_ADJUST", bundle)
                        }

                        4 -> {
                            val bundle = Bundle()
                            m8.a_2.a().a.zzy("COLLAGE_CLICK_FILTER", bundle)
                        }

                        else -> throw U(false, 5)
                    }
                }
            }
        }
    }

    /**
     * Drops both collaborators, after which any method that casts a slot fails.
     */
    fun clear() {
        primary = null
        secondary = null
    }

    /**
     * The failure is not delivered to primary directly. A b0_2 task tagged 6 is handed to
     * secondary.a.execute, and h does the same with the response under tag 5.
     */
    override fun e(call: Fd.d_2, t: Throwable) {
        (secondary as Fd.n_2).a.execute(
            b0_2(this, primary as g_2, t, 6),
        )
    }

    override fun onRetry() {
        val unit = Pb.C_2.a
        (primary as q_2).C(unit)
    }

    /**
     * Needs a BaseActivity in primary, the same slot that onClick uses to start the link.
     */
    override val label: String
        get() {
            return (primary as BaseActivity).getString(2132018315)
        }

    override fun h(call: Fd.d_2, response: V_2) {
        (secondary as Fd.n_2).a.execute(
            b0_2(this, primary as g_2, response, 5),
        )
    }

    @Throws(IOException::class)
    override fun g(configuration: A0_2): F2.d_2 {
        // The codec is chosen by name from the configuration and is created inside a trace
        // section.
        val codecName = (configuration.a as F2.p_2).a
        var adapter: F2.d_2? = null
        var codec: MediaCodec? = null
        try {
            Trace.beginSection("createCodec:" + codecName)
            codec = MediaCodec.createByCodecName(codecName)
            // Two HandlerThreads are used: the one from secondary goes to the F2.g_2 wrapper and
            // the one from primary goes to the adapter.
            val enqueuer = F2.g_2(codec, (secondary as F2.c_2).get() as HandlerThread)
            adapter = F2.d_2(
                codec,
                (primary as F2.c_2).get() as HandlerThread,
                enqueuer,
                configuration.f as Z8.e_2,
            )
            Trace.endSection()
            val surface = configuration.d as Surface?
            val flags = if (surface == null &&
                (configuration.a as F2.p_2).h &&
                Build.VERSION.SDK_INT >= 35
            ) {
                8
            } else {
                0
            }
            F2.d_2.a(
                adapter,
                configuration.b as MediaFormat,
                surface,
                configuration.e as MediaCrypto?,
                flags,
            )
            return adapter
        } catch (e: Exception) {
            // If the adapter was never built, only the raw codec is released. Once the adapter
            // exists, releasing goes through the adapter. The original exception is rethrown in
            // both cases.
            if (adapter == null) {
                codec?.release()
            } else {
                adapter.release()
            }
            throw e
        }
    }

    /**
     * Binds taskId to the single placeholder at index 1. Tag 2 tells QueryCallable which result to
     * build, and the query runs through R3.g_2.b with a fresh CancellationSignal and the caller's
     * continuation.
     */
    fun findByTaskId(taskId: String, continuation: i_2): Any? {
        val query =
            R3.t_2.b(
                1,
                "SELECT * FROM enhancevideotask WHERE taskId =?",
            )
        query.p(1, taskId)
        val signal = CancellationSignal()
        val callable = QueryCallable(this, query, 2)
        return R3.g_2.b(
            primary as IxveLioDatabase_Impl,
            signal,
            callable,
            continuation,
        )
    }

    override fun onCancel() {
        (secondary as RetryController).cancelEvents.C(
            true,
        )
    }

    /**
     * Mode 4 resolves the type through the p_2 in secondary. Every other mode caches per Java
     * class in the ConcurrentHashMap in secondary.
     */
    fun lookup(type: jc.c_2): yc.b_2 {
        when (mode) {
            4 -> {
                val javaClass =
                    Qb.o_2.C(type)
                return ((secondary as p_2).get(javaClass) as j_2).a
            }

            else -> {
                val cache =
                    secondary as ConcurrentHashMap<Any, Any>
                val javaClass =
                    Qb.o_2.C(type)
                var entry: Any? = cache.get(javaClass)
                // On a cache miss the factory can run on several threads at once. putIfAbsent
                // keeps the first stored entry, and losing threads adopt it, so all callers get
                // one shared value per class.
                if (entry == null) {
                    entry = j_2((primary as cc.c_2).invoke(type) as yc.b_2)
                    val previous = cache.putIfAbsent(javaClass, entry)
                    if (previous != null) {
                        entry = previous
                    }
                }
                return (entry as j_2).a
            }
        }
    }

    /**
     * Opens the link in secondary with an ACTION_VIEW intent started from the activity in primary.
     * If secondary holds no String, the cast fails before the intent is built.
     */
    override fun onClick(dialog: Dialog) {
        val intent = Intent(
            "android.intent.action.VIEW",
            Uri.parse(secondary as String),
        )
        (primary as BaseActivity).startActivity(intent)
    }

    fun getAll(continuation: i_2): Any? {
        val query =
            R3.t_2.b(
                0,
                "SELECT * FROM enhancevideotask",
            )
        val signal = CancellationSignal()
        // Tag 0 selects the callable's result for the full table. observeAll uses tag 1 and hands
        // R3.d_2 the table name together with the callable.
        val callable = QueryCallable(this, query, 0)
        return R3.g_2.b(
            primary as IxveLioDatabase_Impl,
            signal,
            callable,
            continuation,
        )
    }

    fun observeAll(): T {
        val query =
            R3.t_2.b(
                0,
                "SELECT * FROM enhancevideotask",
            )
        val tables = arrayOf("enhancevideotask")
        val callable = QueryCallable(this, query, 1)
        val db = primary as IxveLioDatabase_Impl
        return T(
            R3.d_2(
                db,
                tables,
                callable,
                null,
            ),
        )
    }

    /**
     * The error is logged, and the consent check is then treated as done. The manager is marked
     * checked and the waiting continuation resumes with true, but only while it is still active.
     * Otherwise only the log happens.
     */
    override fun onConsentInfoUpdateFailure(error: h_2) {
        val throwable = Throwable(error.a)
        Wf.c_2.a.f(throwable)
        val continuation = primary as nc.n_2
        if (continuation.isActive) {
            (secondary as ConsentManager).consentChecked = true
            continuation.resumeWith(Result.success(true))
        }
    }

    override fun onError(e: Throwable) {
        var error = e
        // If reading secondary's c or the message throws, that throwable is reported to p8.c_2.g
        // and combined with the original through rb.b_2. The combined error is what reaches
        // primary.
        try {
            (secondary as Bb.a_2).c
            error.message
        } catch (ex: Throwable) {
            p8.c_2.g(ex)
            error = rb.b_2(error, ex)
        }
        (primary as ob.o_2).onError(error)
    }

    override fun onSuccess(value: Any?) {
        (primary as ob.o_2).onSuccess(value)
    }

    /**
     * In mode 2, switching away is blocked while the editor has unsaved edits, and the user is
     * prompted. TEMPLATES is never blocked. Every other mode never intercepts.
     */
    override fun shouldInterceptSelection(position: Int): Boolean {
        when (mode) {
            2 -> {
                val tab = (primary as List<*>)[position] as EditorTab
                val activity = secondary as MainEditorActivity
                val intercepted = tab != EditorTab.TEMPLATES &&
                    (activity.viewModel.uiState.value as EditorUiState).hasUnsavedEdits()
                if (intercepted) {
                    activity.promptUnsavedEdits()
                }
                return intercepted
            }

            else -> {
                return false
            }
        }
    }

    fun newExtractor(vararg args: Any?): Q2.o_2? {
        val loadFailed = secondary as AtomicBoolean
        // The lookup is serialized on the flag object itself. Once a missing class has set the
        // flag, every later call returns null without calling the loader.
        val constructor: Constructor<*>? = synchronized(loadFailed) {
            if ((secondary as AtomicBoolean).get()) {
                null
            } else {
                try {
                    (primary as Ke.e_2).c()
                } catch (e: ClassNotFoundException) {
                    // Remember the missing class so later calls skip the lookup.
                    (secondary as AtomicBoolean).set(true)
                    null
                } catch (e: Exception) {
                    // Any other failure of the loader is wrapped and rethrown, and the flag stays
                    // false, so the next call tries again.
                    throw RuntimeException("Error instantiating extension", e)
                }
            }
        }
        if (constructor == null) {
            return null
        }

        try {
            // The varargs are passed through to the constructor unchanged. Any failure to
            // instantiate is wrapped in IllegalStateException.
            return constructor.newInstance(*args) as Q2.o_2
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    fun list(): List<*> {
        return primary as ArrayList<*>
    }

    fun names(): Array<String> {
        return primary as Array<String>
    }

    fun stack(): Stack<*> {
        return primary as Stack<*>
    }

    /**
     * Returns null for an empty stack rather than letting peek throw EmptyStackException.
     */
    fun peekOrNull(): Any? {
        val stack = primary as Stack<*>
        return if (!stack.isEmpty()) {
            stack.peek()
        } else {
            null
        }
    }

    fun applyWindowTransform(
        view: View,
        matrix: FloatArray,
    ) {
        // The parents are processed first through recursion, so each ancestor's contribution
        // enters matrix before the child's. The shared temp buffer is reused only after the
        // recursive call has returned.
        val parent = view.parent
        val temp = primary as FloatArray
        // A view with a View parent contributes its negated scroll and then its left/top. For
        // example, left 10 and top 20 with no scroll feed 0,0 and then 10,20.
        if (parent is View) {
            applyWindowTransform(parent, matrix)
            B_2.d(temp)
            B_2.f(temp, -view.scrollX.toFloat(), -view.scrollY.toFloat(), 0.0f)
            W_2.k(matrix, temp)
            B_2.d(temp)
            B_2.f(temp, view.left.toFloat(), view.top.toFloat(), 0.0f)
            W_2.k(matrix, temp)
        } else {
            // The topmost view uses its window location instead of left/top, which anchors the
            // chain in window coordinates.
            val location = secondary as IntArray
            view.getLocationInWindow(location)
            B_2.d(temp)
            B_2.f(temp, -view.scrollX.toFloat(), -view.scrollY.toFloat(), 0.0f)
            W_2.k(matrix, temp)
            B_2.d(temp)
            B_2.f(temp, location[0].toFloat(), location[1].toFloat(), 0.0f)
            W_2.k(matrix, temp)
        }

        val viewMatrix: Matrix = view.matrix
        // The view's own transform is folded in only when it differs from identity.
        if (!viewMatrix.isIdentity) {
            I_2.x(viewMatrix, temp)
            W_2.k(matrix, temp)
        }
    }


    /** Mode 0 (the enhancevideotask DAO): stores [task] under its backend id as taskId, replacing an earlier row. */
    suspend fun insert(task: EnhanceVideoTask) = withContext(Dispatchers.IO) {
        val db = primary as IxveLioDatabase_Impl
        db.runInTransaction {
            // Runs inside runInTransaction on Dispatchers.IO. The two booleans are written as 1 or
            // 0, and inputUri is stored in its string form.
            db.openHelper.writableDatabase.execSQL(
                "INSERT OR REPLACE INTO `enhancevideotask` (`taskId`,`inputUri`,`quality`,`isCompleted`,`resultVideoPath`,`isResultVideoDownloaded`) VALUES (?,?,?,?,?,?)",
                arrayOf(task.resultVideoId, task.inputUri.toString(), task.quality, if (task.isCompleted) 1 else 0, task.resultVideoPath, if (task.isResultVideoDownloaded) 1 else 0)
            )
        }
    }
}
