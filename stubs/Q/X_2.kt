package Q

/**
 * Stands in for the when-mapping of Compose foundation's text field selection (R8 name Q.X_2):
 * the cursor and the start handle map to 1 and 2, the end handle to 3.
 */
object X_2 {
    @JvmField
    val `$SwitchMap$M$V_2`: IntArray = IntArray(M.V_2.entries.size).also {
        it[M.V_2.Cursor.ordinal] = 1
        it[M.V_2.SelectionStart.ordinal] = 2
        it[M.V_2.SelectionEnd.ordinal] = 3
    }
}
