package home

import android.content.Context
import java.io.File

/*
 * Stands in for Coil's cache directory factory (merged by R8 into the app's ActionCallable): the
 * context's cache directory.
 */
class ContextFunction(private val context: Context, private val kind: Int) : () -> File {
    override fun invoke(): File = context.cacheDir
}
