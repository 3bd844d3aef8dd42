package ixvelio.app.remove

import android.content.Intent
import app.auth.Backend
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * The start command's launcher (tools/start, README): Robolectric is the Android host. It starts
 * the launcher activity of the manifest, or -Dstart.activity with -Dstart.extras (key=value,...;
 * a value naming an existing file becomes a file:// Uri), runs the main looper, prints the
 * resumed activity, its visible texts and the activity it starts next, and writes a screenshot.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication() as IxveLioApplication
        // The host's part: the backend stand-in on this machine, a device id as every phone has (the
        // backend issues tokens per device), and no Play Store (its integrity service can't be
        // bound, as on a phone without it).
        val backend = Backend(app)
        val intent = System.getProperty("start.activity")?.let { Intent().setClassName(app, it) }
            ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        System.getProperty("start.extras")?.split(",")?.filter { "=" in it }?.forEach {
            val (key, value) = it.split("=", limit = 2)
            if (File(value).isFile) intent.putExtra(key, Uri.fromFile(File(value).absoluteFile))
            else intent.putExtra(key, value)
        }
        val activityClass = Class.forName(intent.component!!.className).asSubclass(android.app.Activity::class.java)
        val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
        // Up to ten seconds for the screen's own work (its delays, and replies from the backend).
        val until = System.currentTimeMillis() + 10_000
        while (shadowOf(activity).peekNextStartedActivity() == null && !activity.isFinishing && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        println("activity: ${activity.javaClass.name}${if (activity.isFinishing) " (finishing)" else ""}")
        val root = activity.window.decorView
        texts(root).forEach { println("text: $it") }
        shadowOf(activity).nextStartedActivity?.let { println("started: ${it.component?.className} ${it.extras ?: ""}") }
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File(System.getProperty("start.screenshot", "target/start.png"))
            writePng(file, bitmap)
            println("screenshot: ${file.absolutePath}")
        }
        backend.server.stop()
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
