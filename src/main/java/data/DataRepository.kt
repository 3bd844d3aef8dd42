package data

/** The data repository that the crop screen's view model is built with (looked up in Koin). */
class DataRepository
