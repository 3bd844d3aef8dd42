package ixvelio.app.remove.passportmaker.data

/** The KEY_PASSPORT_MAKER_HOME_CONFIG config. No part of the app reads a field of it yet. */
class PassportMakerHomeConfig
