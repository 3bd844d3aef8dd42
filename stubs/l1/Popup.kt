package l1

/** Stands in for Compose's PopupPositionProvider as R8 named it (l1.w_2). */
abstract class w_2

/** Stands in for Compose's popup layout as R8 named it (l1.t_2): n() places the popup again. */
abstract class t_2 {
    /** The position provider, set by setPositionProvider. */
    var provider: w_2? = null
        private set

    fun setPositionProvider(provider: w_2) {
        this.provider = provider
    }

    abstract fun n()
}

/** Stands in for the empty effect result of the popup's side effect (R8 name l1.f_2). */
class f_2
