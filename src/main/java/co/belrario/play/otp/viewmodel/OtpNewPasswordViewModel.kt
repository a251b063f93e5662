/*
 * View model for OTP registration and token requests, building on LoginViewModel. Each instance
 * makes its own two repositories and exposes their LiveData objects directly. Registration and
 * token fetching differ: fetchData returns nothing, while getOtpToken returns a LiveData.
 */
package co.belrario.play.otp.viewmodel

import androidx.lifecycle.MutableLiveData
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.helper.retrofit.model.otp.OtpTokenModel
import co.belrario.play.helper.retrofit.model.otp.OtpTokenRequestBody
import co.belrario.play.helper.retrofit.model.otp.RegisterByOtpModel
import co.belrario.play.helper.retrofit.model.otp.RegisterByOtpRequestBody
import co.belrario.play.homepage.viewmodel.LoginViewModel
import co.belrario.play.otp.repository.OtpTokenRepository
import co.belrario.play.otp.repository.RegisterByOtpRepository

class OtpNewPasswordViewModel : LoginViewModel() {

    private val registerByOtpRepository: RegisterByOtpRepository = RegisterByOtpRepository()
    /**
     * Same object the repository holds; observe this to get the registration result, because
     * fetchData returns nothing.
     */
    val registerByOtpResponse: MutableLiveData<DataWrapper<RegisterByOtpModel>> = registerByOtpRepository.registerByOtpResponse

    private val otpGetTokenRepository: OtpTokenRepository = OtpTokenRepository()
    val otpTokenResponse: MutableLiveData<DataWrapper<OtpTokenModel>> = otpGetTokenRepository.otpTokenResponse

    fun fetchData(registerByOtpRequestBody: RegisterByOtpRequestBody) {
        registerByOtpRepository.registerByOtp(registerByOtpRequestBody)
    }

    /**
     * Returns whatever LiveData the repository gives back for this request body.
     */
    fun getOtpToken(otpTokenRequestBody: OtpTokenRequestBody): MutableLiveData<DataWrapper<OtpTokenModel>> {
        return otpGetTokenRepository.getOtpToken(otpTokenRequestBody)
    }
}
