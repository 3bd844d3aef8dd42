package ixvelio.app.remove.melvovan.screen.home.list

/** Sections of the template categories that the editor's template menu leaves out; the code names none. */
val excludedSections: Set<String> = emptySet()
