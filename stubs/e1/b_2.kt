package e1

import androidx.compose.ui.graphics.ShaderBrush

/** Stands in for Compose text's internal ShaderBrushSpan (R8 name e1.b_2): a its brush, c the state of the size it draws at. */
abstract class b_2 {
    abstract val a: ShaderBrush

    @JvmField
    var c: Any? = null
}
