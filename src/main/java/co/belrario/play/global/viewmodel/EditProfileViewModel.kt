/*
 * Fronts three repositories for the edit-profile screen: each method either starts a repository
 * call or hands out a repository's LiveData, and the ViewModel keeps no data itself.
 */
package co.belrario.play.global.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.belrario.play.airport.UserProfileRepository
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.global.model.UserProfileResponse
import co.belrario.play.global.repository.PhoneRepository
import co.belrario.play.global.repository.UpdateProfileRepository
import co.belrario.play.helper.retrofit.model.otp.PhoneResponse
import co.belrario.play.helper.retrofit.model.account.EditProfileRequest as ProfileInfo
import co.belrario.play.room.model.UserProfile

/** The edit-profile screen: the stored profile, its phone's verified state, and the update call. */
class EditProfileViewModel : ViewModel() {
    /**
     * These are created once per ViewModel, so every holder handed out below belongs to the same
     * repository instance for as long as the ViewModel lives.
     */
    private val userProfileRepository = UserProfileRepository()
    private val phoneRepository = PhoneRepository()
    private val updateProfileRepository = UpdateProfileRepository()

    fun getUserProfile(): LiveData<UserProfile> = userProfileRepository.getUserProfileLiveData()

    fun refreshUserProfile() {
        userProfileRepository.getProfile()
    }

    /**
     * This returns nothing; getPhoneResponse hands out the holder of this same phoneRepository.
     */
    fun loadPhoneStatus() {
        phoneRepository.getPhone()
    }

    fun getPhoneResponse(): MutableLiveData<DataWrapper<PhoneResponse?>> = phoneRepository.getPhoneResponse()

    /**
     * ProfileInfo is EditProfileRequest under an import alias.
     */
    fun updateProfile(profileInfo: ProfileInfo) {
        updateProfileRepository.updateProfile(profileInfo)
    }

    fun getUpdateProfileResponse(): MutableLiveData<DataWrapper<UserProfileResponse?>> = updateProfileRepository.updateProfileResponse
}
