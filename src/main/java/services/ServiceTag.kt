package services

/** The badge a service shows beside its name; [NONE] shows none. */
enum class ServiceTag {
    HOT,
    NEW,
    NONE,
}
