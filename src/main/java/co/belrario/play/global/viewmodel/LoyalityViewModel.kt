/*
 * Gives the loyalty screens their score milestone, paged score history and stored user profile,
 * with each call forwarding to LoyaltyRepository or ProfileRepo. No LiveData is cached here, so
 * each call returns whatever the repository hands back at that moment.
 */
package co.belrario.play.global.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.global.model.LoyaltyScoreHistoriesResponse
import co.belrario.play.global.repository.LoyaltyRepository
import co.belrario.play.global.repository.ProfileRepo
import co.belrario.play.room.model.LoyaltyScoreMilestone
import co.belrario.play.room.model.UserProfile

class LoyalityViewModel : ViewModel() {
    private val userProfileRepository = ProfileRepo()
    private val loyaltyRepository = LoyaltyRepository()

    fun getScoreMilestone(): LiveData<DataWrapper<LoyaltyScoreMilestone>> {
        return loyaltyRepository.scoreMilestone()
    }


    /**
     * pageSize and pageNo reach the repository unchanged, so their valid ranges are decided there.
     */
    fun getScoreHistories(
        pageSize: Int,
        pageNo: Int
    ): LiveData<DataWrapper<LoyaltyScoreHistoriesResponse.Result?>> {
        return loyaltyRepository.scoreHistories(pageSize, pageNo)
    }

    /**
     * Reads the profile through ProfileRepo, not the UserProfileRepository that
     * LandingPageViewModel uses.
     */
    fun readProfileFromDb(): LiveData<UserProfile> {
        return userProfileRepository.getProfileDb()
    }
}
