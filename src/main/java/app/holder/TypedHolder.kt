/*
 * Holds a type code and two untyped slots, first and second, whose contents depend on the
 * constructor used. Each method casts those slots to the types its own role expects, so a method
 * only works on a holder built for that role and otherwise fails on a cast or a null. Roles
 * include undo/redo stacks, a header list editor, and a date-time builder that stores
 * printer/parser pairs and lazily resolves them into one element. Others are boundary-based
 * whitespace searches, a crypto helper built from firebase_auth_api classes, load callbacks that
 * report to a source loader, and adapters for action modes, insets, images and tasks. The
 * companion keeps one shared crypto holder and two region-matching string helpers.
 */
package app.holder

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.ActionMode
import android.view.KeyEvent
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import animvalue.FrameInfo
import backdrop.BackdropSpec
import cache.BoundedCache
import callback.ResultCallback
import checks.Require
import collection.SimpleMap
import com.bytedance.sdk.openadsdk.multipro.aidl.px.Zbkc.ygrkk
import com.facebook.login.LoginClient
import com.facebook.login.WebViewLoginMethodHandler
import com.google.android.gms.internal.firebase_auth_api.zzbf
import com.google.android.gms.internal.firebase_auth_api.zzbk
import com.google.android.gms.internal.firebase_auth_api.zzio
import com.google.android.gms.internal.firebase_auth_api.zzit
import com.google.android.gms.internal.firebase_auth_api.zzjr
import com.google.android.gms.internal.firebase_auth_api.zzjt
import com.google.android.gms.internal.firebase_auth_api.zzly
import com.google.android.gms.internal.firebase_auth_api.zzq
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.internal.RecaptchaActivity
import customtabs.TabIntentBuilder
import datefield.FieldType
import dateformat.CharLiteral
import dateformat.CompositeElement
import dateformat.ElementParser
import dateformat.ElementPrinter
import dateformat.FixedNumber
import dateformat.FractionElement
import dateformat.MinDigitsNumber
import dateformat.PaddedNumber
import dateformat.ParserSequence
import dateformat.StringLiteral
import dateformat.TextFieldElement
import dateformat.TextParser
import dateformat.TimeFormatter
import digest.DigestHolder
import editable.EditableWatcher
import editable.WatchingEditableFactory
import factory.IndexedFactory
import future.SettableResult
import headers.HeaderList
import hex.HexTable
import history.EditAction
import imagetarget.DrawableTarget
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.security.GeneralSecurityException
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale
import java.util.Stack
import key.CacheKey
import layout.AnchorRef
import loader.SourceLoader
import menu.MenuModel
import menu.MenuWrapper
import messages.TextFormat
import mode.ModeHandle
import modecallback.CallbackAdapter
import modelload.LoadEntry
import parser.ArrayElement
import parser.ElementList
import parser.NumberElement
import parser.ObjectElement
import parser.StringElement
import pool.PoolFactory
import pooling.ObjectPool
import reactive.CancelHandle
import reactive.EventObserver
import reactive.StreamStatus
import request.BuiltRequest
import segments.Segment
import segments.SegmentSlot
import ixvelio.app.remove.screen.removebg.customview.EditBackgroundView
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock.StockImageAdapter
import subscription.SubscriptionState
import tasks.TaskTracker
import textbounds.BoundaryIterator
import textscan.WhitespaceScanner
import url.ParsedUrl
import viewsupport.InsetsListener
import viewsupport.InsetsRequester
import viewsupport.ViewInsets
import viewsupport.ViewSupport
import wrapper.OwnerState

/**
 * The type code only changes behaviour in the type-only constructor and in onPrepareLoad,
 * onPlaceholderSet and onComplete; elsewhere the cast slots alone decide what happens.
 */
class TypedHolder(val type: Int, var first: Any?, var second: Any?) :
    OnCompleteListener<Any?>, WhitespaceScanner, DrawableTarget, InsetsListener, com.facebook.internal.P_2, androidx.work.y_2,
    EventObserver, com.bumptech.glide.load.data.d_2, OnSuccessListener<Any?> {

    // Sets up the containers each holder type works on.
    constructor(type: Int) : this(type, null, null) {
        // Type 8 gets undo and redo stacks, 16 the list of printer/parser pairs used by the append
        // methods, and 20 leaves both slots null. Any type not listed gets two LinkedHashMaps.
        when (type) {
            8 -> {
                first = Stack<Any>()
                second = Stack<Any>()
            }
            20 -> {

            }
            16 -> {
                first = ArrayList<Any>()
            }
            14 -> {
                first = FrameInfo()
                second = null
            }
            18 -> {
                first = androidx.lifecycle.J_2()
                second = SettableResult()
                // Both slots must be assigned before this call, because observeRequest casts first
                // and second.
                observeRequest(androidx.work.y_2.n1)
            }
            28 -> {
                // The cache serves hashKey's lookups and the pool supplies its DigestHolder
                // instances.
                first = BoundedCache(1000L)
                second = PoolFactory.create(10, IndexedFactory(11))
            }
            19 -> {
                // Only second is set; addHeader edits this list's namesAndValues.
                second = HeaderList(0.toByte(), 6)
            }
            else -> {
                first = LinkedHashMap<Any, Any>()
                second = LinkedHashMap<Any, Any>()
            }
        }
    }

    /**
     * Type 6 with an OwnerState wrapping the owner in first and the owner itself in second.
     */
    constructor(owner: HolderOwner) : this(6, null, null) {
        first = OwnerState(owner)
        second = owner
    }

    /**
     * Type 17 keeps the EditText in first and its EditableWatcher in second; the watcher is
     * registered before the editable factory is swapped.
     */
    constructor(b: EditText) : this(17, b, null) {
        val watcher = EditableWatcher(b)
        second = watcher
        b.addTextChangedListener(watcher)
        // The outer test skips the lock once the shared factory exists, and the inner test stops
        // two threads that both saw null from each creating one.
        if (WatchingEditableFactory.instance == null) {
            synchronized(WatchingEditableFactory.lock) {
                if (WatchingEditableFactory.instance == null) {
                    val compat = WatchingEditableFactory()

                    try {
                        // If the platform class cannot be loaded, watcherClass is left as it was
                        // and the factory is still published.
                        WatchingEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false, WatchingEditableFactory::class.java.classLoader
                        )
                    } catch (ignored: Throwable) {
                        // The watcher class is optional.
                    }
                    WatchingEditableFactory.instance = compat
                }
            }
        }

        // Every EditText passed to this constructor shares the one factory instance.
        b.setEditableFactory(WatchingEditableFactory.instance)
    }

    /**
     * Type 22 stores the parent object and a key: side 1 maps to "bottom" and every other value, 0
     * included, maps to "top". putPosition later writes under that key.
     */
    constructor(side: Int, parent: ObjectElement) : this(
        22,
        parent,
        if (side == 0) {
            "top"
        } else if (side != 1) {
            "top"
        } else {
            "bottom"
        }
    )

    /**
     * Type 27 keeps s in first so getInstance can compare names. Second gets whatever zzg()
     * returns, or null if setup throws GeneralSecurityException or IOException; a null second
     * makes decryptValue and encodePublicKey return null.
     */
    constructor(context: Context, s: String) : this(27, s, null) {
        second = try {
            zzio.zza()
            val builder = zzjr()
            // Both the name under com.google.firebase.auth.api.crypto and the android-keystore URI
            // end in s, so holders for different s pass different names and key URIs to the
            // builder.
            builder.zzf(context, "GenericIdpKeyset", "com.google.firebase.auth.api.crypto.$s")
            builder.zzd(zzit.zza)
            builder.zze("android-keystore://firebear_master_key_id.$s")
            builder.zzg()
        } catch (e: GeneralSecurityException) {
            "Exception encountered during crypto setup:\n".plus(e.message)
            null
        } catch (e: IOException) {
            "Exception encountered during crypto setup:\n".plus(e.message)
            null
        }
    }

    /**
     * Keeps view in first and container in second; group and otherView are not stored.
     */
    constructor(group: ViewGroup, view: View, otherView: View, container: ViewGroup, type: Int)
            : this(type, view, container)

    /**
     * Type 10 holds a scratch Rect that each onApplyInsets call overwrites, plus the pager whose
     * children receive the insets.
     */
    constructor(c: androidx.viewpager.widget.j_2) : this(10, Rect(), c)

    /**
     * Type 14 holds a FrameInfo that updateParams refills, plus the object that getView returns.
     */
    constructor(c: com.airbnb.lottie.I_2) : this(14, FrameInfo(), c)

    /**
     * Type 15 requires a non-null status; the value may be null.
     */
    constructor(status: StreamStatus, value: Any?) : this(15, status, value) {
        Require.notNull(status, "status")
    }

    /**
     * The parameter order is swapped: firstValue goes to first and secondValue to second. flag is
     * not used.
     */
    constructor(secondValue: Any?, firstValue: Any?, flag: Boolean, type: Int) : this(type, firstValue, secondValue)

    constructor(adapter: StockImageAdapter, image: ShapeableImageView, label: TextView)
            : this(0, image, label)

    /**
     * Type 12 holds the segment array and a fresh 16-slot SegmentSlot array.
     */
    constructor(segments: Array<Segment?>) : this(12, segments, arrayOfNulls<SegmentSlot>(16))

    companion object {
        // The shared crypto holder returned by getInstance; it stays null until that method first
        // runs.
        @JvmField
        var instance: TypedHolder? = null

        @JvmStatic
        fun startsWithIgnoreCaseAt(offset: Int, text: String, prefix: String): Boolean {
            val length = prefix.length
            if (length > text.length - offset) {
                return false
            }
            for (i in 0 until length) {
                val c1 = text[offset + i]
                val c2 = prefix[i]
                if (c1 != c2) {
                    val upper1 = Character.toUpperCase(c1)
                    val upper2 = Character.toUpperCase(c2)
                    // Also comparing the lower-case forms of the upper-cased chars accepts letters
                    // whose upper-case mappings differ but whose lower-case ones agree.
                    if (upper1 != upper2 && Character.toLowerCase(upper1) != Character.toLowerCase(upper2)) {
                        return false
                    }
                }
            }
            return true
        }

        @JvmStatic
        fun startsWithAt(offset: Int, text: String, prefix: String): Boolean {
            val length = prefix.length
            return if (length > text.length - offset) {
                false
            } else {
                var textIndex = offset
                var prefixIndex = 0
                while (prefixIndex < length) {
                    if (text[textIndex] != prefix[prefixIndex]) {
                        break
                    }
                    prefixIndex += 1
                    textIndex += 1
                }
                prefixIndex == length
            }
        }

        @JvmStatic
        fun getInstance(context: Context, s: String): TypedHolder {
            val oldInstance = instance

            if (oldInstance == null || !zzq.zza(oldInstance.first as String?, s)) {
                instance = TypedHolder(context, s)
            }

            return instance!!
        }
    }

    private fun skipSuccess(drawable: Drawable) {}

    private fun skipStart(drawable: Drawable) {}

    private fun skipError(drawable: Drawable) {}

    /**
     * Valid only on type 8 holders, where first is the undo stack and second the redo stack.
     */
    fun hasUndo() = (first as Stack<*>).isNotEmpty()

    fun hasRedo() = (second as Stack<*>).isNotEmpty()


    /**
     * Returns null for a null event or any key event other than a back-key release, so callers can
     * tell an ignored key from an unhandled one. On release it returns true after calling the
     * listener in second with first as the view, or false when no listener is set.
     */
    fun onBackKey(event: KeyEvent?): Boolean? {
        if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            val listener = second as View.OnClickListener?
            if (listener != null) {
                listener.onClick(first as ViewGroup)
                return true
            }
            return false
        }
        return null
    }


    /**
     * Returns the element cached in second, building it on the first call after any append. With
     * exactly one printer/parser pair, a null printer yields the parser, and the printer is used
     * when it is the same object as the parser or the parser is null. Two different non-null
     * objects, two nulls, or a list not of size 2 produce a CompositeElement over the whole list.
     */
    fun resolveValue() = second ?: run {
        val b = first as ArrayList<*>
        var pair: Any? = null

        if ((b.size == 2)) {
            val (min, max) = b

            pair = if (min == null) {
                max
            } else if (min !== max && max != null) {
                null
            } else {
                min
            }
        }
        // Because the result is cached here, every append must reset second to null;
        // appendPrinterParser and appendInternal do so.
        second = pair ?: CompositeElement(b)
        second!!
    }


    // Caches the hex digest of each key.
    fun hashKey(key: CacheKey): String = (synchronized(first as BoundedCache) {
        // The cache is read under its own lock, but a miss is computed outside that lock, so two
        // threads may both compute the same key and both store it.
        val cached = (first as BoundedCache)[key] as String?

        cached
    } ?: run {
        // The DigestHolder comes from the pool and is returned in the finally block even if
        // updateDigest or digest throws.
        val holder =
            (second as ObjectPool).acquire() as DigestHolder

        try {
            key.updateDigest(holder.digest)

            val hash = holder.digest.digest()
            val chars = HexTable.HASH_CHARS
            // HASH_CHARS is one shared buffer, so both the fill and the copy into a String happen
            // while its lock is held.
            synchronized(chars) {
                // Each byte becomes two hex digits.
                for (i in hash.indices) {
                    val value = hash[i].toInt()
                    val index = i * 2
                    val digits = HexTable.HEX_DIGITS
                    // ushr followed by the 15 mask discards the byte's sign extension. Byte 0xAB
                    // is -85, so the high digit uses index 10 and the low digit (masking alone)
                    // uses index 11.
                    chars[index] = digits[value ushr 4 and 15]
                    chars[index + 1] = digits[value and 15]
                }
                String(chars)
            }
        } finally {
            (second as ObjectPool).release(holder)
        }
    }).also {
        // This put also runs on a cache hit, so an existing value is stored again.
        synchronized(first as BoundedCache) {
            (first as BoundedCache).put(key, it)
        }
    }


    /**
     * Ignores its argument and returns the object kept in second.
     */
    fun getView(frameInfo: FrameInfo): Any? {

        return second as com.airbnb.lottie.I_2?
    }

    /**
     * Overwrites the one FrameInfo held in first, so nothing from an earlier call survives the
     * next one, then returns getView's result.
     */
    fun updateParams(
        startFrame: Float,
        endFrame: Float,
        startValue: Any?,
        endValue: Any?,
        linearProgress: Float,
        interpolatedProgress: Float,
        overallProgress: Float
    ): Any? {
        (first as FrameInfo).run {
            this.startFrame = startFrame
            this.endFrame = endFrame
            this.startValue = startValue
            this.endValue = endValue
            this.linearProgress = linearProgress
            this.interpolatedProgress = interpolatedProgress
            this.overallProgress = overallProgress
        }

        return getView(first as FrameInfo)
    }

    /**
     * The name must be non-empty, and both name and value may only hold chars 0x20 to 0x7E; a tab
     * at index 3 of a name is reported as 0x09 at 3. Any existing pair whose name matches,
     * ignoring case, is removed before the new pair is appended.
     */
    fun addHeader(name: String, value: String?) {
        val headers = (second as HeaderList)
        require(name.isNotEmpty()) { "name is empty" }

        for (i in name.indices) {
            val c = name[i]

            if (c.code <= 31 || c.code >= 127) {
                throw IllegalArgumentException(
                    String.format(
                        Locale.US,
                        "Unexpected char %#04x at %d in header name: %s", c.code, i, name
                    )
                )
            }
        }

        if (value == null) {
            throw IllegalArgumentException("value == null")
        }

        for (i in value.indices) {
            val c = value[i]

            if (c.code <= 31 || c.code >= 127) {
                throw IllegalArgumentException(
                    String.format(
                        Locale.US,
                        "Unexpected char %#04x at %d in header value: %s", c.code, i, value
                    )
                )
            }
        }

        // namesAndValues alternates name, value, name, value. Two removeAt(i) calls drop one pair,
        // and i -= 2 cancels the step so the pair that slid into i is checked too; [Accept, a,
        // ACCEPT, b] with name accept loses both pairs.
        val namesAndValues = headers.namesAndValues
        var i = 0
        while (i < namesAndValues.size) {
            if (name.equals(namesAndValues[i] as String, ignoreCase = true)) {
                namesAndValues.removeAt(i)
                namesAndValues.removeAt(i)
                i -= 2
            }

            i += 2
        }

        namesAndValues.add(name)
        // Only the value is trimmed; the name is stored as given.
        namesAndValues.add(value.trim())
    }

    /**
     * Writes [target, side name, offset, extraOffset] into the parent object under the key held in
     * second; here too only side 1 gives "bottom".
     */
    fun putPosition(anchor: AnchorRef, offset: Float, extraOffset: Float) {
        val side = anchor.side
        val sideName = if (side != 0 && side == 1) "bottom" else "top"
        val list: ElementList = ArrayElement(CharArray(0))
        list.add(StringElement.from(anchor.target.toString()))
        list.add(StringElement.from(sideName))
        list.add(NumberElement(offset))
        list.add(NumberElement(extraOffset))
        val key = second as String?
        (first as ObjectElement).put(key, list)
    }

    /**
     * Forwards state to the object in first, then completes the SettableResult. An
     * androidx.work.x_2 becomes its value, an androidx.work.v_2 fails it with that object's a, and
     * any other state leaves it pending.
     */
    fun observeRequest(state: com.bumptech.glide.e_2) {
        (first as androidx.lifecycle.J_2).i(state)
        val result = (second as SettableResult)

        if (state is androidx.work.x_2) {
            result.set(state)
        } else if (state is androidx.work.v_2) {
            result.setException(state.a)
        }
    }

    /**
     * Pure delegation to the adapter; second is not touched.
     */
    fun createActionMode(mode: ModeHandle, menu: MenuModel): Boolean = (first as CallbackAdapter).onCreateMode(mode, menu)



    /**
     * Lets the user callback tear down first, then updates the delegate in second. Callback x is
     * removed from the decor view when w is set, and when v is set any y animation is cancelled
     * and replaced by a fade of v to alpha 0 with an o_2 listener. Finally u is cleared, insets
     * are requested on B and G() is called.
     */
    fun destroyActionMode(mode: ModeHandle) {
        val adapter = (first as CallbackAdapter)
        val wrapper = adapter.wrapperFor(mode)

        (adapter.callback as ActionMode.Callback).onDestroyActionMode(wrapper)

        val delegate = (second as androidx.appcompat.app.z_2)
        if (delegate.w != null) {
            delegate.l.decorView.removeCallbacks(delegate.x)
        }

        if (delegate.v != null) {
            delegate.y?.cancel()

            val animator = ViewSupport.animate(delegate.v)

            animator.alpha(0.0f)

            delegate.y = animator

            animator.setListener(androidx.appcompat.app.o_2(this, 2))
        }

        delegate.u = null

        InsetsRequester.requestInsets(delegate.B)
        delegate.G()
    }

    /**
     * Requests insets before the callback runs. It then finds the MenuWrapper for this MenuModel
     * in the adapter's menus map, creating and storing one on first use so later calls reuse it,
     * and returns the callback's onPrepareActionMode result.
     */
    fun prepareActionMode(mode: ModeHandle, menu: MenuModel): Boolean = run {
        InsetsRequester.requestInsets((second as androidx.appcompat.app.z_2).B)

        (first as CallbackAdapter).let {

            val wrapper = it.wrapperFor(mode)
            val menus = it.menus as SimpleMap
            var wrappedMenu = menus[menu] as Menu?

            if (wrappedMenu == null) {
                wrappedMenu = MenuWrapper(it.context as Context, menu)
                menus.put(menu, wrappedMenu)
            }

            (it.callback as ActionMode.Callback).onPrepareActionMode(wrapper, wrappedMenu)

        }
    }

    /**
     * A new edit empties the redo stack, so redoStep returns null until undoStep refills it.
     */
    fun pushUndo(action: EditAction) {
        (first as Stack<EditAction>).add(action)
        (second as Stack<*>).clear()
    }

    /**
     * Pops the top redo entry and pushes the passed action, not the popped one, onto the undo
     * stack. With undo [A] and redo [B], redoStep(C) returns B and leaves undo [A, C]; an empty
     * redo stack gives null and changes nothing.
     */
    fun redoStep(action: EditAction): EditAction? {
        val redoStack = (second as Stack<EditAction>)

        return if (redoStack.isEmpty()) {
            null
        } else {
            redoStack.pop().also {
                (first as Stack<EditAction>).add(action)
            }
        }
    }

    /**
     * Returns a new type 12 holder whose array lacks the entry at position, with its own empty
     * slot array; the original is unchanged. For [a, b, c] and position 1 the result holds [a, c].
     * Position must be in 0 until size, and only values at or past size are checked here.
     */
    fun removeAt(position: Int): TypedHolder = (first as Array<Segment?>).run {
        if (position >= size) {
            throw IndexOutOfBoundsException()
        }

        val remaining = arrayOfNulls<Segment>(size - 1)
        var j = 0
        var i = 0

        while (i < this.size) {
            if (i != position) {
                remaining[j] = this[i]
                j++
            }

            i++
        }

        TypedHolder(remaining)
    }

    /**
     * Each side is taken from the resolved element when it implements that interface, except from
     * a CompositeElement whose printers or parsers list is null. At least one side is required,
     * otherwise UnsupportedOperationException is thrown.
     */
    fun buildFormatter(): TimeFormatter {
        val obj = resolveValue()
        var printer = if (obj is ElementPrinter && (obj !is CompositeElement || obj.printers != null)) {
            obj as ElementPrinter
        } else {
            null
        }

        var parser = if (obj is ElementParser && (obj !is CompositeElement || obj.parsers != null)) {
            obj as ElementParser
        } else {
            null
        }

        if (printer == null && parser == null) {
            throw UnsupportedOperationException("Both printing and parsing not supported")
        }

        return TimeFormatter(printer, parser)
    }

    /**
     * Uses the same test as the parser side of buildFormatter, but a missing parser throws instead
     * of yielding null.
     */
    fun buildParser(): TextParser {
        val resolveValue = resolveValue()

        if (resolveValue !is ElementParser || (resolveValue is CompositeElement && resolveValue.parsers == null)) {
            throw UnsupportedOperationException("Parsing is not supported");
        }

        return TextParser.of(resolveValue);
    }

    /**
     * Mirror of redoStep: pops undo and pushes the passed action onto redo. With undo [A, C] and
     * redo empty, undoStep(D) returns C and leaves redo [D].
     */
    fun undoStep(action: EditAction): EditAction? {
        val undoStack = first as Stack<EditAction>

        return if (undoStack.isEmpty()) {
            null
        } else {
            undoStack.pop().also {
                (second as Stack<EditAction>).add(action)
            }
        }
    }

    /**
     * newBuilder refuses to run until a non-null url has been set here.
     */
    fun setUrl(url: ParsedUrl?) {
        first = url
    }

    /**
     * Walks boundaries forward from offset and returns the first one whose char is not whitespace,
     * or -1 if the iterator runs out or reaches the end of text. In "a  b" with a boundary at
     * every index, starting at 1 visits 2 (a space) and returns 3.
     */
    override fun findNextNonSpace(offset: Int): Int {
        var begRun = offset
        while (true) {
            begRun = (second as BoundaryIterator).following(begRun)
            if (begRun == -1) {
                return -1
            }
            val text = first as CharSequence
            // A boundary equal to the text length has no char to test, so it ends the search.
            if (begRun == text.length) {
                break
            }
            if (!Character.isWhitespace(text[begRun])) {
                return begRun
            }
        }
        return -1
    }

    /**
     * Returns null when no crypto object was built. Otherwise, under that object's lock, it takes
     * a zzbk from it, decodes the input as URL-safe Base64 (flag 8), decrypts with a null second
     * argument and reads the bytes as UTF-8. GeneralSecurityException and
     * UnsupportedEncodingException lead to a null result.
     */
    fun decryptValue(string: String): String? {
        (second as zzjt?)?.let {
            try {
                synchronized(it) {
                    val primitives =
                        (second as zzjt).zza().zze(zzly.zza(), zzbk::class.java) as zzbk
                    val decodedString = Base64.decode(string, 8)
                    val decryptedBytes = primitives.zza(decodedString, null)
                    val decodedFinalString = String(decryptedBytes, Charsets.UTF_8)
                    return decodedFinalString
                }

            } catch (e: GeneralSecurityException) {
                ygrkk.VoYyloAVAHdvWUH.plus(e.message.toString())
            } catch (e: UnsupportedEncodingException) {
                ygrkk.VoYyloAVAHdvWUH.plus(e.message.toString())
            }
        }

        return null
    }

    /**
     * Walks boundaries backward until one sits on a non-whitespace char and returns it, or -1 when
     * none is left. In "ab  c" from 4 it visits 3 and 2, both spaces, and returns 1.
     */
    override fun findPrevNonSpace(offset: Int): Int {
        var begRun = offset
        do {
            begRun = (second as BoundaryIterator).preceding(begRun)
            if (begRun == -1) {
                return -1
            }
        } while (Character.isWhitespace((first as CharSequence)[begRun]))
        return begRun
    }

    /**
     * Under the crypto object's lock, calls zzg on zza().zzb() with a writer over an in-memory
     * stream, then returns the bytes as URL-safe Base64. Returns null when there is no crypto
     * object or the write throws GeneralSecurityException or IOException.
     */
    fun encodePublicKey(): String? {
        (second as zzjt?)?.let {
            val baOutputStream = ByteArrayOutputStream()
            val writer = zzbf.zza(baOutputStream);

            try {
                synchronized(it) {
                    it.zza().zzb().zzg(writer)
                    return Base64.encodeToString(baOutputStream.toByteArray(), 8)
                }
            } catch (e: GeneralSecurityException) {
                "Exception encountered when attempting to get Public Key:\n".plus(e.message)
            } catch (e: IOException) {
                "Exception encountered when attempting to get Public Key:\n".plus(e.message)
            }

            return null
        }

        return null
    }

    /**
     * Reports the failure only if the loader's activeLoad is still this very entry, compared by
     * identity, so a failure from a load that has since been replaced is dropped.
     */
    override fun c(e: Exception) {
        val loader = (second as SourceLoader)
        val entry = (first as LoadEntry)
        val active = loader.activeLoad
        if (active != null && active === entry) {
            val currentLoader = (second as SourceLoader)
            val currentEntry = (first as LoadEntry)
            val callback = currentLoader.callback
            val originalKey = currentLoader.originalKey
            val fetcher = currentEntry.fetcher

            callback.onFetchFailed(originalKey, e, fetcher, fetcher.d())
        }
    }

    /**
     * Type 7 shows the drawable on the EditBackgroundView and its transparentBackground image,
     * then passes that image and the BackdropSpec in second to a_2.K. Every other type expects a
     * BitmapDrawable, copies its bitmap as an immutable ARGB_8888 bitmap and hands the copy to the
     * ResultCallback in second.
     */
    override fun onPrepareLoad(drawable: Drawable?) {
        when (type) {
            7 -> {
                (first as EditBackgroundView).let {
                    it.applyBackground(drawable)
                    (it.binding.transparentBackground as ImageView).setImageDrawable(drawable)
                    (it.binding.transparentBackground as ImageView).apply {
                        android.support.v4.media.session.a_2.K(this, (second as BackdropSpec?))
                    }
                }
            }

            else -> {
                val bitmap = (drawable as BitmapDrawable).bitmap.copy(
                    Bitmap.Config.ARGB_8888,
                    false
                )
                (second as ResultCallback).invoke(bitmap)
            }
        }
    }

    override fun onLoadStarted(drawable: Drawable?) {
        // Nothing is shown while loading.
    }

    /**
     * Walks boundaries forward and returns the first one whose preceding char is not whitespace,
     * or -1 when the iterator runs out. In "a  b" from 0 the first boundary is 1, preceded by 'a',
     * so 1 is returned.
     */
    override fun findPrevNonSpaceBefore(offset: Int): Int {
        var begRun = offset
        do {
            begRun = (second as BoundaryIterator).following(begRun)
            if (begRun == -1) {
                return -1
            }
        } while (Character.isWhitespace((first as CharSequence)[begRun - 1]))
        return begRun
    }

    /**
     * Passes the login bundle or error, together with the request in second, to the handler in
     * first.
     */
    override fun g(bundle: Bundle?, error: com.facebook.k?) {
        (first as WebViewLoginMethodHandler)
            .A(
                (second as LoginClient.Request), bundle, error
            )
    }

    /**
     * Walks boundaries backward and returns the first one whose preceding char is not whitespace.
     * Reaching boundary 0, which has no preceding char, or running out gives -1. In "ab  c" from 4
     * it visits 3, preceded by a space, then 2, preceded by 'b', and returns 2.
     */
    override fun findPrevNonSpaceBack(offset: Int): Int {
        var begRun = offset
        do {
            begRun = (second as BoundaryIterator).preceding(begRun)
            if (begRun == -1 || begRun == 0) {
                return -1
            }
        } while (Character.isWhitespace((first as CharSequence)[begRun - 1]))
        return begRun
    }

    /**
     * Uses the same identity check as c. Non-null data whose source the cache strategy accepts is
     * parked in pendingData and the callback reschedules. Otherwise the data, null included, goes
     * straight to onFetchReady with the entry's sourceKey and the loader's originalKey.
     */
    override fun i(obj: Any?) {
        val loader = (second as SourceLoader)
        val entry = (first as LoadEntry)
        val active = loader.activeLoad

        if (active != null && active === entry) {
            val currentLoader = (second as SourceLoader)
            val currentEntry = (first as LoadEntry)
            val strategy = currentLoader.helper.cacheStrategy

            if (obj != null && strategy.isCacheable(currentEntry.fetcher.d())) {
                currentLoader.pendingData = obj
                currentLoader.callback.reschedule()
            } else {
                val callback = currentLoader.callback
                val sourceKey = currentEntry.sourceKey
                val fetcher = currentEntry.fetcher

                callback.onFetchReady(sourceKey, obj, fetcher, fetcher.d(), currentLoader.originalKey)
            }
        }
    }

    /**
     * Type 7 ignores placeholders. Other types report null to the ResultCallback held in first,
     * whereas onPrepareLoad uses second.
     */
    override fun onPlaceholderSet(drawable: Drawable?) {
        when (type) {
            7 -> {

            }
            else -> {
                (first as ResultCallback).invoke(null)
            }
        }
    }

    /**
     * Completes the task source with the AuthResult, then calls s_2.c with the Context in second;
     * setResult throws if the source is already complete.
     */
    override fun onSuccess(result: Any?) {
        (first as TaskCompletionSource<AuthResult?>).setResult(result as AuthResult?)
        com.android.billingclient.api.s_2.c(second as Context?)
    }

    override fun onComplete(task: Task<Any?>) {
        when (type) {
            // Type 3 removes its own completion source from the tracker's pending set while
            // holding the tracker's lock.
            3 -> synchronized((first as TaskTracker).lock) {
                (first as TaskTracker).pending.remove(second as TaskCompletionSource<*>)
            }

            else -> {
                val b = (first as RecaptchaActivity)
                // The VIEW lookup runs before the task result is checked and carries no data Uri,
                // so it only tests whether any activity handles plain ACTION_VIEW.
                val resolveActivity = b.packageManager.resolveActivity(
                    Intent(Intent.ACTION_VIEW),
                    0
                )
                val applicationId = second as String?

                if (!task.isSuccessful) {
                    b.zze(applicationId, null)
                } else if (resolveActivity != null) {
                    val queryIntentServices = (first as RecaptchaActivity).packageManager
                        .queryIntentServices(Intent("android.support.customtabs.action.CustomTabsService"), 0)

                    if (queryIntentServices != null && queryIntentServices.isNotEmpty()) {
                        TabIntentBuilder().build().also {
                            it.intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                            it.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            it.launchUrl(b, task.result as Uri?)
                        }
                    } else {
                        Intent(Intent.ACTION_VIEW, task.result as Uri?).apply {
                            putExtra("com.android.browser.application_id", applicationId)
                            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }.also {
                            (first as RecaptchaActivity).startActivity(it)
                        }
                    }
                } else {
                    b.zze(applicationId, null)
                }
            }

        }
    }

    /**
     * Every append adds exactly two entries, printer then parser, and clears the cached element in
     * second so resolveValue rebuilds it.
     */
    fun appendPrinterParser(printer: ElementPrinter?, parser: ElementParser?) {
        second = null
        (first as ArrayList<Any?>).apply {
            add(printer)
            add(parser)
        }
    }

    /**
     * The element serves as both printer and parser, so resolveValue sees an identical pair and
     * uses it directly when it is the only entry.
     */
    fun appendInternal(element: Any?) {
        second = null
        (first as ArrayList<Any?>).apply {
            add(element)
            add(element)
        }
    }

    fun appendFormatter(formatter: TimeFormatter?) {
        if (formatter != null) {
            appendPrinterParser(formatter.printer, formatter.parser)
        } else {
            throw IllegalArgumentException("No formatter supplied")
        }
    }

    /**
     * Stores the handle in the shared state first, then forwards it to the observer in first only
     * if the state is not already cancelled.
     */
    override fun onSubscribe(handle: CancelHandle) {
        (second as SubscriptionState).apply {
            this.handle = handle

            if (!cancelled) {
                (this@TypedHolder.first as EventObserver).onSubscribe(handle)
            }
        }
    }

    /**
     * max is raised to at least minDigits, then a negative min or a max of 0 is rejected. Min 0 or
     * 1 adds an unsigned PaddedNumber and larger mins a MinDigitsNumber; appendValue(f, 2, 1)
     * gives MinDigitsNumber(f, 2, false, 2), while appendValue(f, 0, 0) throws.
     */
    fun appendValue(field: FieldType?, minDigits: Int, maxDigits: Int) {
        if (field == null) {
            throw IllegalArgumentException("Field type must not be null")
        }

        val max = maxDigits.coerceAtLeast(minDigits)

        if (minDigits < 0 || max <= 0) {
            throw IllegalArgumentException()

        }

        if (minDigits <= 1) {
            appendInternal(PaddedNumber(field, max, false))
        } else {
            appendInternal(MinDigitsNumber(field, max, false, minDigits))
        }
    }

    /**
     * A single parser is appended on its own and must not be null. For longer arrays every entry
     * but the last must be non-null, and the whole array is wrapped in a ParserSequence;
     * appendOptional builds the same shape with a trailing null. The array must not be empty,
     * because the last entry is read by index.
     */
    fun appendParsers(parsers: Array<TextParser?>) {
        val length = parsers.size
        var index = 0
        if (length == 1) {
            val single = parsers[0]
            if (single != null) {
                appendPrinterParser(null, single)
            } else {
                throw IllegalArgumentException("No parser supplied")
            }
        } else {
            val elements = arrayOfNulls<ElementParser>(length)
            while (index < length - 1) {
                val element: ElementParser? = parsers[index]
                elements[index] = element
                if (element == null) {
                    throw IllegalArgumentException("Incomplete parser array")
                }
                index++
            }

            val last: ElementParser? = parsers[index]
            elements[index] = last

            appendPrinterParser(null, ParserSequence(elements))
        }
    }

    /**
     * The pager applies the insets to itself first and returns at once if that consumed them.
     * Otherwise every child receives the same applied insets, and each side of the result is the
     * smallest value any child returned, starting from the applied value; applied top 50 with
     * children returning 0 and 50 gives top 0.
     */
    override fun onApplyInsets(view: View, insets: ViewInsets): ViewInsets {
        val applied = ViewSupport.applyInsets(view, insets)

        if (applied.impl.isConsumed()) {
            return applied
        }

        val rect = (first as Rect).apply {
            left = applied.left()
            top = applied.top()
            right = applied.right()
            bottom = applied.bottom()
        }

        val viewPager: ViewGroup = (second as androidx.viewpager.widget.j_2)
        val childCount = viewPager.childCount

        for (i in 0 until childCount) {
            val child = viewPager.getChildAt(i)

            val childInsets = ViewSupport.dispatchInsets(child, applied)
            rect.left = Math.min(childInsets.left(), rect.left)
            rect.top = Math.min(childInsets.top(), rect.top)
            rect.right = Math.min(childInsets.right(), rect.right)
            rect.bottom = Math.min(childInsets.bottom(), rect.bottom)
        }

        return applied.replaceInsets(rect.left, rect.top, rect.right, rect.bottom)
    }

    /**
     * Rejects zero or negative digit counts, then adds a FixedNumber that takes digits both as its
     * digit count and as its last argument.
     */
    fun appendValueFixed(field: FieldType?, digits: Int) {
        if (digits <= 0) {
            throw IllegalArgumentException(TextFormat.withNumber(digits, "Illegal number of digits: "))
        }
        appendInternal(FixedNumber(field, digits, false, digits))
    }

    /**
     * Uses the same bounds check as appendValue but always adds a FractionElement with minDigits
     * and the raised max; the field is not null-checked here.
     */
    fun appendValueRange(field: FieldType?, minDigits: Int, maxDigits: Int) {
        val max = maxDigits.coerceAtLeast(minDigits)

        if (minDigits < 0 || max <= 0) {
            throw IllegalArgumentException()
        }

        appendInternal(FractionElement(field, minDigits, max))
    }

    fun appendLiteralChar(c: Char) {
        appendInternal(CharLiteral(c))
    }

    /**
     * An empty string adds nothing, a single char becomes a CharLiteral, and longer text a
     * StringLiteral.
     */
    fun appendLiteral(s: String) {
        val length = s.length

        if (length != 0) {
            if (length != 1) {
                appendInternal(StringLiteral(s))
            } else {
                appendInternal(CharLiteral(s[0]))
            }
        }
    }

    /**
     * Appends a parser-only entry: a two-slot ParserSequence holding the parser and a null.
     */
    fun appendOptional(parser: TextParser?) {
        if (parser != null) {
            appendPrinterParser(null, ParserSequence(arrayOf<ElementParser?>(parser, null)))
        } else {
            throw IllegalArgumentException("No parser supplied")
        }
    }

    /**
     * Signed twin of appendValue with the same digit checks, but without the null-field check.
     */
    fun appendValueSigned(field: FieldType?, minDigits: Int, maxDigits: Int) {
        val max = maxDigits.coerceAtLeast(minDigits)

        if (minDigits < 0 || max <= 0) {
            throw IllegalArgumentException()
        }

        if (minDigits <= 1) {
            appendInternal(PaddedNumber(field, max, true))
        } else {
            appendInternal(MinDigitsNumber(field, max, true, minDigits))
        }
    }

    /**
     * Adds a TextFieldElement with its flag false, serving as both printer and parser.
     */
    fun appendTextField(field: FieldType?) {
        appendInternal(TextFieldElement(field, false))
    }

    /**
     * BuiltRequest receives this holder itself; a null url throws IllegalStateException instead.
     */
    fun newBuilder(): BuiltRequest = if (first as ParsedUrl? != null) {
        BuiltRequest(this)
    } else {
        throw IllegalStateException("url == null")
    }
}
