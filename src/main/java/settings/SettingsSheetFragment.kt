package settings

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A settings page shown as a bottom sheet; its view model is a SettingsViewModel. */
class SettingsSheetFragment : BottomSheetDialogFragment()
