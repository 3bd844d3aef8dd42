package Uf

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.AbstractFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Stands in for the flow wrapper (R8 name Uf.T) a DAO returns: collecting it collects a. */
@OptIn(ExperimentalCoroutinesApi::class)
class T(@JvmField val a: Flow<Any?>) : AbstractFlow<Any?>() {
    override suspend fun collectSafely(collector: FlowCollector<Any?>) {
        a.collect(collector)
    }
}
