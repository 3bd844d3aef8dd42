package app.shape

/** The template category screen's view model, under the name the merged lambda uses. */
typealias ShapeViewModel = shape.ShapeViewModel
