package settings

import androidx.fragment.app.Fragment

/** A settings page; its view model is a SettingsViewModel. */
class SettingsFragment : Fragment()
