package app.auth

import ixvelio.app.remove.network.model.TokenInfo
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The backend's token routes. They go through the "noAuth" client, so issuing a token never
 * passes through the interceptor that asks for one.
 */
interface IntegrityApi {
    @FormUrlEncoded
    @POST("api/auth/v1/token")
    fun refreshToken(@Field("device_id") deviceId: String): Call<TokenInfo>

    @FormUrlEncoded
    @POST("api/auth/v1/integrity-token")
    suspend fun exchangeIntegrityToken(
        @Field("integrity_token") integrityToken: String
    ): Response<TokenInfo>
}
