package co.belrario.play.global.enums

/**
 * Language tags of the localized names the server sends (displayNames[].language).
 */
enum class LanguageKeyType(val label: String) {
    EN_US("en-US")
}
