package settings

/** The settings view model that the app's Koin module builds, under the package its factories import. */
typealias SettingsViewModel = restoration.SettingsViewModel
