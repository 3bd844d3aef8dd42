/*
 * Sets the progress bar, the counter text and the generate-more view from how many templates
 * already have a generated background. While generation is still pending, it then animates the bar
 * forward.
 */
package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import android.view.View
import kotlinx.coroutines.delay
import ixvelio.app.remove.melvovan.data.template.Template
import paths.PathUtils
import kotlin.math.max

suspend fun generationProgressJob(
  templates: List<Template>,
  activity: BackgroundGenerationActivity,
) {
  val totalCount = templates.size
  val completedCount =
    templates
      .map { it.background?.image?.path }
      .filter { path -> PathUtils.isGeneratedPath(path) }
      .size

  val vm = activity.viewModel()
  val totalStyles = vm.styles.value.size
  // Styles not yet made into templates: 10 styles with 4 loaded gives 6.
  val displayedCount = totalStyles - (vm.getLatestTemplates() ?: emptyList()).size

  // Each template is worth 100 units. With 4 templates and 1 done, the bar shows 100 of 400, and
  // the 99 steps of 50 ms below move it to 199, short of the next template.
  activity.binding.progress.max = 100 * totalCount
  activity.binding.progress.progress = max(1, completedCount * 100)
  activity.binding.progressText.text = "$completedCount/$totalCount"
  activity.binding.moreContainer.visibility =
    if (completedCount != totalCount) View.VISIBLE else View.GONE

  activity.generateMoreView().apply {
    numGenMore = displayedCount
    showGenMore = completedCount == totalCount && displayedCount != 0
  }

  if (completedCount == totalCount) return
  repeat(99) {
    delay(50L)
    activity.binding.progress.progress = activity.binding.progress.progress + 1
  }
}
