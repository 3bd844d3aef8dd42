package intents

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.screen.editor.MainEditorActivity

/** Intents that open the main editor. */
object EditorIntents {
    /** The editor on [template]; [singleTop] reuses an editor already on top. */
    @JvmStatic
    fun create(context: Context, template: Template, showTutorial: Boolean, singleTop: Boolean): Intent {
        val intent = Intent(context, MainEditorActivity::class.java)
            .putExtras(bundleOf("template" to template, "show_tutorial" to showTutorial))
        if (singleTop) intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        return intent
    }
}
