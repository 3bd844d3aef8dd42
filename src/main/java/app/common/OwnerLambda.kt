package app.common

/** The owner producer of a lazily resolved view model, under the name the merged lambda uses. */
typealias OwnerLambda = factory.ViewModelStoreFactory
