package app.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/** A cold flow that runs [block] for each collector. */
@Suppress("FunctionName")
fun <T> LambdaFlow(block: suspend FlowCollector<T>.() -> Unit): Flow<T> = flow(block)
