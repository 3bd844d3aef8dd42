package listeners

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import ixvelio.app.remove.melvovan.data.template.AspectRatio
import ixvelio.app.remove.melvovan.data.template.Template
import templates.TemplateListFragment

/**
 * Takes the size chosen in the custom size dialog ("data", an [AspectRatio]) and opens the
 * editor on [template] at that size; no size, no editor.
 */
class TemplateSizeResultListener(
    val kind: Int,
    val fragment: TemplateListFragment,
    val template: Template,
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        @Suppress("DEPRECATION")
        val size = result.getSerializable("data") as? AspectRatio ?: return
        fragment.openTemplateEditor(template.copy(aspectRatio = size), false, false)
    }
}
