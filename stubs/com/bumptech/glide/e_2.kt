package com.bumptech.glide

import android.graphics.Matrix
import android.graphics.RectF
import android.widget.ImageView

/**
 * Stands in for a view helper that R8 merged under this name: t gives the rect that an image
 * view's drawable fills, in its parent's coordinates, mapped by a matrix.
 */
class e_2 {
    companion object {
        @JvmStatic
        fun t(view: ImageView, matrix: Matrix): RectF {
            val drawable = view.drawable
            val rect = RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
            view.imageMatrix.mapRect(rect)
            rect.offset((view.left + view.paddingLeft).toFloat(), (view.top + view.paddingTop).toFloat())
            matrix.mapRect(rect)
            return rect
        }
    }
}
