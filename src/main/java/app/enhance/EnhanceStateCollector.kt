/*
 * Maps each process state of the enhance view model onto the enhance screen. Loading and Loaded
 * swap the loading view, Loaded may inflate a tutorial overlay, FaceNotDetected marks the face
 * options red and shows a blocking dialog, and Reload restarts face handling. Failed and Cancelled
 * are handed to the activity.
 */
package app.enhance

import android.view.View
import androidx.core.content.ContextCompat
import dialog.MessageDialog
import app.core.AppContextProvider
import app.state.ProcessState
import app.util.handleProcessCompleted
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity

class EnhanceStateCollector(
    private val activity: EnhanceImageActivity
) {

 fun invokeSuspend(state: ProcessState) {

        when (state) {

            ProcessState.Loading -> {
                // The content stays hidden for as long as the loading view is shown.
                activity.binding.loadingView.visibility = View.VISIBLE
                activity.binding.contentView.visibility = View.GONE
            }

            ProcessState.Loaded -> {
                activity.binding.loadingView.visibility = View.GONE
                handleProcessCompleted(activity)

                val sliderTutorial =
                    IxveLioApplication.getGlobalBoolean(AppContextProvider.get(), "SHOWN_ENHANCE_SLIDER_TUTORIAL", false)
                val modelsTutorial =
                    IxveLioApplication.getGlobalBoolean(AppContextProvider.get(), "SHOWN_ENHANCE_MODELS_TUTORIAL", false)

                // The tutorial is offered while either of its two stored flags is still unset.
                if (
                    !sliderTutorial || !modelsTutorial
                ) {

                    // The listener is set before inflating so that the inflated view is stored on
                    // the activity.
                    activity.binding.tutorialStub.setOnInflateListener { _, view ->

                        activity.tutorialView = view
                    }

                    // A ViewStub can be inflated only once, so a later Loaded skips inflating when
                    // a tutorial view already exists.
                    if (activity.tutorialView == null) {
                        activity.binding.tutorialStub.inflate()
                    }
                }
            }

            ProcessState.Failed -> {
                activity.onProcessFailed()
            }

            ProcessState.Cancelled -> {
                activity.onProcessCancelled()
            }

            ProcessState.Idle,
            ProcessState.Started -> {
            }

            ProcessState.FaceNotDetected -> {

                // The error colour stays on until the face list collector resets it.
                activity.faceOptionViews.forEach {
                    it.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.color_error
                        )
                    )
                }
                val message = activity.getString(
                    R.string.one_or_more_faces_were_not_detected_in_the_image
                )

                val dialog = MessageDialog()
                dialog.message = message
                dialog.title = ""
                // The dialog cannot be dismissed, so its positive action, which closes the
                // activity, is the only way out.
                dialog.positiveText = null
                dialog.onPositive = { activity.finish() }
                dialog.isCancelable = false
                dialog.onNegative = null
                dialog.gravity = 17
                dialog.iconUrl = null
                dialog.show(activity.supportFragmentManager, null)
            }

            ProcessState.Reload -> {
              // Clears the face controller, re-emits the current path and sets result mode 2.
              activity.faceController.clear()
                activity.viewModel.detectFaces()

                activity.viewModel.runEnhance(2)
            }

            else -> {}
        }
    }

}
