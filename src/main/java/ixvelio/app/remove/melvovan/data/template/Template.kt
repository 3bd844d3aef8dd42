package ixvelio.app.remove.melvovan.data.template

import java.io.Serializable

/**
 * A template served by the app's template lists; two templates are the same when all their
 * fields are equal.
 */
data class Template(
    val id: String,
    val aspectRatio: AspectRatio = AspectRatio(1, 1),
    val thumbnail: String? = null,
    /** Its layers; a null entry is a layer this app can't show. */
    val concepts: List<Concept?>? = null,
    /** Whether only premium users may apply it. */
    val requiredPro: Boolean? = null,
    val name: String? = null,
    val background: Background? = null,
) : Serializable {
    /** The layers that are there. */
    val nonNullConcepts: List<Concept>
        get() = concepts.orEmpty().filterNotNull()

    /** The name of its cached thumbnail file. */
    val cacheThumbnailName: String
        get() = "template_thumb_$id.jpg"
}
