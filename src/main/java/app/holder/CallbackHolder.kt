/*
 * Packs many unrelated callbacks into one object. A kind tag picks the behaviour where it matters,
 * and target holds the object the chosen role acts on. Ad interaction events, install-referrer
 * setup, menu presenter and menu item callbacks, buffered stream rewinding, editor back, undo,
 * redo and revert buttons, brush redraws, builder setters and dependency wiring all route through
 * here, each by casting target to the type it expects. A caller must build the holder through the
 * constructor that matches the role it will serve, because a mismatched target fails with
 * ClassCastException at the first callback that casts it. target is mutable shared state:
 * onScrollDelta replaces it on each accepted call, and setModule sets it before createBinding
 * reads it.
 */
package app.holder

import android.content.ClipDescription
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.A1_2
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.o1_2
import androidx.compose.runtime.O0_2
import androidx.core.os.bundleOf

import com.airbnb.epoxy.EpoxyRecyclerView
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
import com.facebook.FacebookSdk
import com.google.android.gms.tasks.OnSuccessListener

import motion.QXVm.Ljik

import java.io.InputStream

import app.brush.BrushAction
import app.brush.BrushType
import app.dialog.ServiceDialogFragment
import app.editor.RemoveBackgroundViewModel
import app.erase.RedoTask
import app.erase.RemoveObjectAction
import app.erase.UndoTask
import app.remove.progress.Dismissible
import app.remove.progress.ProgressListener
import editor.EditorBitmapCallback
import app.subscription.BaseActivity

import ixvelio.app.remove.customview.slider.SnapSlider
import ixvelio.app.remove.screen.editor.adjustment.AdjustMenuView
import ixvelio.app.remove.screen.removebg.customview.RemoveBackgroundEditorView
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment
import ixvelio.app.remove.screen.removeobj.RemoveObjectActivity
import ixvelio.app.remove.screen.removeobj.brushview.RestoreDrawingView
import ixvelio.app.remove.screen.removeobj.brushview.SnapDrawingView
import ixvelio.app.remove.screen.removeobj.brushview.IxveLioPadView

class CallbackHolder : PAGAppOpenAdInteractionListener,
    PAGInterstitialAdInteractionListener, PAGNativeAdInteractionListener, PAGRewardedAdInteractionListener,
        ProgressListener, L1.e_2, Dismissible, n.v_2, n.h_2, androidx.appcompat.widget.a0_2,
        OnSuccessListener<Any?>, com.bumptech.glide.load.data.g_2<Any>,
        InstallReferrerStateListener {
    /**
     * Chooses what the single-argument constructor creates and which wrapper type the ad callbacks
     * cast to: 4, 5 and 6 pick specific types, and any other value is treated as W6.m_2 by those
     * callbacks.
     */
    val kind: Int
    /**
     * The object every callback casts and acts on; its runtime type must match the role the holder
     * was built for, and createBinding is the only method that checks it for null.
     */
    var target: Any? = null

    constructor(kind: Int) {
        this.kind = kind
        // Kind 10 leaves target null; 20 starts with a fresh x.m_2 that onScrollDelta later
        // replaces; 27 keeps a SharedPreferences handle; every other kind gets a new W8.j_2 that
        // the set methods fill and build returns.
        when (kind) {
            10 -> {
            }
            20 -> {
                target = x.m_2(x.p0_2.a, 0.0f, x.n_2(0.0f), Long.MIN_VALUE, Long.MIN_VALUE, false)
            }
            27 -> {
                target = FacebookSdk.getApplicationContext()
                    .getSharedPreferences("com.facebook.AuthenticationTokenManager.SharedPreferences", Context.MODE_PRIVATE)
            }
            else -> {
                target = W8.j_2()
            }
        }
    }

    /**
     * Only view is stored; parent is accepted but ignored.
     */
    constructor(kind: Int, view: View?, parent: ViewGroup?) {
        this.kind = kind
        target = view
    }

    /**
     * Kind 3 picks the factory by platform level: API 25 and newer use U1.f_2, older ones se.b_2,
     * both with the same three arguments.
     */
    constructor(contentUri: Uri, description: ClipDescription, linkUri: Uri?) {
        kind = 3
        if (Build.VERSION.SDK_INT >= 25) {
            target = U1.f_2(contentUri, description, linkUri)
        } else {
            target = se.b_2(contentUri, description, linkUri)
        }
    }

    /**
     * Kind 28 serves onInstallReferrerSetupFinished, which reads details from this client and then
     * calls a() on it; the callback argument is not kept.
     */
    constructor(client: h5.a_2, callback: nb.c_2?) {
        kind = 28
        target = client
    }

    /**
     * Kind 26 buffers the stream and marks it at once, so c() can rewind to the start by reset()
     * while no more than 5242880 bytes have been read since; a() later calls release() on the same
     * buffer.
     */
    constructor(stream: InputStream, arrayPool: q5.f_2) {
        kind = 26
        val bufferedStream = w5.x_2(stream, arrayPool)
        target = bufferedStream
        bufferedStream.mark(5242880)
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 2 keeps only the slider; the menu view and recycler view are not stored.
     */
    constructor(menuView: AdjustMenuView?, recyclerView: EpoxyRecyclerView?, slider: SnapSlider?) {
        kind = 2
        target = slider
    }

    private fun doNothing() {
    }

    /**
     * Like every other set method here, writes one field of the W8.j_2 created by the
     * single-argument constructor; a holder built any other way fails the cast.
     */
    fun setThirdFlag(flag: Boolean?) {
        (target as W8.j_2).k = flag
    }

    fun setFirstFlag(flag: Boolean?) {
        (target as W8.j_2).i = flag
    }

    fun setFirstInt(value: Int?) {
        (target as W8.j_2).c = value
    }

    fun setSecondInt(value: Int?) {
        (target as W8.j_2).d = value
    }

    fun setFirstFloat(value: Float?) {
        (target as W8.j_2).a = value
    }

    fun setSecondFloat(value: Float?) {
        (target as W8.j_2).b = value
    }

    fun setFourthInt(value: Int?) {
        (target as W8.j_2).f = value
    }

    fun setThirdInt(value: Int?) {
        (target as W8.j_2).e = value
    }

    fun setSixthInt(value: Int?) {
        (target as W8.j_2).h = value
    }

    fun setFifthInt(value: Int?) {
        (target as W8.j_2).g = value
    }

    /**
     * Ignores any delta no larger than the value placeable.n0 gives for M_2.a. Otherwise it reads
     * the current offset, swaps target for a new state and launches a task with this holder on the
     * given scope, so the task sees the new state. Example: offset 100 and delta 30 with f set
     * pass 70 to x.d_2.d; with f clear the fresh x.m_2 starts at -30.
     */
    fun onScrollDelta(delta: Float, placeable: h1.c_2, coroutine: nc.D_2) {
        if (delta <= placeable.n0(androidx.compose.foundation.lazy.layout.M_2.a)) return
        // The snapshot, its read observer and the previous value are captured before the read so
        // the finally block can put them back even when a cast throws.
        val snapshot = i0.s_2.c()
        val readObserver = snapshot?.e()
        val previous = i0.s_2.d(snapshot)
        try {
            val offset = (((target as x.m_2).b as O0_2).value as Number).toFloat()
            val state = target as x.m_2
            if (state.f) {
                target = x.d_2.d(state, offset - delta, 0.0f, 30)
                nc.G_2.y(coroutine, null, null, androidx.compose.foundation.lazy.layout.K_2(this, null), 3)
            } else {
                target = x.m_2(x.p0_2.a, -delta, null, 60)
                nc.G_2.y(coroutine, null, null, androidx.compose.foundation.lazy.layout.L_2(this, null), 3)
            }
        } finally {
            i0.s_2.f(snapshot, previous, readObserver)
        }
    }

    /**
     * Pairs with the kind 26 constructor: releases the stream that c() keeps rewinding.
     */
    override fun a() {
        (target as w5.x_2).release()
    }

    /**
     * For an n.C_2 menu, d(false) is called on z.l() first; then the presenter's callback e, if
     * present, receives the same arguments.
     */
    override fun b(menu: n.j_2, allMenusAreClosing: Boolean) {
        if (menu is n.C_2) {
            menu.z.l().d(false)
        }
        val callback = (target as androidx.appcompat.widget.k).e
        callback?.b(menu, allMenusAreClosing)
    }

    /**
     * Returns the same stream object on each call, rewound to the mark set in the constructor, so
     * reading starts again from the beginning.
     */
    override fun c(): Any {
        val bufferedStream = target as w5.x_2
        bufferedStream.reset()
        return bufferedStream
    }

    /**
     * False when the ActionMenuView has no listener z; otherwise the result of G.a(item) on that
     * listener's a.
     */
    override fun d(menu: n.j_2, item: MenuItem): Boolean {
        val listener = (target as ActionMenuView).z
        return listener != null && (listener as o1_2).a.G.a(item)
    }

    override fun e(v: Int) {
    }

    /**
     * The presenter's own menu c returns false without being forwarded; any other submenu goes to
     * callback e, and a missing callback also yields false.
     */
    override fun f(subMenu: n.j_2): Boolean {
        val presenter = target as androidx.appcompat.widget.k
        if (subMenu == presenter.c) return false
        (subMenu as n.C_2).A
        val callback = presenter.e
        return callback?.f(subMenu) ?: false
    }

    /**
     * Logs REMOVE_OBJECT_CLICK_BACK with the session id before calling onBackPressed, so the event
     * is sent before the activity handles back.
     */
    override fun g() {
        val item = target as RemoveObjectActivity
        val sessionId = item.getSessionId()
        Bundle()
        val bundle = Bundle()
        bundle.putString("session_id", sessionId)
        m8.a_2.a().a.zzy("REMOVE_OBJECT_CLICK_BACK", bundle)
        item.onBackPressed()
    }

    /**
     * Response 0 reads the referrer, stores it only when it contains Ljik.PFMXEeVxGQT or
     * "facebook" (case-sensitive), then sets is_referrer_updated; response 2 only sets the flag;
     * any other code writes nothing. Unless reading the details throws RemoteException, a() is
     * then called on the client.
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // When A6.a_2.b(this) is true the callback does nothing at all.
        if (A6.a_2.b(this)) return
        val client = target as h5.a_2
        try {
            if (responseCode != 0) {
                if (responseCode == 2) {
                    FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                        .edit().putBoolean("is_referrer_updated", true).apply()
                }
            } else {
                val details: ReferrerDetails = try {
                    client.b()
                } catch (ex: RemoteException) {
                    // A failed read returns at once, leaving is_referrer_updated unset and
                    // skipping client.a().
                    return
                }
                val referrerUrl = details.installReferrer
                if (referrerUrl != null && (referrerUrl.contains(Ljik.PFMXEeVxGQT, false) || referrerUrl.contains("facebook", false))) {
                    FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                        .edit().putString("install_referrer", referrerUrl).apply()
                }
                FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                    .edit().putBoolean("is_referrer_updated", true).apply()
            }
            // Exceptions from a() are swallowed so they never reach the outer handler.
            try {
                client.a()
            } catch (e: Exception) {
            }
        } catch (e: Throwable) {
            // Any other throwable is passed to A6.a_2.a with this holder instead of propagating.
            A6.a_2.a(this, e)
        }
    }

    override fun i() {
    }

    override fun j() {
        (target as RemoveBackgroundMainEditorFragment).handleBack()
    }

    /**
     * When the view model asks for the service dialog, shows it with service editor_preview and
     * media type photo; otherwise requests a bitmap from the editor view through
     * EditorBitmapCallback kind 4. binding!! requires the fragment's view to exist at this point.
     */
    override fun k() {
        val item = target as RemoveBackgroundMainEditorFragment
        if ((item.viewModel.value as RemoveBackgroundViewModel).needsServiceDialog()) {
            val childFragmentManager = item.childFragmentManager
            val dialog = ServiceDialogFragment()
            dialog.arguments = bundleOf("service" to "editor_preview", "media_type" to "photo")
            dialog.show(childFragmentManager, null)
        } else {
            val binding = item.binding!!
            val callback = EditorBitmapCallback(item, 4)
            (binding.editorView as RemoveBackgroundEditorView).requestBitmap(callback)
        }
    }

    /**
     * Forwards to the presenter u only when the ActionMenuView has one.
     */
    override fun l(item: n.j_2) {
        val presenter = (target as ActionMenuView).u
        presenter?.l(item)
    }

    override fun m(state: Int) {
    }

    /**
     * Brush strokes are undone before history: while the pad's undo stack has entries, one action
     * moves to the redo stack and the holder redraws for its brush type. Only when that stack is
     * empty does the view-model history get an undo.
     */
    override fun n() {
        val item = target as RemoveObjectActivity
        if (!item.binding.padView.brushState.undoStack.isEmpty()) {
            val gesture = item.binding.padView.brushState
            val undoStack = gesture.undoStack
            if (!undoStack.isEmpty()) {
                val action = undoStack.pop() as BrushAction
                gesture.redoStack.add(action)
                val holder = gesture.holder
                holder?.applyBrushType(action.brushType)
            }
        } else if (item.viewModel.history.canUndo()) {
            val viewModel = item.viewModel
            val sessionId = viewModel.sessionId
            val imageId = viewModel.getImageId()
            Bundle()
            val bundle = Bundle()
            bundle.putString("session_id", sessionId)
            bundle.putString("image_id", imageId)
            m8.a_2.a().a.zzy("REMOVE_OBJECT_CLICK_UNDO", bundle)
            if (viewModel.history.canUndo()) {
                // A pending undo job is cancelled before the new UndoTask is launched and stored,
                // so only the latest job stays referenced.
                val job = viewModel.undoJob
                job?.cancel(null)
                viewModel.undoJob = nc.G_2.y(androidx.lifecycle.d0_2.i(viewModel), null, null, UndoTask(viewModel, null), 3)
            }
        }
    }

    override fun o() {
    }

    /**
     * Kinds 4, 5 and 6 pick the wrapper type to cast; any other kind is taken as W6.m_2. Kind 6
     * reads its callback from f, the others from e, and a null callback means the click is not
     * reported.
     */
    override fun onAdClicked() {
        when (kind) {
            4 -> {
                (target as W6.c_2).e?.reportAdClicked()
            }
            5 -> {
                (target as W6.h_2).e?.reportAdClicked()
            }
            6 -> {
                (target as W6.k).f?.reportAdClicked()
            }
            else -> {
                (target as W6.m_2).e?.reportAdClicked()
            }
        }
    }

    /**
     * Kind 6 reports nothing; the other kinds call onAdClosed on their callback when it is set.
     */
    override fun onAdDismissed() {
        when (kind) {
            4 -> {
                (target as W6.c_2).e?.onAdClosed()
            }
            5 -> {
                (target as W6.h_2).e?.onAdClosed()
            }
            6 -> {
            }
            else -> {
                (target as W6.m_2).e?.onAdClosed()
            }
        }
    }

    /**
     * Kind 6 reports only an impression; the other kinds report opening before the impression, and
     * both are skipped when no callback is set.
     */
    override fun onAdShowed() {
        when (kind) {
            4 -> {
                val ad = target as W6.c_2
                val adListener = ad.e
                if (adListener != null) {
                    adListener.onAdOpened()
                    ad.e.reportAdImpression()
                }
            }
            5 -> {
                val ad = target as W6.h_2
                val adListener = ad.e
                if (adListener != null) {
                    adListener.onAdOpened()
                    ad.e.reportAdImpression()
                }
            }
            6 -> {
                (target as W6.k).f?.reportAdImpression()
            }
            else -> {
                val ad = target as W6.m_2
                val adListener = ad.e
                if (adListener != null) {
                    adListener.onAdOpened()
                    ad.e.reportAdImpression()
                }
            }
        }
    }

    override fun onCancel() {
        (target as a4.q_2).cancel()
    }

    /**
     * target must be a one-argument function; the success result is passed to it unchanged and its
     * return value dropped.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        (target as (Any?) -> Any?).invoke(result)
    }

    /**
     * Always reports through the W6.m_2 callback e, whatever the kind.
     */
    override fun onUserEarnedReward(item: PAGRewardItem?) {
        (target as W6.m_2).e?.onUserEarnedReward()
    }

    override fun onUserEarnedRewardFail(errorCode: Int, errorMessage: String?) {
        l6.j_2.x(errorCode, "Failed to reward user: " + errorMessage).toString()
    }

    /**
     * Returns the very W8.j_2 the set methods filled, not a copy.
     */
    fun build(): W8.j_2 = target as W8.j_2

    /**
     * The new Z7.Z_2 gets the map from c() on the Z7.u_2 target as d and a fresh Z7.Y_2 as f.
     */
    fun buildEditorState(): Z7.Z_2 {
        val map = (target as Z7.u_2).c()
        val extra = Z7.Y_2()
        val state = Z7.Z_2()
        o6.l_2.k(map.isEmpty())
        state.d = map
        state.f = extra
        return state
    }

    override fun r() {
    }

    /**
     * Requires setModule to have stored a non-null module, otherwise throws IllegalStateException
     * naming Z8.e_2. b and c come from Z8.f_2 indexes 0 and 2 passed through V8.a_2.a, d is index
     * 1 unwrapped; then e, f, g and h combine b, c and d through X8.b_2 with indexes 2, 3, 0 and
     * 1. b, c and d must be set first, since each later step reads them back from the component.
     */
    fun createBinding(): A1_2 {
        val module = target as Z8.e_2?
        if (module == null) throw IllegalStateException(Z8.e_2::class.java.canonicalName + " must be set")
        val component = A1_2(8)
        component.b = V8.a_2.a(Z8.f_2(module, 0))
        val cachedProvider = V8.a_2.a(Z8.f_2(module, 2))
        component.c = cachedProvider
        val directProvider = Z8.f_2(module, 1)
        component.d = directProvider
        val baseProvider = component.b as Kb.a_2
        component.e = V8.a_2.a(X8.b_2(baseProvider, cachedProvider, directProvider, 2))
        val baseForThird = component.b as Kb.a_2
        val cachedForThird = component.c as Kb.a_2
        val directForThird = component.d as Z8.f_2
        component.f = V8.a_2.a(X8.b_2(baseForThird, cachedForThird, directForThird, 3))
        val baseForFirst = component.b as Kb.a_2
        val cachedForFirst = component.c as Kb.a_2
        val directForFirst = component.d as Z8.f_2
        component.g = V8.a_2.a(X8.b_2(baseForFirst, cachedForFirst, directForFirst, 0))
        val baseForSecond = component.b as Kb.a_2
        val cachedForSecond = component.c as Kb.a_2
        val directForSecond = component.d as Z8.f_2
        component.h = V8.a_2.a(X8.b_2(baseForSecond, cachedForSecond, directForSecond, 1))
        return component
    }

    /**
     * Logs the revert click; only when history can undo does it log the popup launch and show the
     * dialog with RemoveObjectAction kinds 3 and 4. The result re-reads canUndo() after that call.
     */
    override fun t(): Boolean {
        val item = target as RemoveObjectActivity
        val sessionId = item.getSessionId()
        Bundle()
        val bundle = Bundle()
        bundle.putString("session_id", sessionId)
        m8.a_2.a().a.zzy("REMOVE_OBJECT_CLICK_REVERT", bundle)
        if (item.viewModel.history.canUndo()) {
            val popupSessionId = item.getSessionId()
            Bundle()
            val popupBundle = Bundle()
            popupBundle.putString("session_id", popupSessionId)
            m8.a_2.a().a.zzy("POPUP_REVERT_LAUNCH", popupBundle)
            val title = item.getString(2132018405)
            val message = item.getString(2132018403)
            val confirm = item.getString(2132018404)
            BaseActivity.showDialog(item, title, message, confirm,
                RemoveObjectAction(item, 3), RemoveObjectAction(item, 4), 4)
        }
        return item.viewModel.history.canUndo()
    }

    fun getThrowable(): Throwable = target as Throwable

    /**
     * Must precede createBinding; passing null makes that call throw.
     */
    fun setModule(module: Z8.e_2?) {
        target = module
    }

    /**
     * Reverses the order used by n(): history redo comes first and returns right away, so brush
     * strokes are redone only once history's redo stack is empty. The launched RedoTask job is not
     * stored.
     */
    override fun w() {
        val item = target as RemoveObjectActivity
        if (!item.viewModel.history.redoStack.isEmpty()) {
            val viewModel = item.viewModel
            val sessionId = viewModel.sessionId
            val imageId = viewModel.getImageId()
            Bundle()
            val bundle = Bundle()
            bundle.putString("session_id", sessionId)
            bundle.putString("image_id", imageId)
            m8.a_2.a().a.zzy("REMOVE_OBJECT_CLICK_REDO", bundle)
            if (!viewModel.history.redoStack.isEmpty()) {
                nc.G_2.y(androidx.lifecycle.d0_2.i(viewModel), null, null, RedoTask(viewModel, null), 3)
            }
            return
        }
        if (!item.binding.padView.brushState.redoStack.isEmpty()) {
            val gesture = item.binding.padView.brushState
            val redoStack = gesture.redoStack
            if (!redoStack.isEmpty()) {
                val action = redoStack.pop() as BrushAction
                gesture.undoStack.add(action)
                val holder = gesture.holder
                holder?.applyBrushType(action.brushType)
            }
        }
    }

    /**
     * RESTORE redraws the restore drawing view with the restore actions; any other type redraws
     * the snap drawing view with the draw actions. onBrushChange runs in both cases when set.
     */
    fun applyBrushType(brushType: BrushType) {
        val item = target as IxveLioPadView
        if (brushType == BrushType.RESTORE) {
            val list = item.brushState.restoreActions()
            (item.binding.drawingView as RestoreDrawingView).setBrushActions(list)
        } else {
            val list = item.brushState.drawActions()
            (item.binding.snapDrawingView as SnapDrawingView).setBrushActions(list)
        }
        item.onBrushChange?.invoke()
    }

    fun setSecondFlag(flag: Boolean?) {
        (target as W8.j_2).j = flag
    }

    /** Asking before work is discarded is the revert of t(): true when its confirm dialog showed. */
    override fun onDiscardRequested(): Boolean = t()

    override fun dismissDialog(dialog: android.app.Dialog?) {
        dialog?.dismiss()
    }

    override fun onInstallReferrerServiceDisconnected() {
    }
}
