/*
 * Password login sheet for a user name passed in the "username" argument. login validates the
 * password and sends it through LoginViewModel. On a usable response it saves the account in
 * AccountSession and registers the stored device token if there is one. It then calls
 * fetchProfile, which starts the profile request and closes the sheet as soon as a non-null
 * profile is observed. Failures from either step re-enable the form and show their message under
 * the password field. The other public methods back the layout's toggle, forgot-password and
 * caption clicks.
 */
package co.belrario.play.homepage.bottomsheet

import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import co.belrario.play.R
import co.belrario.play.databinding.BottomSheetOtpPasswordBinding
import co.belrario.play.global.activity.ResetPasswordActivity
import co.belrario.play.global.callback.LoadCallback
import co.belrario.play.global.model.LoginResponse
import co.belrario.play.global.observer.DataObserver
import co.belrario.play.helper.AppPreferences
import co.belrario.play.helper.retrofit.model.otp.AccountTokenRequestBody
import co.belrario.play.homepage.mapping.ValidationUtils
import co.belrario.play.homepage.viewmodel.LoginViewModel
import co.belrario.play.useraccountmanager.AccountSession
import co.belrario.play.utils.DeviceTokenRegistrar
import co.belrario.play.utils.NumberFormatUtils

/**
 * Password login for the user name (email or phone) in the "username" argument: the token is kept
 * through AccountSession, the profile is fetched into Room, and the sheet closes once it is stored.
 */
class LoginWithPasswordBottomSheet : RoundedBottomSheetDialogFragment() {
    /**
     * Created on first access and scoped to this fragment, so the login and profile calls share
     * one LoginViewModel while the sheet lives.
     */
    private val viewModel: LoginViewModel by lazy { ViewModelProviders.of(this).get(LoginViewModel::class.java) }
    private lateinit var binding: BottomSheetOtpPasswordBinding
    /**
     * Filled from the arguments in onCreateView; a missing argument leaves it empty, and it is
     * sent and saved exactly as received.
     */
    private var username: String = ""
    /**
     * false means the password is masked; only onVisibilityToggleClick flips it.
     */
    private var passwordShown = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        username = arguments?.getString("username") ?: ""
        binding = BottomSheetOtpPasswordBinding.inflate(inflater, container, false)
        binding.setPresenter(this)
        binding.setPasswordVisible(true)
        binding.title.text = username
        binding.loadingButton.button.setOnClickListener { login() }
        binding.backButton.setOnClickListener { dismiss() }
        return binding.root
    }

    /**
     * Each call inverts passwordShown and swaps the transformation method. The cursor is then
     * placed at the end of the text, or at 0 when the text is null.
     */
    fun onVisibilityToggleClick() {
        passwordShown = !passwordShown
        binding.passwordInput.transformationMethod =
            if (passwordShown) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
        binding.passwordInput.setSelection(binding.passwordInput.text?.length ?: 0)
    }

    fun onForgotPasswordClick() {
        startActivity(Intent(requireContext(), ResetPasswordActivity::class.java))
        dismiss()
    }

    /** The caption offers the one-time-code login instead: back to the sheet that opened this one. */
    fun onCaptionClick() {
        dismiss()
    }

    private fun login() {
        // The typed text goes through NumberFormatUtils.toEnglishDigits, and this converted form
        // is what is validated, sent and later saved in AccountSession.
        val password = NumberFormatUtils.toEnglishDigits(binding.passwordInput.text.toString()).toString()
        val validation = ValidationUtils.getPasswordValidation(password)
        binding.passwordInputLayout.error = validation.message
        if (!validation.isValid) return
        // The form stays disabled from here on. Only an onError call re-enables it; on success the
        // sheet is dismissed instead.
        setLoading(true)
        val body = AccountTokenRequestBody(username, password)
        viewModel.login(body).observe(this, DataObserver(object : LoadCallback<LoginResponse?> {
            override fun onSuccess(loginResponse: LoginResponse?) {
                // A response without result is handled as a failure through the same onError path,
                // with the failed-response text as its message.
                if (loginResponse?.result == null) {
                    onError(null, getString(R.string.failed_response))
                    return
                }
                // The account is saved before token registration, because registerDeviceToken is
                // passed AccountSession.getAuthToken() right after.
                AccountSession.saveAccount(username, password, loginResponse.result)
                // No registration happens when the stored token is null or empty.
                if (!AppPreferences.getFireBaseTokenNotification().isNullOrEmpty()) {
                    DeviceTokenRegistrar.registerDeviceToken(AppPreferences.getFireBaseTokenNotification(), AccountSession.getAuthToken())
                }
                fetchProfile()
            }

            override fun onError(exception: Exception?, message: String?) {
                setLoading(false)
                binding.passwordInputLayout.error = message ?: getString(R.string.failed_connection)
            }
        }))
    }

    private fun fetchProfile() {
        // Only failures that carry a non-empty message re-enable the form; a failure with a null
        // or empty message leaves the button and field disabled.
        viewModel.messageData.observe(this, DataObserver(object : LoadCallback<String> {
            override fun onSuccess(t: String?) {}

            override fun onError(exception: Exception?, message: String?) {
                if (!message.isNullOrEmpty()) {
                    setLoading(false)
                    binding.passwordInputLayout.error = message
                }
            }
        }))
        // The profile observer is added after the fetch starts. LiveData hands a new observer its
        // current value, so a non-null profile already held also closes the sheet at once.
        viewModel.fetchUserProfile()
        viewModel.userProfile.observe(this, Observer { if (it != null) dismiss() })
    }

    /**
     * Only the login button and the password field are toggled; the back button stays usable
     * during a request.
     */
    private fun setLoading(loading: Boolean) {
        binding.loadingButton.button.isEnabled = !loading
        binding.passwordInput.isEnabled = !loading
    }
}
