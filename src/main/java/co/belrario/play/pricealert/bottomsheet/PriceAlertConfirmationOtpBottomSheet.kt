/*
 * Verifies a phone number with a one-time code and, once the code is accepted, registers a price
 * alert for a domestic flight, an international flight or a hotel. getBundle loads the alert data
 * from the fragment arguments. sendAgainConfirmationCode requests a fresh code and keeps the
 * returned temp token, and setupConfirmationCodeObserver sends the phone, token and code for
 * confirmation, then callSetPriceAlert picks the alert request by business type. Every repository
 * result is observed with this fragment as lifecycle owner, through a DataObserver that forwards
 * to a LoadCallback. Failures while handling the code keep the sheet open with an error, while
 * failures while registering the alert show a toast, hide the keyboard and dismiss the sheet.
 */
package co.belrario.play.pricealert.bottomsheet

import android.view.View
import androidx.core.os.bundleOf
import co.belrario.play.R
import co.belrario.play.global.callback.LoadCallback
import co.belrario.play.global.enums.BusinessType
import co.belrario.play.global.enums.RouteType
import co.belrario.play.global.observer.DataObserver
import co.belrario.play.helper.retrofit.response.pricealert.PriceAlertMobileOtpConfirmResponse
import co.belrario.play.helper.retrofit.response.pricealert.PriceAlertMobileOtpResponse
import co.belrario.play.helper.retrofit.response.pricealert.PriceAlertResponse
import co.belrario.play.helper.retrofit.model.pricealert.PriceAlertFlightRequestBody
import co.belrario.play.helper.retrofit.model.pricealert.PriceAlertHotelRequestBody
import co.belrario.play.helper.retrofit.model.pricealert.PriceAlertMobileOtpConfirmRequestBody
import co.belrario.play.helper.retrofit.model.pricealert.PriceAlertMobileOtpRequestBody
import co.belrario.play.homepage.bottomsheet.LoginWithPasswordBottomSheet
import co.belrario.play.pricealert.model.PriceAlertDataModel
import co.belrario.play.pricealert.repository.PriceAlertRepository
import co.belrario.play.utils.AppUtils

/**
 * Builds on BaseConfirmationOtpBottomSheet, using its cellPhoneNumber, tempToken, binding and
 * countDownTimer, and overriding its hooks for resending, confirming, password login and phone
 * editing.
 */
class PriceAlertConfirmationOtpBottomSheet : BaseConfirmationOtpBottomSheet() {

    /**
     * این کلاس داده ی بخش اطلاع رسانی قیمت را نگهداری میکند و برای ارسال به صفحات مربوطه مورد نیاز است.
     */
    private lateinit var priceAlertDataModel: PriceAlertDataModel

    /**
     * The super call runs first so the base fields are filled before this sheet reads its own key.
     * The arguments must be set, because the !! on containsKey throws otherwise. When the key is
     * absent, priceAlertDataModel stays uninitialized, and any later read of it throws, such as in
     * callSetPriceAlert, editPhoneNumber or the success handlers.
     */
    override fun getBundle() {
        super.getBundle()
        if (arguments?.containsKey("price_alert_data_model_key")!!)
            priceAlertDataModel = arguments?.getParcelable("price_alert_data_model_key")!!
    }

    /**
     * The timer is restarted before the request goes out. Only a successful response sets a new
     * tempToken, so a failed resend leaves the previous token in place for confirmation.
     */
    override fun sendAgainConfirmationCode() {
        restartCountDownTimer()
        PriceAlertRepository.getInstance()
            .requestMobileOtp(getPriceAlertMobileOtpRequestBody(cellPhoneNumber)).observe(this,
                DataObserver(object : LoadCallback<PriceAlertMobileOtpResponse> {
                    override fun onSuccess(response: PriceAlertMobileOtpResponse?) {
                        if (response == null) {
                            handleOnFalseMobileOtpPriceAlert(getString(R.string.failed_message))
                        } else {
                            // The new token is accepted only when the response reports success,
                            // carries data and the token is non-empty.
                            if (response.isSuccess && response.data != null && response.data?.tempToken!!.isNotEmpty())
                                handleOnSuccessResponseMobileOtpPriceAlert(response.data?.tempToken!!)
                            else if (!response.isSuccess) {
                                // A server-side failure shows the server's own error message when
                                // it has one, and the generic false_service text otherwise.
                                handleOnFalseMobileOtpPriceAlert(
                                    if (response.error == null || response.error.message.isNullOrEmpty())
                                        getString(R.string.false_service)
                                    else response.error.message
                                )

                            }
                        }
                    }

                    // Transport or parsing errors fall back to failed_message when no message text
                    // is supplied.
                    override fun onError(error: Exception?, errorMessage: String?) {
                        handleOnFalseMobileOtpPriceAlert(
                            if (errorMessage.isNullOrEmpty()) getString(R.string.failed_message) else errorMessage
                        )
                    }
                })
            )
    }

    /**
     * Confirmation uses whatever tempToken is current, either from the base sheet or from the last
     * successful resend. Loading is not turned off on success, because the alert handlers reached
     * through callSetPriceAlert call disableLoading later.
     */
    override fun setupConfirmationCodeObserver(confirmationCode: String) {
        PriceAlertRepository.getInstance().confirmMobileOtp(
            getPriceAlertMobileConfirmationRequestBody(
                cellPhoneNumber,
                tempToken,
                confirmationCode
            )
        ).observe(this,
            DataObserver(object : LoadCallback<PriceAlertMobileOtpConfirmResponse> {
                override fun onSuccess(response: PriceAlertMobileOtpConfirmResponse?) {
                    // A null or unsuccessful confirmation shows the generic failed_message, and
                    // any error text from the server is not shown here, unlike in the resend path.
                    if (response == null || !response.isSuccess) {
                        showCodeError(getString(R.string.failed_message))
                        disableLoading()
                    } else {
                        callSetPriceAlert()
                    }
                }

                override fun onError(error: Exception?, errorMessage: String?) {
                    disableLoading()
                    showCodeError(
                        if (errorMessage.isNullOrEmpty()) getString(R.string.failed_message) else errorMessage
                    )
                }
            })
        )
    }

    private fun getPriceAlertMobileOtpRequestBody(phoneNumber: String): PriceAlertMobileOtpRequestBody {
        return PriceAlertMobileOtpRequestBody().apply {
            this.phoneNumber = phoneNumber
        }
    }

    /**
     * Storing the token means the next setupConfirmationCodeObserver call sends this new value.
     * The countdown starts only after the token arrives.
     */
    private fun handleOnSuccessResponseMobileOtpPriceAlert(newTempToken: String) {
        disableLoading()
        this.tempToken = newTempToken
        countDownTimer.start()
    }

    private fun handleOnFalseMobileOtpPriceAlert(message: String) {
        disableLoading()
        updateErrorCodeMessage(true, message)
    }

    /**
     * Once the code has been accepted, any error in registering the alert ends the flow. The
     * message is toasted, the keyboard is closed and the sheet is dismissed, so the user has to
     * start again.
     */
    private fun handleOnErrorPriceAlert(message: String) {
        AppUtils.showLongToast(message)
        AppUtils.hideKeyboard(activity)
        dismiss()
    }

    private fun getPriceAlertMobileConfirmationRequestBody(
        phoneNumber: String,
        tempToken: String,
        confirmationCode: String
    ): PriceAlertMobileOtpConfirmRequestBody {
        return PriceAlertMobileOtpConfirmRequestBody().apply {
            this.tempToken = tempToken
            this.phoneNumber = phoneNumber
            this.confirmationCode = confirmationCode
        }
    }

    /**
     * Both flight types build the same request body and differ only in the repository call. Any
     * other business type sends no request.
     */
    private fun callSetPriceAlert() {
        when (priceAlertDataModel.businessType) {
            BusinessType.DomesticFlight -> {
                setupDomesticFlightPriceAlertObserver(getPriceAlertFlightRequestBody(priceAlertDataModel))
            }
            BusinessType.InternationalFlight -> {
                setupInternationalFlightPriceAlertObserver(
                    getPriceAlertFlightRequestBody(
                        priceAlertDataModel
                    )
                )

            }
            BusinessType.Hotel -> {
                setupHotelPriceAlertObserver(getPriceAlertHotelRequestBody(priceAlertDataModel))
            }
            else -> {}
        }
    }

    private fun setupDomesticFlightPriceAlertObserver(priceAlertFlightRequestBody: PriceAlertFlightRequestBody) {
        PriceAlertRepository.getInstance().requestFlightPriceAlert(priceAlertFlightRequestBody)
            .observe(this,
                DataObserver(object : LoadCallback<PriceAlertResponse> {
                    override fun onSuccess(response: PriceAlertResponse?) {
                        if (response == null) {
                            handleOnErrorPriceAlert(
                                getString(R.string.failed_message)
                            )

                        } else if (response.isSuccess) {
                            handleOnSuccessResponseDomesticFlightPriceAlert()
                        } else if (!response.isSuccess) {
                            handleOnErrorPriceAlert(
                                if (response.error == null || response.error.message.isNullOrEmpty())
                                    getString(R.string.false_service)
                                else response.error.message
                            )
                        }
                    }

                    // Declared as an expression body, but it behaves like the other onError
                    // handlers: an empty message falls back to failed_message.
                    override fun onError(error: Exception?, errorMessage: String?) = handleOnErrorPriceAlert(
                        if (errorMessage.isNullOrEmpty()) getString(R.string.failed_message) else errorMessage
                    )
                })
            )
    }

    private fun getPriceAlertFlightRequestBody(priceAlertDataModel: PriceAlertDataModel): PriceAlertFlightRequestBody {
        return PriceAlertFlightRequestBody().apply {
            this.routeType = priceAlertDataModel.routeType
            this.origin = priceAlertDataModel.origin
            this.destination = priceAlertDataModel.destination
            this.departureDate = priceAlertDataModel.departureDate
            // The return date is copied only for routes that are not one-way. For example, a
            // routeType equal to RouteType.ONE_WAY.value leaves returnDate at the body's default,
            // while any other value copies it from the model.
            if (priceAlertDataModel.routeType != RouteType.ONE_WAY.value)
                this.returnDate = priceAlertDataModel.returnDate
            // The phone number comes from this sheet's cellPhoneNumber, not from the data model,
            // so the alert is tied to the number that was just verified.
            this.phoneNumber = cellPhoneNumber
            this.priceLimit = priceAlertDataModel.priceLimit
            this.id = priceAlertDataModel.id
            this.cabinClass = priceAlertDataModel.cabinClass
            this.adultCount = priceAlertDataModel.adultCount
            this.childCount = priceAlertDataModel.childCount
        }
    }

    private fun setupInternationalFlightPriceAlertObserver(priceAlertFlightRequestBody: PriceAlertFlightRequestBody) {
        PriceAlertRepository.getInstance()
            .requestInternationalFlightPriceAlert(priceAlertFlightRequestBody)
            .observe(this,
                DataObserver(object : LoadCallback<PriceAlertResponse> {
                    override fun onSuccess(response: PriceAlertResponse?) {
                        if (response == null) {
                            handleOnErrorPriceAlert(getString(R.string.failed_message))
                        } else if (response.isSuccess) {
                            handleOnSuccessResponseInternationalFlightPriceAlert()
                        } else if (!response.isSuccess) {
                            handleOnErrorPriceAlert(
                                if (response.error == null || response.error.message.isNullOrEmpty())
                                    getString(R.string.false_service)
                                else response.error.message
                            )
                        }
                    }

                    override fun onError(error: Exception?, errorMessage: String?) {
                        handleOnErrorPriceAlert(
                            if (errorMessage.isNullOrEmpty()) getString(R.string.failed_message) else errorMessage
                        )
                    }

                })
            )
    }

    /**
     * The fragment manager is read before dismiss while the activity may still be attached. If
     * activity is null, the description is skipped but the sheet is still dismissed.
     */
    private fun handleOnSuccessResponseDomesticFlightPriceAlert() {
        disableLoading()
        activity?.supportFragmentManager?.let { PriceAlertRepository.getInstance().showDescription(it, priceAlertDataModel) }
        dismiss()
    }

    /**
     * Has the same steps and effect as the domestic flight handler.
     */
    private fun handleOnSuccessResponseInternationalFlightPriceAlert() {
        disableLoading()
        activity?.supportFragmentManager?.let { PriceAlertRepository.getInstance().showDescription(it, priceAlertDataModel) }
        dismiss()
    }

    private fun setupHotelPriceAlertObserver(priceAlertHotelRequestBody: PriceAlertHotelRequestBody) {
        PriceAlertRepository.getInstance().requestHotelPriceAlert(priceAlertHotelRequestBody)
            .observe(this, DataObserver(object : LoadCallback<PriceAlertResponse> {
                override fun onSuccess(response: PriceAlertResponse?) {
                    if (response == null) {
                        handleOnErrorPriceAlert(
                            getString(R.string.failed_message)
                        )
                    } else if (response.isSuccess) {
                        // A successful hotel alert reuses the domestic flight success handler, so
                        // it also shows the description and dismisses.
                        handleOnSuccessResponseDomesticFlightPriceAlert()
                    } else if (!response.isSuccess) {
                        handleOnErrorPriceAlert(
                            if (response.error == null || response.error.message.isNullOrEmpty())
                                getString(R.string.false_service)
                            else response.error.message
                        )
                    }
                }

                override fun onError(error: Exception?, errorMessage: String?) {
                    handleOnErrorPriceAlert(
                        if (errorMessage.isNullOrEmpty()) getString(R.string.failed_message) else errorMessage
                    )
                }
            }))
    }


    /**
     * Destination, rooms and the check-in and check-out values come from hotelSearchParams, while
     * priceLimit, id and cabinClass come from the top level of the model. No route type or flight
     * dates are sent.
     */
    private fun getPriceAlertHotelRequestBody(priceAlertDataModel: PriceAlertDataModel): PriceAlertHotelRequestBody {
        return PriceAlertHotelRequestBody().apply {
            this.destination = priceAlertDataModel.hotelSearchParams.destination
            this.rooms = priceAlertDataModel.hotelSearchParams.rooms
            this.checkIn = priceAlertDataModel.hotelSearchParams.checkIn
            this.checkOut = priceAlertDataModel.hotelSearchParams.checkOut
            this.phoneNumber = cellPhoneNumber
            this.priceLimit = priceAlertDataModel.priceLimit
            this.id = priceAlertDataModel.id
            this.cabinClass = priceAlertDataModel.cabinClass
        }
    }

    /**
     * The password-login button is hidden in this flow.
     */
    override fun handleLoginWithPasswordUi() {
        binding.loginWithPasswordButton.visibility = View.GONE
    }

    /**
     * The current number is passed to LoginWithPasswordBottomSheet under the "username" key. This
     * sheet is dismissed even when no activity was available to show the new one.
     */
    override fun openPasswordPage() {
        activity?.supportFragmentManager?.let {
            val loginWithPasswordBottomSheet = LoginWithPasswordBottomSheet().apply {
                this.arguments = bundleOf("username" to cellPhoneNumber)
            }
            loginWithPasswordBottomSheet.show(
                it,
                loginWithPasswordBottomSheet.tag
            )
        }
        dismiss()
    }

    /**
     * The alert data and the current number go to the repository's openPasswordPage. This sheet is
     * then dismissed whether or not the activity was present.
     */
    override fun editPhoneNumber() {
        activity?.supportFragmentManager?.let {
            PriceAlertRepository.getInstance().openPasswordPage(it, priceAlertDataModel, cellPhoneNumber)
        }
        dismiss()
    }

    /**
     * Accepting delegates to the base handling for a fully entered code.
     */
    override fun accept() {
        handleCodeCompletelyEntered()
    }
}
