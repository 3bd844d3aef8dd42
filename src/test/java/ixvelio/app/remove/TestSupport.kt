package ixvelio.app.remove

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Looper
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.view.InsertLayerTab
import ixvelio.app.remove.screen.editor.MainEditorActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs the main looper 10 ms at a time until [done] holds, for up to 30 s of the screens' own work; answers [done] then. */
fun idleUntil(done: () -> Boolean): Boolean {
    val until = System.currentTimeMillis() + 30_000
    while (!done() && System.currentTimeMillis() < until) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(5)
    }
    return done()
}

/** Runs the main looper [times] times 50 ms, with time between for the work off the main thread. */
fun idle(times: Int = 20) = repeat(times) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    Thread.sleep(10)
}

/** Taps the row at [position] once the list has laid it out. */
fun RecyclerView.tap(position: Int) {
    check(idleUntil { findViewHolderForAdapterPosition(position) != null })
    findViewHolderForAdapterPosition(position)!!.itemView.performClick()
}

/** [bitmap] written to [file] as a PNG. */
fun writePng(file: File, bitmap: Bitmap): File = file.apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }

/** [bitmap] as the PNG [name] in the app's cache, by its file:// Uri. */
fun pngUri(name: String, bitmap: Bitmap): Uri = Uri.fromFile(writePng(File(RuntimeEnvironment.getApplication().cacheDir, name), bitmap))

/** A [width]x[height] photo of one [color], the PNG [name] in the app's cache, by its file:// Uri. */
fun png(name: String, color: Int, width: Int, height: Int): Uri =
    pngUri(name, Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) })

/**
 * Robolectric's native graphics set their JNI constants up on first use with the JNIEnv of the thread
 * last come (libnativehelper's EnsureInitialized), so two threads decoding first at once (the picker's
 * thumbnails) abort the JVM; a device has them set up at start. Decoding [file] once on the main thread
 * sets them up before the app's threads run.
 */
fun setUpNativeGraphics(file: Uri) = ImageDecoder.decodeBitmap(ImageDecoder.createSource(File(file.path!!)))

/** The image file at [path] as a bitmap. */
fun decode(path: String?): Bitmap = File(path!!).inputStream().use(BitmapFactory::decodeStream)

/** The alpha at ([x], [y]) of a mask that the backend sends as a Base64 PNG. */
fun maskAlpha(mask: String?, x: Int, y: Int): Int {
    val bytes = Base64.decode(mask, Base64.DEFAULT)
    return BitmapFactory.decodeByteArray(bytes, 0, bytes.size).getPixel(x, y) ushr 24
}

/** The views of [controller]'s models, each built and bound as the list would show it. */
inline fun <reified V : View> boundViews(controller: EpoxyController): List<V> {
    shadowOf(Looper.getMainLooper()).idle()
    val parent = FrameLayout(RuntimeEnvironment.getApplication())
    return controller.adapter.copyOfModels.map { model ->
        @Suppress("UNCHECKED_CAST") val row = model as EpoxyModel<V>
        (row.buildView(parent) as V).also(row::bind)
    }
}

/** Every semantics node of the Compose content that [activity] shows. */
fun semanticsNodes(activity: Activity): List<SemanticsNode> {
    val root = findRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
    return generateSequence(listOf(root)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten().toList()
}

/** Every semantics node of the Compose content under [view], such as a dialog's window. */
fun semanticsNodes(view: View): List<SemanticsNode> {
    val root = findRoot(view)!!.semanticsOwner.unmergedRootSemanticsNode
    return generateSequence(listOf(root)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten().toList()
}

private fun findRoot(view: View): ViewRootForTest? =
    view as? ViewRootForTest ?: (view as? ViewGroup)?.let { group ->
        (0 until group.childCount).firstNotNullOfOrNull { findRoot(group.getChildAt(it)) }
    }

/**
 * A tap in the middle of the editor's template opens the layer editor as the editor starts it, with its
 * insert-layer tabs; [use] works in it, then its done button hands the layers back to the editor.
 */
fun editLayers(editor: MainEditorActivity, use: (LayerEditorActivity) -> Unit) {
    val area = editor.binding.canvas.parent as ViewGroup
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) area.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, area.width / 2f, area.height / 2f, 0))
    assertTrue(idleUntil { shadowOf(editor).peekNextStartedActivityForResult() != null })
    val started = shadowOf(editor).nextStartedActivityForResult
    val layers = Robolectric.buildActivity(LayerEditorActivity::class.java, started.intent).setup().get()
    assertEquals(InsertLayerTab.entries, layers.tabs.tabs.map { it.tab })
    use(layers)
    (layers.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).children.filterIsInstance<Button>().single().performClick()
    shadowOf(editor).receiveResult(started.intent, shadowOf(layers).resultCode, shadowOf(layers).resultIntent)
}
