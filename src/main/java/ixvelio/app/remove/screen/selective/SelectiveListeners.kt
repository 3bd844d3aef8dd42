package ixvelio.app.remove.screen.selective

/** The selective tool as its host asks it: whether it can be skipped, and its label. */
interface SelectiveToolListener {
    fun canSkip(): Boolean

    fun getLabel(): String
}

interface UndoRedoListener {
    fun undo()

    fun redo()
}
