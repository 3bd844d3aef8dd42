package Pc

import org.json.JSONObject

/**
 * Stands in for an ad SDK's JSON values (merged by R8 into Pc): s reads a string (null when
 * missing), l a boolean (false when missing), d tells whether a key is set.
 */
class JsonValues(@JvmField val json: JSONObject = JSONObject()) {
    fun s(key: String): String? = if (json.has(key)) json.optString(key) else null

    fun l(key: String): Boolean = json.optBoolean(key)

    fun d(key: String): Boolean = json.has(key)
}
