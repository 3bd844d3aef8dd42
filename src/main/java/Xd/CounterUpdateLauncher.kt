package Xd

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Обновляет счётчики в отдельном контексте корутины.
 * Шаги:
 *  - переключает контекст
 *  - вызывает saveCounterState с заданным типом mode
 */
suspend fun HomeViewModel.updateCounter(mode: String) {
  // The caller suspends until the save on this context has finished.
  withContext(Dispatchers.Default) {
    saveCounterState(mode)
  }
}
