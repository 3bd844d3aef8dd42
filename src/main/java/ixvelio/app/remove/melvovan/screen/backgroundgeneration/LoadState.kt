package ixvelio.app.remove.melvovan.screen.backgroundgeneration

/** How the AI background list stands. */
enum class LoadState {
    /** Nothing came back to show. */
    EMPTY
}
