package export.settings

/** The settings the tools export their pictures with. */
class ExportSettings
