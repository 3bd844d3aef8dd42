package Pc

import java.io.File
import org.json.JSONException
import org.json.JSONObject

/**
 * Stands in for an ad SDK's JSON helpers (R8 name Pc.l_2): F reads the values stored in a file
 * (none when it is missing or unreadable), w sets a string value.
 */
object l_2 {
    @JvmStatic
    fun F(path: String): JsonValues {
        val file = File(path)
        if (!file.exists()) return JsonValues()
        return try {
            JsonValues(JSONObject(file.readText()))
        } catch (e: JSONException) {
            JsonValues()
        }
    }

    @JvmStatic
    fun w(values: JsonValues, key: String, value: String) {
        values.json.put(key, value)
    }
}
