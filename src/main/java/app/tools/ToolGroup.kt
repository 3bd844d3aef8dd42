package app.tools

/** A group of the editor's tools: the tab that shows it. */
typealias ToolGroup = app.editor.EditorTab
