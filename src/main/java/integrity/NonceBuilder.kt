package integrity

import org.json.JSONObject

/** The request data that an integrity token is bound to, as a JSON object. */
class NonceBuilder {
    private val json = JSONObject()

    fun addString(key: String, value: String) {
        json.put(key, value)
    }

    fun addTimestamp(timeMillis: Long) {
        json.put("timestamp", timeMillis)
    }

    override fun toString(): String = json.toString()
}
