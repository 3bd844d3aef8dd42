/*
 * Picks a WebView behavior by the mode number, with every case that is not handled here going to
 * DelegatingWebViewClient. Mode 1 casts owner to MraidController, so it needs one.
 */
package ads.webview

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import java.io.ByteArrayInputStream

/**
 * Mode 0 serves the MRAID script for "mraid.js" requests; mode 1 forwards page events to the controller.
 */
class MraidWebViewClient(private val owner: MraidScriptHolder, private val mode: Int) : DelegatingWebViewClient(owner, 0) {

    override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
        return when (mode) {
            // In mode 0 this URL-string overload never intercepts. Only the request-based overload
            // serves the script.
            0 -> null
            else -> super.shouldInterceptRequest(view, url)
        }
    }

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest?): WebResourceResponse? {
        when (mode) {
            0 -> {
                val url = request?.url?.toString()
                // This is a substring match, so a URL such as ".../mraid.js?v=2" also gets the
                // script. A null request or URL returns null, and the WebView loads normally.
                return if (url != null && url.contains("mraid.js")) {
                    // The body is encoded with Encodings.charset, and the same charset name is
                    // declared, so the bytes and the header match.
                    WebResourceResponse("text/javascript", Encodings.charset.name(), ByteArrayInputStream(owner.script.toByteArray(Encodings.charset)))
                } else {
                    null
                }
            }
            else -> return super.shouldInterceptRequest(view, request)
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        when (mode) {
            1 -> {
                super.onPageFinished(view, url)
                // super runs first, then a new MraidHandler handles the event.
                MraidHandler(owner as MraidController).handlePageFinished()
            }
            else -> super.onPageFinished(view, url)
        }
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        when (mode) {
            // A new page marks the controller not ready, and super is skipped in this mode.
            1 -> (owner as MraidController).isReady = false
            else -> super.onPageStarted(view, url, favicon)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return when (mode) {
            // The handler's Boolean is returned as is, so it decides whether the WebView loads the
            // URL.
            1 -> MraidHandler(owner as MraidController).handleUrlLoading(url)
            else -> super.shouldOverrideUrlLoading(view, url)
        }
    }
}
