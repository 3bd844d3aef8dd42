package premium

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The premium plans, in a bottom sheet. */
open class PlanSheetDialog : BottomSheetDialogFragment()
