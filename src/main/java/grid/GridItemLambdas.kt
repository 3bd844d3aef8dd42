package grid

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import asset.AssetItem

/**
 * Item lambdas of the picker grid by kind: 13, 15, 16 and 17 span the whole line (header, album
 * row, permission item, bottom spacer); 14 is the key of a recent asset, its id.
 */
class GridItemLambdas<in P, out R>(private val kind: Int) : (P) -> R {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: P): R {
        return when (kind) {
            13, 15, 16, 17 -> GridItemSpan((p1 as LazyGridItemSpanScope).maxLineSpan)
            14 -> (p1 as AssetItem).id
            else -> throw IllegalArgumentException("kind $kind")
        } as R
    }
}
