package co.belrario.play.homepage.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import co.belrario.play.airport.UserProfileRepository
import co.belrario.play.room.model.UserProfile

/** The homepage shell: the stored profile, whose presence puts the badge on the profile tab. */
class HomePageViewModel : ViewModel() {
    private val userProfileRepository = UserProfileRepository()

    fun getUserProfile(): LiveData<UserProfile> = userProfileRepository.getUserProfileLiveData()
}
