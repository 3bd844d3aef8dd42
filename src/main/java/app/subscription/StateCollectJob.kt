/*
 * Hands collected flow items to a callback through collectLatest, suspending until the flow ends.
 */
package app.subscription

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun <T> Flow<T>.stateCollect(onItemCollected: (T) -> Unit) {
    this.collectLatest { item -> onItemCollected(item) }
}
