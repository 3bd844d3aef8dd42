package nc

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll

/** Stands in for kotlinx.coroutines' await-all as R8 merged it: a awaits every value, in order. */
class e_2<T>(private val deferreds: Array<Deferred<T>>) {
    suspend fun a(): List<T> = awaitAll(*deferreds)
}
