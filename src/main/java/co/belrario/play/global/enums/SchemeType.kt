package co.belrario.play.global.enums

/** The scheme of the app's own deep links. */
enum class SchemeType(val value: String) {
    ALIBABAIR("alibabair")
}
