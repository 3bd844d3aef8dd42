package app.editor

/** A tool of the editor's tools and portrait tabs. */
typealias EditorTool = services.ServiceItem
