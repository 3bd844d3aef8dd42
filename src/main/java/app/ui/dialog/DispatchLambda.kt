/*
 * A zero-argument function object that switches on selector and runs one of twenty-one behaviours
 * against the captured target. Nine selectors resolve a view model for a specific activity from
 * that activity's view-model store, default creation extras and ScopeLookup scope. Others return
 * the target after a cast, run a side effect on it and return Unit or true, or build an
 * InjectionParams, a coroutine scope, a scoped ImageUtils or a serialization descriptor. Every
 * branch casts target to the type it expects, so a selector paired with the wrong target throws
 * ClassCastException when invoked.
 */
package app.ui.dialog

import androidx.work.WorkerParameters
import builders.DescriptorBuilders
import coroutines.CoroutineScopes
import app.editor.style.ButtonStyle
import descriptors.ContextualDescriptor
import descriptors.Descriptor
import di.ScopeLookup
import dropshadow.drawscope.Outline
import holders.StateHolder
import app.account.ImageUtils
import kotlin.jvm.internal.Lambda
import locals.LocalReader
import nodes.NodeHandle
import overscroll.ClickHandlerNode
import overscroll.OverscrollConfig
import overscroll.OverscrollFactory
import overscroll.OverscrollLocals
import overscroll.OverscrollNode
import params.InjectionParams
import passport.PassportPreviewViewModel
import resolver.ContinuationUtils
import serial.BaseTypeSerializer
import shared.CaseLambda
import skin.AiSkinViewModel
import ixvelio.app.remove.passportmaker.screen.editor.preview.PassportMakerEditorPreviewActivity
import ixvelio.app.remove.screen.aiskin.AiSkinActivity
import ixvelio.app.remove.screen.blurbg.BlurBgActivity
import ixvelio.app.remove.screen.blurbg.BlurBgViewModel
import ixvelio.app.remove.screen.blurbg.editmask.EditMaskActivity
import ixvelio.app.remove.screen.crop.CropActivity
import ixvelio.app.remove.screen.crop.CropViewModel
import ixvelio.app.remove.screen.editor.addtext.EditorTextInputActivity
import ixvelio.app.remove.screen.editor.addtext.EditorTextInputViewModel
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoActivity
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoViewModel
import ixvelio.app.remove.screen.selective.SelectiveEditorActivity
import ixvelio.app.remove.screen.selective.SelectiveEditorViewModel
import ixvelio.app.remove.screen.skywizard.SkyWizardActivity
import ixvelio.app.remove.screen.skywizard.SkyWizardViewModel
import ixvelio.app.remove.melvovan.screen.backgroundgeneration.BackgroundGenerationActivity
import ixvelio.app.remove.melvovan.screen.backgroundgeneration.BackgroundGenerationViewModel
import ixvelio.app.remove.melvovan.screen.home.list.TemplateListFragment
import sources.DataSource

class DispatchLambda(val target: Any, val selector: Int) : Lambda<Any?>(0),
    () -> Any? {
    override fun invoke(): Any? {
        val type = selector
        val target = target
        return when (type) {
            0 -> {
                // Returns true only when the popup's parent coordinates exist and are attached and
                // popupContentSize has been set; otherwise it returns false.
                val popup = target as PopupHostLayout
                val coordinates = PopupHostLayout.parentCoordinatesOf(popup)
                (coordinates?.takeIf { it.isAttached() } != null) && popup.popupContentSize != null
            }

            1 -> {
                // Returns the target itself; the cast only checks its type.
                target as Outline
            }

            2 -> {
                // Each view-model branch follows this pattern and differs only in the activity
                // type and the view-model class passed to resolveViewModel.
                val activity = target as PassportMakerEditorPreviewActivity
                val viewModelStore = activity.viewModelStore
                val creationExtras = activity.defaultViewModelCreationExtras
                val scope = ScopeLookup.scopeOf(activity)
                ContinuationUtils.resolveViewModel(PassportPreviewViewModel::class,
                    viewModelStore,
                    null,
                    creationExtras,
                    null,
                    scope,
                    null)
            }

            3 -> {
                // Wraps the WorkerParameters in a one-element list.
                InjectionParams(arrayListOf<Any?>(target as WorkerParameters))
            }

            4 -> {
                target as NodeHandle
                // Calls refresh for its effect; the lambda's result is Unit.
                target.refresh()
                Unit
            }

            5 -> {
                // Returns the target unchanged after the type check.
                target as StateHolder
            }

            6 -> {
                val activity = target as BlurBgActivity
                val viewModelStore = activity.viewModelStore
                val creationExtras = activity.defaultViewModelCreationExtras
                val scope = ScopeLookup.scopeOf(activity)
                ContinuationUtils.resolveViewModel(BlurBgViewModel::class,
                    viewModelStore,
                    null,
                    creationExtras,
                    null,
                    scope,
                    null)
            }

            7 -> {
                val activity = target as CropActivity
                val viewModelStore = activity.viewModelStore
                val creationExtras = activity.defaultViewModelCreationExtras
                val scope = ScopeLookup.scopeOf(activity)
                ContinuationUtils.resolveViewModel(CropViewModel::class,
                    viewModelStore,
                    null,
                    creationExtras,
                    null,
                    scope,
                    null)
            }

            8 -> {
                val activity = target as EditorTextInputActivity
                val viewModelStore = activity.viewModelStore
                val creationExtras = activity.defaultViewModelCreationExtras
                val scope = ScopeLookup.scopeOf(activity)
                ContinuationUtils.resolveViewModel(EditorTextInputViewModel::class,
                    viewModelStore,
                    null,
                    creationExtras,
                    null,
                    scope,
                    null)
            }

            9 -> {
                val activity = target as ProfilePhotoActivity
                val viewModelStore = activity.viewModelStore
                val creationExtras = activity.defaultViewModelCreationExtras
                val scope = ScopeLookup.scopeOf(activity)
                ContinuationUtils.resolveViewModel(ProfilePhotoViewModel::class,
                    viewModelStore,
                    null,
                    creationExtras,
                    null,
                    scope,
                    null)
            }

            10 -> {
                val activity = target as SelectiveEditorActivity
                val viewModelStore = activity.viewModelStore
                val creationExtras = activity.defaultViewModelCreationExtras
                val scope = ScopeLookup.scopeOf(activity)
                ContinuationUtils.resolveViewModel(SelectiveEditorViewModel::class,
                    viewModelStore,
                    null,
                    creationExtras,
                    null,
                    scope,
                    null)
            }

            11 -> {
                val activity = target as SkyWizardActivity
                val viewModelStore = activity.viewModelStore
                val creationExtras = activity.defaultViewModelCreationExtras
                val scope = ScopeLookup.scopeOf(activity)
                ContinuationUtils.resolveViewModel(SkyWizardViewModel::class,
                    viewModelStore,
                    null,
                    creationExtras,
                    null,
                    scope,
                    null)
            }

            12 -> {
                val activity = target as BackgroundGenerationActivity
                val viewModelStore = activity.viewModelStore
                val creationExtras = activity.defaultViewModelCreationExtras
                val scope = ScopeLookup.scopeOf(activity)
                ContinuationUtils.resolveViewModel(BackgroundGenerationViewModel::class,
                    viewModelStore,
                    null,
                    creationExtras,
                    null,
                    scope,
                    null)
            }

            13 -> {
                val fragment = target as TemplateListFragment
                // Returns the fragment's host activity; requireActivity throws
                // IllegalStateException if the fragment is not attached.
                val requireActivity1 = fragment.requireActivity()
                requireActivity1
            }

            14 -> {
                val activity = target as AiSkinActivity
                val viewModelStore = activity.viewModelStore
                val creationExtras = activity.defaultViewModelCreationExtras
                val scope = ScopeLookup.scopeOf(activity)
                ContinuationUtils.resolveViewModel(AiSkinViewModel::class,
                    viewModelStore,
                    null,
                    creationExtras,
                    null,
                    scope,
                    null)
            }

            15 -> {
                // Returns the target unchanged after the type check.
                target as DataSource
            }

            16 -> {
                target as EditMaskActivity
                // Asks the activity's scope for an ImageUtils instance and returns it.
                ScopeLookup.scopeOf(target).get(null, ImageUtils::class, null)
            }

            17 -> {
                target as nc.D_2
                // Builds a scope from the target's coroutineContext through
                // CoroutineScopes.fromContext.
                CoroutineScopes.fromContext(target.coroutineContext)
            }

            18 -> {
                target as ClickHandlerNode
                val value = target.onClick
                // A null onClick is skipped, and the branch returns true whether or not a click
                // handler ran.
                value?.invoke()
                true
            }

            19 -> {
                val local = OverscrollLocals.LocalConfiguration
                val node = target as OverscrollNode
                // The configuration is read from the node's local each time this branch runs.
                val config = LocalReader.read(node, local) as OverscrollConfig?
                node.configuration = config
                // When no configuration is present, the factory is set to null as well, so the
                // node's configuration and factory are always set or cleared together.
                val factory = if (config != null) {
                    OverscrollFactory(config.context, config.density, config.color, config.padding)
                } else {
                    null
                }
                node.factory = factory
                Unit
            }

            else -> {
                // Reached for any selector outside 0 to 19, including negative ones. It builds a
                // descriptor named "kotlinx.serialization.Polymorphic" with no type parameters and
                // wraps it with the serializer's baseClass in a ContextualDescriptor.
                val kind = ButtonStyle.DEFAULT
                val typeParameters = arrayOf<Descriptor>()
                val serializer = target as BaseTypeSerializer
                val descriptor = DescriptorBuilders.build("kotlinx.serialization.Polymorphic",
                    kind,
                    typeParameters,
                    CaseLambda(serializer, 19))
                val baseClass = serializer.baseClass
                ContextualDescriptor(descriptor, baseClass)
            }
        }
    }

    /** The captured receiver, as the view-model factories (FactoryLambda) read it. */
    val captured: Any get() = target
}
