package Xd

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Expects a non-empty list; MessageDialogFragment starts this only with two or more titles.
 */
internal suspend fun CoroutineScope.cycleTitles(
  owner: MessageDialogFragment,
  titles: List<String>
) {
  // The loop ends when the scope is cancelled, which here is the view lifecycle.
  while (isActive) {
    // Пауза перед сменой заголовка
    delay(MessageDialogFragment.stepFunction)

    // Берём текущий текст и ищем его позицию
    val current = owner.binding().title.text.toString()
    val position = titles.indexOf(current)

    // With three titles, index 0 gives the second title, index 2 wraps to the first, and -1 gives
    // the first.
    val nextTitle = if (position < titles.size - 1) {
      // Не последний (или неизвестный) — берём следующий элемент
      titles[position + 1]
    } else {
      // Последний — возвращаемся к первому
      titles.first()
    }

    owner.binding().title.text = nextTitle
  }
}
