package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery

/**
 * The host of the album list.
 */
interface GalleryCategoryListener
