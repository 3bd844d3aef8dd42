package ixvelio.app.remove.network.model

/** Makes and tells the divider items that the filter list puts after each category. */
object LUTItemFactory {
    private const val DIVIDER_PREFIX = "divider_"

    @JvmStatic
    fun createDividerItem(category: String): LUTItem = LUTItem(id = DIVIDER_PREFIX + category, category = category)

    @JvmStatic
    fun isDividerItem(item: LUTItem): Boolean = item.id.startsWith(DIVIDER_PREFIX) && item.lutUrl == null
}
