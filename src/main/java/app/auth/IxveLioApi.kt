package app.auth

import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.network.model.EnhanceVideoResponse
import ixvelio.app.remove.network.model.ScanObjectResponse
import ixvelio.app.remove.network.model.TextDetectionResponse
import ixvelio.app.remove.network.model.SkyMaskResponse
import ixvelio.app.remove.network.model.UpdatePaymentUrlResponse
import ixvelio.app.remove.network.model.UserInfoResponse
import app.enhance.EnhanceFaceResponse
import ixvelio.app.remove.melvovan.data.MelvoVanHomeCategoryResponse
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url
import java.io.File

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

    /** A scan sends either the session id of an image the backend holds or the image file. */
    @Multipart
    @POST("api/scans/v1/objects")
    suspend fun autoSuggestObjects(
        @Part("lang") lang: String,
        @Part("session_id") sessionId: String?,
        @Part("image") imageFile: File?
    ): Response<ScanObjectResponse>

    @Multipart
    @POST("api/scans/v1/text")
    suspend fun detectText(
        @Part("session_id") sessionId: String?,
        @Part("image") imageFile: File?
    ): Response<TextDetectionResponse>

    @Multipart
    @POST("api/scans/v1/wires")
    suspend fun detectWires(
        @Part("session_id") sessionId: String?,
        @Part("image") imageFile: File?
    ): Response<TextDetectionResponse>

    @Multipart
    @POST("api/sky/v1/replace")
    suspend fun replaceSky(@Part inputImage: MultipartBody.Part): Response<SkyMaskResponse>

    @Streaming
    @GET("api/videos/v1/{video_id}")
    suspend fun fetchRaw(@Path("video_id") videoId: String): Response<ResponseBody>

    /** The faces in the uploaded image (multipart "image"), each with its box and enhanced variants. */
    @Multipart
    @POST("api/enhance/v1/faces")
    suspend fun detectFaces(@Part image: MultipartBody.Part): Response<EnhanceFaceResponse>

    /** The uploaded image (multipart "image") enhanced, as a PNG. */
    @Multipart
    @POST("api/enhance/v1/image")
    suspend fun enhanceImage(@Part image: MultipartBody.Part): Response<ResponseBody>

    /** A page of template categories: api/templates/v1/categories?page=..&page_size=.., or a page's nextPage. */
    @GET
    suspend fun getHomeCategories(@Url url: String): Response<MelvoVanHomeCategoryResponse>

    /** One template by its id. */
    @GET("api/templates/v1/templates/{id}")
    suspend fun getTemplate(@Path("id") id: String): Response<Template>

    /**
     * Erases from the session's image the part a mask (multipart "mask", PNG, opaque = erase)
     * covers, or the objects named in "object_ids"; the edited image's urls come back. With no
     * session, multipart "image" is the image to erase from, and a session opens for it.
     */
    @Multipart
    @POST("api/erase/v1/objects")
    suspend fun eraseObject(
        @Part("session_id") sessionId: String?,
        @Part("object_ids") objectIds: String,
        @Part mask: MultipartBody.Part?,
        @Part image: MultipartBody.Part?
    ): Response<ixvelio.app.remove.network.model.EraseObjectResponse>

    /** The editor's sticker tabs, each with its icon and stickers. */
    @GET("api/stickers/v1")
    suspend fun getStickers(): Response<ixvelio.app.remove.network.model.EditorSticker>

    /** The LUT filters of the editor's filter menu. */
    @GET("api/luts/v1")
    suspend fun fetchLutItems(): Response<List<ixvelio.app.remove.network.model.LUTItem>>

    /** The uploaded photo (multipart "image") restored, as a PNG. */
    @Multipart
    @POST("api/restore/v1/image")
    suspend fun restorePhoto(@Part image: MultipartBody.Part): Response<ResponseBody>

    /** The uploaded photo (multipart "image") in the style [style] (the default one when null), as a PNG. */
    @Multipart
    @POST("api/restyle/v1/image")
    suspend fun restylePhoto(@Part image: MultipartBody.Part, @Query("style") style: String?): Response<ResponseBody>

    /** Uploads a video (multipart "video") to enhance to [quality]; the answer names the enhanced video. */
    @Multipart
    @POST("api/videos/v1/enhance")
    suspend fun enhanceVideo(@Part video: MultipartBody.Part, @Query("quality") quality: String): Response<EnhanceVideoResponse>

    /**
     * A background in the style [style], [width] x [height] px, made for the uploaded cut-out
     * object (multipart "image", its mask "mask"), as a PNG.
     */
    @Multipart
    @POST("api/backgrounds/v1/generate")
    suspend fun generateBackground(
        @Part image: MultipartBody.Part,
        @Part mask: MultipartBody.Part?,
        @Query("style") style: String,
        @Query("width") width: Int,
        @Query("height") height: Int
    ): Response<ResponseBody>

    /**
     * Removes the background of the uploaded photo (multipart "input_image"): the kept object's
     * box and mask.
     */
    @Multipart
    @POST("api/removebg/v1/remove")
    suspend fun removeBackground(
        @Part inputImage: MultipartBody.Part
    ): Response<ixvelio.app.remove.network.model.RemoveBackgroundResponse>

    /** The collections of stock photos. */
    @GET("api/stock/v1/collections")
    suspend fun getStockCollections(): Response<List<ixvelio.app.remove.melvovan.data.editor.stock.StockCollectionItem>>

    /** The stock photos found for [query]. */
    @GET("api/stock/v1/photos")
    suspend fun searchStockPhotos(@Query("query") query: String): Response<List<ixvelio.app.remove.melvovan.data.editor.stock.StockPhotoItem>>

    /** The stock photos of the collection [id]. */
    @GET("api/stock/v1/collections/{id}/photos")
    suspend fun getStockCollectionPhotos(@Path("id") id: String): Response<List<ixvelio.app.remove.melvovan.data.editor.stock.StockPhotoItem>>

    /** Reports the device (DeviceInfoReport): its fields and the MD5 hex [sign] computed over them. */
    @retrofit2.http.FormUrlEncoded
    @POST("api/device/v1/report")
    suspend fun reportDevice(
        @retrofit2.http.Field("device_id") deviceId: String?,
        @retrofit2.http.Field("source") source: String,
        @retrofit2.http.Field("country_code") countryCode: String,
        @retrofit2.http.Field("timestamp") timestamp: Long,
        @retrofit2.http.Field("device_model") deviceModel: String,
        @retrofit2.http.Field("os_version") osVersion: String,
        @retrofit2.http.Field("sign") sign: String,
    ): Response<ResponseBody>
}
