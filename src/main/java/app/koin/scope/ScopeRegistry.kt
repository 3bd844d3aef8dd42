package app.koin.scope

import koin.Koin
import qualifier.Qualifier
import scope.Scope

import java.util.concurrent.ConcurrentHashMap

class ScopeRegistry(koin: Koin) {
    val qualifiers = HashSet<Qualifier>()
    val rootScope: Scope = Scope(Companion.rootQualifier, koin)

    init {
        ConcurrentHashMap<String, Scope>().also { map ->
            qualifiers.add(Companion.rootQualifier)
            map["_root_"] = rootScope
        }
    }

    companion object {
        /**
         * The root scope and the qualifiers set both start from this one "_root_" qualifier, so
         * they always agree on the root id.
         */
        val rootQualifier: Qualifier = Qualifier("_root_")
    }
}
