package nb

/** Stands in for the Facebook SDK's install-referrer callback as R8 named it: a receives the referrer url. */
fun interface c_2 {
    fun a(referrerUrl: String?)
}
