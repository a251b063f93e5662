package co.belrario.play.global.model

/** The outcome of checking passengers against the configured pax rules: valid, or the rule's message. */
class PassengerValidation(val isValid: Boolean, val message: String? = null)
