package co.belrario.play.homepage.enums

/** Row kinds of an international flight's leg list; the ordinal is the adapter's view type. */
enum class InternationalFlightLegType {
    DEPARTING_TITLE,
    RETURNING_TITLE,
    DEPARTING_LEG,
    MULTI_DESTINATION_TITLE
}
