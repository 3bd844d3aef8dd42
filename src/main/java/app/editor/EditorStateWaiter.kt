package app.editor

internal class EditorStateWaiter(private val editorViewModel: EditorViewModel) {
    /**
     * Request the stickers from the API.
     *
     * @return the API result
     */
    suspend fun run(): Any? {
        // Returns the getStickers result untyped, so callers have to cast it.
        return editorViewModel.ixveLioApi.getStickers()
    }
}
