package app.subscription

import appcontext.AppContextProvider
import extensions.FilteredFlow
import extensions.MappedFlow
import kotlinx.coroutines.CoroutineScope
import qc.h
import qc.k
import remoteconfig.RemoteConfigRepository

internal class ConfigLoader(private val owner: SubscriptionViewModel) {

    suspend fun CoroutineScope.load() {
        // Config data is fetched with the application context, not a screen context.
        val data = RemoteConfigRepository.execute(AppContextProvider.applicationContext()).data
        // Each value that passes the mapping and filter is forwarded to owner.onConfigChanged.
        FilteredFlow(MappedFlow(data, 4), 0).k().h { value ->
            owner.onConfigChanged(value)
        }
    }
}
