package videoenhance

import android.graphics.Bitmap
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.AbstractFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The thumbnails of [source], chosen by [kind]: 1 only those that are there (not null). */
@OptIn(ExperimentalCoroutinesApi::class)
class ThumbnailFlow(
    private val source: Flow<Bitmap?>,
    private val kind: Int,
) : AbstractFlow<Bitmap>() {
    override suspend fun collectSafely(collector: FlowCollector<Bitmap>) {
        source.collect { bitmap ->
            if (kind == 1 && bitmap != null) collector.emit(bitmap)
        }
    }
}
