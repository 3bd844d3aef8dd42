/*
 * Routes touch events from many editor screens through one listener. The integer mode, fixed at
 * construction, chooses the branch and the type that owner is cast to. Most modes do a
 * press-and-hold compare. On ACTION_DOWN the original image is shown, or the edited layer hidden,
 * the compare button is marked pressed, and often an analytics event is logged. ACTION_UP or
 * ACTION_CANCEL restores the view. Other modes forward the event to a static handler on the
 * owner's class or toggle a dropdown, and an owner that does not match its mode fails with a
 * ClassCastException on the first touch.
 */
package app.editor

import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.unity3d.ads.adplayer.AndroidWebViewContainer
import gesture.TouchHandler
import java.io.File
import ixvelio.app.remove.screen.aiart.AiArtActivity
import ixvelio.app.remove.screen.aihair.AiHairActivity
import ixvelio.app.remove.screen.aiskin.AiSkinActivity
import ixvelio.app.remove.screen.blurbg.BlurBgActivity
import ixvelio.app.remove.screen.blurbg.editmask.EditMaskActivity
import ixvelio.app.remove.screen.editor.MainEditorActivity
import ixvelio.app.remove.screen.removebg.customview.RemoveBackgroundEditorView
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment
import ixvelio.app.remove.screen.removeobj.RemoveObjectActivity
import ixvelio.app.remove.screen.removeobj.brushview.IxveLioPadView
import ixvelio.app.remove.screen.removeobj.onboarding.SuperEraseResultFragment
import ixvelio.app.remove.screen.restyle.RestyleActivity
import ixvelio.app.remove.screen.selective.SelectiveAdjustListener
import ixvelio.app.remove.screen.selective.SelectiveEditorAdjustMenu
import ixvelio.app.remove.melvovan.screen.cutout.editor.MelvoVanRemoveBackgroundMainEditorActivity

/**
 * owner is typed Any so one class can serve every screen, and mode picks both the cast and the
 * branch. Any mode outside 0 to 16, including negatives, falls to the EditMaskActivity branch.
 */
class CompareTouchListener(val owner: Any, val mode: Int) : View.OnTouchListener {
    /**
     * The Boolean result tells the view whether the event was consumed. Returning true on
     * ACTION_DOWN is what keeps MOVE, UP and CANCEL coming for that gesture, so every compare
     * branch returns true.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean = when (mode) {
        0 -> with(owner as MainEditorActivity) {
            // Masking drops the pointer-index bits, so a second finger arrives as
            // ACTION_POINTER_DOWN, not ACTION_DOWN, and only the first finger starts the compare.
            val action = event.action and MotionEvent.ACTION_MASK

            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    binding.editorView.setOriginalImageVisible(true)
                    binding.compareButton.isPressed = true
                    Firebase.analytics.logEvent(
                        "PREVIEW_CLICK_COMPARE",
                        Bundle()
                    )
                }

                // Moves are ignored, so the original stays visible for the whole hold, even if the
                // finger slides off the button.
                MotionEvent.ACTION_MOVE -> {}
                // CANCEL is handled like UP so the original is hidden again when a parent
                // intercepts the gesture; without it the editor could stay stuck showing the
                // original.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    binding.editorView.setOriginalImageVisible(false)
                    binding.compareButton.isPressed = false
                }
            }

            true
        }

        1 -> with(owner as MelvoVanRemoveBackgroundMainEditorActivity) {
            val action = event.action and MotionEvent.ACTION_MASK

            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    // Same press-and-hold pattern as mode 0, but through showOriginal and with a
                    // different analytics event name.
                    binding.editorView.showOriginal(true)
                    binding.compareButton.isPressed = true
                    Firebase.analytics.logEvent(
                        "REMOVEBG_RESULT_CLICK_COMPARE",
                        Bundle()
                    )
                }

                MotionEvent.ACTION_MOVE -> {}
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    binding.editorView.showOriginal(false)
                    binding.compareButton.isPressed = false
                }
            }

            true
        }

        2 -> with(owner as TouchHandler) {
            // The delegate's return value becomes this listener's result, so that handler decides
            // whether the gesture is consumed.
            TouchHandler.handleTouch(this, v, event)
        }

        3 -> with(owner as RemoveBackgroundEditorView) {
            RemoveBackgroundEditorView.handleTouch(this, event)
            // Returning false leaves the event unconsumed, so the view's own onTouchEvent still
            // runs after the static handler.
            false
        }

        4 -> with(owner as RemoveBackgroundMainEditorFragment) {
            val action = event.action and MotionEvent.ACTION_MASK

            when (action) {
                // binding is nullable in this fragment, and each !! throws if touches arrive after
                // the binding has been cleared.
                MotionEvent.ACTION_DOWN -> {
                    (binding!!.editorView as RemoveBackgroundEditorView).showOriginal(true)
                    (binding!!.compareButton as ImageButton).isPressed = true

                    Firebase.analytics.logEvent(
                        "REMOVEBG_RESULT_CLICK_COMPARE",
                        Bundle()
                    )
                }

                MotionEvent.ACTION_MOVE -> {}
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    (binding!!.editorView as RemoveBackgroundEditorView).showOriginal(false)
                    (binding!!.compareButton as ImageButton).isPressed = false
                }
            }

            true
        }

        5 -> with(owner as RemoveObjectActivity) {
            val action = event.action and MotionEvent.ACTION_MASK

            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    // Session and image ids are read at press time, so the event records which
                    // image was being compared. The original overlay inside the canvas is then
                    // made visible.
                    val sessionId = currentSessionId()
                    val imageId = viewModel.currentImageId()
                    Bundle()
                    Firebase.analytics.logEvent(
                        "REMOVE_OBJECT_CLICK_COMPARE",
                        Bundle().apply {
                            putString("session_id", sessionId)
                            putString("image_id", imageId)
                        })
                    (binding.canvasView.binding.originalImage as ImageView).visibility = View.VISIBLE
                    binding.compareButton.isPressed = true
                }

                MotionEvent.ACTION_MOVE -> {

                }

                // GONE rather than INVISIBLE also drops the overlay from layout until the next
                // press.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    (binding.canvasView.binding.originalImage as ImageView).visibility = View.GONE
                    binding.compareButton.isPressed = false
                }
            }

            true
        }

        6 -> with(owner as IxveLioPadView) {
            IxveLioPadView.handleTouch(this, event)
            // As in mode 3, the handler sees every event and false lets the view's own touch
            // handling continue.
            false
        }

        7 -> with(owner as SuperEraseResultFragment) {
            val action = event.action and MotionEvent.ACTION_MASK

            when (action) {
                // Reversed compare: the after image is hidden on press, exposing whatever lies
                // beneath it, and shown again on release. No button state or analytics is touched
                // here.
                MotionEvent.ACTION_DOWN -> {
                    (binding.imgAfter as ImageView).visibility = View.GONE
                }

                MotionEvent.ACTION_MOVE -> {

                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    (binding.imgAfter as ImageView).visibility = View.VISIBLE
                }
            }

            true
        }

        8 -> with(owner) {
            // Only an exact ACTION_UP toggles the dropdown. Other actions pass through, and false
            // leaves every event to the view itself.
            if (event.action == MotionEvent.ACTION_UP) {
                val currentTime = System.currentTimeMillis();
                // For example, a release 120 ms after the last toggle gives clickDuration 120, so
                // the dirty flag stays set while showHideDropdown runs. At 450 ms, or at a
                // negative value if the wall clock moved back, the flag is cleared first.
                val clickDuration = currentTime - dropdownPopupActivatedAt;
                // Outside 300 ms since the last toggle, the dirty flag is cleared before toggling
                if ((!(clickDuration in 0L..300L))) {
                    dropdownPopupDirty = false;
                }
                showHideDropdown();
                // After each toggle the flag is set and the timestamp renewed, so the next release
                // is measured from this one.
                dropdownPopupDirty = true;
                dropdownPopupActivatedAt = System.currentTimeMillis();
            }

            false
        }

        9 -> with(owner as AndroidWebViewContainer) {
            // The static call's result is returned as the consumed flag.
            AndroidWebViewContainer.a(this, v, event)
        }

        10 -> with(owner as RestyleActivity) {
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> {

                    // The effect engine is reset before the preview switches to the original file,
                    // and again before it switches back to the result.
                    binding.effectView.engine.reset()

                    val imageView = binding.previewImage
                    // Paths are read from the current UI state at touch time, so a result produced
                    // after the press is picked up on release.
                    val originalFile = File(viewModel.uiState.value.originalPath)

                    // A loader is built from the shared loader's builder with crossfade on, so
                    // each swap fades. The request is only enqueued, so previewImage changes
                    // asynchronously after onTouch returns.
                    val imageLoader = Coil.imageLoader(this).newBuilder()
                    imageLoader.crossfade(true)
                    imageLoader.build().enqueue(
                        ImageRequest.Builder(imageView.context)
                            .data(originalFile)
                            .target(imageView)
                            .build()
                    )
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    binding.effectView.engine.reset()

                    val imageView = binding.previewImage
                    val resultFile = File(viewModel.uiState.value.resultPath)

                    val imageLoader = Coil.imageLoader(this).newBuilder()
                    imageLoader.crossfade(true)
                    imageLoader.build().enqueue(
                        ImageRequest.Builder(imageView.context)
                            .data(resultFile)
                            .target(imageView)
                            .build()
                    )
                }
            }

            true
        }

        11 -> with(owner as AiArtActivity) {

            when (event.action and MotionEvent.ACTION_MASK) {

                MotionEvent.ACTION_DOWN -> {
                    // Press shows the view model's original URI. Release shows the selected result
                    // file, so holding compares before and after.
                    showImage(viewModel.originalUri())
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // A null selected result becomes an empty path through orEmpty, so File is
                    // never built from null.
                    val aiUiModel = viewModel.uiState.value

                    showImage(
                        Uri.fromFile(
                            File(
                                aiUiModel.selectedResult?.imagePath.orEmpty()
                            )
                        )
                    )
                }
            }

            true
        }

        12 -> with(owner as AiHairActivity) {

            when (event.action and MotionEvent.ACTION_MASK) {

                MotionEvent.ACTION_DOWN -> {
                    // Same before-and-after swap as mode 11, on the hair screen's view model.
                    showImage(viewModel.originalUri())
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {

                    val aiUiModel = viewModel.uiState.value

                    showImage(
                        Uri.fromFile(
                            File(
                                aiUiModel.selectedResult?.imagePath.orEmpty()
                            )
                        )
                    )
                }
            }

            true
        }

        13 -> with(owner as BlurBgActivity) {
            when (event.action and MotionEvent.ACTION_MASK) {

                // The original overlay inside the editor content is shown on press and removed
                // with GONE on release. The event name is shared with mode 0.
                MotionEvent.ACTION_DOWN -> {
                    (binding.editor.content.originalImage as ImageView).visibility = View.VISIBLE
                    binding.compareButton.isPressed = true
                    Firebase.analytics.logEvent(
                        "PREVIEW_CLICK_COMPARE",
                        Bundle()
                    )
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {


                    (binding.editor.content.originalImage as ImageView).visibility = View.GONE
                    binding.compareButton.isPressed = false
                }
            }

            true
        }

        14 -> with(owner as EditBackgroundFragment) {

            when (event.action and MotionEvent.ACTION_MASK) {

                // Here the edited layer is hidden on press to reveal the preview beneath it, then
                // made visible on release.
                MotionEvent.ACTION_DOWN -> {
                    (binding!!.preview.content.editedImage as ImageView).visibility = View.GONE
                    binding!!.compareButton.isPressed = true
                    Firebase.analytics.logEvent(
                        "REMOVEBG_EDITBG_CLICK_COMPARE",
                        Bundle()
                    )
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    (binding!!.preview.content.editedImage as ImageView).visibility = View.VISIBLE
                    binding!!.compareButton.isPressed = false
                }
            }

            true
        }

        15 -> with(owner as SelectiveEditorAdjustMenu) {

            when (event.action and MotionEvent.ACTION_MASK) {

                MotionEvent.ACTION_DOWN -> {
                    // The listener is cast to SelectiveAdjustListener to reach its activity's
                    // editor view, the same setOriginalImageVisible call as mode 0. With no
                    // listener nothing changes on screen, but the touch is still consumed.
                    listener?.let {
                        (it as SelectiveAdjustListener).activity.binding.editorView.setOriginalImageVisible(true)
                    }
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    listener?.let {
                        (it as SelectiveAdjustListener).activity.binding.editorView.setOriginalImageVisible(false)
                    }
                }
            }

            true
        }

        16 -> with(owner as AiSkinActivity) {

            when (event.action and MotionEvent.ACTION_MASK) {

                MotionEvent.ACTION_DOWN -> {
                    binding.originalImage.visibility = View.VISIBLE
                    binding.compareButton.isPressed = true
                    Firebase.analytics.logEvent(
                        "SKIN_AI_CLICK_COMPARE",
                        Bundle()
                    )
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    binding.originalImage.visibility = View.GONE
                    binding.compareButton.isPressed = false
                }
            }

            true
        }

        else -> with(owner as EditMaskActivity) {

            // Fallback for every other mode: the same compare as mode 4, but binding is used here
            // without a null check.
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> {
                    (binding.editorView as RemoveBackgroundEditorView).showOriginal(true)
                    (binding.compareButton as ImageButton).isPressed = true

                    Firebase.analytics.logEvent(
                        "REMOVEBG_RESULT_CLICK_COMPARE",
                        Bundle()
                    )
                }

                MotionEvent.ACTION_MOVE -> {}
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    (binding.editorView as RemoveBackgroundEditorView).showOriginal(false)
                    (binding.compareButton as ImageButton).isPressed = false
                }
            }

            true
        }
    }

}
