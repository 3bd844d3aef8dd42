package ixvelio.app.remove.melvovan.data

/** The SNAP_BG_HOME_CONFIG config. No part of the app reads a field of it yet. */
class MelvoVanHomeConfig
