package sheetcallback

import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Closes a bottom sheet dialog (kind 1, the template preview) once its sheet is swiped away. */
class SheetCallback(private val fragment: DialogFragment, private val kind: Int) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: android.view.View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) fragment.dismissAllowingStateLoss()
    }

    override fun onSlide(bottomSheet: android.view.View, slideOffset: Float) {
    }
}
