package Z0

// Stand in for Compose's text input edit commands as R8 named them.

/** An edit command (Z0.h_2). */
interface h_2

/** The text of a commit or composing command: b is its plain text. */
class Text(@JvmField val b: String)

/** CommitTextCommand: a the text, b the new cursor position. */
class a_2(@JvmField val a: Text, @JvmField val b: Int) : h_2

/** SetComposingTextCommand: a the text, b the new cursor position. */
class w_2(@JvmField val a: Text, @JvmField val b: Int) : h_2

/** SetComposingRegionCommand. */
class v_2(@JvmField val start: Int, @JvmField val end: Int) : h_2 {
    override fun toString(): String = "SetComposingRegionCommand(start=$start, end=$end)"
}

/** DeleteSurroundingTextCommand. */
class f_2(@JvmField val lengthBeforeCursor: Int, @JvmField val lengthAfterCursor: Int) : h_2 {
    override fun toString(): String =
        "DeleteSurroundingTextCommand(lengthBeforeCursor=$lengthBeforeCursor, lengthAfterCursor=$lengthAfterCursor)"
}

/** DeleteSurroundingTextInCodePointsCommand. */
class g_2(@JvmField val lengthBeforeCursor: Int, @JvmField val lengthAfterCursor: Int) : h_2 {
    override fun toString(): String =
        "DeleteSurroundingTextInCodePointsCommand(lengthBeforeCursor=$lengthBeforeCursor, lengthAfterCursor=$lengthAfterCursor)"
}

/** SetSelectionCommand. */
class x_2(@JvmField val start: Int, @JvmField val end: Int) : h_2 {
    override fun toString(): String = "SetSelectionCommand(start=$start, end=$end)"
}

/** FinishComposingTextCommand. */
class j_2 : h_2

/** DeleteAllCommand. */
class e_2 : h_2
