package ixvelio.app.remove.repository.room

/** The generated implementation of IxveLioDatabase that its DAOs run their queries on. */
abstract class IxveLioDatabase_Impl : IxveLioDatabase()
