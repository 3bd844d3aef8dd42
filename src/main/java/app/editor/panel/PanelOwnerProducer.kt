package app.editor.panel

/** The owner producer of the panel's view models, under the name the merged lambda uses. */
typealias PanelOwnerProducer = factory.ViewModelStoreFactory
