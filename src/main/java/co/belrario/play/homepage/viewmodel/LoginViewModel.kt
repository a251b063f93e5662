package co.belrario.play.homepage.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import co.belrario.play.airport.UserProfileRepository
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.global.model.LoginResponse
import co.belrario.play.helper.retrofit.model.otp.AccountTokenRequestBody
import co.belrario.play.homepage.repository.LoginRepository
import co.belrario.play.room.model.UserProfile

/**
 * A login and what follows it: the profile fetched into Room (userProfile shows it once stored),
 * and messageData, the profile call's error message if any.
 */
open class LoginViewModel : ViewModel() {
    private val userProfileRepository = UserProfileRepository()
    val userProfile: LiveData<UserProfile> = userProfileRepository.getUserProfileLiveData()
    val messageData = MediatorLiveData<DataWrapper<String>>()

    fun login(accountTokenRequestBody: AccountTokenRequestBody): LiveData<DataWrapper<LoginResponse?>> =
        LoginRepository.getInstance().login(accountTokenRequestBody)

    fun fetchUserProfile() {
        val result = userProfileRepository.getProfile()
        messageData.addSource(result) { messageData.value = it }
        userProfileRepository.getBalance()
    }
}
