package app.lambdas

/** The owner producer of a template screen's view models, under the name the merged lambda uses. */
typealias ProducerLambda = factory.ViewModelStoreFactory
