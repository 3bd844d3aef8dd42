package services

/** The group a service is listed under. */
enum class ServiceCategory {
    AiTool,
    Design,
    Beauty,
}
