package content

/** The ads the home screen shows, as the home view model names them. */
typealias ContentRepository = ads.AdsManager
