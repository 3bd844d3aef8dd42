package data

/** The asset picker's repository, looked up in the picker screen's Koin scope (ProvidersLambda kind 9). */
class AssetRepository
