package co.belrario.play.otp.bottomsheet

/** The one-time-code login sheet the app opens (homepage, deep link, checkout, wallet). */
class OtpLoginBottomSheet : BaseOtpLoginBottomSheet()
