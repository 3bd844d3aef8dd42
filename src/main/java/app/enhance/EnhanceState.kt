package app.enhance

import enhancement.FaceModel
import ixvelio.app.remove.network.model.AdditionFaceResponse

/** The backend's answer to a face detection: the faces found, with their enhanced variants. */
data class EnhanceFaceResponse(val faces: List<AdditionFaceResponse>?)

/** The face rows: how many enhance variants each face has, and the faces. */
data class FaceListState(val variantCount: Int, val faces: List<FaceModel>)

/** Whether the whole image is enhanced or the faces are merged into the original. */
sealed interface EnhanceMode

object StandardMode : EnhanceMode

object FaceModelMode : EnhanceMode
