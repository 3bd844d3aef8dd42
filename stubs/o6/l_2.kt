package o6

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Stands in for Koin's view-model resolution as R8 named it (GetViewModelKt): J is
 * resolveViewModel with every argument, K the form with the defaults (no key, qualifier or
 * parameters).
 */
@OptIn(KoinInternalApi::class)
object l_2 {
    @JvmStatic
    fun <T : ViewModel> J(
        vmClass: KClass<T>,
        viewModelStore: ViewModelStore,
        key: String?,
        extras: CreationExtras,
        qualifier: Qualifier?,
        scope: Scope,
        parameters: ParametersDefinition?,
    ): T = resolveViewModel(vmClass, viewModelStore, key, extras, qualifier, scope, parameters)

    @JvmStatic
    fun <T : ViewModel> K(vmClass: KClass<T>, viewModelStore: ViewModelStore, extras: CreationExtras, scope: Scope): T =
        resolveViewModel(vmClass, viewModelStore, extras = extras, scope = scope)

    /** Preconditions.checkState as R8 named it: throws IllegalStateException when [expression] is false. */
    @JvmStatic
    fun k(expression: Boolean) {
        check(expression)
    }
}
