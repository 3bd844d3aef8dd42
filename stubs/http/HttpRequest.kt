package http

import okhttp3.CacheControl
import okhttp3.Request

/** Stands in for OkHttp's request as R8 merged it: the cache control of a request. */
class HttpRequest(private val request: Request) {
    fun cacheControl(): CacheControl = request.cacheControl
}
