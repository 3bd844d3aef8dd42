package json

import ads.webview.JsonMap

/** Stands in for an ad SDK's JSON helpers (a library internal): put stores a value under a key. */
object Extensions {
    @JvmStatic
    fun put(map: JsonMap, key: String, value: Any?) {
        synchronized(map.json) { map.json.put(key, value) }
    }
}
