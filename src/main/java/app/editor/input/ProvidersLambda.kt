/*
 * Packs many unrelated zero-argument callbacks into one Function0, where the integer selector
 * picks the behaviour at call time and the single stored receiver supplies the object to act on. A
 * caller builds ProvidersLambda with a receiver and a case number, then invokes it. On each call,
 * the receiver is cast to the type that case expects. The case then resolves a Koin view model or
 * dependency, returns the receiver or its host activity, builds an input or rendering object, or
 * performs a side effect and returns Unit. Nothing beyond the two constructor values is kept
 * between calls.
 */
package app.editor.input

import android.graphics.Shader
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.animation.core.VectorConverter
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Z_2
import androidx.compose.runtime.o_2
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.invalidateMeasurement
import androidx.compose.ui.node.invalidateSemantics
import app.erase.RemoveObjectViewModel
import category.TemplateCategoryHost
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.Y_2
import com.airbnb.epoxy.paging3.PagedListEpoxyController
import com.airbnb.epoxy.paging3.PagingDataEpoxyController
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import data.AssetRepository
import data.EditorRepository
import editor.EditorComponent
import Xd.EditorHostActivity
import premium.PremiumOfferHost
import premium.PremiumPlanHost
import premium.PremiumViewModel
import editor.RemoveBackgroundEditorViewModel
import restoration.RestorationDetailFragment
import restoration.RestorationPreviewFragment
import restoration.SettingsViewModel
import restyle.PaywallViewModel
import ixvelio.app.remove.screen.picker.ui.AssetPickerActivity
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import ixvelio.app.remove.screen.removebg.RemoveBackgroundActivity
import ixvelio.app.remove.screen.removeobj.RemoveObjectActivity
import ixvelio.app.remove.screen.restore.RestorationActivity
import ixvelio.app.remove.screen.restyle.RestyleActivity
import ixvelio.app.remove.melvovan.screen.removebg.DetectAndRemoveBackgroundActivity
import templates.TemplateListFragment
import app.removebg.flow.TextViewModel

/**
 * field and arity are fixed at construction, and pairing a receiver with the wrong case number
 * goes unnoticed until invoke runs, where the cast throws ClassCastException.
 */
class ProvidersLambda(@JvmField val field: Any, @JvmField val arity: Int) : Function0<Any?> {

    // The second argument is not kept; this always builds case 20.
    constructor(source: o_2, extra: Z_2) : this(source, 20)

    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any? {
        // Cases 0 through 28 are matched explicitly, and any other arity, including a negative
        // one, falls through to the else branch.
        return when (arity) {
            28 -> {
                val activity = field as RestyleActivity
                val viewModelStore = activity.viewModelStore
                val creationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                // resolveViewModel uses the activity's own ViewModelStore and default creation
                // extras with no qualifier, key or parameters, so repeated calls while that store
                // lives return the same PaywallViewModel; cases 22, 19, 18, 13 and 8 repeat this
                // pattern for other view-model classes.
                resolveViewModel(PaywallViewModel::class, viewModelStore, null, creationExtras, null, scope, null)
            }
            27 -> {
                val span = field as e1.b_2
                var shader: Shader? = null
                // 9205357640488583168L marks an unspecified size
                if (((span.c as MutableState<*>).value as Size) != Size.Unspecified) {
                    val sizeState = span.c
                    if (!((sizeState as MutableState<*>).value as Size).isEmpty()) {
                        val size = (sizeState as MutableState<*>).value as Size
                        shader = span.a.createShader(size)
                    }
                }
                shader
            }
            26 -> {
                (field as OnBackPressedDispatcher).onBackPressed()
                Unit
            }
            25 -> {
                (field as ComponentActivity).reportFullyDrawn()
                Unit
            }
            24 -> {
                // requireActivity throws IllegalStateException when the fragment has no host
                // activity, so this case must only run while the fragment is attached; cases 23
                // and 4 carry the same requirement.
                val result = (field as RestorationDetailFragment).requireActivity()
                result
            }
            23 -> {
                val result = (field as RestorationPreviewFragment).requireActivity()
                result
            }
            22 -> {
                val activity = field as RestorationActivity
                val viewModelStore = activity.viewModelStore
                val creationExtras = activity.defaultViewModelCreationExtras

                val scope = activity.getKoinScope()
                resolveViewModel(SettingsViewModel::class, viewModelStore, null, creationExtras, null, scope, null)
            }
            21 -> {
                // The cast only checks the receiver's type and throws ClassCastException on a
                // mismatch; each call then returns a newly built Y_2, so a caller that needs one
                // shared instance has to keep the result.
                field as EpoxyRecyclerView
                val pool = Y_2()
                pool
            }
            20 -> throw NullPointerException()
            19 -> {
                val activity = field as RemoveObjectActivity
                val viewModelStore = activity.viewModelStore
                val creationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                resolveViewModel(RemoveObjectViewModel::class, viewModelStore, null, creationExtras, null, scope, null)
            }
            18 -> {
                val activity = field as RemoveBackgroundActivity
                val viewModelStore = activity.viewModelStore
                val creationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                resolveViewModel(RemoveBackgroundEditorViewModel::class, viewModelStore, null, creationExtras, null, scope, null)
            }
            17 -> {
                // Cases 17, 15, 14 and 6 return the receiver itself, and the cast serves as the
                // only type check.
                val result = (field as EditorHostActivity)
                result
            }
            16 -> {
                // EditorRepository is looked up in the component's Koin scope with no qualifier or
                // parameters; case 9 does the same for AssetRepository from the picker activity's
                // scope.
                val result = (field as EditorComponent).getKoinScope().get<EditorRepository>(EditorRepository::class, null, null)
                result
            }
            15 -> {
                val result = (field as PremiumOfferHost)
                result
            }
            14 -> {
                val result = (field as PremiumPlanHost)
                result
            }
            13 -> {
                val activity = field as PremiumPlanActivity
                val viewModelStore = activity.viewModelStore
                val creationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                resolveViewModel(PremiumViewModel::class, viewModelStore, null, creationExtras, null, scope, null)
            }
            12 -> {
                val result = (field as h1.c_2).n0(125)
                result
            }
            11 -> {
                (field as V.b_2).invalidateDraw()
                Unit
            }
            10 -> {
                val holder = field as V.a_2
                // The flag is read and then written back negated, so each call flips true to false
                // or false to true; a null or non-Boolean value makes the cast throw.
                val toggled = !((holder.j as MutableState<Any?>).value as Boolean)
                (holder.j as MutableState<Any?>).value = toggled
                Unit
            }
            9 -> {
                val result = (field as AssetPickerActivity).getKoinScope().get<AssetRepository>(AssetRepository::class, null, null)
                result
            }
            8 -> {
                val activity = field as DetectAndRemoveBackgroundActivity
                val viewModelStore = activity.viewModelStore
                val creationExtras = activity.defaultViewModelCreationExtras

                val scope = activity.getKoinScope()
                resolveViewModel(TextViewModel::class, viewModelStore, null, creationExtras, null, scope, null)
            }
            7 -> {
                val converter = Offset.VectorConverter
                val result = (field as State<*>).value as Offset
                result
            }
            6 -> {
                val result = (field as TemplateCategoryHost)
                result
            }
            5 -> {
                val node = field as P.h_2
                // D is cleared and then semantics, measurement and drawing are all invalidated so
                // that each pass is redone; unlike the other side-effect cases, this branch
                // returns true instead of Unit.
                node.D = null
                node.invalidateSemantics()
                node.invalidateMeasurement()
                node.invalidateDraw()
                true
            }
            4 -> {
                val result = (field as TemplateListFragment).requireActivity()
                result
            }
            3 -> {
                val result = (field as PagingDataEpoxyController<*>)
                // requestModelBuild asks the controller to rebuild its models rather than building
                // them inline; case 2 does the same for the paged-list controller.
                result.requestModelBuild()
                Unit
            }
            2 -> {
                val result = (field as PagedListEpoxyController<*>)
                result.requestModelBuild()

                Unit
            }
            1 -> {
                // Passing false marks the connection as not a full editor, so BaseInputConnection
                // works on its own internal Editable instead of the text of the view given as a.
                val result = BaseInputConnection((field as O.w_2).a, false)
                result
            }
            0 -> {
                val result = ((field as O.q_2).b as View).context
                // "input_method" is the value of Context.INPUT_METHOD_SERVICE, and the manager is
                // fetched through the view's context on every call rather than cached.
                val inputMethodManager = result.getSystemService(
                    "input_method"
                ) as InputMethodManager
                inputMethodManager
            }
            else -> {
                // Every arity outside 0..28 ends up here; the receiver is cast to f1.p_2 and the
                // result of a() is returned unchanged.
                val result = (field as f1.p_2).a()
                result
            }
        }
    }

    /** The captured receiver, as the view-model factories (FactoryLambda) read it. */
    val captured: Any get() = this.field
}
