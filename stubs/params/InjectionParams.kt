package params

/** Koin's ParametersHolder (the values handed to a definition) as the merged lambdas name it. */
typealias InjectionParams = org.koin.core.parameter.ParametersHolder
