package services

/** The kind of media a service works on. */
enum class ServiceInfo {
    PHOTO,
    VIDEO,
}
