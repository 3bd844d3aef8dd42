/*
 * Bundles many unrelated one-shot callbacks into a single Function0 class: the constructor's
 * integer picks a branch, and each branch casts data and listener to the types that branch expects
 * before running. Most branches act only for their side effects and end with Unit. Branches 11,
 * 14, 17, 20, 21 and the fallback instead return a value the caller uses: a view, a progress
 * float, a touch helper, a cursor, a paging source or a decoded drawable. Pairing a handle with
 * the wrong arguments fails with ClassCastException when invoked.
 */
package app.editor

import G5.ogH.CIuorKDU
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.core.os.bundleOf
import collage.CollageItemView
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import decode.AnimatedImageDecoder
import decode.BufferedImageSource
import decode.DecodeSource
import decode.FrameDelaySource
import decode.HeaderDecodedListener
import decode.ImageHeaders
import androidx.compose.ui.focus.FocusManager
import home.ContextFunction
import home.HomeNavigator
import home.HomeUiState
import home.ServiceSelector
import items.TextItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update
import model.ActionOption
import model.MenuOption
import model.ShareOption
import okio.buffer
import onboarding.OnboardingState
import onboarding.OnboardingViewModel
import androidx.compose.foundation.pager.PagerState
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery.GalleryImagePagingSource
import premium.ScreenMode
import collage.PhotoCollageCallbacks
import app.core.AppContextProvider
import result.SaveResultBottomSheetFragment
import result.SaveResultListener
import slider.SliderAction
import slider.VideoSliderTouchHelper
import ixvelio.app.remove.customview.BeforeAfterImageSlider
import ixvelio.app.remove.passportmaker.screen.home.PassportMakerHomeComposeActivity
import ixvelio.app.remove.screen.editor.MainEditorActivity
import ixvelio.app.remove.screen.minebex.canvas.MineBexCanvasView
import ixvelio.app.remove.screen.removeobj.onboarding.SuperEraseOnboardingActivity
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerActivity
import ixvelio.app.remove.screen.video.enhance.view.BeforeAfterVideoSlider
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery.GalleryLayerViewModel
import app.util.getBooleanPref
import app.util.setBooleanPref

// Runs one of several small actions, chosen by [objectHandle], on [data] and [listener].
class ActionCallable(private val objectHandle: Int, private val data: Any?, private val listener: Any?): Function0<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Handles 0 through 21 are matched directly; any other value, negatives included, falls
        // through to the image-decoding branch at the end.
        when(objectHandle) {
            0 -> {
                (data as MainEditorActivity).onTemplateSelected(listener as Template)
            }
            // Branches 1, 2 and 3 differ only in the option type whose value string is forwarded
            // to the callback.
            1 -> {
                (data as Function1<String, Unit>).invoke((listener as ShareOption).value)
            }
            2 -> {
                (data as Function1<String, Unit>).invoke(
                    (listener as MenuOption).value
                )
            }
            3 -> {
                (data as Function1<String, Unit>).invoke(
                    (listener as ActionOption).value
                )
            }
            // The callback runs before the onboarding screen is launched, and the listener serves
            // as the Context for the Intent.
            4 -> {
                (data as Function0<Unit>).invoke()
                val context = listener as Context
                context.startActivity(Intent(context, SuperEraseOnboardingActivity::class.java))
            }
            5 -> {
                (data as HomeNavigator).openFeature("assistant")
                (listener as ServiceSelector).dismiss()
            }
            6 -> {
                // The premium screen opens in LIMITED_DEAL mode only while the home state reports
                // a limited deal; otherwise it opens in NORMAL mode.
                val hasLimitedDeal = (listener as MutableState<HomeUiState>).value.isLimitedDealAvailable
                val navigator = data as HomeNavigator
                if (hasLimitedDeal) {
                    navigator.openPremium(ScreenMode.LIMITED_DEAL)
                } else {
                    navigator.openPremium(ScreenMode.NORMAL)
                }
            }
            // Closes the selector popup: the shown flag is cleared first, then the close click is
            // logged with an empty bundle.
            7 -> {
                (listener as MutableState<Boolean>).value = false
                Firebase.analytics.logEvent("POPUP_SERVICE_SELECTOR_CLICK_CLOSE", Bundle())
            }
            8 -> {
                (data as Function0<Unit>).invoke()
                (listener as FocusManager).clearFocus(false)
            }
            // Rebuilds the onboarding state, keeping service and walkthrough data and setting the
            // third constructor flag to true.
            9 -> {
                (data as OnboardingViewModel).uiState.update { state ->
                    OnboardingState(state.service, state.walkthroughData, true)
                }
                // The label uses the zero-based pager page, so page 2 logs step_2.
                val step = "step_" + (listener as PagerState).currentPage
                Firebase.analytics.logEvent(CIuorKDU.obfDayTPEXpV, bundleOf("step" to step))
            }
            10 -> {
                (data as BeforeAfterImageSlider).loadImage(listener as String, false)
            }
            11 -> {
                return CollageItemView.create(data as Context, listener as CollageItemView)
            }
            12 -> {
                // Nothing happens when the canvas has no callbacks set.
                val frameListener = (data as MineBexCanvasView).callbacks
                if (frameListener != null) {
                    val item = listener as CollageItemView
                    // The bottom sheet is shown once: the first frame tap finds the preference
                    // false, shows the sheet and stores true, so later taps skip it. Selecting the
                    // item and logging still happen on every tap.
                    val guideShown = getBooleanPref(AppContextProvider.get(), "IS_PHOTO_COLLAGE_EDIT_FRAME_GUIDE", false)
                    val activity = (frameListener as PhotoCollageCallbacks).activity
                    if (!guideShown) {
                        activity.bottomSheet.setVisible(true)
                        setBooleanPref(AppContextProvider.get(), "IS_PHOTO_COLLAGE_EDIT_FRAME_GUIDE", true)
                    }
                    activity.viewModel.selectItem(item.data)
                    Firebase.analytics.logEvent("COLLAGE_CLICK_FRAME", Bundle())
                }
            }
            13 -> {
                (data as Function1<Any?, Unit>).invoke(listener)
            }
            14 -> {
                val progress = listener as State<Number>
                // The callback fires only at exactly 1f, and the current progress is returned
                // either way; 0.4 returns 0.4 without calling it.
                if (progress.value.toFloat() == 1f) {
                    (data as Function0<Unit>).invoke()
                }
                return progress.value.toFloat()
            }
            15 -> {
                (data as Function1<String, Unit>).invoke((listener as TextItem).text)
            }
            16 -> {
                val activity = data as VideoEnhancerActivity
                val fragmentManager = activity.supportFragmentManager
                val resultListener = SaveResultListener(activity, 0)
                val uri = listener as Uri
                val bottomSheet = SaveResultBottomSheetFragment()
                bottomSheet.uri = uri
                // The result listener is registered under this key, with the activity as lifecycle
                // owner, before the sheet is shown, so a result the sheet sends can reach the
                // activity.
                fragmentManager.setFragmentResultListener(
                    "SaveResultBottomSheetFragment",
                    activity,
                    resultListener
                )
                bottomSheet.show(fragmentManager, null)
            }
            17 -> {
                val slider = listener as BeforeAfterVideoSlider
                // Returns a new touch helper for the given slider and leaves installing it to the
                // caller.
                return VideoSliderTouchHelper(
                    data as Context,
                    SliderAction(slider, 0),
                    SliderAction(slider, 0)
                )
            }
            18 -> {
                (listener as MutableState<Boolean>).value = true
                // Sets the picker flag, then logs the country code passed in as data.
                Firebase.analytics.logEvent(
                    "PASSPORT_MAKER_TEMPLATE_SELECT_CLICK_COUNTRY",
                    bundleOf("country_code" to data as String)
                )
            }
            19 -> {
                (data as PassportMakerHomeComposeActivity).openEditor(listener as Uri)
            }
            20 -> {
                // Advances the first cursor; when it has another row the second cursor is
                // returned, otherwise null.
                return if ((data as Cursor).moveToNext()) listener as Cursor else null
            }
            21 -> {
                val repository = (data as GalleryLayerViewModel).galleryRepository
                val album = listener as String
                return GalleryImagePagingSource(repository, album)
            }
            else -> {
                // Fallback that decodes an animated image. The boolean ref and the still-empty
                // decoder holder are handed to HeaderDecodedListener, which receives them during
                // decoding.
                val sampled = listener as Ref.BooleanRef
                val imageDecoder = Ref.ObjectRef<ImageDecoder?>()
                val decoder = data as AnimatedImageDecoder
                var source: DecodeSource = decoder.source
                // Only when frame-delay rewriting is on and the stream starts with either
                // ImageHeaders signature is the source replaced by a buffered one reading through
                // FrameDelaySource; other streams decode unchanged.
                if (decoder.rewriteFrameDelay) {
                    val buffered = source.source()
                    // Okio rangeEquals compares the leading bytes at offset zero without consuming
                    // them.
                    if (buffered.rangeEquals(0L, ImageHeaders.secondary) || buffered.rangeEquals(0L, ImageHeaders.primary)) {
                        val rewritten = FrameDelaySource(source.source()).buffer()
                        source = BufferedImageSource(rewritten, ContextFunction(decoder.options.context, 18), null)
                    }
                }
                try {
                    return ImageDecoder.decodeDrawable(
                        decoder.toDecoderSource(source),
                        HeaderDecodedListener(imageDecoder, decoder, sampled)
                    )
                } finally {
                    // Cleanup runs whether decoding succeeds or throws: the decoder is closed only
                    // if one was stored, then the source, which is the replacement when rewriting
                    // applied.
                    imageDecoder.element?.close()
                    source.close()
                }
            }
        }
        // Reached by every branch that does not return earlier.
        return Unit
    }
}
