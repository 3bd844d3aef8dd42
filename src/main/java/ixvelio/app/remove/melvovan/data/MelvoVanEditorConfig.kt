package ixvelio.app.remove.melvovan.data

/** The KEY_SNAP_BG_EDITOR_CONFIG config. No part of the app reads a field of it yet. */
class MelvoVanEditorConfig
