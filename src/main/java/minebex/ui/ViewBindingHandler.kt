/*
 * Acts as a function whose behavior depends on kind. Kind 0 takes an existing LinearLayout and
 * looks up a Button and a LottieAnimationView inside it by id. It then builds a
 * LottieOverlayBinding from them and installs click listeners on the root and the button. Any
 * other kind receives a hex color string and selects that color in the view model.
 */
package minebex.ui

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import collage.ModalDialog
import com.airbnb.lottie.LottieAnimationView
import overlay.LottieOverlayBinding
import ixvelio.app.remove.screen.minebex.MineBexActivity

class ViewBindingHandler(val activity: MineBexActivity, val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val view = input as View
                // Both child views must be present before the binding is created
                var id = 2131362005
                val button = ViewBindings.findChildViewById<Button>(view, id)
                if (button != null) {
                    id = 2131362363
                    val lottieView = ViewBindings.findChildViewById<LottieAnimationView>(view, id)
                    if (lottieView != null) {
                        val root = view as LinearLayout
                        val binding = LottieOverlayBinding(root, button, lottieView)
                        root.setOnClickListener(ModalDialog(0))
                        button.setOnClickListener(ActionClickListener(activity = activity, kind = 1))
                        return binding
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            else -> {
                val colorHex = input as String
                // The input has no leading '#', so one is added: 'FF0000' becomes '#FF0000'.
                activity.viewModel.selectColor(value = "#$colorHex")
                return Unit
            }
        }
    }
}
