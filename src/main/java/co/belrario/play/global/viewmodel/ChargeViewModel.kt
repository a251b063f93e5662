/*
 * Gives the UI balance data and account charging by forwarding to a BalanceRepository and a
 * ChargeAccountRepository that it creates itself. The charge response LiveData is taken once at
 * construction and handed out on every call, so all callers observe the same instance.
 */
package co.belrario.play.global.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.belrario.play.global.model.ChargeResponseModel
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.global.repository.BalanceRepository
import co.belrario.play.global.repository.ChargeAccountRepository
import co.belrario.play.helper.retrofit.model.request.PaymentRequest as ChargeInfo
import co.belrario.play.room.model.Account2 as Balance

class ChargeViewModel : ViewModel() {
    private val balanceRepository = BalanceRepository()
    private val chargeAccountRepository = ChargeAccountRepository()
    /**
     * Read when the view model is built, so repeated getChargeAccountResponse calls return this
     * one object rather than asking the repository again.
     */
    private val chargeAccountResponse = chargeAccountRepository.getChargeAccountResponse()



    fun getChargeAccountResponse(): MutableLiveData<DataWrapper<ChargeResponseModel?>> = chargeAccountResponse
    fun getBalance() = balanceRepository.getBalance()

    /**
     * Passes the request straight to the repository and returns its result; no state is kept here.
     */
    fun chargeAccount(chargeInfo: ChargeInfo) = chargeAccountRepository.chargeAccount(chargeInfo)

    /**
     * Unlike getBalance, this reads a repository property rather than calling a repository method.
     */
    fun readBalanceFromDb(): LiveData<Balance> = balanceRepository.userBalanceDb
}
