/*
 * Runs one of many unrelated no-argument callbacks, chosen by the integer kind, by casting the
 * captured target and owner to the types that branch expects. Most kinds return the result of
 * o6.l_2.K, called with a view-model class, a ViewModelStore, the target's default creation extras
 * and V9.m_2.r(target). The store comes either from the owner's fragment or captured object, or
 * from what the owner returns when invoked. The other kinds work by side effect or delegate: kind
 * 0 is built by ResultLambda, kind 11 walks a packed long array, and kind 18 writes into a Ref. A
 * target or owner of the wrong runtime type fails with ClassCastException.
 */
package app.compose

import androidx.lifecycle.ViewModelStoreOwner
import app.editor.input.ProvidersLambda
import templates.BackgroundViewModel
import bgeditor.RemoveBackgroundEditorViewModel
import bgeditor.RemoveBackgroundToolViewModel
import editor.EditorControlsViewModel
import editor.FragmentLazyFactory
import app.ui.dialog.DispatchLambda
import filter.FilterViewModel
import Xd.EditorHostActivity
import host.EditorHostViewModel
import Xd.HomeViewModel
import Xd.ServiceDialog
import host.ServiceDialogOwnerProvider
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import media.MediaFragment
import media.MediaViewModel
import panel.PanelFragment
import panel.PanelSheetFragment
import panel.PanelViewModel
import preview.PreviewFragment
import preview.PreviewViewModel
import settings.SettingsFragment
import settings.SettingsSheetFragment
import settings.SettingsViewModel
import ixvelio.app.remove.screen.removebg.crop.CropImageFragment
import ixvelio.app.remove.screen.removebg.crop.CropImageViewModel
import ixvelio.app.remove.screen.removebg.crop.CropOwnerProvider
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundViewModel
import ixvelio.app.remove.screen.removebg.editbackground.FragmentArgumentsProvider
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment
import ixvelio.app.remove.screen.removeobj.onboarding.SuperEraseEditorFragment
import ixvelio.app.remove.screen.removeobj.onboarding.SuperEraseResultFragment
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery.FragmentHostProvider
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery.GalleryFragment
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery.GalleryLayerViewModel
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic.GraphicFragment
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic.GraphicLayerViewModel
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic.GraphicOwnerProvider
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock.FragmentOrActivityProvider
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock.StockFragment
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock.StockLayerViewModel
import ixvelio.app.remove.melvovan.screen.home.list.HomeListViewModel
import ixvelio.app.remove.melvovan.screen.home.list.TemplateListFragment
import supererase.EditorOwnerProvider
import supererase.ProjectViewModel
import supererase.ResultOwnerProvider
import supererase.TemplateViewModel

/**
 * Each instance fixes its branch at construction, so target and owner must have the runtime types
 * that kind's branch casts them to. Arity 0 lets an instance go wherever a Function0 is expected.
 */
class FactoryLambda(
    val kind: Int,
    val target: Any,
    val owner: Any,
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Nothing is cached, so each call repeats the work: view-model branches call o6.l_2.K again
     * and provider branches invoke their provider again. Any kind outside 0 to 28, negatives
     * included, takes the final TemplateListFragment branch.
     */
    override fun invoke(): Any? = when (kind) {
        // ResultLambda builds this kind with its W.o1_2 state as target and its nc.D_2 scope as
        // owner. The call goes ahead only if state.c.a returns true for PartiallyExpanded.
        0 -> (target as W.o1_2).let { state ->
            if ((state.c.a as Function1<Any?, Any?>).invoke(W.p1_2.PartiallyExpanded) as Boolean) {
                val expand = W.H0_2(state, null)
                nc.G_2.y(owner as nc.D_2, null, null, expand, 3)
            }
            // The branch returns true whether or not the call above was made.
            true
        }
        // The store comes from the fragment captured by the ProvidersLambda, while the creation
        // extras and V9.m_2.r come from the target fragment.
        1 -> ((owner as ProvidersLambda).captured as PanelFragment).viewModelStore.let { vmStore ->
            (target as PanelFragment).let { fragment -> run { o6.l_2.K(PanelViewModel::class, vmStore, fragment.defaultViewModelCreationExtras, V9.m_2.r(fragment)) } }
        }
        2 -> ((owner as ProvidersLambda).captured as PanelSheetFragment).viewModelStore.let { vmStore ->
            (target as PanelSheetFragment).let { fragment -> run { o6.l_2.K(PanelViewModel::class, vmStore, fragment.defaultViewModelCreationExtras, V9.m_2.r(fragment)) } }
        }
        // This branch returns Unit and works only by side effect on the target.
        3 -> (target as Td.F_2).run {
            val holder = this.n as X.n_2
            // A NaN offset skips the three updates below, but h(owner) still runs.
            val offset = this.d().c(owner)
            // When the offset is valid, holder.a.k takes the offset and holder.a.l is reset to 0,
            // before i(null) is called.
            if (!offset.isNaN()) {
                (holder.a.k as androidx.compose.runtime.I0_2).m(offset)
                (holder.a.l as androidx.compose.runtime.I0_2).m(0.0f)
                this@run.i(null)
            }
            this@run.h(owner)
            Unit
        }
        4 -> (owner as ServiceDialogOwnerProvider).fragment.viewModelStore.let { vmStore ->
            (target as ServiceDialog).let { fragment -> run { o6.l_2.K(HomeViewModel::class, vmStore, fragment.defaultViewModelCreationExtras, V9.m_2.r(fragment)) } }
        }
        5 -> ((owner as ProvidersLambda).captured as EditorHostActivity).viewModelStore.let { vmStore ->
            (target as EditorHostActivity).let { fragment -> run { o6.l_2.K(EditorHostViewModel::class, vmStore, fragment.defaultViewModelCreationExtras, V9.m_2.r(fragment)) } }
        }
        // Kinds 6 to 9 share this shape: each call invokes the FragmentLazyFactory again and reads
        // the store of whatever owner it returns. The four view-model classes therefore use that
        // owner's store, not the target fragment's.
        6 -> ((owner as FragmentLazyFactory).invoke() as ViewModelStoreOwner).viewModelStore.let { vmStore ->
            (target as RemoveBackgroundMainEditorFragment).let { fragment -> run { o6.l_2.K(EditorControlsViewModel::class, vmStore, fragment.defaultViewModelCreationExtras, V9.m_2.r(fragment)) } }
        }
        7 -> ((owner as FragmentLazyFactory).invoke() as ViewModelStoreOwner).viewModelStore.let { vmStore ->
            (target as RemoveBackgroundMainEditorFragment).let { fragment -> run { o6.l_2.K(RemoveBackgroundEditorViewModel::class, vmStore, fragment.defaultViewModelCreationExtras, V9.m_2.r(fragment)) } }
        }
        8 -> ((owner as FragmentLazyFactory).invoke() as ViewModelStoreOwner).viewModelStore.let { vmStore ->
            (target as RemoveBackgroundMainEditorFragment).let { fragment -> run { o6.l_2.K(BackgroundViewModel::class, vmStore, fragment.defaultViewModelCreationExtras, V9.m_2.r(fragment)) } }
        }
        9 -> ((owner as FragmentLazyFactory).invoke() as ViewModelStoreOwner).viewModelStore.let { vmStore ->
            (target as RemoveBackgroundMainEditorFragment).let { fragment -> run { o6.l_2.K(RemoveBackgroundToolViewModel::class, vmStore, fragment.defaultViewModelCreationExtras, V9.m_2.r(fragment)) } }
        }
        // Delegates to U with the target, the shared Qb.w_2.a value and the owner, and returns U's
        // result.
        10 -> (target as h0.j_2).let { b ->
            Qb.w_2.a.let { f -> run { androidx.compose.foundation.lazy.layout.U(b, f, owner as h0.g_2) } }
        }
        11 -> (target as u.L_2).let { map ->
            run {
                // guard packs eight one-byte markers into each long. Marker at bit position 8·k of
                // guard[idx] selects states[idx·8 + k].
                val guard = map.a; val states = map.b
                // With fewer than two longs in guard, lastIndex is negative, and the loop body
                // never runs.
                val lastIndex = guard.size - 2
                if (lastIndex >= 0) {
                    var idx = 0
                    while (true) {
                        // The test under the next comment compares, per byte, high bit set AND
                        // lowest bit clear, against all eight bytes; only when every byte matches
                        // is the group skipped.
                        var mask = guard[idx]
                        // skip groups whose slots are all empty or deleted
                        if ((((mask.inv() shl 7) and mask) and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // For idx < lastIndex, idx − lastIndex is negative, its inverse is
                            // non-negative and ushr 31 gives 0, so count is 8. At idx ==
                            // lastIndex, inv(0) = −1, ushr 31 gives 1, so count is 7.
                            val count = 8 - ((idx - lastIndex).inv() ushr 31)
                            for (bit in 0 until count) {
                                // A low byte below 0x80 has its high bit clear; only such markers
                                // pass their states entry to z on the owner.
                                if ((mask and 0xFFL) < 0x80L) {
                                    val key = states[(idx shl 3) + bit]
                                    (owner as androidx.compose.runtime.u_2).z(key)
                                }
                                // Shifting brings the next marker into the low byte. Only the low
                                // eight bits are tested, so the sign bits shifted in do not
                                // matter.
                                mask = mask shr 8
                            }
                            // A short count happens only in the last group, so the loop ends
                            // there.
                            if (count != 8) {
                                break
                            }
                        }
                        // Ends after the last group, including a group skipped by the mask test.
                        if (idx == lastIndex) {
                            break
                        }
                        idx++
                    }
                }
            }
        }
        // Kinds 12, 13, 21, 22, 24, 26 and 28 read the store straight from the owner's fragment
        // field, not from invoking the owner.
        12 -> (owner as EditorOwnerProvider).fragment.viewModelStore.let { vmStore ->
            (target as SuperEraseEditorFragment).let { fragment -> run { o6.l_2.K(ProjectViewModel::class, vmStore, fragment.defaultViewModelCreationExtras, V9.m_2.r(fragment)) } }
        }
        13 -> (owner as ResultOwnerProvider).fragment.viewModelStore.let { vmStore ->
            (target as SuperEraseResultFragment).let { fragment -> run { o6.l_2.K(TemplateViewModel::class, vmStore, fragment.defaultViewModelCreationExtras, V9.m_2.r(fragment)) } }
        }
        // Unlike kinds 1 and 2, these invoke the ProvidersLambda for a ViewModelStoreOwner. Kinds
        // 14 and 15 both request SettingsViewModel, for different fragment types.
        14 -> ((owner as ProvidersLambda).invoke() as ViewModelStoreOwner).viewModelStore.let { vmStore ->
            (target as SettingsFragment).let { fragment -> run { o6.l_2.K(SettingsViewModel::class, vmStore, fragment.defaultViewModelCreationExtras, V9.m_2.r(fragment)) } }
        }
        15 -> ((owner as ProvidersLambda).invoke() as ViewModelStoreOwner).viewModelStore.let { vmStore ->
            (target as SettingsSheetFragment).let { fragment -> run { o6.l_2.K(SettingsViewModel::class, vmStore, fragment.defaultViewModelCreationExtras, V9.m_2.r(fragment)) } }
        }
        16 -> ((owner as DispatchLambda).captured as MediaFragment).viewModelStore.let { vmStore ->
            (target as MediaFragment).let { fragment -> run { o6.l_2.K(MediaViewModel::class, vmStore, fragment.defaultViewModelCreationExtras, V9.m_2.r(fragment)) } }
        }
        // Returns whatever nd.a_2.b returns for this target and owner.
        17 -> nd.a_2.b(target as nd.a_2, owner as kotlin.jvm.internal.e_2)
        18 -> {
            // Result of M0 is written into the shared ObjectRef. The caller reads element after
            // invoking, and this branch returns Unit.
            val node = (owner as p0.u_2).M0()
            (target as Ref.ObjectRef<p0.n_2>).element = node
            Unit
        }
        19 -> ((owner as DispatchLambda).captured as PreviewFragment).viewModelStore.let { vmStore ->
            (target as PreviewFragment).let { fragment -> run { o6.l_2.K(PreviewViewModel::class, vmStore, fragment.defaultViewModelCreationExtras, V9.m_2.r(fragment)) } }
        }
        // In each pair 20/21, 23/24, 25/26 and 27/28, the first kind uses the store of the owner
        // the provider returns. The second uses the store of the provider's fragment field.
        20 -> ((owner as CropOwnerProvider).invoke() as ViewModelStoreOwner).viewModelStore.let { vmStore ->
            (target as CropImageFragment).let { fragment -> run { o6.l_2.K(RemoveBackgroundEditorViewModel::class, vmStore, fragment.defaultViewModelCreationExtras, V9.m_2.r(fragment)) } }
        }
        21 -> (owner as CropOwnerProvider).fragment.viewModelStore.let { vmStore ->
            (target as CropImageFragment).let { fragment -> run { o6.l_2.K(CropImageViewModel::class, vmStore, fragment.defaultViewModelCreationExtras, V9.m_2.r(fragment)) } }
        }
        22 -> (owner as FragmentArgumentsProvider).fragment.viewModelStore.let { vmStore ->
            (target as EditBackgroundFragment).let { fragment -> run { o6.l_2.K(EditBackgroundViewModel::class, vmStore, fragment.defaultViewModelCreationExtras, V9.m_2.r(fragment)) } }
        }
        23 -> ((owner as FragmentHostProvider).invoke() as ViewModelStoreOwner).viewModelStore.let { vmStore ->
            (target as GalleryFragment).let { fragment -> run { o6.l_2.K(FilterViewModel::class, vmStore, fragment.defaultViewModelCreationExtras, V9.m_2.r(fragment)) } }
        }
        24 -> (owner as FragmentHostProvider).fragment.viewModelStore.let { vmStore ->
            (target as GalleryFragment).let { fragment -> run { o6.l_2.K(GalleryLayerViewModel::class, vmStore, fragment.defaultViewModelCreationExtras, V9.m_2.r(fragment)) } }
        }
        25 -> ((owner as GraphicOwnerProvider).invoke() as ViewModelStoreOwner).viewModelStore.let { vmStore ->
            (target as GraphicFragment).let { fragment -> run { o6.l_2.K(FilterViewModel::class, vmStore, fragment.defaultViewModelCreationExtras, V9.m_2.r(fragment)) } }
        }
        26 -> (owner as GraphicOwnerProvider).fragment.viewModelStore.let { vmStore ->
            (target as GraphicFragment).let { fragment -> run { o6.l_2.K(GraphicLayerViewModel::class, vmStore, fragment.defaultViewModelCreationExtras, V9.m_2.r(fragment)) } }
        }
        27 -> ((owner as FragmentOrActivityProvider).invoke() as ViewModelStoreOwner).viewModelStore.let { vmStore ->
            (target as StockFragment).let { fragment -> run { o6.l_2.K(FilterViewModel::class, vmStore, fragment.defaultViewModelCreationExtras, V9.m_2.r(fragment)) } }
        }
        28 -> (owner as FragmentOrActivityProvider).fragment.viewModelStore.let { vmStore ->
            (target as StockFragment).let { fragment -> run { o6.l_2.K(StockLayerViewModel::class, vmStore, fragment.defaultViewModelCreationExtras, V9.m_2.r(fragment)) } }
        }
        else -> ((owner as DispatchLambda).invoke() as ViewModelStoreOwner).viewModelStore.let { vmStore ->
            (target as TemplateListFragment).let { fragment -> run { o6.l_2.K(HomeListViewModel::class, vmStore, fragment.defaultViewModelCreationExtras, V9.m_2.r(fragment)) } }
        }
    }
}
