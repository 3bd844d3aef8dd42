package supererase

/** The template view model, under the name the Super Erase factory imports. */
typealias TemplateViewModel = project.TemplateViewModel
