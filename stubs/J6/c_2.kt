// Stands in for the R8-merged class J6.c_2 of Accompanist's system UI controller: a() is
// rememberSystemUiController() called with its composer: the controller of the window that holds
// the composition's view (a dialog's window, else the activity's), remembered per view.
package J6

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.Window
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider

object c_2 {
    @OptIn(InternalComposeApi::class)
    @JvmStatic
    fun a(composer: Composer): a_2 {
        val view = composer.consume(LocalView)
        val window = (view.parent as? DialogWindowProvider)?.window ?: view.context.findWindow()
        val changed = composer.changed(view) or composer.changed(window)
        var controller = composer.rememberedValue()
        if (changed || controller === Composer.Empty) {
            controller = a_2(view, window)
            composer.updateRememberedValue(controller)
        }
        return controller as a_2
    }

    private tailrec fun Context.findWindow(): Window? = when (this) {
        is Activity -> window
        is ContextWrapper -> baseContext.findWindow()
        else -> null
    }
}
