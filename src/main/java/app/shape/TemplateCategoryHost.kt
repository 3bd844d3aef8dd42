package app.shape

/** The template category fragment, under the name the merged lambda uses. */
typealias TemplateCategoryHost = category.TemplateCategoryHost
