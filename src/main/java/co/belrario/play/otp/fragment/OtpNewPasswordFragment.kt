/*
 * Full-screen dialog where a user who has already confirmed a phone number by OTP picks a password
 * to finish registration. Tapping the button validates the password, locks the button and sends a
 * register request with the stored temp token, phone and password. A successful reply starts a
 * second request for an OTP token. The status code of that reply decides the next step: save the
 * account and load the profile, open the login or email-selection sheet, or show an error. The
 * fields tempToken, cellPhoneNumber and requireCompleteProfile are read from the arguments in
 * readBundle and shared by every later step, and each call to handleServiceError unlocks the
 * controls again.
 */
package co.belrario.play.otp.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import co.belrario.play.R
import co.belrario.play.analytics.TrackerManager
import co.belrario.play.enums.AnalyticsTracker
import co.belrario.play.databinding.OtpNewPasswordBinding as FragmentOtpNewPasswordBinding
import co.belrario.play.deeplink.DeepLinkProcessor
import co.belrario.play.format.ViewHelper
import co.belrario.play.global.callback.LoadCallback
import co.belrario.play.global.enums.HttpStatusCode
import co.belrario.play.global.enums.OtpType
import co.belrario.play.global.model.LoginResponse
import co.belrario.play.global.observer.DataObserver
import co.belrario.play.helper.AppPreferences
import co.belrario.play.helper.retrofit.model.otp.AccountTokenRequestBody
import co.belrario.play.helper.retrofit.model.otp.OtpTokenModel
import co.belrario.play.helper.retrofit.model.otp.OtpTokenRequestBody
import co.belrario.play.helper.retrofit.model.otp.RegisterByOtpModel
import co.belrario.play.helper.retrofit.model.otp.RegisterByOtpRequestBody
import co.belrario.play.homepage.mapping.ValidationUtils
import co.belrario.play.otp.bottomsheet.OtpLoginBottomSheet
import co.belrario.play.otp.dialog.ExitRegisterFlowDialog
import co.belrario.play.otp.viewmodel.OtpNewPasswordViewModel
import co.belrario.play.useraccountmanager.AccountSession
import co.belrario.play.utils.AppUtils
import co.belrario.play.utils.DeviceTokenRegistrar

class OtpNewPasswordFragment : DialogFragment() {
    /**
     * Created lazily on first use and scoped to this fragment, so the two request observers and
     * the profile observer all read from the same instance.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this).get(OtpNewPasswordViewModel::class.java)
    }
    private lateinit var binding: FragmentOtpNewPasswordBinding
    /**
     * Assigned only in readBundle. If the fragment has no arguments this stays unset, and
     * register() or a 409 reply would throw on reading it.
     */
    private lateinit var tempToken: String
    private lateinit var cellPhoneNumber: String
    /**
     * Keeps its true default only when arguments are null, because Bundle.getBoolean returns false
     * for a missing key.
     */
    private var requireCompleteProfile = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shows the dialog full screen, using a black theme with no title bar.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentOtpNewPasswordBinding.inflate(inflater, container, false)
        binding.setFragment(this)
        ViewHelper.setupWindowInsets(binding.root)
        binding.toolbarInclude.touchBack.setImageResource(R.drawable.ic_close_black_24dp)
        // Must run before setOnClick, because the click path reads tempToken and cellPhoneNumber.
        readBundle()
        setupRegisterByOtpObserver()
        setupGetOtpObserver()
        setButtonText()
        setPasswordTextWatcher()
        setupData()
        setOnClick()
        return binding.root
    }

    private fun readBundle() {
        arguments?.apply {
            tempToken = getString("temp_token_otp_key", "")
            cellPhoneNumber = getString("phone", "")
            requireCompleteProfile = getBoolean("complete-profile")
        }
    }

    private fun setupRegisterByOtpObserver() {
        // Tied to viewLifecycleOwner, so replies that arrive after the view is destroyed are not
        // delivered to these callbacks.
        viewModel.registerByOtpResponse.observe(viewLifecycleOwner,
            DataObserver(object : LoadCallback<RegisterByOtpModel> {
                override fun onSuccess(registerByOtpModel: RegisterByOtpModel?) {
                    if (registerByOtpModel == null) handleServiceError(getString(R.string.failed_connection))
                    else {
                        // On success the button stays locked, because the flow goes straight on to
                        // the token request using the token from this reply.
                        if (registerByOtpModel.isSuccess) requestOtpToken(registerByOtpModel.result.token)
                        else handleServiceError(registerByOtpModel.error.message ?: getString(R.string.false_service))
                    }
                }

                override fun onError(e: Exception?, s: String?) {
                    enableLoading()
                    handleServiceError(s ?: getString(R.string.failed_message))
                }
            })
        )
    }

    private fun setupGetOtpObserver() {
        viewModel.otpTokenResponse.observe(viewLifecycleOwner,
            DataObserver(object : LoadCallback<OtpTokenModel> {
                override fun onSuccess(otpTokenResponse: OtpTokenModel) {
                    handleOnSuccessGetTokenService(otpTokenResponse, cellPhoneNumber)
                }

                override fun onError(e: Exception?, s: String?) {
                    enableLoading()
                    // An empty message falls back to the default text here, while the register
                    // error path falls back only on null.
                    handleServiceError(s?.takeIf { it.isNotEmpty() } ?: getString(R.string.failed_message))
                }
            })
        )
    }

    private fun handleOnSuccessGetTokenService(
        otpTokenModel: OtpTokenModel,
        cellPhoneNumber: String
    ) {
        // statusCode is compared with the numeric codes from HttpStatusCode. Any code not listed,
        // such as 500, goes to the else branch.
        when (otpTokenModel.statusCode) {
            HttpStatusCode.STATUS_CODE_200.code -> {
                // A 200 reply with no response or no result is treated as a failed connection
                // rather than a success.
                otpTokenModel.response?.result?.also { loginResponse ->
                    setupUserProfile(loginResponse, cellPhoneNumber, tempToken)
                    trackUserRegistered()
                } ?: handleServiceError(getString(R.string.failed_connection))
            }//200
            // A 400 reply sends the user to the login sheet with the same phone and
            // complete-profile flag. This dialog is closed, so the controls are not unlocked.
            HttpStatusCode.STATUS_CODE_400.code -> {
                openOtpLoginBottomSheet(cellPhoneNumber)
            }//400
            HttpStatusCode.STATUS_CODE_404.code -> {
                handleServiceError(otpTokenModel.message ?: getString(R.string.failed_message))
            }//404
            // A 409 reply hands the temp token and phone to the email-selection screen so the
            // account can be linked to the phone number.
            HttpStatusCode.STATUS_CODE_409.code -> {
                openAssignAccountToPhoneNumberBottomSheet(cellPhoneNumber, tempToken)
            }//409
            else -> {
                enableLoading()
                handleServiceError(otpTokenModel.message ?: getString(R.string.failed_message))
            }
        }
    }

    private fun trackUserRegistered() {
        // Sends three events with no extra data, one to each analytics backend, and only after a
        // 200 reply has been handled.
        TrackerManager.instance.sendEvent(AnalyticsTracker.WEB_ENGAGE, "User Registered", null)
        TrackerManager.instance.sendEvent(AnalyticsTracker.ADJUST, "ouip4x", null)
        TrackerManager.instance.sendEvent(AnalyticsTracker.METRIX, "svela", null)
    }

    private fun openOtpLoginBottomSheet(cellPhoneNumber: String) {
        // If the fragment is detached from its activity, no sheet is shown, but the dialog below
        // is still dismissed.
        activity?.supportFragmentManager?.also {
            OtpLoginBottomSheet().apply {
                arguments = bundleOf(
                    "phone" to cellPhoneNumber,
                    "complete-profile" to this@OtpNewPasswordFragment.requireCompleteProfile
                )
                show(it, tag)
            }
        }
        dialog?.dismiss()
    }

    private fun openAssignAccountToPhoneNumberBottomSheet(
        cellPhoneNumber: String,
        tempToken: String
    ) {
        dialog?.dismiss()
        activity?.supportFragmentManager?.also {
            OtpPrimaryEmailSelectionFragment().apply {
                arguments = bundleOf(
                    "temp_token_otp_key" to tempToken,
                    "phone" to cellPhoneNumber,
                    "complete-profile" to requireCompleteProfile
                )
                show(it, tag)
            }
        }
    }

    private fun setupUserProfile(
        loginInfoResult: LoginResponse.Result,
        cellPhoneNumber: String,
        tempToken: String
    ) {
        // The request body only carries the phone and temp token into saveAccount. It is not sent
        // anywhere from here.
        val accountTokenRequest = AccountTokenRequestBody(cellPhoneNumber, tempToken)
        AccountSession.saveAccount(
            accountTokenRequest.phone,
            accountTokenRequest.tempToken,
            loginInfoResult
        )
        // The push token is registered only when one is already stored. It is sent with the auth
        // token from the account that was just saved.
        if (!AppPreferences.getFireBaseTokenNotification().isNullOrEmpty()) {
            DeviceTokenRegistrar.registerDeviceToken(
                AppPreferences.getFireBaseTokenNotification(),
                AccountSession.getAuthToken()
            )
        }
        setupProfileService()
    }

    private fun setupProfileService() {
        // A non-empty message from the view model is treated as an error and unlocks the controls.
        // Null or empty messages are ignored, and so is onError.
        viewModel.messageData.observe(this, DataObserver(object : LoadCallback<String> {
            override fun onSuccess(t: String?) {
                if (!t.isNullOrEmpty()) {
                    enableLoading()
                    handleServiceError(t)
                }
            }

            override fun onError(e: Exception?, s: String?) {}
        }))
        // The fetch starts before userProfile is observed. A value posted before observe still
        // arrives, because LiveData hands its current value to a new active observer.
        viewModel.fetchUserProfile()
        viewModel.userProfile.observe(this, Observer {
            // A null profile is ignored, so the dialog stays open with the button locked.
            it?.let { handleSucceedRegisterByOtp(requireCompleteProfile) }
        })
    }

    private fun handleSucceedRegisterByOtp(completeProfile: Boolean) {
        // When the profile must be completed, the success screen is opened through the deep-link
        // processor with an empty bundle. Otherwise the dialog just closes.
        if (completeProfile) {
            dialog?.dismiss()
            DeepLinkProcessor(findNavController())
                .processAction(R.id.action_global_otpSucceedRegisterFragment, Bundle())
        } else if (!completeProfile) {
            dialog?.dismiss()
        }
    }

    private fun requestOtpToken(token: String) {
        // Uses the token from the register reply together with the phone from the arguments. The
        // type is sent as its label string.
        viewModel.getOtpToken(getOtpTokenRequestBody(token, OtpType.PHONE_NUMBER, cellPhoneNumber))
    }

    private fun getOtpTokenRequestBody(
        token: String,
        type: OtpType,
        cellphone: String
    ): OtpTokenRequestBody {
        return OtpTokenRequestBody(token, type.label, cellphone)
    }

    private fun handleServiceError(message: String) {
        enableLoading()
        // The snackbar is anchored to the accept checkbox, so it shows above it inside this
        // dialog's root view.
        AppUtils.showAnchoredSnackbar(binding.acceptCheckBox, binding.root, message)
    }

    private fun setButtonText() {
        binding.loadingButtonInclude.button.setText(R.string.register_in_alibaba)
    }

    private fun setPasswordTextWatcher() {
        binding.passwordInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Runs on every keystroke. The field's error is cleared when the text is valid and
                // its underline colour follows the result.
                val validation = ValidationUtils.getPasswordValidation(s.toString())
                binding.textInputLayoutPassword.error =
                    if (validation.isValid) null else validation.message
                binding.passwordInput.background =
                    AppUtils.getEditTextUnderline(validation.isValid)
            }
        })
    }

    private fun setupData() {
        binding.toolbarInclude.title.text = getString(R.string.define_password)
        binding.toolbarInclude.touchBack.setImageResource(R.drawable.ic_close_black_24dp)
    }

    private fun setOnClick() {
        binding.toolbarInclude.touchBack.setOnClickListener { openCloseDialog() }
        binding.loadingButtonInclude.button.setOnClickListener { register() }
    }

    private fun openCloseDialog() {
        context?.let {
            ExitRegisterFlowDialog(it, exit = { dialog?.dismiss() }).build().show()
        }
    }

    /**
     * Returns the UI to idle: the button can be tapped, the progress bar is hidden and the button
     * uses its enabled colour.
     */
    private fun enableLoading() {
        binding.passwordInput.isEnabled = true
        binding.loadingButtonInclude.button.isEnabled = true
        binding.loadingButtonInclude.progressBar.visibility = View.GONE
        AppUtils.setButtonColor(binding.loadingButtonInclude.button, true)
    }

    /**
     * Locks the button and shows the progress bar while a request is running. The password field
     * stays editable.
     */
    private fun disableLoading() {
        binding.passwordInput.isEnabled = true
        binding.loadingButtonInclude.button.isEnabled = false
        binding.loadingButtonInclude.progressBar.visibility = View.VISIBLE
        AppUtils.setButtonColor(binding.loadingButtonInclude.button, false)
    }

    private fun register() {
        // Runs the same check as the text watcher, so an empty field that was never edited is
        // flagged when the button is tapped.
        if (isValidInputs()) {
            hideKeyboard()
            // The button is disabled before the request is sent, so more taps cannot start a
            // second request until an error unlocks it.
            disableLoading()
            callRegisterByOtp(tempToken, cellPhoneNumber, getPassword())
        }
    }

    private fun getPassword(): String {
        return binding.passwordInput.text.toString()
    }

    private fun isValidInputs(): Boolean {
        var isValid: Boolean
        val passwordInputIsValid = ValidationUtils.getPasswordValidation(
            binding.passwordInput.text.toString()
        )
        // The validator's message is always copied to the field. The text watcher instead clears
        // the error whenever the password is valid.
        binding.textInputLayoutPassword.error = passwordInputIsValid.message
        binding.passwordInput.background =
            AppUtils.getEditTextUnderline(passwordInputIsValid.isValid)
        isValid = passwordInputIsValid.isValid
        if (!isValid) {
            return false
        }
        isValid = passwordInputIsValid.isValid
        return isValid
    }

    private fun hideKeyboard() {
        // Does nothing when no view in the activity has focus. Otherwise it hides the keyboard
        // from that view's window with no flags.
        activity?.currentFocus?.apply {
            (this@OtpNewPasswordFragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(windowToken, 0)
        }
    }

    private fun callRegisterByOtp(tempToken: String, phoneNumber: String, password: String) {
        // The reply to this request arrives in the registerByOtpResponse observer set up in
        // onCreateView, which starts the token step.
        viewModel.fetchData(
            RegisterByOtpRequestBody(
                tempToken = tempToken,
                cellPhone = phoneNumber,
                password = password
            )
        )
    }
}
