package app.editor.panel

/** The remove-background editor's panel, under the name the merged lambda uses. */
typealias EditorPanelFragment = panel.EditorPanelFragment
