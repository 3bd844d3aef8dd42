/*
 * Provides standalone helpers for the UI layer: packing two 32-bit values into one Long, view-tree
 * lookups, screen registration on a navigation graph, bitmap size and config checks, ellipsis
 * offsets for text layouts, HTTP cacheability, lenient string formatting, and conversion of
 * service configs into display items. matchesSelector and followChildren call each other
 * recursively, descending through visible children one selector element per level while appending
 * to a single result list. Every packed-Long helper uses the layout of packInts, with the first
 * value in the high 32 bits and the second in the low 32 bits. ensureMeasurementEventListener is
 * the only function here that writes shared state, storing a listener in d_2.c.
 */
@file:JvmName("EditorUtils")

package app.ui.helpers

import android.content.Context
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Paint
import android.os.Build
import android.text.Layout
import android.view.View
import android.view.ViewGroup
import broadcast.LocalBroadcasts
import codeless.MatchType
import codeless.PathComponent
import codeless.ViewTexts
import com.facebook.internal.M_2
import com.facebook.internal.d_2
import guard.CrashGuard
import http.HttpRequest
import http.HttpResponse
import layout.DefaultLayoutElement
import layout.FlaggedElement
import matching.MatchedView
import navigation.GraphBuilder
import navigation.NamedArgument
import navigation.screen.ScreenDestination
import navigation.screen.ScreenNavigator
import overlay.ContainerView
import result.Failure
import runtime.ComposableContent
import services.ServiceInfo
import services.ServiceCategory
import services.ServiceItem
import services.ServiceTier
import services.ServiceTag
import ixvelio.app.remove.data.ServiceConfig
import storage.KeyValueStore
import strings.EncodedStrings
import text.LayoutDefaults
import ui.Modifiers
import ui.UiModifier
import util.Booleans
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.math.abs

// Packs two ints into one Long: the first in the high 32 bits, the second in the low 32 bits.
fun packInts(high: Int, low: Int): Long = (high.toLong() shl 32) or (low.toLong() and 0xFFFF_FFFF)

/**
 * Stores the raw IEEE bits of each float. The low half is masked because a float with its sign bit
 * set, such as -1f, gives a negative Int whose sign extension would otherwise overwrite the high
 * half.
 */
fun packFloats(high: Float, low: Float): Long {
    val highBits = high.toRawBits().toLong()
    return (low.toRawBits().toLong() and 0xFFFF_FFFF) or (highBits shl 32)
}

/**
 * Only direct children are searched, and the first ContainerView found is returned. A new
 * container is created and appended as the last child only when none exists, so repeated calls
 * reuse one container.
 */
fun findOrAddChildView(viewGroup: ViewGroup): ContainerView = (0 until viewGroup.childCount).firstNotNullOfOrNull {
        viewGroup.getChildAt(it) as? ContainerView
    } ?: run {
        val container = ContainerView(viewGroup.context)
        viewGroup.addView(container)
        container
    }

/**
 * Starts at the view itself, so a ViewGroup argument is returned unchanged. It throws when the
 * parent chain ends in null or in a parent that is not a View before any ViewGroup is reached.
 */
fun findParentViewGroup(view: View): ViewGroup {
    var current: View = view
    while (current !is ViewGroup) {
        current =
            current.parent as? View
                ?: throw IllegalArgumentException(
                    "Couldn't find a valid parent for $current${EncodedStrings.viewParentSuffix}",
                )
    }
    return current
}

fun GraphBuilder.addScreen(
    route: String,
    arguments: List<NamedArgument> = emptyList(),
    content: ComposableContent,
) {
    val destination = ScreenDestination(provider.getNavigator(ScreenNavigator::class), content)
    destination.setRoute(route)
    for (argument in arguments) {
        destination.arguments.put(argument.name, argument.argument)
    }
    // All four transitions are cleared after the route and arguments are set and before the
    // destination is added to destinations.
    destination.enterTransition = null
    destination.exitTransition = null
    destination.popEnterTransition = null
    destination.popExitTransition = null
    destinations.add(destination)
}

/**
 * throwOnFailure unwraps a Failure built here and rethrows its exception.
 */
fun createFailure(exception: Throwable): Failure = Failure(exception)

/**
 * The update lambda returns the same current value it received, so transform must mutate that
 * value in place; anything transform returns is discarded.
 */
suspend fun <T> editStore(store: KeyValueStore<T>, transform: suspend (T) -> Unit): T =
    store.updateData { current -> current.also { transform(it) } }

fun valuesEqual(first: Int, second: Int): Boolean = first == second

/**
 * index is the selector element matched against this view, and elementIndex is the view's position
 * among its parent's visible children. Each level appends ".elementIndex" to the selector string,
 * so parentSelector "0.1" with elementIndex 2 gives "0.1.2". A null receiver yields an empty list.
 */
fun View?.matchesSelector(
    selectorElements: List<PathComponent>,
    index: Int,
    elementIndex: Int,
    parentSelector: String,
): ArrayList<MatchedView> {
    val selector = "$parentSelector.$elementIndex"
    val answer = ArrayList<MatchedView>()
    if (this == null) return answer

    if (index < selectorElements.size) {
        val current = selectorElements[index]

        // A ".." element moves matching to the parent's visible children, which includes this
        // view, using the next selector element and the selector string that already contains this
        // view's position.
        if (current.className() == "..") {
            (parent as? ViewGroup)?.followChildren(selectorElements, index, selector, answer)
            return answer
        }

        // A "." element matches this view immediately and stops descent below it.
        if (current.className() == ".") {
            answer.add(MatchedView(this, selector))
            return answer
        }

        // An index of -1 accepts the view at any position among its siblings.
        if (current.index() != -1 && elementIndex != current.index()) return answer

        // A class name from another package only matches by its simple name when it is an Android class.
        if (javaClass.canonicalName != current.className()) {
            // Example: "android.widget.TextView" matches any view whose simple class name is
            // TextView, whatever its package. A null canonicalName, as for anonymous classes, also
            // falls through to this comparison.
            if (!current.className().matches(Regex(".*android\\..*"))) return answer
            val parts = current.className().split(".")
            if (parts.isEmpty()) return answer
            if (javaClass.simpleName != parts[parts.size - 1]) return answer
        }

        // Each MatchType bit is tested on its own, so every check whose bit is set must pass for
        // the view to match.
        if (current.matchBitmask() and MatchType.ID.value() > 0 && current.viewId() != id) return answer

        if (current.matchBitmask() and MatchType.TEXT.value() > 0) {
            val expectedText = current.text()
            val text = ViewTexts.textOf(this)
            // The expected text is accepted when it equals either the raw text or the result of
            // M_2.q(M_2.k0(...)). The description, hint and tag checks below follow the same rule.
            val normalizedText = M_2.q(M_2.k0(text))

            if (expectedText != text && expectedText != normalizedText) return answer
        }

        if (current.matchBitmask() and MatchType.DESCRIPTION.value() > 0) {
            val expectedDescription = current.description()
            // A null content description is compared as "".
            val description = contentDescription?.toString() ?: ""
            val normalizedDescription = M_2.q(M_2.k0(description))

            if (expectedDescription != description && expectedDescription != normalizedDescription) return answer
        }

        if (current.matchBitmask() and MatchType.HINT.value() > 0) {
            val expectedHint = current.hint()
            val hint = ViewTexts.hintOf(this)
            val normalizedHint = M_2.q(M_2.k0(hint))

            if (expectedHint != hint && expectedHint != normalizedHint) return answer
        }

        if (current.matchBitmask() and MatchType.TAG.value() > 0) {
            val expectedTag = current.tag()
            val tag = tag?.toString() ?: ""
            val normalizedTag = M_2.q(M_2.k0(tag))

            if (expectedTag != tag && expectedTag != normalizedTag) return answer
        }

        // A view is added only when it matches the final selector element. Otherwise its children
        // are tried against the next element.
        if (index == selectorElements.size - 1) answer.add(MatchedView(this, selector))
    } else {
        // Once the selector has been fully consumed, every view reached is added. After a match at
        // the last element, all visible descendants are therefore added too. Example: a
        // one-element selector that matches a ViewGroup with two visible leaf children returns
        // three results.
        answer.add(MatchedView(this, selector))
    }

    return this.followChildren(selectorElements, index, selector, answer)
}

private fun View.followChildren(
    selectorElements: List<PathComponent>,
    index: Int,
    selector: String,
    answer: ArrayList<MatchedView>,
): ArrayList<MatchedView> {
    if (this is ViewGroup) {
        // Hidden children are skipped and do not count toward childIndex, so selector positions
        // refer only to visible siblings.
        getVisibleChildren().forEachIndexed { childIndex, child ->
            answer.addAll(child.matchesSelector(selectorElements, index + 1, childIndex, selector))
        }
    }
    return answer
}

fun ViewGroup.getVisibleChildren(): ArrayList<View> {
    val children = ArrayList<View>()
    for (index in 0 until childCount) {
        val child = getChildAt(index)
        if (child.visibility == View.VISIBLE) children.add(child)
    }
    return children
}

/**
 * A recycled bitmap throws. If allocationByteCount fails, the size is estimated from the config:
 * ALPHA_8 uses 1 byte per pixel, RGB_565 and ARGB_4444 use 2, RGBA_F16 uses 8 on API 26 and later,
 * and any other config uses 4. For example, a 100 x 50 RGB_565 bitmap gives 10000.
 */
fun Bitmap.getBitmapByteSize(): Int {
    if (isRecycled) {
        throw IllegalStateException("Cannot obtain size for recycled bitmap: $this [$width x $height] + $config")
    }
    return try {
        allocationByteCount
    } catch (e: Exception) {
        width * height * (
            if (config == Bitmap.Config.ALPHA_8) 1 else if (config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444) 2 else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config == Bitmap.Config.RGBA_F16) 8 else 4
        )
    }
}

// Extra left offset needed when an ellipsized left-to-right line starts before the layout's left edge.
fun getEllipsizedLeftPadding(layout: Layout, line: Int, paint: Paint): Float {
    val lineLeft = layout.getLineLeft(line)
    LayoutDefaults.instance
    // Worked example with width 100 and lineLeft -20: if the ellipsis position is at 60, the
    // offset is 80, and with an ellipsis width of 10 textWidth is 90. The result is 100 - 90 + 20
    // = 30, or 5 + 20 = 25 for centered lines.
    if (layout.getEllipsisCount(line) > 0 && layout.getParagraphDirection(line) == Layout.DIR_LEFT_TO_RIGHT && lineLeft < 0f) {
        val lineStart = layout.getLineStart(line)
        val ellipsisOffset = layout.getPrimaryHorizontal(layout.getEllipsisStart(line) + lineStart) - lineLeft
        val textWidth = paint.measureText("\u2026") + ellipsisOffset
        return if (layout.getParagraphAlignment(line) == Layout.Alignment.ALIGN_CENTER) {
            (layout.width - textWidth) / 2f + abs(lineLeft)
        } else {
            layout.width - textWidth + abs(lineLeft)
        }
    }
    return 0f
}

// Extra right offset needed when an ellipsized right-to-left line ends past the layout's right edge.
fun getEllipsizedRightPadding(layout: Layout, line: Int, paint: Paint): Float {
    LayoutDefaults.instance
    if (layout.getEllipsisCount(line) > 0) {
        // Worked example with width 100 and lineRight 120: if the ellipsis position is at 40, the
        // offset is 80 and textWidth is 90. rightOverflow is -20, so the result is -30, or -25 for
        // centered lines. The value returned is negative.
        if (layout.getParagraphDirection(line) == Layout.DIR_RIGHT_TO_LEFT && layout.width < layout.getLineRight(line)) {
            val lineStart = layout.getLineStart(line)
            val primaryHorizontal = layout.getPrimaryHorizontal(layout.getEllipsisStart(line) + lineStart)
            val ellipsisOffset = layout.getLineRight(line) - primaryHorizontal
            val textWidth = paint.measureText("\u2026") + ellipsisOffset
            val rightOverflow = layout.width - layout.getLineRight(line)
            return if (layout.getParagraphAlignment(line) == Layout.Alignment.ALIGN_CENTER) {
                rightOverflow - (layout.width - textWidth) / 2f
            } else {
                rightOverflow - (layout.width - textWidth)
            }
        }
    }
    return 0f
}

/**
 * Unknown ids return null, and toServiceItem replaces that null with its own default icon.
 */
fun getServiceIcon(service: String): Int? =
    when (service) {
        "passport_maker" -> 2131231436
        "adjust" -> 2131231341
        "add_text" -> 2131231229
        "ai_skin" -> 2131231997
        "photo_collage" -> 2131231999
        "filters" -> 2131231360
        "enhance_image" -> 2131231346
        "enhance_video" -> 2131231600
        "fit_room" -> 2131231583
        "selective_edit" -> 2131232000
        "remove_text" -> 2131231500
        "remove_wire" -> 2131231498
        "auto_light" -> 2131231271
        "crop" -> 2131231329
        "anime" -> 2131231245
        "remove_background" -> 2131231496
        "blur_background" -> 2131231998
        "restoration" -> 2131231504
        "hair_ai" -> 2131231249
        "restyle" -> 2131231345
        "sky_wizard" -> 2131231539
        "remove_object" -> 2131231499
        "assistant" -> 2131231996
        "stickers" -> 2131231560
        "one_touch" -> 2131231432
        "templates" -> 2131231992
        else -> null
    }

/**
 * A non-null d_2.a() ends the call early. Otherwise a new listener is registered for the
 * measurement_event broadcast action through LocalBroadcasts. Each step is skipped while
 * CrashGuard reports the class or instance as crashing, and any throwable is passed to
 * CrashGuard.handle instead of propagating.
 */
fun ensureMeasurementEventListener(context: Context) {
    if (d_2.a() != null) {
        d_2.a()
        return
    }
    val listener = d_2(context)
    if (!CrashGuard.isCrashing(d_2::class.java)) {
        try {
            if (!CrashGuard.isCrashing(listener)) {
                try {
                    val broadcasts = LocalBroadcasts.getInstance(listener.b as Context)
                    broadcasts.registerReceiver(listener, IntentFilter("com.parse.bolts.measurement_event"))
                } catch (e: Throwable) {
                    CrashGuard.handle(listener, e)
                }
            }
        } catch (e: Throwable) {
            CrashGuard.handle(d_2::class.java, e)
        }
    }
    if (!CrashGuard.isCrashing(d_2::class.java)) {
        try {
            // The listener is stored even when its registration was skipped or threw, as long as
            // the class itself is not flagged.
            d_2.c = listener
        } catch (e: Throwable) {
            CrashGuard.handle(d_2::class.java, e)
        }
    }
    d_2.a()
}

/**
 * For the first group of status codes, only no-store decides the result. 302 and 307 also need
 * explicit freshness: an Expires header, a max-age, or a public or private directive. A 302
 * without any of these returns false. Any status not listed returns false.
 */
fun isCacheable(response: HttpResponse, request: HttpRequest): Boolean {
    when (response.code) {
        200, 410, 414, 501, 203, 204 -> {}
        302, 307 -> {
            if (response.header("Expires") == null &&
                response.cacheControl().maxAgeSeconds == -1 &&
                !response.cacheControl().isPublic &&
                !response.cacheControl().isPrivate
            ) {
                return false
            }
        }
        300, 301, 308, 404, 405 -> {}
        else -> return false
    }
    // A no-store directive on either the response or the request rules out caching.
    return !response.cacheControl().noStore && !request.cacheControl().noStore
}

/**
 * The SDK check short-circuits, so HARDWARE is only compared on API 26 and later, where it exists.
 * Lower versions return false.
 */
fun isHardwareConfig(config: Bitmap.Config?): Boolean =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config == Bitmap.Config.HARDWARE

// Replaces each "%s" in the template with the next argument; leftover arguments are appended in brackets.
fun lenientFormat(template: String?, vararg args: Any?): String {
    // A null template is formatted as the text "null".
    val templateText = template.toString()
    @Suppress("UNCHECKED_CAST")
    val values = args as Array<Any?>
    for (valueIndex in values.indices) {
        val value = values[valueIndex]
        values[valueIndex] = if (value == null) {
            "null"
        } else {
            try {
                value.toString()
            } catch (e: Exception) {
                // When an argument's toString throws, a warning is logged and a marker naming the
                // class, identity hash and exception replaces that argument, so formatting still
                // completes.
                val objectToString = value.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(value))
                Logger.getLogger("com.google.common.base.Strings")
                    .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                "<$objectToString threw ${e.javaClass.name}>"
            }
        }
    }
    // The capacity assumes about 16 characters per argument. It only sizes the buffer and does not
    // limit the output.
    val builder = StringBuilder(templateText.length + values.size * 16)
    var argIndex = 0
    var templateStart = 0
    // Examples: "x=%s" with (1, 2, 3) gives "x=1 [2, 3]", and "a %s b %s" with (1) gives "a 1 b
    // %s", because placeholders left over stay literal.
    while (argIndex < values.size) {
        val placeholderStart = templateText.indexOf("%s", templateStart)
        if (placeholderStart == -1) break
        builder.append(templateText, templateStart, placeholderStart)
        builder.append(values[argIndex])
        templateStart = placeholderStart + 2
        argIndex++
    }
    builder.append(templateText, templateStart, templateText.length)
    if (argIndex < values.size) {
        builder.append(" [")
        builder.append(values[argIndex])
        for (remaining in argIndex + 1 until values.size) {
            builder.append(", ")
            builder.append(values[remaining])
        }
        builder.append(']')
    }
    return builder.toString()
}

fun toServiceItem(serviceConfig: ServiceConfig): ServiceItem {
    val id = serviceConfig.id
    // The fallback icon is the same id that getServiceIcon returns for remove_object.
    val icon = getServiceIcon(serviceConfig.id) ?: 2131231499
    // Unknown ids get the same title as remove_object and one_touch.
    val titleRes = when (serviceConfig.id) {
        "passport_maker" -> 2132017903
        "adjust" -> 2132017689
        "add_text" -> 2132017795
        "ai_skin" -> 2132018656
        "photo_collage" -> 2132017789
        "filters" -> 2132017664
        "enhance_image" -> 2132018667
        "enhance_video" -> 2132019008
        "fit_room" -> 2132017782
        "selective_edit" -> 2132017790
        "remove_text" -> 2132018675
        "remove_wire" -> 2132018676
        "auto_light" -> 2132017653
        "crop" -> 2132017706
        "anime" -> 2132017915
        "remove_background" -> 2132018672
        "blur_background" -> 2132017332
        "restoration" -> 2132018678
        "hair_ai" -> 2132018652
        "restyle" -> 2132018679
        "sky_wizard" -> 2132018680
        "remove_object" -> 2132018674
        "assistant" -> 2132017667
        "stickers" -> 2132017794
        "one_touch" -> 2132018674
        "templates" -> 2132018765
        else -> 2132018674
    }
    // remove_object and one_touch have no entry here, so they take the else description, as
    // unknown ids do.
    val descriptionRes = when (serviceConfig.id) {
        "passport_maker" -> 2132017903
        "adjust" -> 2132017689
        "add_text" -> 2132017795
        "ai_skin" -> 2132018656
        "photo_collage" -> 2132017789
        "filters" -> 2132017664
        "enhance_image" -> 2132017317
        "enhance_video" -> 2132019003
        "fit_room" -> 2132017782
        "selective_edit" -> 2132017790
        "remove_text" -> 2132017283
        "remove_wire" -> 2132017284
        "auto_light" -> 2132017653
        "crop" -> 2132017706
        "anime" -> 2132017313
        "remove_background" -> 2132017319
        "blur_background" -> 2132017331
        "restoration" -> 2132017920
        "hair_ai" -> 2132018652
        "restyle" -> 2132017321
        "sky_wizard" -> 2132017922
        "assistant" -> 2132017667
        "stickers" -> 2132017794
        "templates" -> 2132018765
        else -> 2132017318
    }
    val tagValue = serviceConfig.tag ?: ""
    // Enum lookups compare names exactly, including case. A null or unmatched value falls back to
    // NONE here, PHOTO for mediaType, and Design for category.
    val tag = ServiceTag.entries.firstOrNull { it.name == tagValue } ?: ServiceTag.NONE
    val sectionValue = serviceConfig.section ?: ""
    val section = ServiceTier.entries.firstOrNull { it.name == sectionValue } ?: ServiceTier.NONE
    val showInSavedSuccessPopup = Booleans.isTrue(serviceConfig.showInSavedSuccessPopup)
    val lottieIcon = serviceConfig.lottieIcon
    val svgIcon = serviceConfig.svgIcon
    val isPortrait = Booleans.isTrue(serviceConfig.isPortrait)
    val mediaType = ServiceInfo.entries.firstOrNull { it.name == serviceConfig.mediaType } ?: ServiceInfo.PHOTO
    val isAiTool = Booleans.isTrue(serviceConfig.isAiTool)
    val isEditorTools = Booleans.isTrue(serviceConfig.isEditorTools)
    val categoryValue = serviceConfig.category ?: ""
    val category = ServiceCategory.entries.firstOrNull { it.name == categoryValue } ?: ServiceCategory.Design
    // The arguments are positional, so their order must stay aligned with ServiceItem's
    // parameters. Note that section comes before isPortrait, and svgIcon before lottieIcon.
    return ServiceItem(
        id,
        icon,
        titleRes,
        descriptionRes,
        showInSavedSuccessPopup,
        section,
        isPortrait,
        isEditorTools,
        category,
        svgIcon,
        lottieIcon,
        tag,
        mediaType,
        isAiTool,
    )
}

// Alternates the characters of both strings; the first may be at most one character longer.
fun interleave(first: String, second: String): String {
    // Example: "abc" and "de" give "adbec". "ab" with "abc" throws, because the second string is
    // longer.
    val lengthDifference = first.length - second.length
    if (lengthDifference < 0 || lengthDifference > 1) {
        throw IllegalArgumentException("Invalid input received")
    }
    val builder = StringBuilder(first.length + second.length)
    for (index in first.indices) {
        builder.append(first[index])
        // This guard skips the missing partner of the first string's last character when the first
        // string is one character longer.
        if (second.length > index) {
            builder.append(second[index])
        }
    }
    return builder.toString()
}

fun UiModifier.withDefaultElement(): UiModifier = Modifiers.chain(this, DefaultLayoutElement())

/**
 * Each half is read back as a float, rounded with Math.round, and repacked as an Int. Example:
 * 1.5f and -2.5f become 2 and -2, because halves round up. The low half is masked so a negative
 * result keeps the high half intact.
 */
fun roundPackedFloats(packed: Long): Long {
    val high = Math.round(Float.fromBits((packed shr 32).toInt()))
    return (Math.round(Float.fromBits((packed and 0xFFFF_FFFF).toInt())).toLong() and 0xFFFF_FFFF) or (high.toLong() shl 32)
}

fun UiModifier.withFlaggedElement(): UiModifier = Modifiers.chain(this, FlaggedElement(3, 0))

/**
 * Any value that is not a Failure, including null, returns without effect.
 */
fun throwOnFailure(value: Any?) {
    if (value is Failure) {
        throw value.exception
    }
}

/**
 * Float to Int conversion truncates toward zero, so 1.9f gives 1 and -1.9f gives -1. NaN becomes
 * 0, and out-of-range values clamp to the Int limits.
 */
fun truncatePackedFloats(packed: Long): Long {
    val high = Float.fromBits((packed shr 32).toInt()).toInt()
    return (Float.fromBits((packed and 0xFFFF_FFFF).toInt()).toInt().toLong() and 0xFFFF_FFFF) or (high.toLong() shl 32)
}

// Converts both packed ints to floats and packs their raw bits.
fun packRawFloatBits(packed: Long): Long {
    // Example: packed ints 3 and -1 become the raw bits of 3.0f in the high half and of -1.0f in
    // the low half.
    val high = (packed shr 32).toInt().toFloat().toRawBits().toLong()
    return ((packed and 0xFFFF_FFFF).toInt().toFloat().toRawBits().toLong() and 0xFFFF_FFFF) or (high shl 32)
}
