package functions

import editor.MainEditorUiModel
import ixvelio.app.remove.melvovan.screen.cutout.editor.MelvoVanRemoveBackgroundMainEditorActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * A bound function reference used as a flow collector, as R8 merged them ([arity], [receiver],
 * [owner], [name], [signature] and [flags] describe it, [kind] selects it). Kind 9 is
 * MelvoVanRemoveBackgroundMainEditorActivity::updateUi.
 */
class FunctionReference2(
    val arity: Int,
    val receiver: Any?,
    val owner: Class<*>,
    val name: String,
    val signature: String,
    val flags: Int,
    val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (receiver as MelvoVanRemoveBackgroundMainEditorActivity).updateUi(value as MainEditorUiModel)
    }
}
