package co.belrario.play.global.enums

/** The HTTP statuses the account calls branch on. */
enum class HttpStatusCode(val code: Int) {
    STATUS_CODE_200(200),
    STATUS_CODE_400(400),
    STATUS_CODE_404(404),
    STATUS_CODE_409(409)
}
