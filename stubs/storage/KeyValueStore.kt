package storage

/** Stands in for AndroidX DataStore's store type as R8 merged it. */
typealias KeyValueStore<T> = androidx.datastore.core.DataStore<T>
