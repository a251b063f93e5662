package co.belrario.play.otp.bottomsheet

/**
 * Changes the signed-in user's phone number (edit profile): the new number gets a one-time code,
 * and the code step ("edit_mode_key") sends the number with its code token to the server.
 */
class EditPhoneNumberBottomSheet : BaseOtpLoginBottomSheet()
