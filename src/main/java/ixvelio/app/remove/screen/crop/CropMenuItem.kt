package ixvelio.app.remove.screen.crop

/** An entry of the crop menu, as its click handler names it. */
typealias CropMenuItem = CropItem
