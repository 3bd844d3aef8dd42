/*
 * Appends templates for the next batch of at most four styles and publishes the combined list.
 * Generation then starts for the new batch only.
 */
package ixvelio.app.remove.melvovan.screen.backgroundgeneration

suspend fun BackgroundGenerationViewModel.loadMoreTemplatesJob() {

    val currentLoadedCount = getLatestTemplates() ?: emptyList()
    val startIndex = currentLoadedCount.size

    val totalStyles = styles.value.size
    val remaining = totalStyles - startIndex
    // With 10 styles and 8 loaded, only 2 are added; when all are loaded, nothing happens.
    val amountToLoad = kotlin.math.min(4, remaining)

    if (amountToLoad <= 0) return

    val nextBatch = styles.value.subList(startIndex, startIndex + amountToLoad)
    setLoading(false)

    val newTemplates = createTemplatesFromStyles(nextBatch)
    val combinedList = currentLoadedCount.toMutableList().apply {
        addAll(newTemplates)
    }

    publishTemplates(combinedList)
    cancelPending()
    startImageGeneration(newTemplates)
}
