package ixvelio.app.remove.screen.blurbg

import com.airbnb.epoxy.EpoxyController

/**
 * The blur screen's Epoxy controller; its fields rebuild the models through
 * [ModelBuildingProperty]. The rows it builds are not in this part of the app.
 */
abstract class BlurEpoxyController : EpoxyController()
