package category

import androidx.fragment.app.Fragment
import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory

/** Fragment that hosts one template category; its ShapeViewModel lives in its own store. */
open class TemplateCategoryHost : Fragment() {
    /** The category this fragment shows, from its arguments ("category"); null before they are set. */
    fun getCategory(): MelvoVanHomeTemplateCategory? = arguments?.getSerializable("category") as MelvoVanHomeTemplateCategory?
}
