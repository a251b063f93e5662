/*
 * Passes each request of the primary-email step to one of two repositories that this view model
 * owns, and exposes the LiveData those repositories fill. A screen observes a getter, then calls
 * the matching action: fetchRelatedAccount feeds getRelatedAccount, submitPrimaryEmail feeds
 * getEmail, and requestOtpToken feeds getOtpTokenResult. The profile calls go to the inherited
 * fetchUserProfile, messageData and userProfile.
 */
package co.belrario.play.otp.viewmodel

import androidx.lifecycle.LiveData
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.helper.retrofit.model.otp.OtpTokenModel
import co.belrario.play.helper.retrofit.model.otp.OtpTokenRequestBody
import co.belrario.play.helper.retrofit.model.otp.RelatedAccountModelHolder
import co.belrario.play.helper.retrofit.model.otp.RelatedAccountRequest
import co.belrario.play.homepage.viewmodel.LoginViewModel
import co.belrario.play.otp.repository.OtpTokenRepository
import co.belrario.play.otp.repository.PrimaryEmailSelectionRepository
import co.belrario.play.room.model.UserProfile

/**
 * The primary-email choice: the accounts on the phone, the chosen email, then the phone's token and
 * the profile; each request goes through its repository, whose LiveData this exposes.
 */
class OtpPrimaryEmailSelectionViewModel : LoginViewModel() {

    /**
     * Both repositories are created with the view model and kept for its life, so every getter
     * reads the repository that this instance's requests went to.
     */
    private val primaryEmailRepository = PrimaryEmailSelectionRepository()
    private val otpTokenRepository = OtpTokenRepository()

    fun fetchRelatedAccount(request: RelatedAccountRequest) {
        primaryEmailRepository.fetchRelatedAccounts(request)
    }

    fun getRelatedAccount(): LiveData<DataWrapper<RelatedAccountModelHolder>> = primaryEmailRepository.relatedAccounts

    fun submitPrimaryEmail(email: String?, tempToken: String?, phoneNumber: String?) {
        primaryEmailRepository.sendPrimaryEmail(email, tempToken, phoneNumber)
    }

    fun getEmail(): LiveData<DataWrapper<String>> = primaryEmailRepository.setPrimaryEmailResponse

    fun requestOtpToken(body: OtpTokenRequestBody) {
        otpTokenRepository.getOtpToken(body)
    }

    fun getOtpTokenResult(): LiveData<DataWrapper<OtpTokenModel>> = otpTokenRepository.otpTokenResponse

    fun fetchProfile() = fetchUserProfile()

    fun getProfileData(): LiveData<DataWrapper<String>> = messageData

    /**
     * Java code calls this as userProfileData().
     */
    @JvmName("userProfileData")
    fun getUserProfile(): LiveData<UserProfile> = userProfile
}
