/*
 * Reads the stored profile and loads transaction pages, delegating both to repositories and
 * holding no state.
 */
package co.belrario.play.global.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.belrario.play.airport.UserProfileRepository
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.global.repository.TransactionRepository
import co.belrario.play.room.model.TransactionPage
import co.belrario.play.room.model.UserProfile

/** The wallet's transactions, page by page (stored in Room), and the stored profile. */
class TransactionViewModel : ViewModel() {
    /**
     * This builds a new UserProfileRepository on each call, unlike the shared
     * TransactionRepository used below.
     */
    fun getUserProfile(): LiveData<UserProfile> = UserProfileRepository().getUserProfileLiveData()

    /**
     * Each call asks the shared repository for the given page.
     */
    fun getTransactions(page: Int): MutableLiveData<DataWrapper<TransactionPage>> =
        TransactionRepository.getInstance().loadTransactions(page)
}
