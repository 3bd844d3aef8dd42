package Z8

import javax.inject.Provider

/** Stands in for a generated Dagger module factory as R8 named it: it provides the module it was given. */
class f_2(private val module: e_2, private val index: Int) : Provider<Any?> {
    override fun get(): Any? = module
}
