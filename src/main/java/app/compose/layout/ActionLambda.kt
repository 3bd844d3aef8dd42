/*
 * Packs many unrelated one-argument callbacks into one class: the constructor stores a captured
 * object in target along with a kind number, and invoke switches on kind, casting target and the
 * incoming argument to the types that branch expects. Most branches run a side effect and return
 * Unit. Kind 12 returns a Boolean, kinds 16 and 17 return strings for printing collections and
 * maps, and any kind not listed builds a SheetHeightState. A kind paired with a target of the
 * wrong type fails with ClassCastException when invoked, not when constructed. ScaleLayoutMeasure
 * in this package uses kind 0 as its placement block.
 */
package app.compose.layout

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.geometry.Offset
import androidx.lifecycle.viewModelScope
import app.editor.EditorCallback
import app.subscription.BaseActivity
import app.subscription.BaseFragment
import app.subscription.showDialogEvent
import app.ui.DialogEvent
import app.util.launchInLifecycle
import Xd.ConfirmDialogFragment
import Xd.RateAppDialogFragment
import collection.CollectionPage
import com.google.android.gms.common.internal.Preconditions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import cutout.ApplyBitmapTask
import drawing.NodeDrawing
import editing.ItemPanel
import emaillogin.EmailLoginState
import emaillogin.EmailLoginViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import links.PendingLink
import listeners.CompletionHandler
import nodes.DrawNode
import onboarding.HomeLauncher
import premium.PlanSheetDialog
import premium.PremiumCloseTask
import premium.PremiumUiState
import render.ScaledDraw
import scaled.ScaledContent
import sheetstate.SheetHeightState
import templates.TemplateListFragment
import ixvelio.app.remove.customview.layer.SnapLayerImageView
import ixvelio.app.remove.screen.login.LoginActivity
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import ixvelio.app.remove.screen.removeobj.onboarding.SuperEraseResultFragment
import ixvelio.app.remove.melvovan.screen.cutout.editor.MelvoVanRemoveBackgroundMainEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.collection.CollectionEpoxyController
import ixvelio.app.remove.melvovan.screen.editor.main.preview.layer.LayerLayout
import strings.encoded.EncodedStrings
import supererase.SuperEraseTask
import supererase.SuperEraseViewModel

/**
 * Holds nothing beyond the two constructor values, so one instance can be invoked any number of
 * times. A null target is only tolerated by branches that cast it as nullable or never reach the
 * cast, such as kind 6, or kind 5 when no matching link arrives.
 */
class ActionLambda(
    val target: Any?,
    val kind: Int,
) : Function1<Any?, Any> {

    /**
     * Builds a kind-25 callback whose target is node; only node reaches invoke.
     */
    constructor(node: DrawNode, layer: GraphicsLayer) : this(node, 25)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any {
        // Every branch returns on its own, so none falls through, and any kind not listed reaches
        // else.
        when (kind) {
            0 -> {
                // Places the captured Placeable at the parent's top-left corner; place can only be
                // called inside a PlacementScope, hence the with block on p1.
                with(p1 as Placeable.PlacementScope) { (target as Placeable).place(0, 0) }
                return Unit
            }
            1 -> {
                // A null bitmap is ignored and nothing is launched.
                val bitmap = p1 as Bitmap?
                if (bitmap != null) {
                    val viewModel = (target as MelvoVanRemoveBackgroundMainEditorActivity).viewModel
                    // The work runs in the view model's scope, so it is cancelled when that view
                    // model is cleared rather than when this callback's caller goes away.
                    viewModel.viewModelScope.launch(block = ApplyBitmapTask(viewModel, bitmap, null))
                }
                return Unit
            }
            2 -> {
                // For example, a node whose top sits at 120 px in root coordinates with height 48
                // stores 168 into the float state.
                val coordinates = p1 as LayoutCoordinates
                // y of the node's position plus its height
                val bottom = coordinates.localToRoot(Offset.Zero).y +
                    coordinates.size.height
                (target as MutableFloatState).floatValue = bottom
                return Unit
            }
            3 -> {
                // Assigning through the page's lazy forces that controller to be created if it
                // does not exist yet.
                val items = p1 as List<Nothing>
                ((target as CollectionPage).controllerLazy.value as CollectionEpoxyController).items = items
                return Unit
            }
            // Kinds 4, 8 and 9 ignore p1 and call the captured Boolean callback with true.
            4 -> {
                (target as (Boolean) -> Unit).invoke(true)
                return Unit
            }
            5 -> {
                // A null at any step (pendingLink, its data, or the b field) leaves uri null and
                // the branch does nothing.
                val pendingLink = p1 as PendingLink?
                var uri: Uri? = null
                if (pendingLink != null) {
                    val data = pendingLink.data
                    if (data != null) {
                        val deepLink = data.b
                        if (deepLink != null) {
                            uri = Uri.parse(deepLink)
                        }
                    }
                    if (uri != null) {
                        val link = uri.toString()
                        // Only links whose text starts with the sign-in prefix, compared
                        // case-sensitively, reach the view model; other links are dropped without
                        // notice.
                        if (link != null && link.startsWith("https://signin.example/SignIn", false)) {
                            (target as LoginActivity).viewModel.handleSignInLink(link)
                        }
                    }
                }
                return Unit
            }
            6 -> {
                // Only gaining focus shows the keyboard; losing focus does nothing here.
                if ((p1 as FocusState).isFocused) {
                    val keyboard = target as SoftwareKeyboardController?
                    if (keyboard != null) {
                        keyboard.show()
                    }
                }
                return Unit
            }
            7 -> {
                val email = p1 as String
                val viewModel = target as EmailLoginViewModel
                // atomically set the sending flag on the current state
                var stateFlow: MutableStateFlow<EmailLoginState>
                var value: EmailLoginState
                do {
                    stateFlow = viewModel.state
                    value = stateFlow.value
                } while (!stateFlow.compareAndSet(value, (value as EmailLoginState).copy(isSending = true)))
                val builder = ActionCodeSettings.newBuilder()
                builder.setUrl("https://signin.example/SignIn")
                // This flag is what lets the canHandleCodeInApp check below pass; without it the
                // branch throws IllegalArgumentException.
                builder.setHandleCodeInApp(true)
                builder.setIOSBundleId("com.example.photoeditor.ios")
                // The app is installed when missing; no minimum version.
                builder.setAndroidPackageName("com.example.photoeditor", true, null)
                val settings = builder.build()
                // Uses the FirebaseApp registered under the name sign_in_firebase instead of the
                // default app; getInstance throws if no app with that name was initialized.
                val instance = FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase"))
                // An empty email fails here, before any network request is made.
                Preconditions.checkNotEmpty(email)
                Preconditions.checkNotNull(settings)
                if (!settings.canHandleCodeInApp()) {
                    throw IllegalArgumentException("You must set canHandleCodeInApp in your ActionCodeSettings to true for Email-Link Sign-in.")
                }
                // invoke returns right away; the send completes asynchronously, and its success or
                // failure goes to CompletionHandler kind 6 along with the email and view model.
                instance.sendSignInLinkToEmail(email, settings)
                    .addOnCompleteListener(CompletionHandler(6, email, viewModel))
                return Unit
            }
            8 -> {
                (target as (Boolean) -> Unit).invoke(true)
                return Unit
            }
            9 -> {
                (target as (Boolean) -> Unit).invoke(true)
                return Unit
            }
            10 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                // Exposes the node to accessibility as an image described by the captured string.
                receiver.contentDescription = target as String
                receiver.role = Role.Image
                return Unit
            }
            11 -> {
                (target as Ref.ObjectRef<Any?>).element = null
                return Unit
            }
            12 -> {
                val view = p1 as View
                // True only for a visible child (visibility 0, View.VISIBLE) that is not the
                // layout's background view; invisible or gone views, and the background itself,
                // give false.
                return if (view.visibility != 0 || view == (target as LayerLayout).backgroundView) false else true
            }
            13 -> {
                val item = p1 as DialogEvent
                var host: BaseActivity? = null
                val activity = (target as BaseFragment).activity
                // If the fragment has no activity, or the activity is not a BaseActivity, the
                // dialog is dropped.
                if (activity is BaseActivity) {
                    host = activity
                }
                if (host != null) {
                    host.showDialogEvent(item)
                }
                return Unit
            }
            14 -> {
                (target as TemplateListFragment).showTemplates(p1 as List<Nothing>)
                return Unit
            }
            15 -> {
                val view = p1 as View
                // Copies translation, scale and rotation from p1 so the image follows that view's
                // transform; pivot and alpha are left as they are.
                val image = (target as SnapLayerImageView).binding.image
                image.translationX = view.translationX
                image.translationY = view.translationY
                image.scaleX = view.scaleX
                image.scaleY = view.scaleY
                image.rotation = view.rotation
                return Unit
            }
            // Renders one element of a collection's text form; an element that is the collection
            // itself prints as a label instead of recursing into its own toString.
            16 -> return if (p1 === (target as AbstractCollection<*>)) "(this Collection)" else p1.toString()
            17 -> {
                val entry = p1 as Map.Entry<*, *>
                val map = target as AbstractMap<*, *>
                val builder = StringBuilder()
                val key = entry.key
                // Key and value are each compared by identity with the map, and either one being
                // the map prints the label, so a map containing itself does not recurse. For
                // example, an entry 3 to 7 yields "3=7".
                val selfLabel = EncodedStrings.mapSelfReference
                val builder1 = builder.append(if (key === map) selfLabel else key.toString()).append('=')
                val value = entry.value
                return builder1.append(if (value !== map) value.toString() else selfLabel).toString()
            }
            18 -> {
                (target as ItemPanel).onViewClicked(p1 as View)
                return Unit
            }
            19 -> {
                val context = (target as RateAppDialogFragment).requireContext()
                // The market scheme opens the store app directly; startActivity throws
                // ActivityNotFoundException when no app handles it.
                try {
                    val uri = Uri.parse("market://details?id=com.example.photoeditor")
                    context.startActivity(Intent("android.intent.action.VIEW", uri))
                } catch (e: ActivityNotFoundException) {
                    // no store app installed: open the store's web page
                    val uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.photoeditor")
                    context.startActivity(Intent("android.intent.action.VIEW", uri))
                }
                return Unit
            }
            20 -> {
                (target as RateAppDialogFragment).dismissAllowingStateLoss()
                return Unit
            }
            21 -> {
                val state = p1 as PremiumUiState
                // Runs only when the state reports inactive; an active state leaves the screen as
                // it is.
                if (!state.isActive) {
                    val activity = target as PremiumPlanActivity
                    // The home screen is launched before closing, and only when the starting
                    // intent asked for it; a missing extra counts as false.
                    if (activity.intent.getBooleanExtra("should_open_home_screen_after_close", false)) {
                        HomeLauncher.launch(activity, false, null, null)
                    }
                    activity.viewModel.close()
                    activity.launchInLifecycle(PremiumCloseTask(activity, null))
                }
                return Unit
            }
            22 -> {
                val view = p1 as View
                // dialog is null before the sheet's dialog exists or after it is gone, and the two
                // null checks turn the branch into a no-op then.
                val dialog = (target as PlanSheetDialog).dialog
                if (dialog != null) {
                    val layout = dialog.findViewById<View>(2131362124) as FrameLayout?
                    if (layout != null) {
                        val behavior = BottomSheetBehavior.from(layout)
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        // Expands the sheet and sets its collapsed height to p1's measured height,
                        // so p1 must already be measured; an unmeasured view gives 0.
                        behavior.peekHeight = view.measuredHeight
                    }
                }
                return Unit
            }
            23 -> {
                (target as ConfirmDialogFragment).dismiss()
                return Unit
            }
            24 -> {
                (target as ArrayList<String>).add(p1 as String)
                return Unit
            }
            25 -> {
                NodeDrawing.draw(target as DrawNode)
                return Unit
            }
            26 -> {
                // Draws the captured content through ScaledDraw in the draw scope received as p1.
                ScaledDraw.drawContent(p1 as DrawScope, (target as ScaledContent).content)
                return Unit
            }
            27 -> {
                if (p1 as Boolean) {
                    // The view model is read through the fragment's lazy, which creates it on
                    // first access; false leaves it untouched.
                    val viewModel = ((target as SuperEraseResultFragment).viewModelLazy as Lazy<*>).value as SuperEraseViewModel
                    viewModel.viewModelScope.launch(block = SuperEraseTask(viewModel, null))
                }
                return Unit
            }
            28 -> {
                // Runs the editor callback only when p1 is true.
                if (p1 as Boolean) {
                    (target as EditorCallback).invoke()
                }
                return Unit
            }
            else -> {
                // Rebuilds sheet height state from a saved map. All three keys must hold Float
                // values, because a missing key gives null and the cast fails. For example,
                // minHeight 100f, maxHeight 800f and height 400f produce a state built from those
                // values and the captured scope.
                val saved = p1 as Map<String, Any?>
                val minHeight = saved["minHeight"] as Float
                val maxHeight = saved["maxHeight"] as Float
                val height = saved["height"] as Float
                return SheetHeightState(minHeight, maxHeight, target as CoroutineScope, height)
            }
        }
    }
}
