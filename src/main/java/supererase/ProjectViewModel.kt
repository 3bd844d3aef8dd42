package supererase

/** The project view model, under the name the Super Erase factory imports. */
typealias ProjectViewModel = project.ProjectViewModel
