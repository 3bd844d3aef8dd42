package ixvelio.app.remove.network.model

/**
 * A LUT filter of the editor's filter menu, as the backend lists them. The classes in the build
 * only pass it on; its fields come with the filter menu that reads them.
 */
class LUTItem
