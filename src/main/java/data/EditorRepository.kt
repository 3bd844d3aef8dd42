package data

/** The editor's repository, looked up in an EditorComponent's Koin scope (ProvidersLambda kind 16). */
class EditorRepository
