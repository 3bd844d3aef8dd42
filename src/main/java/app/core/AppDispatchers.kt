package app.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher a view model moves its file and network work to. */
class AppDispatchers(val io: CoroutineDispatcher = Dispatchers.IO)
