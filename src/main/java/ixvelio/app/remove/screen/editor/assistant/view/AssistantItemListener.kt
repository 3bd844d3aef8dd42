package ixvelio.app.remove.screen.editor.assistant.view

/** Told when the assistant's suggestion list changes. */
interface AssistantItemListener {
    fun onItemsChanged(items: MutableList<Any>)
}
