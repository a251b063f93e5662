/*
 * Groups a payment screen's order actions behind one view model: applying or removing a discount
 * code, paying by bank or by bank and account, reading the balance, updating order notification
 * settings and reading order status. Each action has its own repository instance. Each action
 * method only forwards its arguments to the matching repository and returns that call's result.
 * Results are not routed through this class; instead each public field exposes the LiveData its
 * repository provided, so observers see whatever that repository posts there.
 */
package co.belrario.play.global.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.belrario.play.domesticflight.model.DiscountResponse as DiscountCodeResponse
import co.belrario.play.domesticflight.model.SimpleResponse as RemoveDiscountResponse
import co.belrario.play.domesticflight.model.PaymentResponse as ResponsePayByBank
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.global.model.UpdateNotificationModel
import co.belrario.play.global.repository.ApplyDiscountRepository
import co.belrario.play.global.repository.BalanceRepository
import co.belrario.play.global.repository.OrderStatusRepository
import co.belrario.play.global.repository.PayByBankAndAccountRepository
import co.belrario.play.global.repository.PayByBankRepository
import co.belrario.play.global.repository.RemoveDiscountRepository
import co.belrario.play.global.repository.UpdateNotificationRepository
import co.belrario.play.helper.envelope.ResponseEnvelope as ProfileBalanceBaseResponse
import co.belrario.play.helper.retrofit.model.contact.ContactInfo as OrderNotificationSettingDto
import co.belrario.play.helper.retrofit.model.global.RedirectInfo as PayByBankAndAccountRequestDto
import co.belrario.play.helper.retrofit.model.redirect.RedirectResponse as PayByBankBody
import co.belrario.play.helper.retrofit.common.ResultWrapper as OrderStatusResponse
import co.belrario.play.helper.retrofit.common.payment.PaymentStatusResponse as PayByBankAndAcoountModel

/**
 * Each view model constructs its own repository instances rather than receiving them, so they live
 * exactly as long as this view model.
 */
class BasePaymentViewModel : ViewModel() {
    private val applyDiscountRepository: ApplyDiscountRepository = ApplyDiscountRepository()
    private val removeDiscountRepository: RemoveDiscountRepository = RemoveDiscountRepository()
    private val payByBankRepository: PayByBankRepository = PayByBankRepository()
    private val payByBankAndAccountRepository: PayByBankAndAccountRepository = PayByBankAndAccountRepository()
    private val balanceRepository: BalanceRepository = BalanceRepository()
    private val updateNotificationRepository: UpdateNotificationRepository = UpdateNotificationRepository()
    private val orderStatusRepository: OrderStatusRepository = OrderStatusRepository()

    /**
     * Each field holds the object its repository exposed or returned when the view model was
     * built, and the reference never changes afterwards, so an observer attached at any time keeps
     * watching that same object.
     */
    val applyDiscountResponse: MutableLiveData<DataWrapper<DiscountCodeResponse>> = applyDiscountRepository.applyDiscountResponse
    val removeDiscountResponse: MutableLiveData<DataWrapper<RemoveDiscountResponse?>> = removeDiscountRepository.removeDiscountResponse
    val payByBankResponse: MutableLiveData<DataWrapper<ResponsePayByBank?>> = payByBankRepository.getPayByBankResponse()
    val payByBankAndAccountResponse: MutableLiveData<DataWrapper<PayByBankAndAcoountModel?>> = payByBankAndAccountRepository.getPayByBankAndAccountResponse()
    val balanceResponse: MutableLiveData<DataWrapper<ProfileBalanceBaseResponse>> = balanceRepository.balanceResponse
    val updateNotificationResponse: MutableLiveData<DataWrapper<UpdateNotificationModel?>> = updateNotificationRepository.updateNotificationResponse
    val orderStatusResponse: MutableLiveData<DataWrapper<OrderStatusResponse?>> = orderStatusRepository.getOrderStatusResponse()

    /**
     * Every action below is an expression body returning whatever its repository call returns; no
     * checking of orderId, the discount code or the request bodies happens here.
     */
    fun applyDiscount(orderId: String, discountCode: String) =
            applyDiscountRepository.applyDiscount(orderId, discountCode)

    fun removeDiscount(orderId: String) =
            removeDiscountRepository.removeDiscount(orderId)

    /**
     * The two bank payments take different request types and pair with separate fields,
     * payByBankResponse and payByBankAndAccountResponse, so observing one does not show the
     * other's outcome.
     */
    fun payByBank(orderId: String, payByBankBody: PayByBankBody) =
            payByBankRepository.payByBank(orderId, payByBankBody)

    fun payByBankAndAccount(orderId: String, payByBankAndAccountRequestDto: PayByBankAndAccountRequestDto) =
            payByBankAndAccountRepository.payByBankAndAccount(orderId, payByBankAndAccountRequestDto)

    /**
     * Unlike the other actions, the balance request takes no order id.
     */
    fun getBalance() =
            balanceRepository.getBalance()

    fun updateNotification(orderId: String, orderNotificationSettingDto: OrderNotificationSettingDto) =
            updateNotificationRepository.updateNotification(orderId, orderNotificationSettingDto)

    fun getOrderStatus(orderId: String) =
            orderStatusRepository.getOrderStatus(orderId)
}
