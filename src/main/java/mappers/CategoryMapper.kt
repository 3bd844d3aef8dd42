package mappers

import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory
import ixvelio.app.remove.melvovan.data.template.Template

object CategoryMapper {
    /** A template with no size of its own (a zero side) takes one from the custom size dialog. */
    @JvmStatic
    fun requiresCustomSize(template: Template): Boolean =
        template.aspectRatio.width <= 0 || template.aspectRatio.height <= 0

    /** A category is for premium users when one of its templates requires pro. */
    @JvmStatic
    fun isPremium(category: MelvoVanHomeTemplateCategory): Boolean =
        category.items.orEmpty().any { it.requiredPro == true }
}
