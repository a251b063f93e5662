package co.belrario.play.pricealert.model

/** A number of days a price alert may watch, and whether it is the chosen one. */
class DaysModel(val day: Int, val isSelected: Boolean) {
    val days: Int get() = day
}
