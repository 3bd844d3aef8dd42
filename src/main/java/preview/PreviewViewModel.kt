package preview

/** The preview page's view model, under the name its factory imports. */
typealias PreviewViewModel = search.PreviewViewModel
