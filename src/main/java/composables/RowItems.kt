package composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable

/** Rows of a lazy list. */
object RowItems {
    /** The row at an index: the index as text. */
    val itemContent: @Composable LazyItemScope.(Int) -> Unit = { index -> BasicText(index.toString()) }
}
