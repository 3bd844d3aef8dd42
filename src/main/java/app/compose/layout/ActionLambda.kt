package app.compose.layout

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.I0_2
import androidx.lifecycle.viewModelScope
import appcore.AppInstance
import authlink.EmailLinkRequest
import authlink.LinkSettingsBuilder
import callbacks.EditorCallback
import collection.CollectionPage
import collections.BaseCollection
import collections.BaseMap
import com.google.android.gms.common.internal.Preconditions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.FirebaseAuth
import coroutines.Launcher
import coroutines.TaskScope
import cutout.ApplyBitmapTask
import drawing.NodeDrawing
import drawscope.DrawingScope
import editing.ItemPanel
import emaillogin.EmailLoginState
import emaillogin.EmailLoginViewModel
import flow.MutableValueFlow
import focus.FocusStatus
import handlers.BooleanHandler
import keyboard.KeyboardControl
import keyboard.KeyboardControlImpl
import kotlin.jvm.internal.Ref
import layers.LayerRecorder
import links.PendingLink
import listeners.CompletionHandler
import listing.ListPresenter
import measure.MeasuredChild
import measure.NodeCoordinates
import measure.PlacingScope
import nodes.DrawNode
import premium.PlanSheetDialog
import premium.PremiumCloseTask
import premium.PremiumUiState
import rating.RateAppAction
import rating.RateDialog
import render.ScaledDraw
import scaled.ScaledContent
import scopes.LifecycleLaunch
import semantics.SemanticsProps
import semantics.SemanticsReceiver
import sheets.ConfirmListener
import sheets.ConfirmSheet
import sheetstate.SheetHeightState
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
import text.TextMatching
import toolitems.ToolItem
import tools.ToolHost
import tools.ToolsFragment

/**
 * One function object whose behaviour is chosen by kind. Each kind expects its own target and
 * argument types, and a mismatch throws ClassCastException. Most kinds return Unit. Kind 12
 * returns a Boolean, kinds 16 and 17 return a String, and any kind outside 0..28 builds a
 * SheetHeightState.
 */
class ActionLambda(
    val target: Any?,
    val kind: Int,
) : Function1<Any?, Any> {

    /**
     * The layer is not kept. Only the node is stored, and it is drawn by kind 25.
     */
    constructor(node: DrawNode, layer: LayerRecorder) : this(node, 25)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                PlacingScope.place(p1 as PlacingScope, target as MeasuredChild, 0, 0)
                return Unit
            }
            1 -> {
                val bitmap = p1 as Bitmap?
                if (bitmap != null) {
                    val viewModel = (target as MelvoVanRemoveBackgroundMainEditorActivity).viewModel
                    Launcher.launch(viewModel.viewModelScope, null, null, ApplyBitmapTask(viewModel, bitmap, null), 3)
                }
                return Unit
            }
            2 -> {
                val coordinates = p1 as NodeCoordinates
                // y of the node's position plus its height
                val bottom = Float.fromBits((coordinates.localToRoot(0L) and 0xffffffffL).toInt()) +
                    (coordinates.size and 0xffffffffL).toInt()
                (target as I0_2).m(bottom)
                return Unit
            }
            3 -> {
                val items = p1 as List<Nothing>
                ((target as CollectionPage).controllerLazy.value as CollectionEpoxyController).setItems(items)
                return Unit
            }
            4 -> {
                (target as BooleanHandler).invoke(true)
                return Unit
            }
            5 -> {
                val pendingLink = p1 as PendingLink?
                var uri: Uri? = null
                // A null link, null data or null deep link ends quietly. Only links matching the
                // sign-in URL reach the view model.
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
                        if (link != null && TextMatching.matches(link, "https://signin.example/SignIn", false)) {
                            (target as LoginActivity).viewModel.handleSignInLink(link)
                        }
                    }
                }
                return Unit
            }
            6 -> {
                if ((p1 as FocusStatus).isFocused()) {
                    val keyboard = target as KeyboardControl?
                    if (keyboard != null) {
                        (keyboard as KeyboardControlImpl).show()
                    }
                }
                return Unit
            }
            7 -> {
                val email = p1 as String
                val viewModel = target as EmailLoginViewModel
                // atomically set the sending flag on the current state
                var stateFlow: MutableValueFlow
                var value: Any?
                do {
                    stateFlow = viewModel.state
                    value = stateFlow.value
                } while (!stateFlow.compareAndSet(value, (value as EmailLoginState).copy(isSending = true)))
                val builder = LinkSettingsBuilder()
                // Must stay the same URL that kind 5 matches incoming links against. Otherwise
                // returned links are ignored.
                builder.url = "https://signin.example/SignIn"
                // Email-link sign-in needs this set to true. The check below throws
                // IllegalArgumentException without it, as its message says.
                builder.handleCodeInApp = true
                builder.iosBundleId = "com.example.photoeditor.ios"
                builder.androidPackageName = "com.example.photoeditor"
                builder.androidInstallApp = true
                val settings = ActionCodeSettings(builder)
                // Uses the app instance registered under this name, not the default one.
                val instance = FirebaseAuth.getInstance(AppInstance.getInstance("sign_in_firebase"))
                // An empty email throws here, before any request is sent.
                Preconditions.checkNotEmpty(email)
                Preconditions.checkNotNull(settings)
                if (!settings.g) {
                    throw IllegalArgumentException("You must set canHandleCodeInApp in your ActionCodeSettings to true for Email-Link Sign-in.")
                }
                EmailLinkRequest(instance, email, settings).execute(instance, instance.i, instance.k)
                    .addOnCompleteListener(CompletionHandler(6, email, viewModel))
                return Unit
            }
            8 -> {
                (target as ConfirmListener).invoke(true)
                return Unit
            }
            9 -> {
                (target as BooleanHandler).invoke(true)
                return Unit
            }
            10 -> {
                val receiver = p1 as SemanticsReceiver
                SemanticsProps.setDescription(receiver, target as String)
                SemanticsProps.setRole(receiver, 5)
                return Unit
            }
            11 -> {
                (target as Ref.ObjectRef<Any?>).element = null
                return Unit
            }
            12 -> {
                val view = p1 as View
                // True only for a visible view (0 is View.VISIBLE) that is not the background
                // view.
                return if (view.visibility != 0 || view == (target as LayerLayout).backgroundView) false else true
            }
            13 -> {
                val item = p1 as ToolItem
                var host: ToolHost? = null
                val activity = (target as ToolsFragment).activity
                // If the fragment has no activity, or the activity is not a ToolHost, the item is
                // dropped.
                if (activity is ToolHost) {
                    host = activity
                }
                if (host != null) {
                    host.openTool(item)
                }
                return Unit
            }
            14 -> {
                (target as ListPresenter).setItems(p1 as List<Nothing>)
                return Unit
            }
            15 -> {
                val view = p1 as View
                // The image copies the view's translation, scale and rotation, so the two stay in
                // step.
                val image = (target as SnapLayerImageView).binding.image
                image.translationX = view.translationX
                image.translationY = view.translationY
                image.scaleX = view.scaleX
                image.scaleY = view.scaleY
                image.rotation = view.rotation
                return Unit
            }
            // Printing the collection itself as a placeholder stops toString from recursing
            // without end when a collection contains itself.
            16 -> return if (p1 === (target as BaseCollection<*>)) "(this Collection)" else p1.toString()
            17 -> {
                val entry = p1 as Map.Entry<*, *>
                val map = target as BaseMap<*, *>
                val builder = StringBuilder()
                val key = entry.key
                val selfLabel = EncodedStrings.mapSelfReference
                // The same guard applies to a map that holds itself as a key or value.
                val builder1 = builder.append(if (key === map) selfLabel else key.toString()).append('=')
                val value = entry.value
                return builder1.append(if (value !== map) value.toString() else selfLabel).toString()
            }
            18 -> {
                ItemPanel.onViewClicked(target as ItemPanel, p1 as View)
                return Unit
            }
            19 -> {
                val context = (target as RateAppAction).context
                try {
                    // Tries the store app first. ActivityNotFoundException means no app handles
                    // the market scheme, so the web page is opened instead.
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
                (target as RateDialog).dismissAllowingStateLoss()
                return Unit
            }
            21 -> {
                val state = p1 as PremiumUiState
                // Runs only once the state is no longer active.
                if (!state.isActive) {
                    val activity = target as PremiumPlanActivity
                    // Home is opened only when the launching intent asked for it. The default is
                    // false.
                    if (activity.intent.getBooleanExtra("should_open_home_screen_after_close", false)) {
                        activity.viewModel.navigator.openHome()
                    }
                    activity.viewModel.onClosed()
                    LifecycleLaunch.launch(activity, PremiumCloseTask(activity, null))
                }
                return Unit
            }
            22 -> {
                val view = p1 as View
                val dialog = (target as PlanSheetDialog).dialog
                if (dialog != null) {
                    // The cast gives null if the dialog has no such view, and then the sheet is
                    // left unchanged.
                    val layout = dialog.findViewById<View>(2131362124) as FrameLayout?
                    if (layout != null) {
                        val behavior = BottomSheetBehavior.from(layout)
                        behavior.C(3)
                        // The sheet height follows the view's measured height.
                        behavior.B(view.measuredHeight)
                    }
                }
                return Unit
            }
            23 -> {
                (target as ConfirmSheet).dismiss()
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
                ScaledDraw.drawContent(p1 as DrawingScope, (target as ScaledContent).content)
                return Unit
            }
            27 -> {
                // Runs only on true. False does nothing.
                if (p1 as Boolean) {
                    val viewModel = ((target as SuperEraseResultFragment).viewModelLazy as Lazy<*>).value as SuperEraseViewModel
                    Launcher.launch(viewModel.viewModelScope, null, null, SuperEraseTask(viewModel, null), 3)
                }
                return Unit
            }
            28 -> {
                // Runs only on true. False does nothing.
                if (p1 as Boolean) {
                    (target as EditorCallback).invoke()
                }
                return Unit
            }
            else -> {
                // Rebuilds the sheet state from saved values. Each of the three keys must hold a
                // Float, because a missing key or null makes the cast throw.
                val saved = p1 as Map<String, Any?>
                val minHeight = saved["minHeight"] as Float
                val maxHeight = saved["maxHeight"] as Float
                val height = saved["height"] as Float
                return SheetHeightState(minHeight, maxHeight, target as TaskScope, height)
            }
        }
    }
}
