package Kb

/** javax.inject's Provider under its R8 name. */
typealias a_2 = javax.inject.Provider<Any?>
