/*
 * Holds five untyped slots (primary through extra) whose meaning depends on which constructor
 * filled them, with `type` recording the choice. The modes are view bindings, caret placement over
 * a text Layout with cached per-paragraph Bidi data, a logging pipeline with an executor and a
 * pending queue, gallery-picker intents, splitting styled text into paragraphs, subtitle cues
 * keyed by sorted event times, and lazily created cache directories. Each method casts the slots
 * to the types its own constructor stored. Calling a method on an instance built by a different
 * constructor therefore fails with a ClassCastException or reads unrelated data.
 */
package ads.webview

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Build
import android.provider.MediaStore
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Base64
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.canhub.cropper.CropImageActivity
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.iab.omid.library.vungle.mkQ.bQBGvwRXjM
import com.mbridge.msdk.video.module.listener.jiu.odPxRage

import fb.TextResource

import java.io.File
import java.text.Bidi
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledExecutorService

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import ixvelio.app.remove.customview.AutoAiToolView

/**
 * The overridden a, b and c read the slots set by the styled-text constructor. getCues,
 * getEventTime, getEventTimeCount and getNextEventTimeIndex read the slots set by the subtitle
 * constructor.
 */
class SharedHelper : V5.a_2, U0.t_2, n3.e_2 {

    /**
     * Only toString branches on this tag: type 24 prints five converter counts, and every other
     * value falls back to the default text.
     */
    @JvmField
    val type: Int
    /**
     * The Layout for caret work, the text for paragraph splitting, the base directory path for
     * cache folders, the snapshot observers for cues, or a root view, depending on the
     * constructor.
     */
    @JvmField
    var primary: Any? = null
    /**
     * Depending on the mode: the per-paragraph Bidi cache, the scheduler used by submitLog, the
     * style ranges, the sorted event times, or the lazily built reward/full directory path.
     */
    @JvmField
    var secondary: Any? = null
    /**
     * Depending on the mode: the paragraph end offsets, the executor used by submitTask, the
     * preferred gallery packages, the built paragraph list, the unmodifiable global styles, or the
     * brand directory path.
     */
    @JvmField
    var tertiary: Any? = null
    /**
     * Depending on the mode: the per-paragraph computed flags, the pending task queue, a lazy
     * value read by c, the region map, or the splash directory path.
     */
    @JvmField
    var quaternary: Any? = null
    /**
     * Depending on the mode: a reusable char buffer for Bidi building, a lazy value read by b, the
     * base64 image map, the default directory path, or a fifth view.
     */
    @JvmField
    var extra: Any? = null

    /**
     * The group argument is not kept. The five views fill the slots in argument order, under the
     * caller's type.
     */
    constructor(group: ViewGroup, view: View, view2: View, view3: View, view4: View, view5: View, type: Int) {
        this.type = type
        this.primary = view
        this.secondary = view2
        this.tertiary = view3
        this.quaternary = view4
        this.extra = view5
    }

    /**
     * Only root, icon, frame, label and footer are kept, so the tool view, the container and the
     * list cannot be reached later.
     */
    constructor(
        toolView: AutoAiToolView,
        root: View,
        icon: ImageView,
        container: LinearLayout,
        frame: FrameLayout,
        label: TextView,
        list: RecyclerView,
        footer: LinearLayout,
    ) {
        this.type = 5
        this.primary = root
        this.secondary = icon
        this.tertiary = frame
        this.quaternary = label
        this.extra = footer
    }

    /**
     * The ComposeView is not stored; the divider takes the last slot.
     */
    constructor(root: LinearLayout, content: LinearLayout, title: TextView, icon: ImageView, composeView: ComposeView, divider: View) {
        this.type = 16
        this.primary = root
        this.secondary = content
        this.tertiary = title
        this.quaternary = icon
        this.extra = divider
    }

    /**
     * The object from qc.o0_2.a goes to secondary and is also wrapped into tertiary. The job built
     * with the LAZY option gets its handler attached before it is stored in quaternary, so the
     * handler is in place before anything starts the job.
     */
    constructor(src: qc.i_2, scope: p2.a_2) {
        this.type = 1
        this.primary = Ec.p_2(3)
        val n = qc.o0_2.a(1, Int.MAX_VALUE, pc.a_2.SUSPEND)
        this.secondary = n
        this.tertiary = qc.G0_2(n, I3.n_2(this, null))
        val s0 = nc.G_2.y(scope, null, nc.E_2.LAZY, I3.m_2(src, this, null), 1)
        s0.n(A.G_2(this, 18))
        this.quaternary = s0
        this.extra = Uf.T(I3.j_2(this, null))
    }

    /**
     * Logging setup: secondary and tertiary start null, so submitTask returns false and enqueueLog
     * parks tasks in the queue until startExecutor creates an executor and drains it.
     */
    constructor() {
        type = 2
        primary = JsonMap()
        secondary = null
        tertiary = null
        quaternary = ConcurrentLinkedQueue<Any?>()
    }

    /**
     * All slots stay null; every method that casts a slot to a non-null type throws until the
     * slots are filled.
     */
    constructor(type: Int) {
        this.type = type
    }


    /**
     * The offset is clamped to the end of its own line before it is measured. For example, in a
     * 10-character text, offset 12 falls on the last line, whose end is 10, so position 10 is
     * measured.
     */
    fun getHorizontal(offset: Int, usePrimary: Boolean): Float {
        val multi = this.primary as Layout
        val line = multi.getLineForOffset(offset)
        val lineEnd = multi.getLineEnd(line)
        val index = if (offset > lineEnd) lineEnd else offset
        return if (usePrimary) multi.getPrimaryHorizontal(index) else multi.getSecondaryHorizontal(index)
    }

    /**
     * Paragraph 0 always starts at 0, and any other paragraph starts where the previous one ends.
     * For "ab\ncd" the ends are [3, 5], so paragraph 1 starts at 3.
     */
    fun getParagraphStart(paragraph: Int): Int {
        return if (paragraph == 0) 0 else ((this.tertiary as ArrayList<*>)[paragraph - 1] as Number).toInt()
    }

    /**
     * Results are memoized per paragraph, including a null result. The flag array, not nullness,
     * tells whether a paragraph was computed, so a paragraph with no Bidi is not rebuilt on later
     * calls.
     */
    fun getParagraphBidi(paragraph: Int): Bidi? {
        val cached = this.quaternary as BooleanArray
        val bidiCache = this.secondary as ArrayList<Bidi?>
        if (cached[paragraph]) return bidiCache[paragraph]
        val spanEndCache = this.tertiary as ArrayList<*>
        val start = if (paragraph == 0) 0 else (spanEndCache[paragraph - 1] as Number).toInt()
        val end = (spanEndCache[paragraph] as Number).toInt()
        val length = end - start
        val previous = this.extra as CharArray?
        var buffer: CharArray? = if (previous == null || previous.size < length) CharArray(length) else previous
        val multi = this.primary as Layout
        TextUtils.getChars(multi.text, start, end, buffer, 0)
        val b = if (Bidi.requiresBidi(buffer, 0, length)) {
            // Flag 1 is Bidi.DIRECTION_RIGHT_TO_LEFT, chosen when the layout reports direction -1
            // for the paragraph's first line. Otherwise flag 0 gives a left-to-right base.
            val flags = if (multi.getParagraphDirection(multi.getLineForOffset(getParagraphStart(paragraph))) == -1) 1 else 0
            val built = Bidi(buffer, 0, null, 0, length, flags)
            // A single run means the whole paragraph has one direction. Storing null sends callers
            // to their simpler path.
            if (built.runCount == 1) null else built
        } else null
        bidiCache[paragraph] = b
        cached[paragraph] = true
        // A buffer held by a kept Bidi is not handed out again
        if (b != null) {
            val shared = this.extra as CharArray?
            buffer = if (buffer === shared) null else shared
        }
        // When no Bidi was kept, the buffer just used, possibly a larger new one, becomes the
        // scratch array for the next paragraph.
        this.extra = buffer
        return b
    }

    // Moves back over trailing whitespace; the figure space does not count as whitespace
    fun lastVisibleOffset(offset: Int, lineStart: Int): Int {
        var n = offset
        while (n > lineStart) {
            val ch = (this.primary as Layout).text[n - 1]
            // Code points 8192 through 8202 are treated as whitespace except U+2007. Example: for
            // "ab  " with lineStart 0 and offset 4, the loop stops at 2.
            if (ch != ' ' && ch != '\n' && ch != '\u1680' && (ch.code < 8192 || ch.code > 8202 || ch == '\u2007') &&
                ch != '\u205f' && ch != '\u3000'
            ) {
                break
            }
            n--
        }
        return n
    }

    /**
     * Each LogHandler gets an int selecting its severity and privacy variant. The trace, info,
     * warning and error keys get public and private variants, numbered 1 through 7 and 0.
     */
    fun registerLogHandlers() {
        Pc.d_2.f("Log.set_log_level", LogLevelHandler(3))
        Pc.d_2.f("Log.public.trace", LogHandler(this, 1))
        Pc.d_2.f(bQBGvwRXjM.lma, LogHandler(this, 2))
        Pc.d_2.f("Log.public.info", LogHandler(this, 3))
        Pc.d_2.f("Log.private.info", LogHandler(this, 4))
        Pc.d_2.f("Log.public.warning", LogHandler(this, 5))
        Pc.d_2.f("Log.private.warning", LogHandler(this, 6))
        Pc.d_2.f("Log.public.error", LogHandler(this, 7))
        Pc.d_2.f("Log.private.error", LogHandler(this, 0))
    }

    /**
     * Builds one JSON envelope with fixed index, environment and version fields. It then adds one
     * object per entry, combining a copy of the shared map in quaternary with the entry's level,
     * message and timestamp and the mediation and plugin name and version. The result is the
     * serialized envelope.
     */
    @Throws(JSONException::class)
    fun buildLogsJson(logContext: LogContext, list: ArrayList<LogEntry>): String {
        val json = JSONObject()
        synchronized(json) {
            json.put("index", "adcolony_android")
        }
        synchronized(json) {
            json.put("environment", "Production")
        }
        synchronized(json) {
            json.put("version", "4.8.0")
        }

        val logArray = JSONArray()

        for (entry in list) {
            val map: JsonMap
            synchronized(this) {
                map = JsonMap(this.quaternary as HashMap<Any?, Any?>)
                // Throws a NullPointerException when the entry's c is null, before anything from
                // that entry is added.
                entry.c!!
                map.b("environment", "Production")
                map.b("level", entry.a())
                map.b("message", entry.d)
                map.b("clientTimestamp", LogEntry.e.format(entry.a))

                val mediationNetwork: JSONObject = Pc.d_2.k().p().b()
                val plugin: JSONObject = Pc.d_2.k().p().c()

                val mediationName = synchronized(mediationNetwork) {
                    mediationNetwork.optString("name")
                }
                map.b("mediation_network", mediationName)
                val mediationVersion = synchronized(mediationNetwork) {
                    mediationNetwork.optString("version")
                }
                map.b("mediation_network_version", mediationVersion)
                val pluginName = synchronized(plugin) {
                    plugin.optString("name")
                }
                map.b("plugin", pluginName)
                val pluginVersion = synchronized(plugin) {
                    plugin.optString("version")
                }
                map.b("plugin_version", pluginVersion)

                // A null key set means no filtering, so batteryInfo is always added. A non-null
                // set adds batteryInfo only when the set allows it and then removes every key the
                // set does not allow.
                val filteredKeys = Pc.d_2.k().n().c as Ha.k?
                if (filteredKeys == null || filteredKeys.p("batteryInfo")) {
                    // Throws if l() returns null, which stops the whole build.
                    Pc.d_2.k().l()!!
                    val batteryInfo = C2.x_2.e()
                    synchronized(map.a) {
                        map.a.put("batteryInfo", batteryInfo)
                    }
                }
                if (filteredKeys != null) {
                    synchronized(map.a) {
                        val iterator = map.a.keys()
                        while (iterator.hasNext()) {
                            if (!filteredKeys.p(iterator.next())) {
                                iterator.remove()
                            }
                        }
                    }
                }
            }

            // The array receives the JSONObject held in map.a, not the wrapper.
            synchronized(logArray) {
                logArray.put(map.a)
            }
        }

        synchronized(json) {
            json.put("logs", logArray)
        }
        return synchronized(json) {
            json.toString()
        }
    }

    /**
     * The entry is handed to the scheduler in secondary only while it is still open. A rejected
     * submission is swallowed, so that entry is not sent.
     */
    @Synchronized
    fun submitLog(entry: LogEntry) {
        try {
            if (!(this.secondary as ScheduledExecutorService).isShutdown &&
                !(this.secondary as ScheduledExecutorService).isTerminated
            ) {
                (this.secondary as ScheduledExecutorService).submit(C1.g_2(this, entry, false, 28))
            }
        } catch (_: RejectedExecutionException) {}
    }

    /**
     * Returns true only when the executor in tertiary accepted the task. A null, shut-down or
     * terminated executor, or a rejection, gives false so the caller can queue the task instead.
     */
    fun submitTask(runnable: Runnable): Boolean {
        try {
            val executor = this.tertiary as ExecutorService?
            if (executor != null && !executor.isShutdown && !(this.tertiary as ExecutorService).isTerminated) {
                (this.tertiary as ExecutorService).submit(runnable)
                return true
            }
        } catch (_: RejectedExecutionException) {}
        return false
    }

    /**
     * When submitTask refuses, a second LogTask with the same arguments is queued and the refused
     * one is discarded. Queued tasks run only after startExecutor.
     */
    fun enqueueLog(type: Int, level: Int, message: String, isPrivate: Boolean) {
        if (!submitTask(LogTask(this, type, message, level, isPrivate))) {
            val queue = this.quaternary as ConcurrentLinkedQueue<Runnable>
            synchronized(queue) {
                queue.add(LogTask(this, type, message, level, isPrivate))
            }
        }
    }

    /**
     * Replaces a missing or stopped executor with a single-thread one, so queued log tasks then
     * run one at a time in queue order.
     */
    fun startExecutor() {
        val executor = this.tertiary as ExecutorService?
        if (executor == null || executor.isShutdown || (this.tertiary as ExecutorService).isTerminated) {
            this.tertiary = Executors.newSingleThreadExecutor()
        }
        val q = this.quaternary as ConcurrentLinkedQueue<Runnable>
        synchronized(q) {
            while (!q.isEmpty()) {
                // The queue is drained oldest first under its own lock. A task the new executor
                // refuses is not put back into the queue.
                submitTask(q.poll())
            }
        }
    }

    /**
     * The search result is turned into a paragraph index: m becomes m+1 and a negative m becomes
     * -(m+1). With upstream set, an offset equal to the previous paragraph's end belongs to that
     * earlier paragraph. For ends [3, 5] and offset 3, index 1 becomes 0.
     */
    fun getParagraphIndex(offset: Int, upstream: Boolean): Int {
        val a = this.tertiary as ArrayList<*>
        val m = Qb.o_2.m(a, offset)
        val index = if (m < 0) -(m + 1) else m + 1
        if (!upstream || index <= 0) return index
        val previous = index - 1
        return if (offset == (a[previous] as Number).toInt()) previous else index
    }

    /**
     * Builds one explicit intent per activity that handles the image request, then moves intents
     * for preferred packages to the front. Preferred packages keep their order from tertiary, and
     * all other handlers keep the system's order.
     */
    fun getGalleryIntents(packageManager: PackageManager, str: String): ArrayList<Intent> {
        val intentList = ArrayList<Intent>()
        // GET_CONTENT is sent without a data URI; any other action is aimed at the external images
        // collection.
        val base = if (str == "android.intent.action.GET_CONTENT") {
            Intent(str)
        } else {
            Intent(str, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        }
        base.type = "image/*"
        // From API 33 the ResolveInfoFlags overload is used, while older devices take the plain
        // int-flags overload.
        val resolveInfoList = if (Build.VERSION.SDK_INT >= 33) {
            packageManager.queryIntentActivities(base, PackageManager.ResolveInfoFlags.of(0))
        } else {
            packageManager.queryIntentActivities(base, 0)
        }
        for (info in resolveInfoList) {
            val intent = Intent(base)
            intent.component = ComponentName(info.activityInfo.packageName, info.activityInfo.name)
            intent.setPackage(info.activityInfo.packageName)
            intentList.add(intent)
        }

        // Example: with preferred [A, B] and resolved handlers [X, B, A], the final order is [A,
        // B, X]. Only the first intent per preferred package is moved.
        val reorderedList = ArrayList<Intent>()
        for (preferredPackage in this.tertiary as List<String>) {
            val match = intentList.firstOrNull { it.getPackage() == preferredPackage }
            if (match != null) {
                intentList.remove(match)
                reorderedList.add(match)
            }
        }
        intentList.addAll(0, reorderedList)
        return intentList
    }

    /**
     * Downstream carets and offsets inside a line use the plain measurement. Only an upstream
     * caret exactly at a line's start or end, away from the text's first and last offsets, goes
     * through the Bidi run logic.
     */
    fun getHorizontalWithBidi(offset: Int, usePrimary: Boolean, upstream: Boolean): Float {
        var index = offset
        if (!upstream) return getHorizontal(index, usePrimary)
        val multi = this.primary as Layout
        // The line is chosen by e_2.w with the upstream flag, not by getLineForOffset, so a
        // boundary offset can belong to the line before.
        val line = com.bumptech.glide.e_2.w(multi, index, upstream)
        val lineStart = multi.getLineStart(line)
        val lineEnd = multi.getLineEnd(line)
        if (index != lineStart && index != lineEnd) {
            return getHorizontal(index, usePrimary)
        }
        if (index != 0 && index != multi.text.length) {
            val paragraph = getParagraphIndex(index, upstream)
            var isRtl = multi.getParagraphDirection(multi.getLineForOffset(getParagraphStart(paragraph))) == -1
            // Trailing whitespace is excluded from the line Bidi. Its offsets are
            // paragraph-relative: with paragraph start 10, line start 14 and visible end 20,
            // createLineBidi gets 4 and 10.
            val visibleEnd = lastVisibleOffset(lineEnd, lineStart)
            val paragraphStart = getParagraphStart(paragraph)
            val start = lineStart - paragraphStart
            val limit = visibleEnd - paragraphStart
            val paragraphBidi = getParagraphBidi(paragraph)
            val createLineBidi = paragraphBidi?.createLineBidi(start, limit)
            // A missing paragraph Bidi or a single-run line falls through to the one-direction
            // case after the run handling.
            if (createLineBidi != null && createLineBidi.runCount != 1) {
                val runCount = createLineBidi.runCount
                // Run starts and limits from the line Bidi are relative to the line, so lineStart
                // is added to turn them into text offsets. Each run also records whether its level
                // is odd, meaning right to left.
                val bVarArr = Array(runCount) { i3 ->
                    V0.f_2(createLineBidi.getRunStart(i3) + lineStart, createLineBidi.getRunLimit(i3) + lineStart, createLineBidi.getRunLevel(i3) % 2 == 1)
                }
                val bArr = ByteArray(createLineBidi.runCount)
                for (i4 in 0 until createLineBidi.runCount) {
                    bArr[i4] = createLineBidi.getRunLevel(i4).toByte()
                }
                // Reorders the run array into visual left-to-right order using each run's
                // embedding level.
                Bidi.reorderVisually(bArr, 0, bVarArr, 0, runCount)
                if (index == lineStart) {
                    val index2 = bVarArr.indexOfFirst { it.a == index }
                    val bVar = bVarArr[index2]
                    // The direction flag is flipped when the primary position is wanted, or when
                    // the base direction equals the run's own direction.
                    if (usePrimary || isRtl == bVar.c) isRtl = !isRtl
                    // At the leftmost visual run in RTL, or the rightmost in LTR, the caret sits
                    // on the line edge. Otherwise it takes the primary position of the
                    // neighbouring run on the side given by the flag.
                    if (index2 == 0 && isRtl) return multi.getLineLeft(line)
                    if (index2 == runCount - 1 && !isRtl) return multi.getLineRight(line)
                    if (isRtl) return multi.getPrimaryHorizontal(bVarArr[index2 - 1].a)
                    return multi.getPrimaryHorizontal(bVarArr[index2 + 1].a)
                }
                // An end offset past the visible end is pulled back over trailing whitespace so it
                // can match a run limit.
                if (index > visibleEnd) index = lastVisibleOffset(index, lineStart)
                val index4 = bVarArr.indexOfFirst { it.b == index }
                val bVar2 = bVarArr[index4]
                if (!usePrimary && isRtl != bVar2.c) isRtl = !isRtl
                if (index4 == 0 && isRtl) return multi.getLineLeft(line)
                if (index4 == runCount - 1 && !isRtl) return multi.getLineRight(line)
                if (isRtl) return multi.getPrimaryHorizontal(bVarArr[index4 - 1].b)
                return multi.getPrimaryHorizontal(bVarArr[index4 + 1].b)
            }
            // In the one-direction case, the first character's direction and the primary flag
            // decide a flip. After that, the line start maps to the left edge when the flag is set
            // and the line end to the right edge, and the reverse when it is not.
            val isRtlCharAt = multi.isRtlCharAt(lineStart)
            if (usePrimary || isRtl == isRtlCharAt) isRtl = !isRtl
            val expected = if (index == lineStart) isRtl else !isRtl
            return if (expected) multi.getLineLeft(line) else multi.getLineRight(line)
        }
        return getHorizontal(index, usePrimary)
    }

    /**
     * Records one end offset per paragraph: one past each newline, with the text length ending the
     * last paragraph. "ab\ncd" gives [3, 5], "ab\n" gives [3], and empty text gives [0]. The Bidi
     * cache and computed flags are sized to match.
     */
    constructor(layout: Layout) {
        this.type = 22
        this.primary = layout
        val arrayList = ArrayList<Int>()
        var index = 0
        do {
            index = lc.i_2.W((this.primary as Layout).text, '\n', index, false, 4)
            // A negative result means no further newline, so the rest of the text forms the last
            // paragraph and the loop ends.
            if (index < 0) {
                index = (this.primary as Layout).text.length
            } else {
                index++
            }
            arrayList.add(index)
        } while (index < (this.primary as Layout).text.length)
        this.tertiary = arrayList
        val size = arrayList.size
        val result = ArrayList<Bidi?>(size)
        for (i in 0 until size) {
            result.add(null)
        }
        this.secondary = result
        this.quaternary = BooleanArray((this.tertiary as ArrayList<*>).size)
        (this.tertiary as ArrayList<*>).size
    }

    /**
     * The package list in tertiary sets the priority that getGalleryIntents uses. The result
     * launcher is registered while the activity is built, as the androidx rule requires
     * registration before the activity is started.
     */
    constructor(activity: CropImageActivity, listener: com.google.android.material.button.e_2) {
        this.type = 25
        this.primary = listener
        this.secondary = activity.getString(2132018271)
        this.tertiary = Qb.o_2.K(arrayOf("com.google.android.apps.photos", "com.google.android.apps.photosgo", "com.sec.android.gallery3d", "com.oneplus.gallery", "com.miui.gallery"))
        this.extra = activity.registerForActivityResult(androidx.fragment.app.Z_2(2), com.facebook.j_2(this, 5))
    }

    /**
     * Splits annotated text into runs that have a single paragraph style, using a stack of open
     * nested ranges. Gaps between ranges take the default style from style.b, and ranges with
     * identical bounds have their styles merged. Each run then becomes a paragraph entry in
     * tertiary, built from its substring, its nested annotations, its merged style and the ranges
     * from secondary that fall inside it.
     */
    constructor(
        text: U0.g_2,
        style: U0.O_2,
        ranges: List<*>,
        units: h1.c_2,
        fontResolver: Y0.m_2,
    ) {
        this.type = 21
        this.primary = text
        this.secondary = ranges
        val mode = Pb.j_2.NONE
        // Both lazy values are computed on first read, with no synchronization mode; c reads
        // quaternary and b reads extra as floats.
        this.quaternary = o6.l_2.E(mode, U0.q_2(this, 1))
        this.extra = o6.l_2.E(mode, U0.q_2(this, 0))
        U0.i_2.a
        val paragraphStyles = text.d
        val empty = Qb.v_2.a
        val collect: List<*> = if (paragraphStyles != null) {
            Qb.n_2.G0(paragraphStyles, U0.f_2(1))
        } else {
            empty
        }
        val arrayList = ArrayList<U0.e_2>()
        val stack = Qb.l_2<Any?>()
        var offset = 0
        for (k in 0 until collect.size) {
            val range = collect[k] as U0.e_2
            val intersect = U0.e_2.d(range, style.b.a(range.a as U0.u_2), 0, 14)
            // Before the next range opens, stack tops that end before it are written out up to its
            // start, and finished ranges are popped.
            while (offset < intersect.b && !stack.isEmpty()) {
                val last = stack.last() as U0.e_2
                val paragraph = last.c
                val lastStyle = last.a
                if (intersect.b < paragraph) {
                    arrayList.add(U0.e_2(lastStyle, offset, intersect.b))
                    offset = intersect.b
                } else {
                    arrayList.add(U0.e_2(lastStyle, offset, paragraph))
                    while (!stack.isEmpty() && last.c == (stack.last() as U0.e_2).c) stack.removeLast()
                    offset = last.c
                }
            }
            if (offset < intersect.b) {
                arrayList.add(U0.e_2(style.b, offset, intersect.b))
                offset = intersect.b
            }
            val last2 = stack.i() as U0.e_2?
            val style2 = intersect.a
            val paragraph2 = intersect.c
            if (last2 == null) {
                stack.addLast(U0.e_2(style2, intersect.b, paragraph2))
            } else {
                val last2End = last2.c
                val last2Style = last2.a
                when {
                    // A range with the same start and end as the stack top replaces it with the
                    // merged style instead of nesting.
                    last2.b == intersect.b && last2End == paragraph2 -> {
                        stack.removeLast()
                        val merged = (last2Style as U0.u_2).a(style2 as U0.u_2)
                        stack.addLast(U0.e_2(merged, intersect.b, paragraph2))
                    }
                    last2.b == last2End -> {
                        arrayList.add(U0.e_2(last2Style, last2.b, last2End))
                        stack.removeLast()
                        stack.addLast(U0.e_2(style2, intersect.b, paragraph2))
                    }
                    else -> {
                        // A new range must end no later than the open range it nests inside; one
                        // that extends past it throws IllegalArgumentException.
                        if (last2End < paragraph2) throw IllegalArgumentException()
                        val merged = (last2Style as U0.u_2).a(style2 as U0.u_2)
                        stack.addLast(U0.e_2(merged, intersect.b, paragraph2))
                    }
                }
            }
        }
        val original = text.b
        // Flushes the still-open ranges, then covers any remaining tail with the default style.
        while (offset <= original.length && !stack.isEmpty()) {
            val last = stack.last() as U0.e_2
            val lastStyle = last.a
            val end = last.c
            arrayList.add(U0.e_2(lastStyle, offset, end))
            while (!stack.isEmpty() && end == (stack.last() as U0.e_2).c) stack.removeLast()
            offset = end
        }
        if (offset < original.length) {
            arrayList.add(U0.e_2(style.b, offset, original.length))
        }
        // Empty text still yields one empty run, so tertiary always has at least one paragraph and
        // a never sees an empty list.
        if (arrayList.isEmpty()) arrayList.add(U0.e_2(style.b, 0, 0))
        val list2 = ArrayList<U0.s_2>(arrayList.size)
        for (i in 0 until arrayList.size) {
            val layoutCache1 = arrayList[i]
            val start = layoutCache1.b
            val end = layoutCache1.c
            val cut = if (start != end) original.substring(start, end) else ""
            val paragraphList = U0.i_2.c(text, start, end, U0.h_2.e) ?: empty
            val annotated = U0.g_2(cut, paragraphList)
            var spanStyle = layoutCache1.a as U0.u_2
            // A b value matching Int.MIN_VALUE is replaced by the default style's b before the
            // styles are merged.
            if (f1.n_2.a(spanStyle.b, Int.MIN_VALUE)) {
                spanStyle = U0.u_2(spanStyle.a, style.b.b, spanStyle.c, spanStyle.d, spanStyle.e, spanStyle.f, spanStyle.g, spanStyle.h, spanStyle.i)
            }
            U0.O_2.d
            val mergedStyle = style.b.a(spanStyle)
            val paragraphStyle = U0.O_2(style.a, mergedStyle)
            val collect2 = annotated.a
            val annotations = collect2 ?: empty
            val filter = this.secondary as List<*>
            val trackList = ArrayList<U0.e_2>(filter.size)
            for (i2 in 0 until filter.size) {
                val layoutCache3 = filter[i2] as U0.e_2
                val start2 = layoutCache3.b
                val end2 = layoutCache3.c
                // Overlapping ranges are shifted to run-relative offsets: a run starting at 10
                // turns range 12..15 into 2..5. A range that only partly overlaps first triggers
                // the a1.a_2.a call.
                if (U0.i_2.d(start, end, start2, end2)) {
                    if (start > start2 || end2 > end) a1.a_2.a(odPxRage.JFcyommYtfPSvj)
                    val style3 = layoutCache3.a
                    trackList.add(U0.e_2(style3, start2 - start, end2 - start))
                }
            }
            list2.add(U0.s_2(c1.c_2(cut, paragraphStyle, annotations, trackList, fontResolver, units), start, end))
        }
        this.tertiary = list2
    }

    /**
     * Font assets come from the view's context. A callback that is not a View leaves tertiary null
     * after logging a message, so nothing can be read from assets.
     */
    constructor(callback: Drawable.Callback) {
        this.type = 23
        this.primary = W4.i_2()
        this.quaternary = HashMap<Any?, Any?>()
        this.secondary = HashMap<Any?, Any?>()
        this.extra = ".ttf"
        if (callback !is View) {
            d5.b_2.b("LottieDrawable must be inside of a view for images to work.")
            this.tertiary = null
        } else {
            this.tertiary = callback.context.assets
        }
    }

    /**
     * The observers fill a TreeSet with event times, so secondary holds them ascending and without
     * duplicates. This is what the index lookups rely on.
     */
    constructor(snapshotObservers: t3.c_2, globalStyles: HashMap<*, *>, regions: HashMap<*, *>, images: HashMap<*, *>) {
        this.type = 26
        this.primary = snapshotObservers
        this.quaternary = regions
        this.extra = images
        this.tertiary = Collections.unmodifiableMap(globalStyles)
        val sortedSet = TreeSet<Long>()
        snapshotObservers.d(sortedSet, false)
        val jArr = LongArray(sortedSet.size)
        var i2 = 0
        val iterator = sortedSet.iterator()
        while (iterator.hasNext()) {
            jArr[i2] = iterator.next()
            i2++
        }
        this.secondary = jArr
    }

    constructor(
        view: View,
        view2: View,
        view3: View,
        view4: View,
        view5: View,
        type: Int,
    ) {
        this.type = type
        this.primary = view
        this.secondary = view2
        this.tertiary = view3
        this.quaternary = view4
        this.extra = view5
    }

    /**
     * Builds the cues active at the given time. Image cues are decoded from base64 in extra, keyed
     * by pair.second, and pairs with no image are skipped. Each text builder is cleaned of spacing
     * and given its region's values, with regions in quaternary looked up by key.
     */
    override fun getCues(time: Long): List<v2.b_2> {
        val snapshotObservers = this.primary as t3.c_2
        val arrayList = ArrayList<Pair<*, *>>()
        snapshotObservers.g(time, snapshotObservers.h, arrayList)
        val treeMap = TreeMap<Any?, Any?>()
        snapshotObservers.i(time, false, snapshotObservers.h, treeMap)
        val regions = this.quaternary as HashMap<*, *>
        snapshotObservers.h(time, this.tertiary as Map<*, *>, regions, snapshotObservers.h, treeMap)
        val arrayList2 = ArrayList<v2.b_2>()
        for (pair in arrayList) {
            val encoded = (this.extra as HashMap<*, *>)[pair.second] as String? ?: continue
            val decode = Base64.decode(encoded, 0)
            val decodeByteArray = BitmapFactory.decodeByteArray(decode, 0, decode.size)
            val region = regions[pair.first] as t3.e_2
            arrayList2.add(
                v2.b_2(null, null, null, decodeByteArray, region.c, 0, region.e, region.b, 0, Int.MIN_VALUE, -3.4028235E38f,
                    region.f, region.g, false, -16777216, region.j, 0.0f, 0)
            )
        }
        for (entry in treeMap.entries) {
            val t3Var = regions[entry.key] as t3.e_2
            val value = entry.value as v2.a_2
            val spannable = value.a as SpannableStringBuilder
            // The text covered by each t3.a_2 span is removed before whitespace is normalized.
            for (span in spannable.getSpans(0, spannable.length, t3.a_2::class.java)) {
                spannable.replace(spannable.getSpanStart(span), spannable.getSpanEnd(span), "")
            }
            var index = 0
            // Collapses each run of spaces to one. Then leading spaces, spaces after a newline, a
            // trailing space, spaces before a newline and a trailing newline are removed. For
            // example, " a   b \n c " becomes "a b\nc".
            while (index < spannable.length) {
                if (spannable[index] == ' ') {
                    val next = index + 1
                    var runEnd = next
                    while (runEnd < spannable.length && spannable[runEnd] == ' ') {
                        runEnd++
                    }
                    val count = runEnd - next
                    if (count > 0) {
                        // Keeps the first space of the run and deletes the count spaces after it.
                        spannable.delete(index, count + index)
                    }
                }
                index++
            }
            if (spannable.length > 0 && spannable[0] == ' ') {
                spannable.delete(0, 1)
            }
            var i6 = 0
            // The bound is re-read on every pass because deletions shorten the text.
            while (i6 < spannable.length - 1) {
                if (spannable[i6] == '\n') {
                    val i7 = i6 + 1
                    if (spannable[i7] == ' ') {
                        spannable.delete(i7, i6 + 2)
                    }
                }
                i6++
            }
            if (spannable.length > 0 && spannable[spannable.length - 1] == ' ') {
                spannable.delete(spannable.length - 1, spannable.length)
            }
            var i8 = 0
            while (i8 < spannable.length - 1) {
                if (spannable[i8] == ' ') {
                    val i9 = i8 + 1
                    if (spannable[i9] == '\n') {
                        spannable.delete(i8, i9)
                    }
                }
                i8++
            }
            if (spannable.length > 0 && spannable[spannable.length - 1] == '\n') {
                spannable.delete(spannable.length - 1, spannable.length)
            }
            value.e = t3Var.c
            value.f = t3Var.d
            value.g = t3Var.e
            value.h = t3Var.b
            value.l = t3Var.f
            value.k = t3Var.i
            value.j = t3Var.h
            value.p = t3Var.j
            arrayList2.add(value.a())
        }
        return arrayList2
    }

    override fun getEventTime(i: Int): Long = (this.secondary as LongArray)[i]

    override fun getEventTimeCount(): Int = (this.secondary as LongArray).size

    /**
     * Returns -1 when the search lands past the last event time, meaning no later event exists.
     */
    override fun getNextEventTimeIndex(time: Long): Int {
        val jArr = this.secondary as LongArray
        val a = w2.x_2.a(jArr, time, false)
        return if (a >= jArr.size) -1 else a
    }

    /**
     * For type 24, each slot is read as holding an array, and its length is printed in a fixed
     * order.
     */
    override fun toString(): String = when (type) {
        24 -> {
            StringBuilder("ConverterManager[").apply {
                append(((primary as Td.j0_2).b as Array<cd.b_2>).size)
                append(" instant,")
                append(((secondary as Td.j0_2).b as Array<cd.b_2>).size)
                append(" partial,")
                append(((tertiary as Td.j0_2).b as Array<cd.b_2>).size)
                append(" duration,")
                append(((quaternary as Td.j0_2).b as Array<cd.b_2>).size)
                append(" period,")
                append(((extra as Td.j0_2).b as Array<cd.b_2>).size)
                append(" interval]")
            }.toString()
        }
        else -> super.toString()
    }

    companion object {
        @JvmField
        var privateLogEnabled: Boolean = false
        @JvmField
        var defaultSendLevel: Int = 1
        @JvmField
        var defaultPrintLevel: Int = 3

        @JvmField
        var instance: SharedHelper? = null

        @JvmStatic
        fun shouldSend(settings: JsonMap, level: Int): Boolean {
            // When g() is true, the shared default replaces the stored level. Level 4 turns
            // sending off: with send level 3, level 2 is sent but level 4 never is.
            var n = settings.n("send_level")
            if (settings.g()) n = defaultSendLevel
            return n >= level && n != 4
        }

        @JvmStatic
        fun shouldPrint(settings: JsonMap, level: Int, isPrivate: Boolean): Boolean {
            // Private messages print only when log_private is on, and a print level of 4 prints
            // nothing. Otherwise a message prints when its level is at most the print level.
            var n = settings.n("print_level")
            var l = settings.l("log_private")
            if (settings.g()) {
                n = defaultPrintLevel
                l = privateLogEnabled
            }
            if (isPrivate && !l || n == 4) return false
            return n >= level
        }

        /**
         * Looks up five child views and throws a NullPointerException that names the first missing
         * resource. The root is cast to ConstraintLayout, which fails if it is another type, but
         * the root is not stored.
         */
        @JvmStatic
        fun bind(view: View): SharedHelper {
            val textView = com.facebook.appevents.j_2.m(2131361999, view) as TextView?
            if (textView != null) {
                val imageView = com.facebook.appevents.j_2.m(2131362009, view) as ImageView?
                if (imageView != null) {
                    val materialSwitch = com.facebook.appevents.j_2.m(2131363182, view) as SwitchMaterial?
                    if (materialSwitch != null) {
                        val textView2 = com.facebook.appevents.j_2.m(2131363258, view) as TextView?
                        if (textView2 != null) {
                            val view2 = com.facebook.appevents.j_2.m(2131363437, view)
                            if (view2 != null) {
                                val constraintLayout = view as ConstraintLayout
                                return SharedHelper(textView, imageView, materialSwitch, textView2, view2, 11)
                            }
                            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363437)))
                        }
                        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363258)))
                    }
                    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363182)))
                }
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131362009)))
            }
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131361999)))
        }

        @JvmStatic
        fun inflate(layoutInflater: LayoutInflater, viewGroup: CardView): SharedHelper {
            layoutInflater.inflate(2131558578, viewGroup)
            val shapeableImageView = com.facebook.appevents.j_2.m(2131362392, viewGroup) as ShapeableImageView?
            if (shapeableImageView != null) {
                val view = com.facebook.appevents.j_2.m(2131363049, viewGroup)
                if (view != null) {
                    val view2 = com.facebook.appevents.j_2.m(2131363050, viewGroup)
                    if (view2 != null) {
                        val imageView = com.facebook.appevents.j_2.m(2131363254, viewGroup) as ImageView?
                        if (imageView != null) {
                            return SharedHelper(viewGroup, shapeableImageView, view, view2, imageView, 12)
                        }
                        throw NullPointerException("Missing required view with ID: ".plus(viewGroup.resources.getResourceName(2131363254)))
                    }
                    throw NullPointerException("Missing required view with ID: ".plus(viewGroup.resources.getResourceName(2131363050)))
                }
                throw NullPointerException("Missing required view with ID: ".plus(viewGroup.resources.getResourceName(2131363049)))
            }
            throw NullPointerException("Missing required view with ID: ".plus(viewGroup.resources.getResourceName(2131362392)))
        }

        @JvmStatic
        fun collectKeptFilePaths(): HashSet<String> {
            val paths = HashSet<String>()
            for (item3 in N5.a_2.e.values) {
                val item2 = item3 as N5.a_2? ?: continue
                val item = item2.d ?: continue
                paths.add(Yc.b_2.Y(item.yqt(), item.fie()).absolutePath)
                paths.add(Yc.b_2.k0(item.yqt(), item.fie()).absolutePath)
            }
            for (item3 in O5.b_2.a.values) {
                val item2 = item3 as O5.a_2? ?: continue
                val item = item2.b ?: continue
                paths.add(Yc.b_2.Y(item.yqt(), item.fie()).absolutePath)
                paths.add(Yc.b_2.k0(item.yqt(), item.fie()).absolutePath)
            }
            return paths
        }
    }

    /**
     * True when any built paragraph reports true from its own a().
     */
    override fun a(): Boolean {
        val arrayList = this.tertiary as ArrayList<*>
        val z = arrayList.any { (it as U0.s_2).a.a() }
        return z
    }

    override fun b(): Float = ((this.extra as Pb.i_2).value as Number).toFloat()

    override fun c(): Float = ((this.quaternary as Pb.i_2).value as Number).toFloat()

    /**
     * Built under primary and created on first use. The cached path is returned afterwards without
     * checking the directory again.
     */
    fun getSplashDir(): String {
        if (this.quaternary as String? == null) {
            this.quaternary = "${this.primary as String?}${File.separator}video_splash"
            val file = File(this.quaternary as String)
            if (!file.exists()) file.mkdirs()
        }
        return this.quaternary as String
    }

    /**
     * Lists four groups in a fixed order: reward/full, splash, brand and default. Each group pairs
     * its directory's files with a TextResource value that trimCacheDirs uses as that group's
     * limit. listFiles may give null, and such a group is skipped later.
     */
    fun getCacheDirGroups(): ArrayList<V5.b_2> {
        val arrayList = ArrayList<V5.b_2>()
        arrayList.add(V5.b_2(File(getRewardFullDir()).listFiles(), TextResource.c))
        arrayList.add(V5.b_2(File(getSplashDir()).listFiles(), TextResource.b))
        val paths = this.tertiary as String?
        if (paths == null) {
            this.tertiary = "${this.primary as String?}${File.separator}video_brand"
            val file = File(this.tertiary as String)
            if (!file.exists()) file.mkdirs()
        }
        arrayList.add(V5.b_2(File(this.tertiary as String).listFiles(), TextResource.d))
        arrayList.add(V5.b_2(File(getDefaultDir()).listFiles(), TextResource.e))
        return arrayList
    }

    fun getRewardFullDir(): String {
        if (this.secondary as String? == null) {
            this.secondary = "${this.primary as String?}${File.separator}video_reward_full"
            val file = File(this.secondary as String)
            if (!file.exists()) file.mkdirs()
        }
        return this.secondary as String
    }

    /**
     * For each group holding at least b files, sorts them with A1.g_2(3) and keeps the first b-2.
     * The rest are deleted unless collectKeptFilePaths lists them. With b = 5 and 7 files,
     * positions 3 to 6 are deleted. The kept set is built once per call, and only when needed.
     */
    @Synchronized
    fun trimCacheDirs() {
        var kept: HashSet<String>? = null
        for (group in getCacheDirGroups()) {
            val files = group.a ?: continue
            if (files.size < group.b) continue
            if (kept == null) kept = collectKeptFilePaths()
            var i = group.b - 2
            if (i < 0) i = 0
            val keep = group.a
            if (i < 0 || keep == null) continue
            try {
                if (keep.size > i) {
                    // The list is backed by the array, so sorting reorders the array too.
                    val sorted = Arrays.asList<File>(*keep)
                    Collections.sort(sorted, A1.g_2(3))
                    for (j in i until sorted.size) {
                        if (!kept.contains(sorted[j].absolutePath)) {
                            sorted[j].delete()
                        }
                    }
                }
            } catch (ignored: Throwable) {
            }
        }
    }

    /**
     * Created lazily under primary, like the other cache directories.
     */
    fun getDefaultDir(): String {
        if (this.extra as String? == null) {
            this.extra = "${this.primary as String?}${File.separator}video_default"
            val file = File(this.extra as String)
            if (!file.exists()) file.mkdirs()
        }
        return this.extra as String
    }
}
