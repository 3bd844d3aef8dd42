package filters

import android.graphics.PointF

// Stands in for the GPUImage filters (jp.co.cyberagent.android.gpuimage, not served here) under the
// names the editor's code gives them; they hold their settings, the preview view draws no GL.

/** GPUImageFilter: a filter of the image preview. */
open class FilterBase

/** GPUImageFilterGroup: [filters] applied one after another. */
open class FilterGroup(val filters: List<FilterBase>) : FilterBase()

/** GPUImageBrightnessFilter. */
class FilterTypeA : FilterBase()

/** GPUImageContrastFilter at [contrast]. */
class FilterTypeB(val contrast: Float) : FilterBase()

/** GPUImageSaturationFilter. */
class FilterTypeC : FilterBase()

/** GPUImageVignetteFilter: centre, colour, start and end. */
class FilterTypeD(val center: PointF, val color: FloatArray, val start: Float, val end: Float) : FilterBase()

/** GPUImageExposureFilter. */
class FilterTypeE : FilterBase()

/** GPUImageSharpenFilter. */
class FilterTypeF : FilterBase()
