/*
 * Fetches remote config data, passes it through a mapped then filtered flow, drops consecutive
 * equal values, and hands each remaining value to the owner's onConfigChanged.
 */
package app.subscription

import app.core.AppContextProvider
import extensions.FilteredFlow
import ui.MappedFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.FlowCollector
import remoteconfig.RemoteConfigRepository

internal class ConfigLoader(private val owner: SubscriptionViewModel) {

    suspend fun CoroutineScope.load() {
        val data = RemoteConfigRepository.execute(AppContextProvider.applicationContext()).data
        FilteredFlow(MappedFlow(data, 4), 0).distinctUntilChanged().collect { value ->
            owner.onConfigChanged(value)
        }
    }
}
