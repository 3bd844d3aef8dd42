package shape

import androidx.lifecycle.ViewModel

/** View model of the template category screen (TemplateCategoryHost). */
class ShapeViewModel : ViewModel()
