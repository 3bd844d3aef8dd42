/*
 * Produces one configuration value chosen by an integer kind, for callers that hold it as a
 * no-argument function. Kinds 1 and 3 parse JSON strings from Firebase Remote Config with the
 * shared Gson instance. Kinds 2 and 4 to 8 call readConfig with a class receiver and a key, and
 * kind 0 passes through a value AppConfigProvider already holds. Every parsing path falls back
 * instead of throwing: kind 1 to an empty list, kind 3 to a built-in service catalog, and kinds 4
 * to 8 to a default-constructed config. Kind 2 has no default, and any kind outside 0 to 8 yields
 * null.
 */
package app.subscription

import app.account.AppConfigProvider
import app.account.PremiumPlanListType
import app.account.ServiceConfigListType
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.iab.omid.library.vungle.mkQ.bQBGvwRXjM
import config.readConfig
import app.ui.helpers.toServiceItem
import services.ServiceCategory
import services.ServiceInfo
import services.ServiceItem
import services.ServiceTag
import services.ServiceTier
import ixvelio.app.remove.R
import ixvelio.app.remove.data.ServiceConfig
import ixvelio.app.remove.data.SubscriptionConfig
import ixvelio.app.remove.passportmaker.data.PassportMakerEditorConfig
import ixvelio.app.remove.passportmaker.data.PassportMakerHomeConfig
import ixvelio.app.remove.passportmaker.data.PassportMakerPreviewConfig
import ixvelio.app.remove.melvovan.data.MelvoVanEditorConfig
import ixvelio.app.remove.melvovan.data.MelvoVanHomeConfig
import support.isServiceSupported

/**
 * Implementing the Kotlin function type lets an instance be passed wherever a value supplier is
 * expected. kind is fixed at construction, so an instance always yields the same category of
 * config. Nothing is cached here: kinds 1 and 3 fetch their remote string again on every invoke.
 */
class ConfigProvider(val kind: Int) : () -> Any? {
    /**
     * The return type is Any? because the branches produce unrelated types, either lists, config
     * objects or null. Callers must cast to the type that matches the kind they constructed with.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> AppConfigProvider.configValues
            // Premium plans, read from the PREMIUM_PLANS key.
            1 -> {
                try {
                    // Gson needs the runtime Type to deserialize a generic list, so the element
                    // type comes from this type token. The List<Any?> type argument on the call
                    // only types the result. Building the token inside the try means a failure
                    // there also ends in the empty list.
                    val type = PremiumPlanListType().type
                    AppConfigProvider.gson.fromJson<List<Any?>>(
                        FirebaseRemoteConfig.getInstance().getString("PREMIUM_PLANS"),
                        type
                    )
                } catch (e: Exception) {
                    // Any exception from reading or parsing, such as malformed JSON, leaves
                    // callers with no plans rather than a failure.
                    emptyList<Any?>()
                }
            }
            2 -> {
                // There is no elvis default here, unlike kinds 4 to 8, so whatever readConfig
                // yields for SUBSCRIPTION_CONFIG reaches the caller unchanged, null included.
                with(SubscriptionConfig::class.java) { readConfig("SUBSCRIPTION_CONFIG") }
            }
            // Service catalog. This kind never returns an empty list: the try either yields a
            // non-empty list or throws, and the catch returns a fixed non-empty list.
            3 -> {
                try {
                    // The pipeline parses the configs, keeps enabled entries, converts each with
                    // toServiceItem, then keeps only items whose key passes isServiceSupported.
                    // The JSON order is preserved throughout. For example, if three entries are
                    // parsed, one is disabled and one is unsupported, a one-item list is returned.
                    AppConfigProvider.gson.fromJson<List<ServiceConfig>>(
                        FirebaseRemoteConfig.getInstance().getString("SERVICES_CONFIG_V2"),
                        ServiceConfigListType().type
                    ).filter { it.isEnabled }
                        .map { toServiceItem(it) }
                        .filter { isServiceSupported(it.key) }
                        .also {
                            // An empty result after filtering, for example when every entry is
                            // disabled or unsupported, is turned into an exception. The catch
                            // below then substitutes the built-in list, just as it does for a
                            // parse failure.
                            if (it.isEmpty()) {
                                throw IllegalStateException("Services must not empty!")
                            }
                        }
                } catch (e: Exception) {
                    // This built-in catalog is used whenever the remote list fails or filters down
                    // to nothing. Unlike the remote path, it is not passed through the isEnabled
                    // or isServiceSupported filters, so every entry is returned exactly as
                    // written. Entries mix positional arguments with a named isToolbarEditor, and
                    // some pass ServiceInfo and the final flag positionally instead. Check
                    // ServiceItem's parameter order before adding, removing or reordering
                    // arguments.
                    listOf(
                        ServiceItem(
                            "remove_object", R.drawable.ic_remove_object,
                            R.string.service_remove_object, R.string.service_remove_object_desc,
                            true, ServiceTier.TIER1, true, true, ServiceCategory.AiTool, null, null,
                            ServiceTag.HOT, isToolbarEditor = true
                        ),
                        ServiceItem(
                            "remove_background", R.drawable.ic_remove_background,
                            R.string.service_remove_background, R.string.service_remove_background_desc,
                            true, ServiceTier.TIER1, false, true, ServiceCategory.AiTool, null, null,
                            ServiceTag.NEW, isToolbarEditor = true
                        ),
                        ServiceItem(
                            "enhance_image", R.drawable.ic_enhance_image,
                            R.string.service_enhance_image, R.string.service_enhance_image_desc,
                            true, ServiceTier.TIER1, true, true, ServiceCategory.AiTool, null, null,
                            ServiceTag.NONE, isToolbarEditor = true
                        ),
                        ServiceItem(
                            "enhance_video", R.drawable.ic_enhance_video,
                            R.string.service_enhance_video, R.string.service_enhance_video_desc,
                            true, ServiceTier.TIER1, true, false, ServiceCategory.AiTool, null, null,
                            ServiceTag.NONE, ServiceInfo.VIDEO, true
                        ),
                        ServiceItem(
                            bQBGvwRXjM.LWzKEcEKQkbbW, 2131231245,
                            2132017915, 2132017313,
                            true, ServiceTier.TIER2, true, true, ServiceCategory.AiTool, null, null,
                            ServiceTag.NEW, isToolbarEditor = true
                        ),
                        ServiceItem(
                            "restyle", R.drawable.ic_restyle,
                            R.string.service_restyle, R.string.service_restyle_desc,
                            true, ServiceTier.TIER2, true, true, ServiceCategory.AiTool, null, null,
                            ServiceTag.NONE, isToolbarEditor = true
                        ),
                        ServiceItem(
                            "hair_ai", R.drawable.ic_hair_ai,
                            R.string.service_hair_ai, R.string.service_hair_ai,
                            true, ServiceTier.TIER2, true, true, ServiceCategory.AiTool, null, null,
                            ServiceTag.NONE, isToolbarEditor = true
                        ),
                        ServiceItem(
                            "sky_wizard", R.drawable.ic_sky_wizard,
                            R.string.service_sky_wizard, R.string.service_sky_wizard,
                            true, ServiceTier.TIER2, false, true, ServiceCategory.AiTool, null, null,
                            ServiceTag.NONE, isToolbarEditor = true
                        ),
                        ServiceItem(
                            "passport_maker", R.drawable.ic_passport_maker,
                            R.string.service_passport_maker, R.string.service_passport_maker,
                            true, ServiceTier.TIER2, true, true, ServiceCategory.AiTool, null, null,
                            ServiceTag.NONE, isToolbarEditor = true
                        ),
                        ServiceItem(
                            "restoration", R.drawable.ic_restoration,
                            R.string.service_restoration, R.string.service_restoration,
                            true, ServiceTier.TIER2, false, true, ServiceCategory.AiTool, null, null,
                            ServiceTag.NONE, isToolbarEditor = true
                        ),
                        ServiceItem(
                            "remove_text", R.drawable.ic_remove_text,
                            R.string.service_remove_text, R.string.service_remove_text,
                            false, ServiceTier.TIER2, false, true, ServiceCategory.AiTool, null, null,
                            ServiceTag.NONE, isToolbarEditor = true
                        ),
                        ServiceItem(
                            "remove_wire", R.drawable.ic_remove_wire,
                            R.string.service_remove_wire, R.string.service_remove_wire,
                            false, ServiceTier.TIER2, false, true, ServiceCategory.AiTool, null, null,
                            ServiceTag.NONE, isToolbarEditor = true
                        ),
                        ServiceItem(
                            "filters", R.drawable.ic_filter,
                            R.string.service_filter, R.string.service_filter,
                            false, ServiceTier.TIER2, false, true, ServiceCategory.Design, null, null,
                            ServiceTag.NONE, ServiceInfo.PHOTO, false
                        ),
                        ServiceItem(
                            "adjust", R.drawable.ic_adjust,
                            R.string.service_adjust, R.string.service_adjust,
                            false, ServiceTier.TIER2, false, false, ServiceCategory.Design, null, null,
                            ServiceTag.NONE, ServiceInfo.PHOTO, false
                        ),
                        ServiceItem(
                            "stickers", R.drawable.ic_sticker,
                            R.string.service_sticker, R.string.service_sticker,
                            false, ServiceTier.TIER2, false, false, ServiceCategory.Design, null, null,
                            ServiceTag.NONE, ServiceInfo.PHOTO, false
                        ),
                        ServiceItem(
                            "add_text", R.drawable.ic_add_text,
                            R.string.service_add_text, R.string.service_add_text,
                            false, ServiceTier.TIER2, false, false, ServiceCategory.Design, null, null,
                            ServiceTag.NONE, ServiceInfo.PHOTO, false
                        ),
                        ServiceItem(
                            "ai_skin", R.drawable.ic_ai_skin,
                            R.string.service_ai_skin, R.string.service_ai_skin,
                            false, ServiceTier.TIER2, false, true, ServiceCategory.Beauty, null, null,
                            ServiceTag.NONE, ServiceInfo.PHOTO, true
                        ),
                        ServiceItem(
                            "photo_collage", R.drawable.ic_photo_collage,
                            R.string.service_photo_collage, R.string.service_photo_collage,
                            false, ServiceTier.TIER2, false, false, ServiceCategory.Design, null, null,
                            ServiceTag.NONE, ServiceInfo.PHOTO, false
                        ),
                        ServiceItem(
                            "auto_light", R.drawable.ic_auto_light,
                            R.string.service_auto_light, R.string.service_auto_light,
                            false, ServiceTier.NONE, false, false, ServiceCategory.AiTool, null, null,
                            ServiceTag.NONE, ServiceInfo.PHOTO, false
                        ),
                        ServiceItem(
                            "assistant", R.drawable.ic_assistant,
                            R.string.service_assistant, R.string.service_assistant,
                            false, ServiceTier.NONE, false, false, ServiceCategory.AiTool, null, null,
                            ServiceTag.NONE, ServiceInfo.PHOTO, false
                        ),
                        ServiceItem(
                            "blur_background", R.drawable.ic_blur_background,
                            R.string.service_blur_background, R.string.service_blur_background_desc,
                            false, ServiceTier.TIER2, true, true, ServiceCategory.AiTool, null, null,
                            ServiceTag.NONE, ServiceInfo.PHOTO, true
                        ),
                        ServiceItem(
                            "selective_edit", R.drawable.ic_selective_edit,
                            R.string.service_selective_edit, R.string.service_selective_edit,
                            false, ServiceTier.TIER2, true, true, ServiceCategory.Design, null, null,
                            ServiceTag.NONE, ServiceInfo.PHOTO, true
                        ),
                    )
                }
            }

            // If readConfig yields null for this key, a default-constructed MelvoVanEditorConfig
            // is returned instead, so kind 4 never yields null.
            4 -> {
                with(MelvoVanEditorConfig::class.java) { readConfig("KEY_SNAP_BG_EDITOR_CONFIG") }
                    ?: MelvoVanEditorConfig()
            }

            // Same rule as kind 4: a null from readConfig becomes a default MelvoVanHomeConfig.
            5 -> {
                with(MelvoVanHomeConfig::class.java) { readConfig("SNAP_BG_HOME_CONFIG") }
                    ?: MelvoVanHomeConfig()
            }

            // Kinds 6 to 8 follow the same pattern with the PassportMaker preview, home and editor
            // configs. Each substitutes a default-constructed instance when readConfig yields
            // null.
            6 -> {
                with(PassportMakerPreviewConfig::class.java) {
                    readConfig(
                        "KEY_PASSPORT_MAKER_PREVIEW_CONFIG"
                    )
                }
                    ?: PassportMakerPreviewConfig()
            }

            7 -> {
                with(PassportMakerHomeConfig::class.java) {
                    readConfig(
                        "KEY_PASSPORT_MAKER_HOME_CONFIG"
                    )
                }
                    ?: PassportMakerHomeConfig()
            }

            // The else branch after this one returns null for every other kind, negative values
            // included.
            8 -> {
                with(PassportMakerEditorConfig::class.java) {
                    readConfig(
                        "KEY_PASSPORT_MAKER_EDITOR_CONFIG"
                    )
                }
                    ?: PassportMakerEditorConfig()
            }
            else -> null
        }
    }
}
