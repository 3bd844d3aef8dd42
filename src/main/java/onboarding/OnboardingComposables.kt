/*
 * Supplies hand-written composable bodies that run against a raw Composer instead of through
 * @Composable calls. Each OnboardingComposables instance picks one body by its variant. Its invoke
 * receives the Composer and the change flags, skips when nothing changed, and otherwise emits the
 * system-bar effect with the onboarding screen, a banner, icons or a PRO badge row. The shared
 * instances live in the companion, and the private helpers at the end reach Compose functions by
 * running them through Composer.call. Variants above 6 emit nothing and return a zero WindowInsets
 * instead of Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import widgets.HomeBanner
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.Updater
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * Holds no state apart from variant, so one instance per variant can be shared. invoke expects o
 * to be a Composer, and for variants 0 to 6 it expects changed to be a Number; otherwise the casts
 * throw ClassCastException.
 */
@OptIn(InternalComposeApi::class)
class OnboardingComposables(
    val variant: Int,
) : (Any?, Any?) -> Any? {

    /**
     * The result is Unit for variants 0 to 6 and a WindowInsets for any other variant, which is
     * why the return type is Any?.
     */
    override fun invoke(o: Any?, changed: Any?): Any? {
        // The empty Modifier that each branch chains its padding and size onto.
        val modifier: Modifier = Modifier
        when (variant) {
            0 -> {
                val composer = o as Composer
                // Per Compose's change-flag convention, 2 in the low two bits means no input
                // changed. Together with composer.skipping this takes the skipToGroupEnd() path
                // instead of redrawing.
                if (((changed as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // rememberSystemUiController keeps one controller per call site, so the same
                    // object normally comes back on recomposition, and the effect below is not
                    // restarted.
                    val controller = composer.call { rememberSystemUiController() }
                    // Opens the group that owns the remembered effect slot. endReplaceGroup must
                    // close it before DisposableEffect runs, or the groups would be left
                    // unbalanced.
                    composer.startReplaceGroup(1824893707)
                    // A new effect lambda is built only when controller changed or the stored slot
                    // equals Composer.Empty. Otherwise the stored instance is
                    // reused, so the same function object is passed on each recomposition.
                    val controllerChanged = composer.changed(controller)
                    var effect = composer.rememberedValue()
                    if (controllerChanged || effect === Composer.Empty) {
                        // With variant 0, the effect sets transparent bars and returns
                        // OnboardingDisposable as its disposal result.
                        effect = DisposableEffectLambda(controller, 0)
                        composer.updateRememberedValue(effect)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onEffect = effect as (DisposableEffectScope) -> DisposableEffectResult
                    composer.endReplaceGroup()
                    // Keyed on controller: when the controller changes, the previous result is
                    // disposed and onEffect runs again; otherwise it runs once when it enters the
                    // composition.
                    composer.call { DisposableEffect(controller, onEffect) }
                    // Draws the screen after the effect is registered, with both arguments null.
                    composer.call { OnboardingScreen(null, null) }
                }
                return Unit
            }

            1 -> {
                val composer = o as Composer
                // Worked example: changed 6 gives 6 and 3 = 2, so the body may be skipped; changed
                // 0 gives 0, so the body runs.
                if (((changed as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    HomeBanner.render(48, composer, false)
                }
                return Unit
            }

            2 -> {
                val composer = o as Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The null modifier becomes the default Modifier in icon, and
                    // Color.Unspecified leaves the painter's own colors untinted.
                    icon(
                        painterOf(2131231206, composer, 6),
                        null,
                        null,
                        Color.Unspecified,
                        composer,
                        3120,
                        4,
                    )
                }
                return Unit
            }

            3 -> {
                val composer = o as Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val painter = painterOf(2131231414, composer, 6)
                    val tint = Color.White
                    // Padding comes before size, so the 16dp icon sits inside 8dp on each side, a
                    // 32dp square in all.
                    icon(
                        painter,
                        null,
                        modifier.padding(8.dp).size(16.dp),
                        tint,
                        composer,
                        3504,
                        0,
                    )
                }
                return Unit
            }

            4 -> {
                val composer = o as Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // "PRO" badge: an icon followed by the label in a row.
                    val rowModifier = modifier.padding(horizontal = 14.dp, vertical = 8.dp)
                    val verticalAlignment = Alignment.CenterVertically
                    // Start arrangement with vertical centering lays out the image and the text
                    // left to right on a shared center line.
                    val measurePolicy = composer.call { rowMeasurePolicy(Arrangement.Start, verticalAlignment) }
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    // Turns the row modifier into the plain form the node takes, resolved against
                    // the current composition.
                    val materializedModifier = composer.materialize(rowModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    // The inserting branch picks between composer.createNode with the node factory and
                    // composer.useNode.
                    // The property writes that follow apply in both cases.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy and the composition locals are written on every pass that
                    // reaches this point, whether the node was inserted or reused.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The composite key hash is rewritten only when inserting or the stored value
                    // differs, which avoids a write on every recomposition.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        Updater<ComposeUiNode>(composer).set(compositeKeyHash, setCompositeKeyHash)
                    }
                    // The materialized modifier carries the 14dp by 8dp padding onto the row node
                    // itself.
                    Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)
                    // The 18dp image becomes the first child of the row node opened above, placed
                    // before the label.
                    image(
                        painterOf(2131231335, composer, 6),
                        null,
                        modifier.size(18.dp),
                        null,
                        null,
                        0.0f,
                        null,
                        composer,
                        432,
                        120,
                    )
                    // Reads the theme's typography straight from the composer; the cast fails if
                    // LocalTypography holds anything other than Typography.
                    val textStyle = (composer.consume(LocalTypography) as Typography).titleSmall
                    val textColor = Color.White
                    val fontWeight = FontWeight.W900
                    // The explicit white color and W900 weight take precedence over the matching
                    // fields of titleSmall. The 4dp start padding separates the label from the
                    // image.
                    text(
                        "PRO",
                        modifier.padding(start = 4.dp),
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
                    // Closes the node opened by startReusableNode. The image and text emitted in
                    // between become its children, so the two calls must stay paired.
                    composer.endNode()
                }
                return Unit
            }

            5 -> {
                val composer = o as Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val painter = painterOf(2131231310, composer, 6)
                    val tint = Color.White
                    // Puts 4dp of padding around an icon whose size is left to Icon.
                    icon(painter, null, modifier.padding(4.dp), tint, composer, 3504, 0)
                }
                return Unit
            }

            6 -> {
                val composer = o as Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Uses the same painter, tint and padding as variant 5, so both instances draw
                    // the same icon.
                    val painter = painterOf(2131231310, composer, 6)
                    val tint = Color.White
                    icon(painter, null, modifier.padding(4.dp), tint, composer, 3504, 0)
                }
                return Unit
            }

            else -> {
                // Reached by insetsProvider and by any variant above 6. changed is never read
                // here, and the WindowInsets with all four sides 0 goes back to the caller instead
                // of Unit.
                val composer = o as Composer
                composer.startReplaceGroup(2137017650)
                val insets = WindowInsets(0, 0, 0, 0)
                composer.endReplaceGroup()
                return insets
            }
        }
    }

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

/** Runs a composable [block] inside the raw-composer bodies above, in the composer's current group. */
@Suppress("UNCHECKED_CAST")
private fun <R> Composer.call(block: @Composable () -> R): R = (block as (Composer, Int) -> R)(this, 0)

/** painterResource(id) for the bodies above. */
private fun painterOf(id: Int, composer: Composer, changed: Int): Painter = composer.call { painterResource(id) }

/** Material3 Icon for the bodies above; a null modifier is the default one. */
private fun icon(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Color, composer: Composer, changed: Int, defaults: Int) =
    composer.call { Icon(painter, contentDescription, modifier ?: Modifier, tint) }

/** Foundation Image for the bodies above; null arguments take Image's defaults. */
private fun image(
    painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Alignment?, contentScale: ContentScale?,
    alpha: Float, colorFilter: ColorFilter?, composer: Composer, changed: Int, defaults: Int,
) = composer.call {
    // Worked example: the badge passes defaults 120, and 120 and 32 = 32, so alpha becomes 1.0f
    // instead of the 0.0f it was given. A null alignment falls back to Center, and a null content
    // scale falls back to Fit.
    Image(painter, contentDescription, modifier ?: Modifier, alignment ?: Alignment.Center, contentScale ?: ContentScale.Fit,
        if (defaults and 32 != 0) 1.0f else alpha, colorFilter)
}

/** Material3 Text for the bodies above: the arguments the defaults mask marks as defaulted are left to Text. */
private fun text(
    text: String, modifier: Modifier, color: Color, fontSize: Long, fontStyle: Any?, fontWeight: FontWeight?, fontFamily: Any?,
    letterSpacing: Long, textDecoration: Any?, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
    minLines: Int, onTextLayout: Any?, style: TextStyle, composer: Composer, changed: Int, changed1: Int, defaults: Int,
) = composer.call { Text(text, modifier, color, fontWeight = fontWeight, style = style) }
