package ixvelio.app.remove.screen.editor.stickers

/** Listener of the editor's sticker menu; the classes in the build call none of its members. */
interface StickerPickListener
