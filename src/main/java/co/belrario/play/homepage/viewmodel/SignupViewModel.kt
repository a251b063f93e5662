/*
 * Hands each signup step to a repository and returns its LiveData, so the caller observes one
 * step's result before starting the next. The profile and balance calls report only a string
 * wrapper. The stored profile itself is read back through readProfileFromDb.
 */
package co.belrario.play.homepage.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import co.belrario.play.airport.UserProfileRepository
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.global.model.LoginResponse
import co.belrario.play.global.model.RegisterRequestModel
import co.belrario.play.global.model.RegisterResponseModel
import co.belrario.play.helper.retrofit.model.otp.AccountTokenRequestBody
import co.belrario.play.homepage.repository.LoginRepository
import co.belrario.play.homepage.repository.SignupRepository
import co.belrario.play.room.model.UserProfile

/** The email signup: register, log the new user in, then load the profile and balance into Room. */
class SignupViewModel : ViewModel() {
    /**
     * This one instance serves the profile, balance and Room reads, while signup and login go
     * through singletons.
     */
    private val userProfileRepository = UserProfileRepository()

    fun signup(registerRequestModel: RegisterRequestModel): LiveData<DataWrapper<RegisterResponseModel?>> =
        SignupRepository.getInstance().signup(registerRequestModel)

    fun login(accountTokenRequestBody: AccountTokenRequestBody): LiveData<DataWrapper<LoginResponse?>> =
        LoginRepository.getInstance().login(accountTokenRequestBody)

    fun getUserProfile(): LiveData<DataWrapper<String>> = userProfileRepository.getProfile()

    /**
     * Like getUserProfile, the wrapper carries a string, not the balance as a number.
     */
    fun getUserBalance(): LiveData<DataWrapper<String>> = userProfileRepository.getBalance()

    fun readProfileFromDb(): LiveData<UserProfile> = userProfileRepository.getUserProfileLiveData()
}
