package Xd

import app.util.isSubscribedBlocking

/**
 * Обнуляет счётчик для режима mode и сохраняет его, если доступа к функции нет.
 */
internal suspend fun HomeViewModel.saveCounterState(mode: String) {
  // Users with feature access are skipped, so their stored counter is never changed here.
  if (isSubscribedBlocking()) return

  val currentCounter = saveCounter ?: return

  // Only the field named by mode is zeroed; any other mode saves an unchanged copy.
  val updatedCounter = currentCounter.copy(
    editorPreview = when (mode) {
      "editor_preview" -> 0
      else -> currentCounter.editorPreview
    },
    enhanceVideo = when (mode) {
      "enhance_video" -> 0
      else -> currentCounter.enhanceVideo
    }
  )
  app.util.saveCounter(updatedCounter)
}
