package remoteconfig

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await

/** Fetches the remote config and activates it (ConfigLoader). */
object RemoteConfigRepository {

    /** One fetch of the remote config: [data] emits 1 when the fetch activated new values, else 0. */
    class Fetch(val data: Flow<Any?>)

    fun execute(context: Context): Fetch = Fetch(flow {
        emit(if (FirebaseRemoteConfig.getInstance().fetchAndActivate().await()) 1 else 0)
    })
}
