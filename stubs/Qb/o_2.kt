package Qb

import android.os.Bundle
import androidx.core.os.bundleOf
import kotlin.reflect.KClass

/** Stands in for helpers R8 merged under Qb.o_2: p is core-ktx's bundleOf, C the Java class of a KClass. */
object o_2 {
    @JvmStatic
    fun p(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)

    @JvmStatic
    fun C(type: KClass<*>): Class<*> = type.java
}
