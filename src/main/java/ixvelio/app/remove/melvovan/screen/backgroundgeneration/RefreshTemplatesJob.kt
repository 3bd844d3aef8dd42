/*
 * Deletes the cached thumbnail of each loaded template, then rebuilds templates from the first
 * four styles. It publishes them and restarts background generation for them.
 */
package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import cache.CacheFiles
import kotlinx.coroutines.delay
import logging.AppLog

suspend fun BackgroundGenerationViewModel.refreshTemplatesJob() {
    setLoading(false)

    getLatestTemplates()?.let { templates ->

        for (template in templates) {
            // A failed delete is logged, and the loop moves on to the next template.
            try {

                val cacheFilePath = CacheFiles.cacheFileFor(template.cacheThumbnailName)
                cacheFilePath.delete()
            } catch (error: Exception) {

                AppLog.instance.logError(error)
            }
        }

        delay(500L)
    }

    val newTemplates = createTemplatesFromStyles(styles.value.take(4))
    publishTemplates(newTemplates)
    cancelPending()
    startImageGeneration(newTemplates)
}
