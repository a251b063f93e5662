package co.belrario.play.homepage.model

/** The result of one form check: valid, or not with the message to show. */
data class ValidationResult(val isValid: Boolean, val message: String? = null) {
    val errorMessage: String? get() = message
}
