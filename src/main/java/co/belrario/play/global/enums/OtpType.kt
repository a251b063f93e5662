package co.belrario.play.global.enums

/** What a one-time code was sent to; label is the type name the server reads. */
enum class OtpType(val label: String) {
    PHONE_NUMBER("PhoneNumber")
}
