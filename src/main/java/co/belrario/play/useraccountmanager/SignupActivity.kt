/*
 * Validates the signup form and sends the registration. When the server accepts it, the screen
 * signs in with the same email and password and then closes. Each request goes through the view
 * model, and this activity observes the LiveData it returns through a DataObserver tied to its
 * lifecycle. Login runs only after a successful registration, and the result is set only after the
 * account is saved.
 */
package co.belrario.play.useraccountmanager

import android.app.Activity
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import co.belrario.play.R
import co.belrario.play.databinding.SignupFormBinding
import co.belrario.play.global.activity.BaseActivity
import co.belrario.play.global.callback.LoadCallback
import co.belrario.play.global.model.LoginResponse
import co.belrario.play.global.model.RegisterRequestModel
import co.belrario.play.global.model.RegisterResponseModel
import co.belrario.play.global.observer.DataObserver
import co.belrario.play.helper.retrofit.model.otp.AccountTokenRequestBody
import co.belrario.play.homepage.mapping.ValidationUtils
import co.belrario.play.homepage.viewmodel.SignupViewModel
import co.belrario.play.utils.AppUtils

/**
 * The signup screen of the AccountManager flow (opened by AuthenticatorActivity.openSignup): it
 * registers email, phone and password with the same view model as the signup sheet, logs the new
 * user in, stores the account and returns RESULT_OK. The header text goes back to the login screen.
 */
class SignupActivity : BaseActivity() {
    private lateinit var binding: SignupFormBinding
    /**
     * Resolved on first use from the activity's own ViewModel store, so the same instance survives
     * rotation.
     */
    private val viewModel by lazy { ViewModelProviders.of(this).get(SignupViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_signup)
        binding.setActivity(this)
        binding.toolbar.touchBack.setOnClickListener { onBackPressed() }
        binding.loadingButton.button.setOnClickListener { signup() }
    }

    fun onHeaderTextClick() = onBackPressed()

    private fun signup() {
        val email = binding.emailInput.text.toString().trim()
        val phone = binding.phoneInput.text.toString().trim()
        val password = binding.passwordInput.text.toString().trim()
        val emailResult = ValidationUtils.getEmailValidation(email)
        val phoneResult = ValidationUtils.getPhoneValidation(phone)
        val passwordResult = ValidationUtils.getPasswordValidation(password)
        // All three errors are set before any early return, so every field shows its latest result
        // at once.
        binding.emailLayout.error = emailResult.message
        binding.phoneLayout.error = phoneResult.message
        binding.passwordLayout.error = passwordResult.message
        if (!emailResult.isValid || !phoneResult.isValid || !passwordResult.isValid) return
        // The terms box is checked only after the fields pass, so its toast never appears together
        // with field errors.
        if (!binding.acceptCheckBox.isChecked) {
            AppUtils.showLongToast(getString(R.string.accept_rules_error))
            return
        }
        val request = RegisterRequestModel()
        request.email = email
        request.password = password
        // The form has one password field, so that password is also sent as its own confirmation.
        request.confirmPassword = password
        request.phone = phone
        request.sendConfirmationEmail = true
        // Disabled while the request runs so a second tap cannot send a duplicate signup; both
        // callbacks enable it again.
        binding.loadingButton.button.isEnabled = false
        viewModel.signup(request).observe(this, DataObserver(object : LoadCallback<RegisterResponseModel> {
            override fun onSuccess(register: RegisterResponseModel?) {
                binding.loadingButton.button.isEnabled = true
                // A successful registration leads straight into login with the credentials just
                // entered. Any other reply shows the server's message, or a generic failure.
                if (register?.isSuccess == true) login(AccountTokenRequestBody(email, password))
                else AppUtils.showLongToast(register?.error?.message ?: getString(R.string.failed_response))
            }

            override fun onError(exception: Exception?, message: String?) {
                binding.loadingButton.button.isEnabled = true
                AppUtils.showLongToast(message ?: getString(R.string.failed_connection))
            }
        }))
    }

    private fun login(body: AccountTokenRequestBody) {
        viewModel.login(body).observe(this, DataObserver(object : LoadCallback<LoginResponse> {
            override fun onSuccess(loginResponse: LoginResponse?) {
                if (loginResponse?.isSuccess != true) {
                    AppUtils.showLongToast(loginResponse?.error?.message ?: getString(R.string.failed_response))
                    return
                }
                // The account is saved before RESULT_OK is set and the activity finishes.
                AccountSession.saveAccount(body.email, body.password, loginResponse.result)
                // The profile request's result is not observed here.
                viewModel.getUserProfile()
                setResult(Activity.RESULT_OK)
                finish()
            }

            override fun onError(exception: Exception?, message: String?) {
                AppUtils.showLongToast(message ?: getString(R.string.failed_connection))
            }
        }))
    }
}
