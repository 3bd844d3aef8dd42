/*
 * Drives the app's API client against a local backend and checks how access tokens are obtained,
 * refreshed and attached, how network failures map to error codes, and what account sync and
 * sign-out write. Each test gets a fresh Backend in setUp, whose server, authenticated OkHttp
 * client and API are cached in the fields, and tearDown stops it, so the fields are valid only
 * between those two calls. Tokens and IDs are seeded and read through the application's global
 * string and long stores. The code under test reads those same stores, so a value set before a
 * call shapes the headers that call sends.
 */
package app.auth

import androidx.datastore.preferences.core.edit
import app.account.AccountRepository
import app.editor.editorDataStore
import app.util.APPSUMO_ACTIVE_SUBSCRIPTION_KEY
import app.util.HAS_ACTIVE_SUBSCRIPTION_KEY
import app.util.SUBSCRIBE_EXPIRE_DATE_KEY
import app.util.getBooleanPref
import com.iab.omid.library.vungle.mkQ.bQBGvwRXjM
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.UserInfoResponse
import kotlinx.coroutines.flow.first
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.koin.core.context.GlobalContext

@RunWith(RobolectricTestRunner::class)
class TokenAuthTest {
    /**
     * The application is cast to the app's own class; if Robolectric runs with another application
     * class, the cast throws ClassCastException.
     */
    private val app = RuntimeEnvironment.getApplication() as IxveLioApplication
    /**
     * Read once per test instance; the third test appends a path to it to build a request that
     * bypasses the Retrofit interface.
     */
    private val baseUrl = app.getString(R.string.base_api_url)
    private lateinit var backend: Backend
    private lateinit var server: IxveLioApiServer
    private lateinit var authClient: OkHttpClient
    private lateinit var api: IxveLioApi

    @Before
    fun setUp() {
        backend = Backend(app)
        server = backend.server
        authClient = backend.authClient
        api = backend.api
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Runs a suspend block through the backend's helper and hands back its value, so plain JUnit
     * methods can use suspending APIs.
     */
    private fun <T> call(block: suspend () -> T): T = backend.call(block)

    private fun retrofit(client: OkHttpClient) = backend.retrofit(client)

    /**
     * Tests use this both to capture the token that refresh wrote and to check what sync or
     * sign-out left behind.
     */
    private fun stored(key: String) = IxveLioApplication.getGlobalString(app, key)

    @Test
    fun expiredTokenIsRefreshedOnceAndHeadersFollowTheStore() {
        // Only a purchase token is seeded and no access token exists, so the first call must
        // obtain one before it can be sent.
        IxveLioApplication.setGlobalString(app, "PURCHASE_TOKEN", "purchase-1")
        val result = call { SafeApiCall { api.getUserInfo("device-1") }.execute() }
        // Both casts throw if the result is an error or carries another payload type, failing the
        // test at this point.
        val user = ((result as CustomResult.Success).data as UserInfoResponse).userData?.user
        assertNotNull(user?.userId)
        val token = stored("ACCESS_TOKEN")
        // Play Integrity can't be bound here: its failed refresh stores nothing and the call goes on.
        assertNull(stored("INTEGRITY_ACCESS_TOKEN"))
        // An expiry of Long.MAX_VALUE makes the seeded integrity token look unexpired, so the next
        // call sends it unchanged rather than trying to refresh it.
        IxveLioApplication.setGlobalString(app, "INTEGRITY_ACCESS_TOKEN", "integrity-1")
        IxveLioApplication.setGlobalLong(app, "INTEGRITY_ACCESS_TOKEN_EXPIRED_AT", Long.MAX_VALUE)
        // raw() exposes the OkHttp response, whose request is the one actually sent after
        // interceptors added their headers.
        val sent = call { api.getUserInfo("device-1") }.raw().request
        assertEquals("Bearer $token", sent.header("Authorization"))
        // The stored token is unchanged after the second call, so a token obtained once is reused
        // rather than refreshed again.
        assertEquals(token, stored("ACCESS_TOKEN"))
        assertEquals("Bearer integrity-1", sent.header("X-INTEGRITY-TOKEN"))
        assertEquals("purchase-1", sent.header("X-PURCHASE-TOKEN"))
        // No Firebase token was stored in this test, so no header is sent for it.
        assertNull(sent.header("X-FIREBASE-TOKEN"))
    }

    @Test
    fun rejectedTokenBeforeItsExpiryIsRefreshedAndTheRequestRetriedWithTheNewOne() {
        // The stored expiry lies far in the future, so only the server's 401 can show the token is
        // bad; the client must react to the rejection, not to the stored expiry.
        IxveLioApplication.setGlobalString(app, "ACCESS_TOKEN", "revoked")
        IxveLioApplication.setGlobalLong(app, "ACCESS_TOKEN_EXPIRED_AT", Long.MAX_VALUE)
        val response = call { api.getUserInfo("device-1") }.raw()
        assertEquals(200, response.code)
        // priorResponse is the 401 that OkHttp followed up on, so the final 200 came from the
        // retried request.
        assertEquals(401, response.priorResponse?.code)
        assertNotEquals("revoked", stored("ACCESS_TOKEN"))
        assertEquals("Bearer ${stored("ACCESS_TOKEN")}", response.request.header("Authorization"))
    }

    @Test
    fun unauthorizedRequestIsRetriedWithTheStoredToken() {
        // This first call stores a current access token, so the raw request below has a stored
        // token for the client to fall back on.
        call { api.fetchPollingCount() }
        val request = Request.Builder().url(baseUrl + "api/users/v1/polling-count")
            .header("Authorization", "Bearer older").build()
        // The request goes straight through authClient, so only the client's own 401 handling can
        // replace "Bearer older" with the stored token.
        val response = call { authClient.newCall(request).execute() }
        assertEquals(401, response.priorResponse?.code)
        assertEquals(200, response.code)
        assertEquals("Bearer ${stored("ACCESS_TOKEN")}", response.request.header(bQBGvwRXjM.HpAENrI))
    }

    @Test
    fun unreachableBackendMapsToErrorCodes() {
        server.stop()
        val safe = call { SafeApiCall { api.getUserInfo("device-1") }.execute() } as CustomResult.Error
        // The two wrappers report the same connection failure differently: SafeApiCall gives error
        // code 0 and RetryingApiCall gives 1500.
        assertEquals(0, safe.errorCode)
        val retrying = call { RetryingApiCall { api.getUserInfo("device-1") }.execute() } as CustomResult.Error
        assertEquals(1500, retrying.errorCode)
    }

    @Test
    fun userInfoFromTheBackendWritesAnUnpaidSubscription() {
        // The repository comes from the global Koin context, so it writes to the same stores that
        // the checks below read.
        val repository = GlobalContext.get().get<AccountRepository>()
        IxveLioApplication.setGlobalString(app, "WEB_SUBSCRIPTION_ID", "web-1")
        // A paid flag and a web subscription ID are seeded, so the checks can see both overwritten
        // by the backend's unpaid user.
        call { app.editorDataStore.edit { it[HAS_ACTIVE_SUBSCRIPTION_KEY] = true } }
        val user = call { repository.fetchUserInfo("") }!!
        // The JWT is passed separately from the user and is stored exactly as given.
        call { repository.syncSubscription(user, "jwt-1") }
        assertNotNull(user.userId)
        assertEquals(user.userId, stored("USER_ID"))
        assertEquals("", stored("WEB_SUBSCRIPTION_ID"))
        assertEquals("jwt-1", stored("FIREBASE_JWT_TOKEN"))
        // The default of true makes this check meaningful: false can only come from a value the
        // sync wrote.
        assertEquals(false, getBooleanPref(app, "IS_PRICING_PLAN_V2", true))
        val prefs = call { app.editorDataStore.data.first() }
        assertEquals(false, prefs[HAS_ACTIVE_SUBSCRIPTION_KEY])
        assertEquals(false, prefs[APPSUMO_ACTIVE_SUBSCRIPTION_KEY])
    }

    @Test
    fun signOutClearsTheSubscriptionAndTheToken() {
        val repository = GlobalContext.get().get<AccountRepository>()
        IxveLioApplication.setGlobalString(app, "FIREBASE_JWT_TOKEN", "jwt-1")
        // A paid flag and an expiry of 1 are seeded, so the reset to false and 0 is visible
        // afterwards.
        call { app.editorDataStore.edit { it[HAS_ACTIVE_SUBSCRIPTION_KEY] = true; it[SUBSCRIBE_EXPIRE_DATE_KEY] = 1L } }
        call { repository.signOut() }
        assertEquals("", stored("FIREBASE_JWT_TOKEN"))
        val prefs = call { app.editorDataStore.data.first() }
        assertEquals(false, prefs[HAS_ACTIVE_SUBSCRIPTION_KEY])
        assertEquals(0L, prefs[SUBSCRIBE_EXPIRE_DATE_KEY])
    }
}
