package app.core

/** The app's settings, handed to tool view models; no member of it is read by them yet. */
class AppPreferences
