package app.common

/** Whether a free user may still use a limited service: NORMAL, or LIMIT once it is used up. */
enum class UsageStatus {
    NORMAL,
    LIMIT,
}
