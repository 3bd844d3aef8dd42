package http

import okhttp3.CacheControl
import okhttp3.Response

/** Stands in for OkHttp's response as R8 merged it: the code, headers and cache control of a response. */
class HttpResponse(private val response: Response) {
    val code: Int
        get() = response.code

    fun header(name: String): String? = response.header(name)

    fun cacheControl(): CacheControl = response.cacheControl
}
