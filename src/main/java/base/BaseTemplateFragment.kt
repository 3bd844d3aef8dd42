package base

/** The template lists' base screen (see templates.TemplateListFragment). */
typealias BaseTemplateFragment = templates.TemplateListFragment
