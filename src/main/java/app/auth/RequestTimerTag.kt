package app.auth

/** The tag type under which a request carries its timer (LoggingEventListener). */
interface RequestTimerTag
