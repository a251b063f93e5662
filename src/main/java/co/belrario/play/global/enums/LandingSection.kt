package co.belrario.play.global.enums

/** A part of the landing page, fetched and cached on its own, or all of them at once. */
enum class LandingSection {
    ALL,
    HEADER,
    BODY,
    FOOTER
}
