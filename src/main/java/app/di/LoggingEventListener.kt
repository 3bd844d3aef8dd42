/*
 * Logs a debug line for each OkHttp call event and passes two of those events to a timer carried
 * on the request. OkHttp calls these hooks in the order a call runs: call start, then on a fresh
 * connection proxy selection, DNS, connect and TLS, then connection acquired, request headers and
 * body, response headers and body, and finally connection release and call end or failure. The
 * class has no fields, so one instance can serve every call on a client, and per-call data lives
 * only in the request's RequestTimerTag tag.
 */
package app.di

import app.auth.RequestTimerTag
import app.enhance.RequestTimer
import logging.AppLog
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.HttpUrl
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy

class LoggingEventListener : EventListener() {

    override fun satisfactionFailure(call: Call, response: Response) {
        AppLog.debug("Request satisfactionFailure")
    }
    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        AppLog.debug("Request secureConnectEnd")
    }

    override fun secureConnectStart(call: Call) {
        AppLog.debug("Request secureConnectStart")
    }

    /**
     * The base EventListener methods do nothing, so the super calls here and in the other
     * overrides add no behavior.
     */
    override fun cacheConditionalHit(call: Call, cachedResponse: Response) {
        super.cacheConditionalHit(call, cachedResponse)
        AppLog.debug("Request cacheConditionalHit")
    }

    override fun cacheHit(call: Call, response: Response) {
        AppLog.debug("Request cacheHit")
    }

    override fun cacheMiss(call: Call) {
        AppLog.debug("Request cacheMiss")
    }

    override fun callEnd(call: Call) {
        AppLog.debug("Request callEnd")
    }

    /**
     * Only a debug line is written here; unlike connectFailed, the exception itself is not logged.
     */
    override fun callFailed(call: Call, ioe: IOException) {
        AppLog.debug("Request callFailed")
    }

    /**
     * The tag is looked up by the RequestTimerTag class key, and requests without that tag skip
     * timing and only log.
     */
    override fun callStart(call: Call) {
        val requestTimerTag = call.request().tag(RequestTimerTag::class.java)
        if (requestTimerTag != null) {
            // Whatever is stored under the RequestTimerTag key must be a RequestTimer instance, or
            // this line throws.
            val requestTimer = requestTimerTag as RequestTimer
            // This opens the interval that onResponseBodyStart closes, so the span covers DNS,
            // connecting, sending, server wait and response headers.
            requestTimer.onCallStart()
        }
        AppLog.debug("Request callStart")
    }

    override fun canceled(call: Call) {
        AppLog.debug("Request canceled")
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
        AppLog.debug("Request connectEnd")
    }

    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
        // A failed connect is logged at error level with its exception; OkHttp may still try
        // another route, so this alone does not mean the call failed.
        AppLog.error(ioe)
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        super.connectStart(call, inetSocketAddress, proxy)
        AppLog.debug("Request connectStart")
    }

    /**
     * A pooled connection that is reused reaches this event without any connectStart or connectEnd
     * before it.
     */
    override fun connectionAcquired(call: Call, connection: Connection) {
        super.connectionAcquired(call, connection)
        AppLog.debug("Request connectionAcquired")
    }

    override fun connectionReleased(call: Call, connection: Connection) {
        super.connectionReleased(call, connection)
        AppLog.debug("Request connectionReleased")
    }

    override fun dnsEnd(
        call: Call,
        domainName: String,
        inetAddressList: List<InetAddress>
    ) {
        AppLog.debug("Request dnsEnd")
    }

    override fun dnsStart(call: Call, domainName: String) {
        AppLog.debug("Request dnsStart")
    }

    override fun proxySelectEnd(call: Call, url: HttpUrl, proxies: List<Proxy>) {
        super.proxySelectEnd(call, url, proxies)
        AppLog.debug("Request proxySelectEnd")
    }

    override fun proxySelectStart(call: Call, url: HttpUrl) {
        super.proxySelectStart(call, url)
        AppLog.debug("Request proxySelectStart")
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        AppLog.debug("Request requestBodyEnd")
    }

    override fun requestBodyStart(call: Call) {
        AppLog.debug("Request requestBodyStart")
    }

    override fun requestFailed(call: Call, ioe: IOException) {
        super.requestFailed(call, ioe)
        AppLog.debug("Request requestFailed")
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        super.requestHeadersEnd(call, request)
        AppLog.debug("Request requestHeadersEnd")
    }

    override fun requestHeadersStart(call: Call) {
        AppLog.debug("Request requestHeadersStart")
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        AppLog.debug("Request responseBodyEnd")
    }

    override fun responseBodyStart(call: Call) {
        // This uses the same tag lookup and type rule as callStart, and it closes the interval
        // callStart opened; a call that fails before its response body only ever records a start.
        val requestTimerTag = call.request().tag(RequestTimerTag::class.java)
        if (requestTimerTag != null) {
            val requestTimer = requestTimerTag as RequestTimer
            requestTimer.onResponseBodyStart()
        }
        AppLog.debug("Request responseBodyStart")
    }

    override fun responseFailed(call: Call, ioe: IOException) {
        super.responseFailed(call, ioe)
        AppLog.debug("Request responseFailed")
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        AppLog.debug("Request responseHeadersEnd")
    }

    override fun responseHeadersStart(call: Call) {
        AppLog.debug("Request responseHeadersStart")
    }
}
