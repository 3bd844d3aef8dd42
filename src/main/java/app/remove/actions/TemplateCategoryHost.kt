package app.remove.actions

/** The template category fragment, as DispatchingAction kind 9 names it. */
typealias TemplateCategoryHost = category.TemplateCategoryHost
