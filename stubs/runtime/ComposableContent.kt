package runtime

import androidx.compose.runtime.Composable

/** Stands in for navigation-compose's destination content type (navigation-compose is not served). */
typealias ComposableContent = @Composable () -> Unit
