package app.auth

import android.os.Looper
import android.provider.Settings
import converter.ConverterFactory
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import okhttp3.OkHttpClient
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

/**
 * The backend stand-in on 127.0.0.1 and the app's clients for it, wired as app/di's networkModule
 * wires them: IntegrityApi over the noAuth client, IxveLioApi over the auth client.
 */
class Backend(private val app: IxveLioApplication) {
    private val baseUrl = app.getString(R.string.base_api_url)
    val server: IxveLioApiServer
    val authClient: OkHttpClient
    val api: IxveLioApi

    init {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        // No Play Store here: its integrity service can't be bound, as on a phone without it.
        shadowOf(app).declareActionUnbindable(
            "com.google.android.play.core.expressintegrityservice.BIND_EXPRESS_INTEGRITY_SERVICE"
        )
        server = IxveLioApiServer.start(8765)
        val command = ImageCommand(app, retrofit(OkHttpClient.Builder().build()).create(IntegrityApi::class.java))
        authClient = OkHttpClient.Builder()
            .addInterceptor(TokenInterceptor(command, app))
            .authenticator(TokenAuthenticator(command))
            .build()
        api = retrofit(authClient).create(IxveLioApi::class.java)
    }

    fun retrofit(client: OkHttpClient): Retrofit = Retrofit.Builder()
        .client(client).baseUrl(baseUrl).addConverterFactory(ConverterFactory()).build()

    /** Calls off the main thread while the main looper runs, where Play's task listeners report. */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class, kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    fun <T> call(block: suspend () -> T): T {
        val result = GlobalScope.async(Dispatchers.IO) { block() }
        while (!result.isCompleted) shadowOf(Looper.getMainLooper()).idle()
        return result.getCompleted()
    }

    /** Puts [api] in the app's Koin graph, where the screens' view models look it up. */
    fun loadIntoKoin() = apply { loadKoinModules(module { single<IxveLioApi> { api } }) }

    /**
     * The @After of a test class that started it: the work the test started (such as the editor's filter loads)
     * ends while the app is still there, not in the next test; then the server stops, and Koin, which each
     * test's Application starts anew.
     */
    fun stop() {
        ixvelio.app.remove.idle()
        server.stop()
        stopKoin()
    }
}
