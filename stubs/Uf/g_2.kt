package Uf

/** Stands in for a merged lambda (R8 name Uf.g_2); kind 1 runs [block] as an accessibility action: handled. */
class g_2(val block: Function0<Any?>, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        block()
        return true
    }
}
