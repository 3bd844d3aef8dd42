package Ke

import java.lang.reflect.Constructor

/**
 * Stands in for Media3's extension loader of an extractor (R8 name Ke.e_2): c looks up the
 * extension's constructor, throwing ClassNotFoundException when the extension is absent.
 */
fun interface e_2 {
    fun c(): Constructor<*>?
}
