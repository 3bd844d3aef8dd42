package app.analytics

/** The app's analytics under the name the editor uses. */
typealias Analytics = analytics.Analytics
