package ixvelio.app.remove.passportmaker.data

/** The KEY_PASSPORT_MAKER_HOME_CONFIG config: the templates the passport maker's home lists. */
class PassportMakerHomeConfig {
    val templates: List<PassportTemplate>? = null
}
