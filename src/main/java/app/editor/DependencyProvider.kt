/*
 * Maps an integer id, fixed at construction, to a dependency: invoke() switches on that id and
 * returns a newly built object, a constant, or Unit, or it throws. Because the class is a () ->
 * Any, an instance can be passed wherever a no-argument factory is expected. The caller must cast
 * the Any result to the type it expects for that id. Several ids build Epoxy controllers already
 * filled with data, one parses remote config and falls back to bundled data, and one writes a
 * preference as a side effect. Ids with no dependency here, including any id outside 0 to 28,
 * throw IllegalStateException.
 */
package app.editor

import ads.AdMediationStrategy
import auth.AuthProviderBuilder
import com.google.android.gms.common.internal.Preconditions
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.reflect.TypeToken
import com.iab.omid.library.vungle.mkQ.bQBGvwRXjM
import config.readConfig
import app.core.AppContextProvider
import gpu.LookupFilter
import java.lang.reflect.Type
import list.ListController
import app.util.setBooleanPref
import app.account.AppConfigProvider
import service.AppService
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.data.AiSuggestionConfig
import ixvelio.app.remove.melvovan.customview.ColorEpoxyController
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicCategory
import ixvelio.app.remove.melvovan.screen.editor.main.menu.main.EditorMainMenuEpoxyController
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.collection.CollectionCategoryEpoxyController
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.collection.CollectionEpoxyController
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic.BaseListEpoxyController
import ixvelio.app.remove.melvovan.screen.home.view.HomeCutoutEpoxyController

// Creates the object selected by id for lazily provided dependencies.
class DependencyProvider(
    val id: Int,
) : () -> Any {

    /**
     * Every call runs the branch again. Ids that build objects return a new instance each time,
     * and id 23 rewrites its preference on every call.
     */
    override fun invoke(): Any {

        // The id never changes after construction, so a given instance always takes the same
        // branch.
        return when (id) {
            0 -> LookupFilter()

            // Ids 1, 4, 5, 11 and 18 return Unit rather than an object.
            1 -> Unit

            2 -> {
                // A missing or unreadable config reads as null, so this falls back to
                // AiSuggestionConfig(1.0f, false, false).
                AiSuggestionConfig::class.java.readConfig("AI_SUGGESTION_CONFIG")
                    ?: AiSuggestionConfig(1.0f, false, false)
            }

            3 -> AdMediationStrategy()

            4 -> Unit

            5 -> Unit

            6 -> {
                // Builds a ColorEpoxyController with a fixed 20-entry list of #RRGGBB strings. Ids
                // 7, 9 and 14 repeat the same list literally, so a palette change must be made in
                // each of those branches.
                ColorEpoxyController().apply {
                    setColors(
                        listOf(
                            "#FFFFFF",
                            "#000000",
                            "#FFE601",
                            "#FA3232",
                            "#00B05C",
                            "#4481F8",
                            "#FD9F00",
                            "#FF7F50",
                            "#FFA07A",
                            "#FFD700",
                            "#FFFF00",
                            "#7FFF00",
                            "#00FF00",
                            "#008000",
                            "#008080",
                            "#0000FF",
                            "#4B0082",
                            "#DDA0DD",
                            "#FF0000",
                            "#5E17EB"
                        )
                    )
                }
            }

            7 -> {
                ColorEpoxyController().apply {
                    setColors(
                        listOf(
                            "#FFFFFF",
                            "#000000",
                            "#FFE601",
                            "#FA3232",
                            "#00B05C",
                            "#4481F8",
                            "#FD9F00",
                            "#FF7F50",
                            "#FFA07A",
                            "#FFD700",
                            "#FFFF00",
                            "#7FFF00",
                            "#00FF00",
                            "#008000",
                            "#008080",
                            "#0000FF",
                            "#4B0082",
                            "#DDA0DD",
                            "#FF0000",
                            "#5E17EB"
                        )
                    )
                }
            }

            8 -> EditorMainMenuEpoxyController()

            9 -> {
                ColorEpoxyController().apply {
                    setColors(
                        listOf(
                            "#FFFFFF",
                            "#000000",
                            "#FFE601",
                            "#FA3232",
                            "#00B05C",
                            "#4481F8",
                            "#FD9F00",
                            "#FF7F50",
                            "#FFA07A",
                            "#FFD700",
                            "#FFFF00",
                            "#7FFF00",
                            "#00FF00",
                            "#008000",
                            "#008080",
                            "#0000FF",
                            "#4B0082",
                            "#DDA0DD",
                            "#FF0000",
                            "#5E17EB"
                        )
                    )
                }
            }

            // Returns the boxed Int 1000 rather than an object, so the caller must cast the result
            // to Int.
            10 -> 1000

            11 -> Unit

            // Ids 12, 13 and 21 have no factory here. Resolving them through this provider throws
            // at call time with the named type in the message.
            12 -> throw IllegalStateException("HomeNavigator is not provided")

            13 -> throw IllegalStateException("HomeAnalytics is not provided")

            14 -> {
                ColorEpoxyController().apply {
                    setColors(
                        listOf(
                            "#FFFFFF",
                            "#000000",
                            "#FFE601",
                            "#FA3232",
                            "#00B05C",
                            "#4481F8",
                            "#FD9F00",
                            "#FF7F50",
                            "#FFA07A",
                            "#FFD700",
                            "#FFFF00",
                            "#7FFF00",
                            "#00FF00",
                            "#008000",
                            "#008080",
                            "#0000FF",
                            "#4B0082",
                            "#DDA0DD",
                            "#FF0000",
                            "#5E17EB"
                        )
                    )
                }
            }

            // Uses the same palette as id 6 except the thirteenth entry, which comes from the
            // constant bQBGvwRXjM.gcujnhfhKDzt instead of a literal.
            15 -> {
                ColorEpoxyController().apply {
                    setColors(
                        listOf(
                            "#FFFFFF",
                            "#000000",
                            "#FFE601",
                            "#FA3232",
                            "#00B05C",
                            "#4481F8",
                            "#FD9F00",
                            "#FF7F50",
                            "#FFA07A",
                            "#FFD700",
                            "#FFFF00",
                            "#7FFF00",
                            bQBGvwRXjM.gcujnhfhKDzt,
                            "#008000",
                            "#008080",
                            "#0000FF",
                            "#4B0082",
                            "#DDA0DD",
                            "#FF0000",
                            "#5E17EB"
                        )
                    )
                }
            }

            16 -> {
                // The controller is given the category list below before it is returned, so
                // callers receive it already populated.
                val controller: BaseListEpoxyController<ImageGraphicCategory> = CollectionCategoryEpoxyController()
                // The anonymous TypeToken subclass keeps the full List<ImageGraphicCategory> type
                // at runtime. With a plain List class, erasure would stop Gson from building
                // ImageGraphicCategory elements.
                val type: Type = object : TypeToken<List<ImageGraphicCategory>>() {}.type
                // Falls back to the bundled categories when the remote list is missing, invalid or empty
                val list: List<ImageGraphicCategory> = try {
                    // Malformed JSON makes Gson throw. A null result fails the assignment to the
                    // non-null declared type with an exception. Both cases reach the catch.
                    val categories: List<ImageGraphicCategory> = AppConfigProvider.gson.fromJson(
                        FirebaseRemoteConfig.getInstance().getString("KEY_SNAP_BG_EDITOR_COLLECTION_CATEGORY"),
                        type
                    )
                    // An empty list is turned into a thrown exception only so that it takes the
                    // same fallback path as a parse failure.
                    categories.ifEmpty { null } ?: throw IllegalStateException("Empty Template")
                } catch (e: Exception) {
                    // Sixteen bundled categories, each built from an id, an asset path, a display
                    // title and two integers. They are used only when the remote list cannot be
                    // used.
                    listOf(
                        ImageGraphicCategory("black-white", "backgrounds/black-white/nordwood-themes-nDd3dIkkOLo-unsplash.jpg", "Black & white", 5023, 3349),
                        ImageGraphicCategory("colorful", "backgrounds/colorful/pexels-steve-johnson-1704120.jpg", "Colorful", 1724, 1417),
                        ImageGraphicCategory(
                            "gradient",
                            "backgrounds/gradient/RB%20Gradient%20Background%20004.jpg",
                            "Gradient",
                            3840,
                            2160
                        ),
                        ImageGraphicCategory("landscape", "backgrounds/landscape/simon-berger-MxGPHq_UHaA-unsplash.jpg", "Landscape", 5669, 3189),
                        ImageGraphicCategory("light", "backgrounds/light/pexels-spemone-251603.jpg", "Light", 5184, 3456),
                        ImageGraphicCategory("nature", "backgrounds/nature/feey-7d7OR-RvufU-unsplash-min.jpg", "Nature", 3200, 4000),
                        ImageGraphicCategory("pastel", "backgrounds/pastel/mae-mu-_C5zsV_p-YI-unsplash.jpg", "Pastel", 3648, 4560),
                        ImageGraphicCategory(
                            "podium-3d",
                            "backgrounds/podium-3d/alper-guzeler--G0xN0EOCHA-unsplash.jpg",
                            "Podium 3D",
                            3000,
                            2250
                        ),
                        ImageGraphicCategory("seasons", "backgrounds/seasons/elena-kloppenburg-gKkiUhz8UvY-unsplash.jpg", "Seasons", 2126, 1417),
                        ImageGraphicCategory("shadow", "backgrounds/shadow/augustine-wong-zB1JO_sWlOE-unsplash.jpg", "Shadow", 2126, 1417),
                        ImageGraphicCategory("sky", "backgrounds/sky/dear-zndRuT8ztME-unsplash.jpg", "Sky", 2126, 1417),
                        ImageGraphicCategory(
                            "street-wall",
                            "backgrounds/street-wall/james-orr-4e3MNCrkxxg-unsplash.jpg",
                            "Street & Wall",
                            2268,
                            1512
                        ),
                        ImageGraphicCategory("studio", "backgrounds/studio/samantha-gades-BlIhVfXbi9s-unsplash.jpg", "Studio", 6016, 4016),
                        ImageGraphicCategory(
                            "texture-pattern",
                            "backgrounds/texture-pattern/pawel-czerwinski-8uZPynIu-rQ-unsplash.jpg",
                            "Texture & pattern",
                            4000,
                            6000
                        ),
                        ImageGraphicCategory("wood", "backgrounds/wood/andrey-haimin-q2Fyzn-KJOQ-unsplash.jpg", "Wood", 2126, 1417),
                        ImageGraphicCategory("workspace", "backgrounds/workspace/pexels-lukas-317377-min.jpg", "Workspace", 2268, 1501),
                    )
                }
                controller.items = list
                controller
            }

            17 -> CollectionEpoxyController()

            18 -> Unit

            19 -> com.facebook.internal.i_2()

            20 -> {
                // FirebaseApp.getInstance throws IllegalStateException when no app named
                // sign_in_firebase has been initialized, so this id needs that app set up before
                // it is resolved.
                val instance = FirebaseAuth.getInstance(FirebaseApp.getInstance("sign_in_firebase"))
                // Both checks run before the builder is created. The second fails with an
                // exception if the FirebaseAuth instance is null.
                Preconditions.checkNotEmpty("apple.com")
                Preconditions.checkNotNull(instance)
                val builder = AuthProviderBuilder(instance)
                // Requests the email and name scopes by storing them as a string list in the
                // builder's extras under the provider-scopes key.
                builder.extras.putStringArrayList(
                    "com.google.firebase.auth.KEY_PROVIDER_SCOPES",
                    ArrayList(arrayListOf("email", "name"))
                )
                // Returns the configured builder itself, not a finished provider.
                builder
            }

            21 -> throw IllegalStateException("AdmobAdsManager is not provided")

            // Returns the boxed Int 3, so the caller must cast the result to Int.
            22 -> 3

            23 -> {
                // Sets IS_PHOTO_COLLAGE_EDIT_FRAME_GUIDE to true each time this id is resolved and
                // yields Unit. Resolving it therefore has a side effect but gives back no object.
                setBooleanPref(AppContextProvider.get(), "IS_PHOTO_COLLAGE_EDIT_FRAME_GUIDE", true)
                Unit
            }

            24 -> {
                // The application from AppContextProvider is typed as IxveLioApplication here
                // because AppService is constructed from it.
                val application: IxveLioApplication = AppContextProvider.get()
                AppService(application)
            }

            25 -> HomeCutoutEpoxyController()

            26 -> ListController()

            // Same as id 0: returns a new LookupFilter.
            27 -> LookupFilter()

            28 -> com.bumptech.glide.d_2.s()

            else -> throw IllegalStateException("MediaPermissionChecker is not provided")
        }
    }
}
