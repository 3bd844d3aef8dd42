package navigation

/** Stands in for AndroidX Navigation's named argument type as R8 merged it. */
typealias NamedArgument = androidx.navigation.NamedNavArgument
