package onboarding

import W.Y1_2
import W.f2_2
import W.g2_2
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import widgets.HomeBanner

/**
 * One class serves eight bodies, selected by variant. Variants 0 to 6 return Unit, and any other
 * variant returns the insets value.
 */
class OnboardingComposables(
    val variant: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(o: Any?, changed: Any?): Any? {
        val modifier = k0.m_2.a
        when (variant) {
            0 -> {
                val composer = o as androidx.compose.runtime.o_2
                // Per Compose's change-flag convention, 2 in the low two bits means no input
                // changed. Together with composer.x() this takes the N() path instead of
                // redrawing.
                if (((changed as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    val controller = J6.c_2.a(composer)
                    composer.T(1824893707)
                    // A new effect lambda is built only when controller changed or the stored slot
                    // equals androidx.compose.runtime.k.a. Otherwise the stored instance is
                    // reused, so the same function object is passed on each recomposition.
                    val controllerChanged = composer.g(controller)
                    var effect = composer.H()
                    if (controllerChanged || effect === androidx.compose.runtime.k.a) {
                        effect = DisposableEffectLambda(controller, 0)
                        composer.e0(effect)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onEffect = effect as (DisposableEffectScope) -> DisposableEffectResult
                    composer.p(false)
                    androidx.compose.runtime.v_2.c(controller, onEffect, composer)
                    r6.f_2.c(null, null, composer, 0)
                }
                return Unit
            }

            1 -> {
                val composer = o as androidx.compose.runtime.o_2
                if (((changed as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    HomeBanner.render(48, composer, false)
                }
                return Unit
            }

            2 -> {
                val composer = o as androidx.compose.runtime.o_2
                if (((changed as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    W.c0_2.a(
                        com.facebook.internal.M_2.b0(2131231206, composer, 6),
                        null,
                        null,
                        r0.s_2.h,
                        composer,
                        3120,
                        4,
                    )
                }
                return Unit
            }

            3 -> {
                val composer = o as androidx.compose.runtime.o_2
                if (((changed as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    val painter = com.facebook.internal.M_2.b0(2131231414, composer, 6)
                    val tint = r0.s_2.d
                    W.c0_2.a(
                        painter,
                        null,
                        androidx.compose.foundation.layout.d_2.i(
                            androidx.compose.foundation.layout.c_2.g(modifier, 8f),
                            16f,
                        ),
                        tint,
                        composer,
                        3504,
                        0,
                    )
                }
                return Unit
            }

            4 -> {
                val composer = o as androidx.compose.runtime.o_2
                if (((changed as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    // "PRO" badge: an icon followed by the label in a row.
                    val rowModifier = androidx.compose.foundation.layout.c_2.h(modifier, 14f, 8f)
                    val verticalAlignment = k0.c_2.k
                    val measurePolicy = E.s0_2.a(E.k.a, verticalAlignment, composer, 48)
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val materializedModifier = ec.a_2.B(composer, rowModifier)
                    val nodeFactory = J0.k.b
                    // The O branch picks between composer.l with the node factory and composer.h0.
                    // The property writes that follow apply in both cases.
                    composer.X()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.h0()
                    }
                    androidx.compose.runtime.v_2.A(composer, J0.k.f, measurePolicy)
                    androidx.compose.runtime.v_2.A(composer, J0.k.e, localMap)
                    val setCompositeKeyHash = J0.k.g
                    // The composite key hash is rewritten only when O is set or the stored value
                    // differs, which avoids a write on every recomposition.
                    if (composer.O || composer.H() != compositeKeyHash) {
                        s1.i_2.n(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.v_2.A(composer, J0.k.d, materializedModifier)
                    p9.e_2.a(
                        com.facebook.internal.M_2.b0(2131231335, composer, 6),
                        null,
                        androidx.compose.foundation.layout.d_2.i(modifier, 18f),
                        null,
                        null,
                        0.0f,
                        null,
                        composer,
                        432,
                        120,
                    )
                    val textStyle = (composer.k(g2_2.a) as f2_2).i
                    val textColor = r0.s_2.d
                    val fontWeight = Y0.y_2.j
                    Y1_2.b(
                        "PRO",
                        androidx.compose.foundation.layout.c_2.k(modifier, 4f, 0.0f, 0.0f, 0.0f, 14),
                        textColor,
                        0L,
                        null,
                        fontWeight,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        textStyle,
                        composer,
                        197046,
                        0,
                        65496,
                    )
                    // This closes the row opened above. The icon and the "PRO" label must stay
                    // between the two calls to be its children.
                    composer.p(true)
                }
                return Unit
            }

            5 -> {
                val composer = o as androidx.compose.runtime.o_2
                if (((changed as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    val painter = com.facebook.internal.M_2.b0(2131231310, composer, 6)
                    val tint = r0.s_2.d
                    W.c0_2.a(painter, null, androidx.compose.foundation.layout.c_2.g(modifier, 4f), tint, composer, 3504, 0)
                }
                return Unit
            }

            // This body is identical to variant 5: same painter, tint and 4f value.
            6 -> {
                val composer = o as androidx.compose.runtime.o_2
                if (((changed as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    val painter = com.facebook.internal.M_2.b0(2131231310, composer, 6)
                    val tint = r0.s_2.d
                    W.c0_2.a(painter, null, androidx.compose.foundation.layout.c_2.g(modifier, 4f), tint, composer, 3504, 0)
                }
                return Unit
            }

            else -> {
                // Unlike the other variants, this returns a value rather than Unit, so callers of
                // insetsProvider use the result.
                val composer = o as androidx.compose.runtime.o_2
                composer.T(2137017650)
                val insets = o6.l_2.c(0)
                composer.p(false)
                return insets
            }
        }
    }

    /**
     * An instance holds nothing but variant, so one shared instance per variant serves every
     * caller.
     */
    companion object {
        @JvmField
        val systemBarsContent = OnboardingComposables(0)

        @JvmField
        val bannerContent = OnboardingComposables(1)

        @JvmField
        val iconContent = OnboardingComposables(2)

        @JvmField
        val smallIconContent = OnboardingComposables(3)

        @JvmField
        val proBadge = OnboardingComposables(4)

        @JvmField
        val paddedIconContent = OnboardingComposables(5)

        @JvmField
        val secondaryPaddedIconContent = OnboardingComposables(6)

        @JvmField
        val insetsProvider = OnboardingComposables(7)
    }
}
