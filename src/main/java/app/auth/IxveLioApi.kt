package app.auth

import ixvelio.app.remove.network.model.UpdatePaymentUrlResponse
import ixvelio.app.remove.network.model.UserInfoResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The app's backend, at R.string.base_api_url, called through the "auth" client, whose
 * TokenInterceptor and TokenAuthenticator add and renew the tokens.
 */
interface IxveLioApi {
    @GET("api/users/v1/info")
    suspend fun getUserInfo(@Query("device") device: String): Response<UserInfoResponse>

    @GET("api/payments/v1/update-url")
    suspend fun fetchUpdatePaymentUrl(
        @Query("subscription_id") subscriptionId: String
    ): Response<UpdatePaymentUrlResponse>

    @GET("api/users/v1/polling-count")
    suspend fun fetchPollingCount(): Int
}
