package converter

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.http.Part
import java.io.File
import java.lang.reflect.Type

/** Reads and writes the backend's JSON bodies with Gson; multipart parts go plain. */
class ConverterFactory(private val gson: Gson = Gson()) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> = Converter<ResponseBody, Any?> { body ->
        body.use { gson.fromJson(it.charStream(), type) }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> = when {
        // A multipart part goes plain: a file as its bytes, any other value as its text.
        parameterAnnotations.none { it is Part } -> Converter<Any?, RequestBody> { value ->
            gson.toJson(value, type).toRequestBody("application/json; charset=UTF-8".toMediaType())
        }
        type == File::class.java -> Converter<File, RequestBody> { it.asRequestBody("image/*".toMediaType()) }
        else -> Converter<Any, RequestBody> { it.toString().toRequestBody("text/plain; charset=UTF-8".toMediaType()) }
    }
}
