package panel

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** An editor panel shown as a bottom sheet; its view model is a PanelViewModel. */
class PanelSheetFragment : BottomSheetDialogFragment()
