package co.belrario.play.helper.retrofit.model.otp

import com.google.gson.annotations.SerializedName

/** Asks api/v3/account/mobile/otp to send a one-time code to a phone. */
class OtpRequest(@SerializedName("phoneNumber") val phoneNumber: String?)
