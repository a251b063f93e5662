package co.belrario.play.global.model

/** A price-drop percent offered by a price alert, and whether it is the chosen one. */
class PercentModel(val percent: Int, val isSelected: Boolean)
