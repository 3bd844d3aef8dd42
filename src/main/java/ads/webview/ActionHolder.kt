/*
 * Adapts one object to many unrelated callback and builder interfaces: each constructor stores a
 * wrapped object in target and a number in kind, and each method casts target to the one type it
 * needs and forwards the call. Inside a method, only the list-update callbacks and toString branch
 * on kind. Elsewhere the caller must pair the right constructor with the right methods, because a
 * mismatched target makes the cast throw. The response callback streams a body into a FileCache,
 * the diff callbacks run update tasks under a lock on the pending-update object, and the App Set
 * ID callback fills a ReportBuilder and then finishes its Timer.
 */
package ads.webview

import adsdk.RNAL
import support.Timer
import android.app.Dialog
import android.content.ClipData
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.ContentInfo
import android.view.GestureDetector
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.ListUpdateCallback
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.internal.ObjectConstructor
import cache.FileCache
import com.bytedance.sdk.component.gfp.px.gfp_2
import com.bytedance.sdk.component.gfp.px.hwt
import com.bytedance.sdk.component.gfp.px.txu
import com.bytedance.sdk.component.gfp.px.yyx
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.sidesheet.SideSheetBehavior
import content.ContentBuilder
import content.ContentPayload
import content.ContentSource
import dialog.EditorActionListener
import Xd.ServiceDialog
import diff.ItemUpdateTask
import diff.ListUpdateTask
import diff.PendingItemUpdates
import diff.PendingListUpdates
import app.subscription.BaseActivity
import editor.EditorActivity
import handles.HandleMode
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.Date
import json.Extensions
import report.ReportBuilder
import selection.SelectionRule
import ixvelio.app.remove.customview.ManualToolsView
import textfield.SelectionController
import textrange.RangeUtils
import tools.ToolLabelProvider
import tools.ToolSelectionListener

class ActionHolder : EditorActionListener, ToolLabelProvider, ToolSelectionListener, ListUpdateCallback, txu,
    ObjectConstructor<Any?>, OnCompleteListener<AppSetIdInfo>, ContentBuilder, ContentSource {
    // Selects which of the wrapped behaviours this instance serves
    val kind: Int
    /**
     * The object every method casts and forwards to. The kind-only constructor leaves it null, and
     * any method that casts it to a non-null type then throws.
     */
    var target: Any? = null

    /**
     * Stores only kind. Of the methods, only canHandle, dismissDialog, clearState and toString for
     * kinds other than 1 work without a target.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * The ViewGroup argument is ignored, and only the view is kept as target.
     */
    constructor(kind: Int, obj: View, vb: ViewGroup?) {
        this.kind = kind
        target = obj
    }

    /**
     * Putting the object first tells this overload apart from the others. The companion factories
     * use it with kinds 19 and 20.
     */
    constructor(obj: Any?, kind: Int) {
        this.kind = kind
        target = obj
    }

    /**
     * Always kind 1. It wraps the payload sub-map of the given map, or a fresh empty JsonMap when
     * the argument is null, and stamps the current time under heartbeatLastTimestamp.
     */
    constructor(bazaarInfo: JsonMap?) {
        kind = 1
        val map = if (bazaarInfo != null) bazaarInfo.optMap("payload") else JsonMap()
        target = map
        // The stamp goes into the same map object stored as target, so toString for kind 1
        // includes it.
        Extensions.put(map, "heartbeatLastTimestamp", DateFormats.timestampFormat.format(Date()))
    }

    /**
     * Kind 13: a ContentInfo builder over the clip with i as its source. setExtras, setLinkUri,
     * setFlags and build drive it.
     */
    constructor(clipData: ClipData, i: Int) {
        kind = 13
        target = ContentInfo.Builder(clipData, i)
    }

    /**
     * Kind 14: a read-only wrapper that getSource2, getClip2, getFlags2, getContentInfo and
     * toString read from.
     */
    constructor(clipData: ContentInfo) {
        kind = 14
        target = clipData
    }

    /**
     * Kind 15: builds a GestureDetector for the listener, passing a null Handler.
     */
    constructor(clipData: Context, gestureListener: GestureDetector.OnGestureListener) {
        kind = 15
        target = GestureDetector(clipData, gestureListener, null)
    }


    /**
     * Target must be a ManualToolsView. Index 0 shows the brush group and hides lasso, and 1 does
     * the reverse. Any other index changes no visibility in this block but still refreshes state
     * and notifies the tab listener.
     */
    override fun updateToolVisibility(i: Int) {
        if (i == 0) {
            (target as ManualToolsView).binding.brushGroup.setVisibility(View.VISIBLE)

            (target as ManualToolsView).binding.lassoGroup.setVisibility(View.GONE)


        }
        if (i == 1) {
            (target as ManualToolsView).binding.brushGroup.setVisibility(View.GONE)

            (target as ManualToolsView).binding.lassoGroup.setVisibility(View.VISIBLE)


        }
        // Tab 2 leaves brushGroup untouched, so whatever tab 0 or 1 last set for it stays. The
        // size buttons become INVISIBLE, so they keep their layout space while the slider shows.
        if (i == 2) {
            (target as ManualToolsView).binding.lassoGroup.setVisibility(View.GONE)

            (target as ManualToolsView).binding.brushPlus.setVisibility(View.INVISIBLE)

            (target as ManualToolsView).binding.brushMinus.setVisibility(View.INVISIBLE)

            (target as ManualToolsView).binding.slider.setVisibility(View.VISIBLE)
        }

        (target as ManualToolsView).refreshState()
        val onTabChangeListener = (target as ManualToolsView).onTabChanged
        // onTabChanged is optional. When it is null, the index is not reported.
        onTabChangeListener?.invoke(i)
    }

    override fun setExtras(bundle: Bundle?) {
        (target as ContentInfo.Builder).setExtras(bundle)
    }

    override fun setLinkUri(uri: Uri?) {
        (target as ContentInfo.Builder).setLinkUri(uri)
    }

    override fun build(): ContentPayload {
        // Wraps the built ContentInfo in a new kind-14 holder, so the payload's holder answers
        // this class's ContentInfo getters.
        return ContentPayload(ActionHolder((target as ContentInfo.Builder).build()))
    }

    override fun getSource2(): Int {
        return (target as ContentInfo).source
    }

    override fun getClip2(): ClipData? {
        return (target as ContentInfo).clip
    }

    override fun getLabel(): String? {
        // Target must be a BaseActivity. The label is a string resource looked up by its numeric
        // id.
        return (target as BaseActivity).getString(2132017427)
    }

    override fun refreshTools() {
        (target as EditorActivity).reloadTools()
    }



    override fun setFlags(i: Int) {
        (target as ContentInfo.Builder).setFlags(i)
    }

    override fun canHandle(i: Int): Boolean {
        // Declines every value of i.
        return false
    }

    override fun getFlags2(): Int {
        return (target as ContentInfo).flags
    }

    override fun dismissDialog(dialog: Dialog?) {
        // Does nothing for a null dialog, and target is not read.
        dialog?.dismiss()
    }

    override fun onCancelEditor() {
        val fragment = target as EditorActivity
        fragment.onBackPressed()
        // The tool name is read after back navigation has run. A null view model logs a null
        // current_tool_name.
        val toolEnable = fragment.getToolViewModel()?.toolName
        Firebase.analytics.logEvent(
            "TOOL_EDITOR_CLICK_CANCEL",
            bundleOf("current_tool_name" to toolEnable)
        )
    }

    override fun onDoneEditor() {
        val activity = target as EditorActivity
        // A null view model counts as not depleted, so changes are applied. When depleted, a
        // ServiceDialog gets the tool name and the media type photo instead of the changes being
        // applied.
        if (activity.getToolViewModel()?.isDepleted == true) {
            val supportFragmentManager = activity.supportFragmentManager
            val service = activity.getToolViewModel()?.toolName
            val serviceDialog = ServiceDialog()
            serviceDialog.arguments = bundleOf(
                "service" to service,
                "media_type" to "photo"
            )
            serviceDialog.show(supportFragmentManager, null)
        } else {
            activity.applyChanges()
        }
        // The view model is read again because service is only set in the depleted branch. The
        // DONE event is logged on both paths.
        Firebase.analytics.logEvent(
            "TOOL_EDITOR_CLICK_DONE",
            bundleOf("current_tool_name" to activity.getToolViewModel()?.toolName)
        )
    }

    override fun getContentInfo(): ContentInfo {
        return target as ContentInfo
    }

    override fun construct(): Any? {
        // Target must be a reflective no-argument Constructor. Instantiation failures become
        // RuntimeException, with the exception the constructor itself threw unwrapped from
        // InvocationTargetException as the cause. An access failure becomes AssertionError.
        val constructor = target as Constructor<*>
        try {
            return constructor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to invoke $constructor with no args", e)
        } catch (e: InvocationTargetException) {
            throw RuntimeException("Failed to invoke $constructor with no args", e.targetException)
        } catch (e: IllegalAccessException) {
            throw AssertionError(e)
        }
    }

    /**
     * kind 9 routes to the list queue, any other kind to the item queue. onInserted and onRemoved
     * pass resultCode before i, while onChanged and onMoved pass i first, so the argument order
     * must stay as it is per method.
     */
    override fun onInserted(i: Int, resultCode: Int) {
        // The last task argument is 1 here, 3 for removals, 0 for changes and 2 for moves. This
        // value is all that tells the task types apart.
        when (kind) {
            9 -> {
                val dataRecord = target as PendingListUpdates
                val taskResult =
                    ListUpdateTask(dataRecord, resultCode, i, 1)
                // The task runs while holding the monitor of the pending-update object, so
                // callbacks through this class on the same object never interleave.
                synchronized<Unit>(dataRecord) { taskResult.invoke() }
            }
            else -> {
                val dataRecord = target as PendingItemUpdates
                val taskResult = ItemUpdateTask(dataRecord, resultCode, i, 1)
                synchronized<Unit>(dataRecord) { taskResult.invoke() }
            }
        }
    }

    override fun onRemoved(i: Int, resultCode: Int) {
        when (kind) {
            9 -> {
                val dataRecord = target as PendingListUpdates
                val taskResult =
                    ListUpdateTask(dataRecord, resultCode, i, 3)
                synchronized<Unit>(dataRecord) { taskResult.invoke() }
            }
            else -> {
                val dataRecord = target as PendingItemUpdates
                val taskResult = ItemUpdateTask(dataRecord, resultCode, i, 3)
                synchronized<Unit>(dataRecord) { taskResult.invoke() }
            }
        }
    }

    /**
     * The change payload obj is not passed on to the task.
     */
    override fun onChanged(i: Int, resultCode: Int, obj: Any?) {
        when (kind) {
            9 -> {
                val dataRecord = target as PendingListUpdates
                val taskResult =
                    ListUpdateTask(dataRecord, i, resultCode, 0)
                synchronized<Unit>(dataRecord) { taskResult.invoke() }
            }
            else -> {
                val dataRecord = target as PendingItemUpdates
                val taskResult = ItemUpdateTask(dataRecord, i, resultCode, 0)
                synchronized<Unit>(dataRecord) { taskResult.invoke() }
            }
        }
    }

    /**
     * Forwards the from and to positions in the order ListUpdateCallback supplies them.
     */
    override fun onMoved(i: Int, resultCode: Int) {
        when (kind) {
            9 -> {
                val dataRecord = target as PendingListUpdates
                val taskResult =
                    ListUpdateTask(dataRecord, i, resultCode, 2)
                synchronized<Unit>(dataRecord) { taskResult.invoke() }
            }
            else -> {
                val dataRecord = target as PendingItemUpdates
                val taskResult = ItemUpdateTask(dataRecord, i, resultCode, 2)
                synchronized<Unit>(dataRecord) { taskResult.invoke() }
            }
        }
    }

    /**
     * Target must be a FileCache, and bytes are written from its startOffset. A null response
     * reports 30002 and returns before the try, so nothing is closed. The early returns inside the
     * try still pass through finally, which closes the stream, the body and the response.
     */
    override fun px(gfp: gfp_2, response: hwt?) {
        var body: yyx? = null
        if (response == null) {
            FileCache.notifyError(
                target as FileCache,
                30002,
                "response is empty"
            )
            return
        }
        var stream: InputStream? = null
        try {
            val cache = target as FileCache
            // successful is kept on the cache so that both the body check and the completion check
            // in finally read the same flag.
            cache.successful = response.rh()
            val checkedCache = target as FileCache
            if (!checkedCache.successful) {
                FileCache.notifyError(
                    checkedCache,
                    response.txu(),
                    response.yqt()
                )
                return
            }
            body = response.pf()
            val bodyCache = target as FileCache
            if (bodyCache.successful && body != null) {
                // totalLength counts from the start of the file. For example, startOffset 1000
                // plus 5000 from body.px() gives 6000, the length the final check expects.
                bodyCache.totalLength = bodyCache.startOffset + body.px()
                stream = body.txu()
            }
            if (stream == null) {
                FileCache.notifyError(
                    target as FileCache,
                    30003,
                    "input_stream is empty"
                )
                return
            }
            // Bytes collect in buffer from offSet, and each read asks only for the room left, so a
            // single read never passes the 8192-byte end.
            val buffer = ByteArray(8192)
            var readTotal = 0L
            var position = (target as FileCache).startOffset
            var offSet = 0
            while (true) {
                val read = stream.read(buffer, offSet, 8192 - offSet)
                if (read == -1) {
                    break
                }
                // Example with startOffset 0 and totalLength 10000: the buffer is flushed when
                // readTotal hits 8192, and the last 1808 bytes are flushed when readTotal equals
                // 10000.
                offSet += read
                readTotal += read.toLong()
                // Write out on every full buffer and once the expected length is reached
                val shouldDownload = readTotal % 8192L == 0L || readTotal == (target as FileCache).totalLength - (target as FileCache).startOffset
                val loopCache = target as FileCache
                val totalLength = loopCache.totalLength
                val startOffset = loopCache.startOffset
                loopCache.listener.fie()
                loopCache.listener.rwa()
                if (shouldDownload) {
                    val fileCache = target as FileCache
                    // The seek and write happen under the cache's lock object, so other holders of
                    // that lock never act between them.
                    synchronized(fileCache.lock) {
                        val file = (target as FileCache).randomAccessFile
                        val seekPosition = position.toInt()
                        (target as FileCache).listener.fie()
                        file.seek(seekPosition.toLong())
                        file.write(buffer, 0, offSet)

                        // position moves past the bytes just written, so the next flush continues
                        // right after them. Resetting offSet lets the following reads refill the
                        // buffer from its start.
                        position += offSet.toLong()

                        offSet = 0
                    }
                }
            }
            val endCache = target as FileCache
            val endOffset = endCache.startOffset
            val endLength = endCache.totalLength
            val finalCache = target as FileCache
            val finalLength = finalCache.totalLength
            val finalOffset = finalCache.startOffset
            finalCache.listener.rwa()
        } catch (th: Throwable) {
            // Any exception while reading or writing reports 30001 with its message, and finally
            // still runs.
            FileCache.notifyError(
                target as FileCache,
                30001,
                th.message
            )
        } finally {
            // Errors while closing or reporting completion are swallowed, so nothing is reported
            // for them.
            try {
                stream?.close()
                body?.close()
                response.close()
                val doneCache = target as FileCache
                // Completion needs both the success flag and an on-disk length equal to
                // totalLength. For example, 5990 bytes written against 6000 expected reports
                // neither completion nor an error here.
                if (doneCache.successful && doneCache.file.length() == (target as FileCache).totalLength) {
                    FileCache.notifyComplete(target as FileCache)
                }
            } catch (ignored: Throwable) {

            }
        }
    }

    /**
     * Reports 30000 with the exception message, and no response is read.
     */
    override fun px(gfp: gfp_2, exception: IOException) {
        FileCache.notifyError(
            target as FileCache,
            30000,
            exception.message
        )
    }

    /**
     * Runs SelectionController.updateSelection with target as the controller and both boolean
     * flags false. It sets Cursor mode when the returned range is collapsed and Selection mode
     * otherwise.
     */
    fun applySelectionMode(
        mainDataRecord: TextFieldValue,
        country: Long,
        isStartHandle: Boolean,
        dataRecord: SelectionRule
    ) {
        val cursorMode = HandleMode.Cursor

        val handleMode = if (RangeUtils.isCollapsed(
                SelectionController.updateSelection(
                    target as SelectionController,
                    mainDataRecord,
                    country,
                    isStartHandle,
                    false,
                    dataRecord,
                    false
                )
            )
        ) cursorMode
        else
            HandleMode.Selection

        (target as SelectionController).setHandleMode(handleMode)
    }

    /**
     * Clamps expandedOffset at zero, so an offset of -16 yields 0 and 240 stays 240.
     */
    fun computeSheetWidth(): Int {
        val behavior = target as SideSheetBehavior<*>
        return Math.max(0, behavior.expandedOffset)
    }

    /**
     * This class holds no state to clear, so the call does nothing.
     */
    fun clearState() {
    }

    override fun toString(): String {
        // Kind 14 shows the wrapped ContentInfo inside ContentInfoCompat braces, and kind 1 shows
        // the JSON map's text. Every other kind falls back to the default Object form.
        when (kind) {
            14 -> return "ContentInfoCompat{" + target as ContentInfo? + "}"
            1 -> return (target as JsonMap).toString()
            else -> return super.toString()
        }
    }

    /**
     * Target must be a ReportBuilder whose listener is a Timer. On success the App Set ID is
     * stored. On failure the stack trace is logged through RNAL, using a placeholder Throwable
     * when the task carries no exception. finish(true) runs in both cases.
     */
    override fun onComplete(task: Task<AppSetIdInfo>) {
        if (task.isSuccessful) {
            (target as ReportBuilder).appSetId = (task.result as AppSetIdInfo).id
        } else {
            RNAL.log(
                0,
                1,
                "App Set ID is not available. Unexpected exception occurred: ${Log.getStackTraceString(
                    task.exception
                        ?: Throwable("Task failed with unknown exception.")
                )}", true
            )
        }
        ((target as ReportBuilder).listener as Timer).finish(true)
    }

    companion object {
        /**
         * Wraps an accessibility RangeInfo of type 1 (RANGE_TYPE_FLOAT) with the given bounds and
         * current value as a kind-20 holder.
         */
        @JvmStatic
        fun createRangeInfo(min: Float, max: Float, current: Float): ActionHolder {
            return ActionHolder(
                AccessibilityNodeInfo.RangeInfo.obtain(
                    1,
                    min,
                    max,
                    current
                ), 20
            )
        }

        /**
         * Builds a kind-19 holder. obtain takes hierarchical before selectionMode, the reverse of
         * this factory's parameter order, so the arguments are swapped on purpose.
         */
        @JvmStatic
        fun createCollectionInfo(
            rowCount: Int,
            columnCount: Int,
            selectionMode: Int,
            hierarchical: Boolean
        ): ActionHolder {
            return ActionHolder(
                AccessibilityNodeInfo.CollectionInfo.obtain(
                    rowCount,
                    columnCount,
                    hierarchical,
                    selectionMode
                ), 19
            )
        }
    }
}
