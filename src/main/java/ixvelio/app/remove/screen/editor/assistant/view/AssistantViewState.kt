package ixvelio.app.remove.screen.editor.assistant.view

/** The assistant menu's state: reading the image, or showing its suggestions. */
sealed class AssistantViewState {
    data object Loading : AssistantViewState()

    data class Loaded(val items: List<Any>) : AssistantViewState()
}
