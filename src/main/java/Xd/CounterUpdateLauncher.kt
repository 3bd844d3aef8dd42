package Xd

import kotlinx.coroutines.withContext

/**
 * Обновляет счётчики в отдельном контексте корутины.
 * Шаги:
 *  - переключает контекст
 *  - вызывает saveCounterState с заданным типом mode
 */
suspend fun HomeViewModel.updateCounter(mode: String) {
  // The caller suspends until the save on this context has finished.
  withContext(nc.w0_2.a) {
    saveCounterState(mode)
  }
}
