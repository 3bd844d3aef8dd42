package ob

/** Stands in for RxJava's SingleObserver (R8 name ob.o_2): a on subscribe, then onSuccess or onError. */
interface o_2 {
    fun a(disposable: qb.b_2)

    fun onError(e: Throwable)

    fun onSuccess(value: Any?)
}
