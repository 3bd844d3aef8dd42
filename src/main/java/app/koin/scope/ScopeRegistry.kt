/*
 * Builds the Koin root scope with the id "_root_" and the shared StringQualifier("_root_") from
 * the companion, and records that qualifier in qualifiers.
 */
package app.koin.scope

import org.koin.core.Koin
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

import java.util.concurrent.ConcurrentHashMap

class ScopeRegistry(koin: Koin) {
    val qualifiers = HashSet<Qualifier>()
    val rootScope: Scope = Scope(Companion.rootQualifier, "_root_", true, koin)

    init {
        ConcurrentHashMap<String, Scope>().also { map ->
            qualifiers.add(Companion.rootQualifier)
            map["_root_"] = rootScope
        }
    }

    companion object {
        val rootQualifier: Qualifier = StringQualifier("_root_")
    }
}
