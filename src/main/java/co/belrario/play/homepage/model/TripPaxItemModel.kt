package co.belrario.play.homepage.model

/** One passenger row of the trip detail: the shown name and the identification code. */
data class TripPaxItemModel(val paxName: String, val identification: String)
