/*
 * The steps share the phone and the temporary token, both read from the arguments when the view is
 * built. confirm() joins five code boxes and sends the code with the token. On a 200 it either
 * changes the phone (edit mode) or trades the token for a login through onToken. The status there
 * decides: save the session and close once the profile arrives, or hand the phone, token and
 * profile flag to the next dialog. resend() asks for a fresh code and replaces the token, so every
 * later call uses the new one.
 */
package co.belrario.play.otp.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import co.belrario.play.R
import co.belrario.play.databinding.BottomSheetBaseConfirmationOtpBinding
import co.belrario.play.global.enums.HttpStatusCode
import co.belrario.play.global.enums.OtpType
import co.belrario.play.helper.AppPreferences
import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.api.AccountApi
import co.belrario.play.helper.retrofit.model.otp.EditEmailResponse
import retrofit2.Call
import retrofit2.Response
import co.belrario.play.helper.retrofit.model.otp.ConfirmOtpRequestBody
import co.belrario.play.helper.retrofit.model.otp.OtpRequest
import co.belrario.play.helper.retrofit.model.otp.OtpTokenModel
import co.belrario.play.helper.retrofit.model.otp.OtpTokenRequestBody
import co.belrario.play.homepage.bottomsheet.LoginWithPasswordBottomSheet
import co.belrario.play.homepage.bottomsheet.RoundedBottomSheetDialogFragment
import co.belrario.play.homepage.viewmodel.LoginViewModel
import co.belrario.play.otp.fragment.OtpNewPasswordFragment
import co.belrario.play.otp.fragment.OtpPrimaryEmailSelectionFragment
import co.belrario.play.otp.repository.ConfirmationOtpRepository
import co.belrario.play.otp.repository.OtpTokenRepository
import co.belrario.play.pricealert.repository.OtpLoginRepository
import co.belrario.play.useraccountmanager.AccountSession
import co.belrario.play.utils.DeviceTokenRegistrar
import co.belrario.play.utils.NumberFormatUtils

/**
 * The code step of the one-time-code login: the code the server sent is confirmed, then traded for
 * a login. The phone's account logs in (200); a phone with no account defines a password
 * (404, OtpNewPasswordFragment); a phone with several chooses its primary email (409).
 */
class OtpConfirmationBottomSheet : RoundedBottomSheetDialogFragment() {
    private lateinit var binding: BottomSheetBaseConfirmationOtpBinding
    /**
     * Created on first use and scoped to this sheet; onToken and changePhone both ask it to
     * refetch the profile.
     */
    private val viewModel: LoginViewModel by lazy { ViewModelProviders.of(this).get(LoginViewModel::class.java) }
    private val confirmationRepository = ConfirmationOtpRepository()
    private val tokenRepository = OtpTokenRepository()
    private var phone = ""
    /**
     * Read by confirm, the token exchange, changePhone and openNext; resend overwrites it when a
     * new code arrives.
     */
    private var tempToken = ""
    private val requireCompleteProfile: Boolean
        get() = arguments?.get("complete-profile")?.toString()?.toBoolean() ?: false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        phone = arguments?.getString("phone") ?: ""
        tempToken = arguments?.getString("temp_token_otp_key") ?: ""
        binding = BottomSheetBaseConfirmationOtpBinding.inflate(inflater, container, false)
        binding.description.text = phone
        // The binding's first pass sets its own (listener-less) clicks on these views: run it first.
        binding.executePendingBindings()
        binding.loadingButton.button.setOnClickListener { confirm() }
        binding.confirmButton.setOnClickListener { confirm() }
        // As the binding's own clicks (2: openPasswordPage, 3: setupSendAgain).
        binding.loginWithPasswordButton.setOnClickListener { openPasswordPage() }
        binding.sendCodeAgainButton.setOnClickListener { resend() }
        return binding.root
    }

    /**
     * Each box's text is trimmed and digit-converted, then joined. With boxes "1", "2", "", "4",
     * "5" the result is "1245", four characters, which confirm rejects.
     */
    private fun code(): String = listOf(binding.codeNo1, binding.codeNo2, binding.codeNo3, binding.codeNo4, binding.codeNo5)
        .joinToString("") { NumberFormatUtils.toEnglishDigits(it.text.toString().trim()).toString() }

    /**
     * Also re-enables the button, so after any error the user can try again; a null message falls
     * back to the connection-failure text.
     */
    private fun showError(message: String?) {
        binding.loadingButton.button.isEnabled = true
        binding.errorCodeMessage.visibility = View.VISIBLE
        binding.errorCodeMessage.text = message ?: getString(R.string.failed_connection)
    }

    private fun confirm() {
        val code = code()
        if (code.length < 5) {
            showError(getString(R.string.home_enter_code))
            return
        }
        binding.loadingButton.button.isEnabled = false
        binding.errorCodeMessage.visibility = View.GONE
        val answer = confirmationRepository.getConfirmOtp(ConfirmOtpRequestBody(tempToken, code))
        // every tap's answer comes through the same LiveData: observed once, it is handled once
        if (answer.hasObservers()) return
        answer.observe(this, Observer { wrapper ->
            val confirmed = wrapper?.data
            // A missing answer has no status, compares unequal to 200 and is shown as an error.
            if (confirmed?.statusCode != HttpStatusCode.STATUS_CODE_200.code) {
                showError(confirmed?.message ?: wrapper?.errorMessage)
                return@Observer
            }
            // Edit mode ends here with no login token: the confirmed code goes on to changePhone.
            if (arguments?.getBoolean("edit_mode_key") == true) return@Observer changePhone()
            val tokenAnswer = tokenRepository.getOtpToken(OtpTokenRequestBody(tempToken, OtpType.PHONE_NUMBER.label, phone))
            // The same once-only guard applies to the exchange; an answer with no data at all
            // shows the transport error.
            if (!tokenAnswer.hasObservers()) tokenAnswer.observe(this, Observer { token -> token?.data?.let { onToken(it) } ?: showError(token?.errorMessage) })
        })
    }

    private fun onToken(token: OtpTokenModel) {
        when (token.statusCode) {
            HttpStatusCode.STATUS_CODE_200.code -> {
                // A 200 without a result shows the server message and saves nothing.
                val result = token.response?.result ?: return showError(token.message)
                AccountSession.saveAccount(phone, tempToken, result)
                // Registration reads the auth token from AccountSession, so it comes after the
                // account is saved, and only when a push token is stored.
                if (!AppPreferences.getFireBaseTokenNotification().isNullOrEmpty()) {
                    DeviceTokenRegistrar.registerDeviceToken(AppPreferences.getFireBaseTokenNotification(), AccountSession.getAuthToken())
                }
                viewModel.fetchUserProfile()
                // The sheet closes on the first non-null profile; a null value leaves it open.
                viewModel.userProfile.observe(this, Observer { if (it != null) dismiss() })
            }
            // 404 and 409 both go on to another dialog with the same arguments; any other status
            // is an error.
            HttpStatusCode.STATUS_CODE_404.code -> openNext(OtpNewPasswordFragment())
            HttpStatusCode.STATUS_CODE_409.code -> openNext(OtpPrimaryEmailSelectionFragment())
            else -> showError(token.message)
        }
    }

    /**
     * The next dialog is shown only while an activity is attached, but this sheet dismisses either
     * way.
     */
    private fun openNext(next: DialogFragment) {
        activity?.supportFragmentManager?.let {
            next.arguments = bundleOf("temp_token_otp_key" to tempToken, "phone" to phone, "complete-profile" to requireCompleteProfile)
            next.show(it, next.tag)
        }
        dismiss()
    }

    /** Edit mode: the confirmed number and its code token replace the account's phone number. */
    private fun changePhone() {
        // Sends the confirmed phone with the current token; the answer is read as an
        // EditEmailResponse.
        ApiClient.getInstance().create(AccountApi::class.java).editPhone(phone, tempToken)
            .enqueue(object : BaseApiCallback<EditEmailResponse>() {
                override fun onSuccess(call: Call<EditEmailResponse>, response: Response<EditEmailResponse>, message: String?) {
                    // When the body is missing or not isSuccess, the body's error message, else
                    // the callback's message, goes to showError.
                    if (response.body()?.isSuccess != true) return showError(response.body()?.error?.message ?: message)
                    viewModel.fetchUserProfile()
                    dismiss()
                }

                override fun onError(call: Call<EditEmailResponse>, t: Throwable?, errorMessage: String?) = showError(errorMessage)
            })
    }

    private fun resend() {
        // A fresh code request: on success only the token changes and no message is shown; no
        // button is disabled while it runs.
        OtpLoginRepository().getMobileOtp(OtpRequest(phone)).observe(this, Observer { wrapper ->
            wrapper?.data?.response?.result?.tempToken?.let { tempToken = it } ?: showError(wrapper?.data?.message ?: wrapper?.errorMessage)
        })
    }

    private fun openPasswordPage() {
        activity?.supportFragmentManager?.let {
            val sheet = LoginWithPasswordBottomSheet().apply { arguments = bundleOf("username" to phone) }
            sheet.show(it, sheet.tag)
        }
        dismiss()
    }
}
