package tracking

/** Where an analytics event comes from; its name prefixes the event's name. */
interface EventSource {
    fun sourceName(): String
}
