package removebg

import media.GalleryImage

/** The photos of the template image picker's grid; MultiActionLambda kind 3 lays them out. */
class ImageGrid(@JvmField val images: List<GalleryImage>)
