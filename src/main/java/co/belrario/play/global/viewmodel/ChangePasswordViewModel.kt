/*
 * Backs a password change: it reads the user profile as LiveData through ProfileRepo.getProfileDb
 * and forwards a change request to ChangePasswordRepository. The response LiveData from that
 * repository is taken once at construction and exposed as changePasswordResponse.
 */
package co.belrario.play.global.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import co.belrario.play.global.repository.ChangePasswordRepository
import co.belrario.play.global.repository.ProfileRepo
import co.belrario.play.helper.retrofit.model.request.ChangePasswordRequest as UserInfo
import co.belrario.play.room.model.UserProfile

class ChangePasswordViewModel : ViewModel() {
    private val userProfileRepository: ProfileRepo = ProfileRepo()
    private val changePasswordRepository: ChangePasswordRepository = ChangePasswordRepository()
    val changePasswordResponse = changePasswordRepository.getChangePasswordResponse()

    fun readProfileFromDb(): LiveData<UserProfile> {
        return userProfileRepository.getProfileDb()
    }

    fun changePassword(userInfo: UserInfo) = changePasswordRepository.changePassword(userInfo)
}
