package category

import androidx.fragment.app.Fragment

/** Fragment that hosts one template category; its ShapeViewModel lives in its own store. */
open class TemplateCategoryHost : Fragment()
