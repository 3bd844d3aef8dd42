package l6

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/** Stands in for Compose's dialog as R8 merged it: f shows the content in a dialog with the default properties. */
object j_2 {
    @Composable
    fun f(onDismissRequest: () -> Unit, properties: l1.o_2, content: @Composable () -> Unit) {
        Dialog(onDismissRequest, DialogProperties(), content)
    }

    /** The Pangle adapter's SDK error as R8 named it: an AdError in the Pangle SDK's domain. */
    @JvmStatic
    fun x(code: Int, message: String): com.google.android.gms.ads.AdError =
        com.google.android.gms.ads.AdError(code, message, "com.pangle.ads")
}
