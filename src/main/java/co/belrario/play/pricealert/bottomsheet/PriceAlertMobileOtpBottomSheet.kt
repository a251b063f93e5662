/*
 * Collects a phone number in a bottom sheet and creates a flight or hotel price alert for it, with
 * a one-time code step when the number is not yet confirmed. The arguments supply the
 * PriceAlertDataModel and an optional number. The field shows Persian digits, while every check
 * and request uses the English-digit form from getPhoneNumberText. accept validates the number;
 * checkPhoneVerification then either submits at once from the local profile or asks the server for
 * a confirm status, which leads to submitPriceAlert or requestMobileOtp. Failures go through
 * showErrorMessage, which hides the progress bar and shows a toast.
 */
package co.belrario.play.pricealert.bottomsheet

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import co.belrario.play.R
import co.belrario.play.databinding.MobileOtpBottomSheetBinding as BottomSheetPriceAlertMobileOtpBinding
import co.belrario.play.global.callback.LoadCallback
import co.belrario.play.global.enums.BusinessType
import co.belrario.play.global.enums.RouteType
import co.belrario.play.global.observer.DataObserver
import co.belrario.play.pricealert.repository.PriceAlertRepository
import co.belrario.play.pricealert.model.PriceAlertDataModel
import co.belrario.play.helper.retrofit.response.pricealert.PriceAlertPhoneNumberConfirmedStatusResponse as PriceAlertDomesticFlightResponse
import co.belrario.play.helper.retrofit.response.pricealert.PriceAlertMobileOtpResponse
import co.belrario.play.helper.retrofit.response.pricealert.PriceAlertResponse
import co.belrario.play.helper.retrofit.model.pricealert.PriceAlertFlightRequestBody
import co.belrario.play.helper.retrofit.model.pricealert.PriceAlertHotelRequestBody
import co.belrario.play.helper.retrofit.model.pricealert.PriceAlertMobileOtpRequestBody
import co.belrario.play.homepage.bottomsheet.RoundedBottomSheetDialogFragment
import co.belrario.play.homepage.model.ValidationResult
import co.belrario.play.homepage.mapping.ValidationUtils
import co.belrario.play.room.database.AppDatabase
import co.belrario.play.utils.AppUtils
import co.belrario.play.utils.CommonUtils
import co.belrario.play.utils.NumberFormatUtils

/**
 * Reads dialog and arguments with !!, so onCreateView expects the sheet to be shown as a dialog
 * with an arguments Bundle.
 */
class PriceAlertMobileOtpBottomSheet : RoundedBottomSheetDialogFragment() {

    private lateinit var binding: BottomSheetPriceAlertMobileOtpBinding
    /**
     * Set only when the arguments carry price_alert_data_model_key; every submit, save and success
     * path reads it.
     */
    private lateinit var priceAlertDataModel: PriceAlertDataModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BottomSheetPriceAlertMobileOtpBinding.inflate(inflater, container, false)
        // Hands this fragment to the layout's viewModel variable, so layout bindings can reach
        // public members such as accept.
        binding.setViewModel(this)
        // Starts with the spinner hidden; accept turns it on, and the success or error handlers
        // turn it off.
        AppUtils.setProgressVisible(binding.loadingBinding.progressBar, false)
        loadPriceAlertDataModel()
        // The watcher is attached before prefillPhoneNumber, so setting the prefilled text runs
        // afterTextChanged and tints the submit button for that number at once.
        setupPhoneNumberWatcher()
        prefillPhoneNumber()
        setupEditorActionListener()
        // ADJUST_RESIZE lets the dialog window shrink above the soft keyboard rather than sit
        // under it.
        dialog!!.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        return binding.root
    }

    private fun loadPriceAlertDataModel() {
        // arguments!! throws if the sheet was shown without a Bundle; the Parcelable is read under
        // the same key that was checked.
        val bundle = arguments!!
        val hasPriceAlertModel = bundle.containsKey("price_alert_data_model_key")
        if (hasPriceAlertModel) {
            priceAlertDataModel = bundle.getParcelable("price_alert_data_model_key")!!
        }
        else {
            binding.phoneNumberInput.requestFocus()
        }
    }

    /**
     * Picks the number in this order: a non-empty phone argument, written as given; then, for a
     * logged-in user, the stored profile phone shown in Persian digits; otherwise the field only
     * gets focus. An exception anywhere here, such as from the profile lookup, is logged and the
     * field gets focus.
     */
    private fun prefillPhoneNumber() {
        try {
            val bundle = arguments!!
            val hasPhoneNumber = bundle.containsKey("phone")
            if (hasPhoneNumber && bundle.getString("phone").toString().isNotEmpty()) {
                binding.phoneNumberInput.setText(bundle.getString("phone"))
            } else if (CommonUtils.isUserLoggedIn()) {
                setPhoneNumberText(AppDatabase.getInstance().userProfileDao.userProfile.phone.toString())
            } else {
                binding.phoneNumberInput.requestFocus()
            }
        } catch (ex: Exception) {
            binding.phoneNumberInput.requestFocus()
            CommonUtils.logException(ex)
        }
    }

    private fun setupPhoneNumberWatcher() {
        binding.phoneNumberInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Runs after every edit, including the prefill: re-tints the button for the new text
            // and clears any error left by accept, with the underline reset to its valid look.
            override fun afterTextChanged(s: Editable) {
                updateLoginButtonTint()
                showPhoneNumberError(true, getString(R.string.empty_string))
            }
        })
    }

    /**
     * isValid picks the underline drawable from AppUtils.getEditTextUnderline; error is the text
     * shown under the input layout.
     */
    private fun showPhoneNumberError(isValid: Boolean, error: String?) {
        binding.phoneNumberInput.background = AppUtils.getEditTextUnderline(isValid)
        binding.phoneInputLayout.error = error
    }

    /**
     * With no context, run yields null and the tint list is cleared. Otherwise a number that
     * passes getPhoneValidation makes the button dark_gray, and any other text makes it
     * medium_gray.
     */
    private fun updateLoginButtonTint() {
        ViewCompat.setBackgroundTintList(
            binding.submitButton,
            context?.run {
                ContextCompat.getColorStateList(
                    this,
                    if (validatePhoneNumber(binding.phoneNumberInput.text.toString()).isValid) {
                        R.color.dark_gray
                    } else {
                        R.color.medium_gray
                    }
                )
            }
        )
    }

    private fun validatePhoneNumber(phoneNumber: String): ValidationResult {
        return ValidationUtils.getPhoneValidation(phoneNumber)
    }

    private fun setupEditorActionListener() {
        binding.phoneNumberInput.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // && binds tighter than ||, so this fires for an Enter key event, or for the Done
                // action whatever the event. Returning false leaves the TextView's own handling of
                // the action in place.
                if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                    accept()
                }
                return false
            }
        })
    }

    /**
     * Entry point for submitting. It hides the keyboard, then either starts the verification chain
     * with the spinner shown, or shows the validator's message under the field and stops.
     */
    fun accept() {
        AppUtils.hideKeyboard(activity) // Hide keyboard first
        val phoneValidation = validatePhoneNumber(getPhoneNumberText())
        if (phoneValidation.isValid) {
            AppUtils.setProgressVisible(binding.loadingBinding.progressBar, true)
            checkPhoneVerification(getPhoneNumberText())
        } else if (!phoneValidation.isValid) {
            showPhoneNumberError(phoneValidation.isValid, phoneValidation.message)
        }
    }

    private fun getPhoneNumberText(): String {
        // The field may hold Persian digits, since setPhoneNumberText writes them. Converting to
        // English digits gives the one form used for validation, the profile comparison and all
        // request bodies.
        return NumberFormatUtils.toEnglishDigits(binding.phoneNumberInput.text.toString()).toString()
    }

    private fun setPhoneNumberText(value: String) {
        binding.phoneNumberInput.setText(NumberFormatUtils.toPersianDigits(value))
    }

    private fun createMobileOtpRequestBody(phoneNumber: String): PriceAlertMobileOtpRequestBody {
        val requestBody = PriceAlertMobileOtpRequestBody()
        requestBody.phone = phoneNumber
        return requestBody
    }

    private fun requestMobileOtp(requestBody: PriceAlertMobileOtpRequestBody) {
        PriceAlertRepository.getInstance().requestMobileOtp(requestBody).observe(this, DataObserver(object : LoadCallback<PriceAlertMobileOtpResponse?> {
            override fun onSuccess(response: PriceAlertMobileOtpResponse?) {
                if (response == null) {
                    showErrorMessage(getString(R.string.failed_message))
                } else if (response.isSuccess() && response.data != null && response.data?.tempToken!!.isNotEmpty()) {
                    saveAndDismiss(response.data!!.tempToken, requestBody.phone)
                } else if (!response.isSuccess) {
                    // Falls back to false_service when the response has no error object, or when
                    // its message is null or empty.
                    showErrorMessage(if (response.error != null) (if (response.error!!.message.isNullOrEmpty()) getString(R.string.false_service) else response.error!!.message) else getString(R.string.false_service))
                }
            }

            override fun onError(exception: Exception?, error: String?) {
                // Transport errors show the given error text, or failed_message when it is null or
                // empty.
                showErrorMessage(if (error == null || error.isEmpty()) getString(R.string.failed_message) else error)
            }
        }))
    }

    private fun showErrorMessage(message: String) {
        AppUtils.setProgressVisible(binding.loadingBinding.progressBar, false)
        AppUtils.showLongToast(message)
    }

    /**
     * The token and number are handed to the repository before the sheet closes, and the flow then
     * continues through PriceAlertRepository.savePriceAlert.
     */
    private fun saveAndDismiss(tempToken: String, phone: String) {
        savePriceAlert(tempToken, phone)
        dismiss()
    }

    private fun savePriceAlert(tempToken: String, phoneNumber: String) {
        // Nothing is handed on when the fragment has no activity, but saveAndDismiss still closes
        // the sheet.
        activity?.supportFragmentManager?.let {
            PriceAlertRepository.getInstance().savePriceAlert(it, priceAlertDataModel, tempToken, phoneNumber)
        }
    }

    /**
     * Example: a logged-in user whose profile phone is stored in English digits, while the field
     * shows the same number in Persian digits. Both sides compare as English digits, so with
     * isVerify true the alert is submitted with no server check.
     */
    private fun checkPhoneVerification(phoneNumber: String) {
        // A logged-in user whose stored number matches and is verified can create the alert directly
        val isVerifiedNow = if (CommonUtils.isUserLoggedIn() && AppDatabase.getInstance().userProfileDao.userProfile.phone == NumberFormatUtils.toEnglishDigits(phoneNumber)) AppDatabase.getInstance().userProfileDao.userProfile.isVerify else false
        if (isVerifiedNow) {
            submitPriceAlert(priceAlertDataModel.businessType)
        } else if (!isVerifiedNow) {
            // The spinner is already visible from accept; setting it again keeps it on during the
            // status request.
            AppUtils.setProgressVisible(binding.loadingBinding.progressBar, true)
            requestPhoneConfirmStatus()
        }
    }

    /**
     * The status request carries no number. handleConfirmStatus gets true only when the server
     * reports confirmed and the field equals the profile phone. If the profile or its phone is
     * null, the comparison is false and a code is requested.
     */
    private fun requestPhoneConfirmStatus() {
        PriceAlertRepository.getInstance().checkPhoneConfirmStatus().observe(this, DataObserver(object : LoadCallback<PriceAlertDomesticFlightResponse?> {
            override fun onSuccess(response: PriceAlertDomesticFlightResponse?) {
                if (response == null) {
                    showErrorMessage(getString(R.string.failed_message))
                } else if (response.isSuccess()) {
                    // The status is that of the profile's number; another entered number is confirmed by code.
                    handleConfirmStatus(response.isConfirmed && getPhoneNumberText() == AppDatabase.getInstance().userProfileDao.userProfile?.phone)
                } else if (!response.isSuccess()) {
                    showErrorMessage(if (response.error != null) (if (response.error!!.message.isNullOrEmpty()) getString(R.string.false_service) else response.error!!.message) else getString(R.string.false_service))
                }
            }

            override fun onError(exception: Exception?, error: String?) {
                showErrorMessage(if (error == null || error.isEmpty()) getString(R.string.failed_message) else error)
            }
        }))
    }

    /**
     * Unconfirmed numbers go to the code request for the field's number; confirmed ones submit the
     * alert for the model's business type.
     */
    private fun handleConfirmStatus(isConfirmed: Boolean) {
        if (!isConfirmed) {
            requestMobileOtp(createMobileOtpRequestBody(getPhoneNumberText()))
        } else if (isConfirmed) {
            submitPriceAlert(priceAlertDataModel.businessType)
        }
    }

    /**
     * Business types other than the three listed hit the empty branch, so no request is sent and
     * the spinner is left as it is.
     */
    private fun submitPriceAlert(type: BusinessType) {

        when (type) {
            BusinessType.DomesticFlight -> requestFlightPriceAlert(createFlightRequestBody(priceAlertDataModel))
            // International flights go to their own endpoint; the success handling differs too
            // (the sheet is dismissed).
            BusinessType.InternationalFlight -> requestInternationalFlightPriceAlert(createFlightRequestBody(priceAlertDataModel))
            BusinessType.Hotel -> requestHotelPriceAlert(createHotelRequestBody(priceAlertDataModel))
            else -> {}
        }
    }

    private fun requestFlightPriceAlert(requestBody: PriceAlertFlightRequestBody) {
        PriceAlertRepository.getInstance().requestFlightPriceAlert(requestBody).observe(this, DataObserver(object : LoadCallback<PriceAlertResponse?> {
            override fun onSuccess(response: PriceAlertResponse?) {
                if (response == null) {
                    showErrorMessage(getString(R.string.failed_message))
                } else if (response.isSuccess()) {
                    // Domestic success shows the success screen but leaves this sheet open.
                    navigateAfterPriceAlert()
                } else if (!response.isSuccess()) {
                    showErrorMessage(if (response.error != null) if (response.error!!.message.isNullOrEmpty()) getString(R.string.false_service) else response.error!!.message else getString(R.string.false_service))
                }
            }

            override fun onError(exception: Exception?, error: String?) {
                showErrorMessage(if (error == null || error.isEmpty()) getString(R.string.failed_message) else error)
            }
        }))
    }

    /**
     * Copies the trip fields from the model. Example: a routeType equal to RouteType.ONE_WAY.value
     * skips returnDate, so it keeps whatever default PriceAlertFlightRequestBody gives it; any
     * other route type copies the model's returnDate.
     */
    private fun createFlightRequestBody(dataModel: PriceAlertDataModel): PriceAlertFlightRequestBody {
        val flightRequestBody = PriceAlertFlightRequestBody()

        flightRequestBody.routeType = dataModel.routeType
        flightRequestBody.origin = dataModel.origin
        flightRequestBody.destination = dataModel.destination
        flightRequestBody.departureDate = dataModel.departureDate
        if (dataModel.routeType != RouteType.ONE_WAY.value) {
            flightRequestBody.returnDate = dataModel.returnDate
        }
        // The phone sent is the number entered in the field.
        flightRequestBody.phone = getPhoneNumberText()
        flightRequestBody.childCount = dataModel.childCount
        flightRequestBody.adultCount = dataModel.adultCount
        flightRequestBody.cabinClass = dataModel.cabinClass
        return flightRequestBody
    }

    /**
     * Same request body as domestic flights, sent through the repository's international call.
     */
    private fun requestInternationalFlightPriceAlert(requestBody: PriceAlertFlightRequestBody) {
        PriceAlertRepository.getInstance().requestInternationalFlightPriceAlert(requestBody).observe(this, DataObserver(object : LoadCallback<PriceAlertResponse?> {
            override fun onSuccess(response: PriceAlertResponse?) {
                if (response == null) {
                    showErrorMessage(getString(R.string.failed_message))
                } else if (response.isSuccess()) {
                    // Unlike the domestic and hotel handlers, success here also closes the sheet.
                    navigateAfterPriceAlertAndDismiss()
                } else if (!response.isSuccess()) {
                    showErrorMessage(if (response.error != null) if (response.error!!.message.isNullOrEmpty()) getString(R.string.false_service) else response.error!!.message else getString(R.string.false_service))
                }
            }

            override fun onError(exception: Exception?, error: String?) {
                showErrorMessage(if (error == null || error.isEmpty()) getString(R.string.failed_message) else error)
            }
        }))
    }

    /**
     * Hides the spinner, then shows the success screen through the repository with the activity's
     * fragment manager; with no activity, only the spinner is hidden.
     */
    private fun navigateAfterPriceAlert() {
        AppUtils.setProgressVisible(binding.loadingBinding.progressBar, false)
        activity?.supportFragmentManager?.let {
            PriceAlertRepository.getInstance().showPriceAlertSuccess(it, priceAlertDataModel)
        }
    }

    /**
     * Same steps as navigateAfterPriceAlert, then closes this sheet. dismiss runs even when there
     * is no activity to show the success screen on.
     */
    private fun navigateAfterPriceAlertAndDismiss() {
        AppUtils.setProgressVisible(binding.loadingBinding.progressBar, false)
        activity?.supportFragmentManager?.let {
            PriceAlertRepository.getInstance().showPriceAlertSuccess(it, priceAlertDataModel)
        }
        dismiss()
    }

    /**
     * Destination, rooms and dates come from hotelSearchParams, while the guest counts and
     * cabinClass come from the top level of the model.
     */
    private fun createHotelRequestBody(dataModel: PriceAlertDataModel): PriceAlertHotelRequestBody {
        val requestBody = PriceAlertHotelRequestBody()

        requestBody.destination = dataModel.hotelSearchParams.destination
        requestBody.rooms = dataModel.hotelSearchParams.rooms
        requestBody.checkIn = dataModel.hotelSearchParams.checkIn
        requestBody.checkOut = dataModel.hotelSearchParams.checkOut
        // As with flights, the phone comes from the field.
        requestBody.phone = getPhoneNumberText()
        requestBody.childCount = dataModel.childCount
        requestBody.adultCount = dataModel.adultCount
        requestBody.cabinClass = dataModel.cabinClass
        return requestBody
    }

    private fun requestHotelPriceAlert(requestBody: PriceAlertHotelRequestBody) {
        PriceAlertRepository.getInstance().requestHotelPriceAlert(requestBody).observe(this, DataObserver(object : LoadCallback<PriceAlertResponse?> {
            override fun onSuccess(response: PriceAlertResponse?) {
                if (response == null) {
                    showErrorMessage(getString(R.string.failed_message))
                } else if (response.isSuccess()) {
                    // Hotel success, like domestic, keeps the sheet open.
                    navigateAfterHotelAlert()
                } else if (!response.isSuccess()) {
                    showErrorMessage(if (response.error != null) if (response.error!!.message.isNullOrEmpty()) getString(R.string.false_service) else response.error!!.message else getString(R.string.false_service))
                }
            }

            override fun onError(exception: Exception?, error: String?) {
                showErrorMessage(if (error == null || error.isEmpty()) getString(R.string.failed_message) else error)
            }
        }))
    }

    /**
     * Does the same as navigateAfterPriceAlert, for hotel results: hides the spinner and shows the
     * success screen when an activity is present.
     */
    private fun navigateAfterHotelAlert() {
        AppUtils.setProgressVisible(binding.loadingBinding.progressBar, false)
        activity?.supportFragmentManager?.let {
            PriceAlertRepository.getInstance().showPriceAlertSuccess(it, priceAlertDataModel)
        }
    }
}
