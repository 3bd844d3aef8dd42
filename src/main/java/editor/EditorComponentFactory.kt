/*
 * Maps an integer code to a newly evaluated editor value: panel fragments, Epoxy list controllers,
 * style and padding objects, flags, animations and preset lists. Each call to invoke runs the
 * matching branch again, so constructor branches return new instances and lookup branches reread
 * preferences, config or resources. The result is typed Any, so the caller must know which type
 * each code yields and cast it. Codes 1 and 8 return Unit, and any code below 0 or above 28 falls
 * through to a TemplateController.
 */
package editor

import android.graphics.Color
import android.os.Build
import app.core.AppContextProvider
import app.account.AppConfigProvider
import app.account.ImageGraphicCategoryListType
import panel.EditorPanelFragment
import prefs.PrefStore
import resource.UriResolver
import scope.ApplicationScope
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.aiart.AiArtStyleEpoxyController
import ixvelio.app.remove.screen.aihair.AiHairStyleEpoxyController
import ixvelio.app.remove.screen.editor.addtext.FontEpoxyController
import ixvelio.app.remove.screen.editor.addtext.input.TextColorEpoxyController
import ixvelio.app.remove.screen.minebex.bottommenu.background.ImageBgEpoxyController
import ixvelio.app.remove.screen.minebex.bottommenu.layout.MineBexLayoutEpoxyController
import ixvelio.app.remove.screen.minebex.bottommenu.layout.MineBexRatioEpoxyController
import ixvelio.app.remove.screen.removebg.crop.RatioEpoxyController
import ixvelio.app.remove.melvovan.data.backgroundgeneration.BackgroundGenerationStyleResponse
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicCategory
import ixvelio.app.remove.melvovan.screen.editor.addtext.AddTextAllStyleController
import ixvelio.app.remove.melvovan.screen.editor.addtext.AddTextController
import ixvelio.app.remove.melvovan.screen.editor.common.TextItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic.BaseListEpoxyController
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic.GraphicCategoryEpoxyController
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic.GraphicEpoxyController
import ixvelio.app.remove.melvovan.screen.editor.resize.ResizeController
import ixvelio.app.remove.melvovan.screen.home.list.TemplateCategoryController
import ixvelio.app.remove.melvovan.screen.home.list.TemplateController
import style.ColorHolder
import style.DefaultBorder
import style.Defaults
import style.Padding
import style.ShadowStyle
import text.labels.TextLabels
import app.util.setBooleanPref
import app.util.unboxOrFalse
import app.util.createRotateAnimation

/**
 * Builds the value of one of several editor components, selected by [factoryType].
 */
class EditorComponentFactory(private val factoryType: Int) : () -> Any {

    /**
     * Codes 13 and 19 both call createRotateAnimation, and codes 21 and 27 both build a
     * ResizeController, so either code of a pair yields the same kind of value.
     */
    override fun invoke(): Any {
        return when (factoryType) {
            0 -> EditorPanelFragment()
            1 -> {
                // Stores true under SHOWN_REMOVAL_TUTORIAL; the branch returns Unit because the
                // call is made only for its side effect.
                setBooleanPref(AppContextProvider.application(), "SHOWN_REMOVAL_TUTORIAL", true)
                Unit
            }
            // False only on API levels 24 and 25 (Android 7.0 and 7.1), true on every other SDK
            // version.
            2 -> !listOf(25, 24).contains(Build.VERSION.SDK_INT)
            3 -> DefaultBorder()
            4 -> Padding(10)
            5 -> {
                // The color read here is passed unchanged as the first ShadowStyle argument and is
                // also the input for the derived ColorHolder.
                val defaultShadowColor = r0.s_2.h
                // Use 70% of the alpha, except for the special value 16
                val darkerShadow = ColorHolder(
                    if (defaultShadowColor != 16L) r0.s_2.b(defaultShadowColor, 14, r0.s_2.d(defaultShadowColor) * 0.7f)
                    else defaultShadowColor
                )
                // The remaining arguments are fixed at Defaults.SCALE, 0.15f and 16, so only the
                // two color arguments depend on r0.s_2.h.
                ShadowStyle(defaultShadowColor, darkerShadow, Defaults.SCALE, 0.15f, 16)
            }
            6 -> Padding(3)
            // Reads the video flag from the current config on every call and returns it as a
            // Boolean through unboxOrFalse.
            7 -> AppConfigProvider.getConfig().isVideoEnabled().unboxOrFalse()
            8 -> Unit
            9 -> ApplicationScope(AppContextProvider.application())
            10 -> AiArtStyleEpoxyController()
            11 -> AiHairStyleEpoxyController()
            12 -> FontEpoxyController()
            13 -> createRotateAnimation()
            14 -> TextColorEpoxyController(true)
            15 -> ImageBgEpoxyController()
            16 -> MineBexRatioEpoxyController()
            17 -> MineBexLayoutEpoxyController()
            18 -> RatioEpoxyController()
            19 -> createRotateAnimation()
            20 -> {
                // Cached styles are used only when the list is not empty; otherwise the bundled resource is read
                val cachedStyle = (PrefStore.getObject(BackgroundGenerationStyleResponse::class.java, "KEY_BACKGROUND_GENERATION_STYLES") as BackgroundGenerationStyleResponse?)
                    ?.takeIf { !it.styles.isNullOrEmpty() }
                // The nullable cast accepts a null result from PrefStore, which, like a response
                // with a null or empty styles list, sends control to the bundled raw resource
                // parsed with the shared Gson instance.
                val result: BackgroundGenerationStyleResponse = cachedStyle ?: AppContextProvider.application().resources.let { resources ->
                    val json = UriResolver.readRawText(resources, R.raw.background_generation_style)
                    AppConfigProvider.gson.fromJson(json, BackgroundGenerationStyleResponse::class.java)
                }
                // orEmpty turns a null styles field into an empty list, so this branch yields a
                // List rather than the response object.
                result.styles.orEmpty()
            }
            21 -> ResizeController()
            // Sixteen preset text styles built anew on each call; the first takes
            // TextLabels.baseLabel as its display text while the rest use literal strings, and
            // only all_caps passes true as the last argument.
            22 -> listOf(
                TextItem("base", TextLabels.baseLabel, 20f, Color.BLACK, 0, R.drawable.square_20, 0, null, null, Color.WHITE, false),
                TextItem("headline", "Headline", 20f, Color.parseColor("#4014EF"), 0, R.drawable.square_25, 1, null, null, Color.WHITE, false),
                TextItem("all_caps", "ALL CAPS", 14f, Color.BLACK, 0, R.drawable.square_30, 1, null, null, Color.parseColor("#EEEEEE"), true),
                TextItem("sleek", "Sleek", 22f, Color.WHITE, 0, R.drawable.square_30, 1, null, null, Color.parseColor("#6DAE43"), false),
                TextItem("line", "Line", 20f, Color.parseColor("#8204FF"), 0, R.drawable.square_5, 0, null, null, Color.parseColor("#FEE4FF"), false),
                TextItem("bungee_shade", "3D", 24f, Color.parseColor("#46FFD3"), 0, R.drawable.square_6, 0, null, null, Color.BLACK, false),
                TextItem("cherry_bomb", "Bubbies", 18f, Color.WHITE, 0, R.drawable.square_7, 0, null, null, Color.parseColor("#FF59BD"), false),
                TextItem("iceiel_albra", "Fashion", 18f, Color.WHITE, 0, R.drawable.square_12, 0, null, null, Color.parseColor("#96533E"), false),
                TextItem("foldit_variablefont", "Sharpen", 28f, Color.parseColor("#0047FF"), 0, R.drawable.square_9, 0, null, null, Color.parseColor("#E1EDFF"), false),
                TextItem("copwriter", "copywriter", 10f, Color.BLACK, 0, R.drawable.square_36, 1, null, null, Color.WHITE, false),
                TextItem("greate_vibe", "Gentles", 22f, Color.parseColor("#FD5674"), 0, R.drawable.square_10, 0, null, null, Color.parseColor("#FFF1ED"), false),
                TextItem("electrolize", "Futuristic", 16f, Color.BLACK, 0, R.drawable.square_8, 0, null, null, Color.parseColor("#FFF736"), false),
                TextItem("neon", "Neon", 22f, Color.parseColor("#9CFF6D"), 0, R.drawable.square_22, 0, null, null, Color.parseColor("#052C0E"), false),
                TextItem("mansalva", "Hand\nwriting", 16f, Color.BLACK, 0, R.drawable.square_21, 0, null, null, Color.parseColor("#FEFBE8"), false),
                TextItem("graviti", "Graffiti", 20f, Color.parseColor("#FF4003"), 0, R.drawable.square_37, 0, null, null, Color.WHITE, false),
                TextItem("robot", "Robot", 22f, Color.WHITE, 0, R.drawable.square_51, 0, null, null, Color.parseColor("#8370FA"), false)
            )
            23 -> AddTextController()
            24 -> AddTextAllStyleController()
            25 -> {
                val controller: BaseListEpoxyController<ImageGraphicCategory> = GraphicCategoryEpoxyController()
                // Its type property is the java.lang.reflect.Type that Gson needs to build a List
                // of ImageGraphicCategory despite generic erasure.
                val type = ImageGraphicCategoryListType().type
                // Falls back to the built-in categories when the stored list is missing, empty or unreadable
                val categories = try {
                    // A null parse result fails the !! check and an empty list throws
                    // IllegalStateException; both, like a malformed string, land in the catch
                    // below.
                    AppConfigProvider.gson.fromJson<List<ImageGraphicCategory>>(
                        com.facebook.appevents.o_2.v().e("KEY_SNAP_BG_EDITOR_INSERT_LAYER_CATEGORY"), type
                    )!!.takeIf { it.isNotEmpty() } ?: throw IllegalStateException("Empty Template")
                } catch (e: Exception) {
                    // Seven built-in categories, each naming an asset path under graphics/ and a
                    // size of 768 by 768, except accessories at 768 by 752.
                    listOf(
                        ImageGraphicCategory("sharps", "graphics/sharps/sharp_geometric_08.png", "Sharps", 768, 768),
                        ImageGraphicCategory("tags", "graphics/tags/new_tag_01.png", "Tags", 768, 768),
                        ImageGraphicCategory("stickers", "graphics/stickers/sticker_retro_15.png", "Stickers", 768, 768),
                        ImageGraphicCategory("3d_objects", "graphics/3d_objects/3D_object_14.png", "3D objects", 768, 768),
                        ImageGraphicCategory("accessories", "graphics/accessories/accessories_09.png", "Accessories", 768, 752),
                        ImageGraphicCategory("emojis", "graphics/emojis/emoji_10.png", "Emojis", 768, 768),
                        ImageGraphicCategory("arrows", "graphics/arrows/arrow_16.png", "Arrows", 768, 768)
                    )
                }
                // Items are assigned before returning, so callers receive a controller already
                // holding either the stored or the built-in categories.
                controller.items = categories
                controller
            }
            26 -> GraphicEpoxyController()
            27 -> ResizeController()
            28 -> TemplateCategoryController()
            else -> TemplateController()
        }
    }
}
