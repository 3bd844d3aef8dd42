package mappers

import com.iab.omid.library.vungle.mkQ.bQBGvwRXjM
import ixvelio.app.remove.R

/** The icon, name and description resources of one service. */
internal class ServiceResources(val icon: Int, val title: Int, val description: Int)

/** The resources of each service this app has, by its key. */
internal val serviceResources: Map<String, ServiceResources> = mapOf(
    "remove_object" to ServiceResources(R.drawable.ic_remove_object, R.string.service_remove_object, R.string.service_remove_object_desc),
    "remove_background" to ServiceResources(R.drawable.ic_remove_background, R.string.service_remove_background, R.string.service_remove_background_desc),
    "enhance_image" to ServiceResources(R.drawable.ic_enhance_image, R.string.service_enhance_image, R.string.service_enhance_image_desc),
    "enhance_video" to ServiceResources(R.drawable.ic_enhance_video, R.string.service_enhance_video, R.string.service_enhance_video_desc),
    bQBGvwRXjM.LWzKEcEKQkbbW to ServiceResources(R.drawable.ic_hidden_service, R.string.service_hidden, R.string.service_hidden_desc),
    "restyle" to ServiceResources(R.drawable.ic_restyle, R.string.service_restyle, R.string.service_restyle_desc),
    "hair_ai" to ServiceResources(R.drawable.ic_hair_ai, R.string.service_hair_ai, R.string.service_hair_ai),
    "sky_wizard" to ServiceResources(R.drawable.ic_sky_wizard, R.string.service_sky_wizard, R.string.service_sky_wizard),
    "passport_maker" to ServiceResources(R.drawable.ic_passport_maker, R.string.service_passport_maker, R.string.service_passport_maker),
    "restoration" to ServiceResources(R.drawable.ic_restoration, R.string.service_restoration, R.string.service_restoration),
    "remove_text" to ServiceResources(R.drawable.ic_remove_text, R.string.service_remove_text, R.string.service_remove_text),
    "remove_wire" to ServiceResources(R.drawable.ic_remove_wire, R.string.service_remove_wire, R.string.service_remove_wire),
    "filters" to ServiceResources(R.drawable.ic_filter, R.string.service_filter, R.string.service_filter),
    "adjust" to ServiceResources(R.drawable.ic_adjust, R.string.service_adjust, R.string.service_adjust),
    "stickers" to ServiceResources(R.drawable.ic_sticker, R.string.service_sticker, R.string.service_sticker),
    "add_text" to ServiceResources(R.drawable.ic_add_text, R.string.service_add_text, R.string.service_add_text),
    "ai_skin" to ServiceResources(R.drawable.ic_ai_skin, R.string.service_ai_skin, R.string.service_ai_skin),
    "photo_collage" to ServiceResources(R.drawable.ic_photo_collage, R.string.service_photo_collage, R.string.service_photo_collage),
    "auto_light" to ServiceResources(R.drawable.ic_auto_light, R.string.service_auto_light, R.string.service_auto_light),
    "assistant" to ServiceResources(R.drawable.ic_assistant, R.string.service_assistant, R.string.service_assistant),
    "blur_background" to ServiceResources(R.drawable.ic_blur_background, R.string.service_blur_background, R.string.service_blur_background_desc),
    "selective_edit" to ServiceResources(R.drawable.ic_selective_edit, R.string.service_selective_edit, R.string.service_selective_edit),
    "templates" to ServiceResources(R.drawable.ic_templates, R.string.service_templates, R.string.service_templates),
)
