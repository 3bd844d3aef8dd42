package support

import mappers.serviceResources

/** Whether this app has the service of [key]: one it has resources for and can show. */
fun isServiceSupported(key: String): Boolean = key in serviceResources
