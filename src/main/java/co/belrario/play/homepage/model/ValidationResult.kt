package co.belrario.play.homepage.model

/** The result of one form check: valid (message empty), or not with the message to show. */
data class ValidationResult(val isValid: Boolean, val message: String = "") {
    val errorMessage: String? get() = message.ifEmpty { null }
}
