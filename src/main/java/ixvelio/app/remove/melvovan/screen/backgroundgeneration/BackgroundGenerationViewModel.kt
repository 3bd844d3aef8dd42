/*
 * Builds templates that place one cut-out object over background styles, publishes them as a
 * single category and then swaps each template's background for a server-generated image.
 * createTemplatesFromStyles turns styles into templates, publishTemplates stores them in
 * categoriesState, and startImageGeneration walks them on an IO coroutine, calling generateImage
 * and writing each result back into the latest published list. removeImageData must be assigned
 * before templates are built or generation starts. aspectRatio sets the canvas for both.
 */
package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Size
import androidx.lifecycle.viewModelScope
import app.account.ImageUtils
import app.account.BillingManager
import app.auth.IxveLioApi
import base.BaseViewModel
import app.editor.util.toObjectConcept
import app.util.unboxOrFalse
import editor.EditorComponentFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.regex.Pattern
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import sizing.SizeUtils
import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory
import ixvelio.app.remove.melvovan.data.backgroundgeneration.BackgroundGenerationStyle
import ixvelio.app.remove.melvovan.data.template.AspectRatio
import ixvelio.app.remove.melvovan.data.template.Background
import ixvelio.app.remove.melvovan.data.template.Image
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData

class BackgroundGenerationViewModel(
  private val imageUtils: ImageUtils,
  billingManager: BillingManager,
  context: Context,
  private val api: IxveLioApi,
) : BaseViewModel(imageUtils, billingManager, context, api) {
  /**
   * The running generation job; startImageGeneration and cancelPending cancel it, so starting a
   * new batch stops what the previous one had left.
   */
  private var loadJob: Job? = null
  val categoriesFlow: StateFlow<List<MelvoVanHomeTemplateCategory>>
  /**
   * Source of categoriesFlow; publishTemplates replaces its whole value with a one-element list,
   * whose items getLatestTemplates reads.
   */
  val categoriesState: MutableStateFlow<List<MelvoVanHomeTemplateCategory>>
  /**
   * Reading this before it is assigned throws UninitializedPropertyAccessException, as
   * createTemplatesFromStyles and startImageGeneration both do.
   */
  lateinit var removeImageData: RemovedImageData
  var aspectRatio = AspectRatio(1000, 1000)

  init {
    this.categoriesState = MutableStateFlow(emptyList())
    this.categoriesFlow = categoriesState.asStateFlow()
  }

  /**
   * Built on the first read of value; the cast is not checked there, so a wrong element type fails
   * only where an element is used.
   */
  @Suppress("UNCHECKED_CAST")
  val styles: Lazy<List<BackgroundGenerationStyle>> =
    lazy { EditorComponentFactory(20).invoke() as List<BackgroundGenerationStyle> }

  suspend fun createTemplatesFromStyles(
    styleList: List<BackgroundGenerationStyle>
  ): List<Template> {
    val editorObject = removeImageData.toObjectConcept(aspectRatio)

    return styleList.map { style ->
      val imageUri = style.thumbnailUrl?.let { Uri.parse(it) }
      // A style without a thumbnail gives a null Uri; when no bitmap comes back the size falls
      // back to the full canvas.
      val backgroundImage = imageUtils.prepareUri(imageUri)

      val imageSize =
        backgroundImage?.let { bitmap ->
          val bitmapRatio = bitmap.width.toFloat() / bitmap.height.toFloat()
          SizeUtils.fitToAspectRatio(bitmapRatio, aspectRatio.width, aspectRatio.height)
        } ?: Size(aspectRatio.width, aspectRatio.height)

      // Keeps only letters, digits and underscores, so the style id "neon city-2" gives the id
      // "neoncity2", while name keeps the raw id.
      val id =
        Pattern.compile("[^A-Za-z0-9_]")
          .matcher(style.styleId)
          .replaceAll("")

      Template(
        id = id,
        name = style.styleId,
        requiredPro = style.premium.unboxOrFalse(),
        aspectRatio = aspectRatio,
        background =
          Background(
            image =
              Image(
                path = style.thumbnailUrl,
                width = imageSize.width.toFloat(),
                height = imageSize.height.toFloat(),
              ),
            generationStyleId = style.styleId,
          ),
        concepts = listOf(editorObject),
      )
    }
  }

  fun publishTemplates(templateList: List<Template>?) {
    // Null or empty input leaves the current categories as they are and only sets the load state
    // to EMPTY.
    if (!templateList.isNullOrEmpty()) {
      categoriesState.update {
        // The category name is the current time in milliseconds, so each publish gives a
        // differently named category.
        listOf(
          MelvoVanHomeTemplateCategory(
            items = templateList,
            categoryName = System.currentTimeMillis().toString(),
          )
        )
      }
    } else {
      setLoadState(LoadState.EMPTY)
    }
  }

  fun startImageGeneration(templateList: List<Template>) {
    loadJob?.cancel()
    loadJob =
      viewModelScope.launch(Dispatchers.IO) {
        // Templates run one after another. A template is skipped when it has no replaceable
        // concept, when that concept has no image, or when generateImage returns null.
        for (currentTemplate in templateList) {
          val targetConcept =
            currentTemplate.nonNullConcepts.firstOrNull {
              it.isReplaceable.unboxOrFalse()
            } ?: continue

          val conceptImage = targetConcept.image ?: continue
          val styleId = currentTemplate.background?.generationStyleId.orEmpty()
          val aspect = currentTemplate.aspectRatio
          val sourceUri = conceptImage.path?.let { Uri.parse(it) }
          val maskUri = removeImageData.objectMaskUri

          val generatedImage =
            generateImage(
              generationStyleId = styleId,
              aspectRatio = aspect,
              contentUri = sourceUri,
              width = conceptImage.width.toInt(),
              height = conceptImage.height.toInt(),
              objectMaskUri = maskUri,
            ) ?: continue

          // Appending the current milliseconds gives the published entry a new id, so it no longer
          // matches currentTemplate.id.
          val reimagedTemplate =
            currentTemplate.copy(
              id = currentTemplate.id + System.currentTimeMillis(),
              background = currentTemplate.background?.copy(image = generatedImage),
            )

          // The list is read again at each step, so templates published in the meantime are kept.
          // A template no longer in the list changes nothing, and a null list publishes empty,
          // which sets EMPTY.
          val allTemplates = getLatestTemplates()
          val updatedList =
            allTemplates?.map { template ->
              if (template.id == currentTemplate.id) reimagedTemplate else template
            }
              ?: emptyList()
          publishTemplates(updatedList)
        }
      }
  }

  fun getLatestTemplates(): List<Template>? =
    categoriesState.value.firstOrNull()?.items

  /** How the list stands; EMPTY when there was nothing to show. */
  val loadState = MutableStateFlow<LoadState?>(null)

  fun setLoadState(state: LoadState) {
    loadState.value = state
  }

  /**
   * Asks the server for a background in the style [generationStyleId] at the size of [aspectRatio],
   * made for the object at [contentUri] ([width] x [height] px, its mask at [objectMaskUri]), and
   * keeps it as a file. Null when the object can't be read or the request fails.
   */
  suspend fun generateImage(
    generationStyleId: String,
    aspectRatio: AspectRatio,
    contentUri: Uri?,
    width: Int,
    height: Int,
    objectMaskUri: Uri,
  ): Image? {
    // A layer's image path is a file path (no scheme), as toObjectConcept writes it.
    val content = imageUtils.prepareUri(contentUri?.takeIf { it.scheme != null } ?: contentUri?.path?.let { Uri.fromFile(File(it)) }) ?: return null
    // If the mask can't be loaded, the request is sent without a mask part.
    val mask = imageUtils.prepareUri(objectMaskUri)
    // Any exception from scaling, encoding, the call or the file write makes the result null.
    return runCatching {
      // Both bitmaps are scaled to the concept's width and height, so image and mask line up pixel
      // for pixel.
      val response =
        api.generateBackground(
          pngPart("image", Bitmap.createScaledBitmap(content, width, height, true)),
          mask?.let { pngPart("mask", Bitmap.createScaledBitmap(it, width, height, true)) },
          generationStyleId,
          aspectRatio.width,
          aspectRatio.height,
        )
      val bytes = response.body()?.bytes() ?: return null
      val file = File(imageUtils.imageDirectory(), "generated_${System.currentTimeMillis()}.png")
      file.writeBytes(bytes)
      // The image gets the canvas size, not the size the object was scaled to.
      Image(path = file.absolutePath, width = aspectRatio.width.toFloat(), height = aspectRatio.height.toFloat())
    }.getOrNull()
  }

  /**
   * Encodes the bitmap in memory and sends it as a form field with that name and a file name such
   * as "mask.png".
   */
  private fun pngPart(name: String, bitmap: Bitmap): MultipartBody.Part {
    val stream = ByteArrayOutputStream()
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
    return MultipartBody.Part.createFormData(name, "$name.png", stream.toByteArray().toRequestBody("image/png".toMediaType()))
  }

  /** Whether templates are being loaded. */
  val isLoading = MutableStateFlow(false)

  fun setLoading(loading: Boolean) {
    isLoading.value = loading
  }

  /** Stops the generation job that runs, if any. */
  fun cancelPending() {
    loadJob?.cancel()
  }
}
