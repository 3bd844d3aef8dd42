package repository

/** The image store that the subscription view models take first, as the home view model names it. */
typealias PreferencesRepository = app.account.ImageUtils
