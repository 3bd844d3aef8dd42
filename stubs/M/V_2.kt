package M

/** Stands in for Compose foundation's text selection Handle (R8 name M.V_2). */
enum class V_2 {
    Cursor,
    SelectionStart,
    SelectionEnd,
}
