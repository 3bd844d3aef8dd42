package di

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

/** Stands in for Koin's getKoinScope() of an Android component (AndroidKoinScopeExtKt) as the merged lambdas call it. */
@OptIn(KoinInternalApi::class)
object ScopeLookup {
    @JvmStatic
    fun scopeOf(owner: ComponentCallbacks): Scope = owner.getKoinScope()
}
