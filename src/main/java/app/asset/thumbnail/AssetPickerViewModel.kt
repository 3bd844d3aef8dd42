package app.asset.thumbnail

/** The asset picker's view model, under the name its merged lambda uses. */
typealias AssetPickerViewModel = picker.AssetPickerViewModel
