package co.belrario.play.global.model

/** The outcome of checking a hotel search's room count against the configured pax rules. */
class RoomValidation(val isValid: Boolean, val message: String? = null)
