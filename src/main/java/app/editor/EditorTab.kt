package app.editor

import ixvelio.app.remove.R

/** The tabs of the main editor's bottom bar, in their order, with their label and icon. */
enum class EditorTab(val labelRes: Int, val iconRes: Int) {
    ASSISTANT(R.string.edt_tab_assistant, R.drawable.ic_edt_tab),
    TOOLS(R.string.edt_tab_tools, R.drawable.ic_edt_tab),
    PORTRAIT(R.string.edt_tab_portrait, R.drawable.ic_edt_tab),
    FILTERS(R.string.edt_tab_filters, R.drawable.ic_edt_tab),
    TEMPLATES(R.string.edt_tab_templates, R.drawable.ic_edt_tab),
    ADJUST(R.string.edt_tab_adjust, R.drawable.ic_edt_tab),
    STICKERS(R.string.edt_tab_stickers, R.drawable.ic_edt_tab),
    TEXT(R.string.edt_tab_text, R.drawable.ic_edt_tab),
}
