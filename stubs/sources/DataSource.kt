package sources

/** Stands in for a library data source that a merged lambda hands on as itself. */
interface DataSource
