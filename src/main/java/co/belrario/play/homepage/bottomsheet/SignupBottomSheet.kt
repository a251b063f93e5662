/*
 * Collects email, phone and password, validates them, registers the account, then logs in with the
 * same credentials and loads the profile before closing. Text watchers recolor the submit button
 * while typing, and the password watcher also shows live validation errors. Submitting runs
 * signup, then initialSignUpService, then loginService, then initialProfileService, and each step
 * starts only from the previous step's success callback. The button shows a progress bar while
 * registration runs and is restored when registration answers. The sheet dismisses once a stored
 * profile appears.
 */
package co.belrario.play.homepage.bottomsheet

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import co.belrario.play.R
import co.belrario.play.analytics.TrackerManager
import co.belrario.play.enums.AnalyticsTracker
import co.belrario.play.databinding.SignupSheetBinding as BottomSheetSignupBinding
import co.belrario.play.global.callback.LoadCallback
import co.belrario.play.global.model.LoginResponse
import co.belrario.play.global.model.RegisterRequestModel
import co.belrario.play.global.model.RegisterResponseModel
import co.belrario.play.global.observer.DataObserver
import co.belrario.play.helper.AppPreferences
import co.belrario.play.helper.retrofit.model.otp.AccountTokenRequestBody
import co.belrario.play.homepage.mapping.ValidationUtils
import co.belrario.play.homepage.model.ValidationResult as DataResult
import co.belrario.play.homepage.viewmodel.SignupViewModel
import co.belrario.play.room.model.UserProfile
import co.belrario.play.useraccountmanager.AccountSession
import co.belrario.play.utils.AppUtils
import co.belrario.play.utils.CommonUtils
import co.belrario.play.utils.DeviceTokenRegistrar
import co.belrario.play.utils.NumberFormatUtils

class SignupBottomSheet : RoundedBottomSheetDialogFragment() {

  /**
   * Lazy, so the view model is fetched on first use and is scoped to this fragment.
   */
  private val viewModel: SignupViewModel by lazy {
    ViewModelProviders.of(this).get(SignupViewModel::class.java)
  }
  /**
   * Assigned in onCreateView; every helper below reads it, so none may run before inflation.
   */
  private lateinit var binding: BottomSheetSignupBinding

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // dismiss only asks the dialog to close, so inflation and listener setup still run afterwards
    // for a logged-in user.
    checkLogin()

    binding = BottomSheetSignupBinding.inflate(inflater, container, false)
    binding.setSheet(this)

    setButtonText()
    setTextWatcher()
    setClickListener()
    setDoneListener()

    // Resize for keyboard
    dialog!!.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

    // initial disable button
    AppUtils.setButtonColor(binding.loadingButton.button as Button, false)
    return binding.root
  }

  private fun checkLogin() {
    if (CommonUtils.isUserLoggedIn()) {
      dismiss()
    }
  }

  private fun setClickListener() {
    binding.loadingButton.button.setOnClickListener {
      signup()
    }
  }

  private fun setButtonText() {
    binding.loadingButton.button.setText(R.string.be_member_alibaba)
  }

  private fun enableButton() {
    binding.loadingButton.button.isEnabled = true
    binding.loadingButton.progressBar.visibility = View.GONE
    AppUtils.setButtonColor(binding.loadingButton.button as Button, true)
  }

  private fun disableButton() {
    binding.loadingButton.button.isEnabled = false
    binding.loadingButton.progressBar.visibility = View.VISIBLE
    AppUtils.setButtonColor(binding.loadingButton.button as Button, false)
  }

  /**
   * Only the password field is validated per keystroke; the phone and email watchers just refresh
   * the button color.
   */
  private fun setTextWatcher() {
    val mPasswordWatcher = object : TextWatcher {
      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val result : DataResult = ValidationUtils.getPasswordValidation(s.toString())
        if(result.isValid) {
          binding.textInputLayoutPassword.error = null
        }else {
          binding.textInputLayoutPassword.error = result.message
        }

        // The underline drawable follows validity, so an invalid password gets a different
        // underline as well as an error text.
        binding.passwordInput.background = AppUtils.getEditTextUnderline(result.isValid)
      }

      override fun afterTextChanged(s: Editable) {
        updateButtonLogin()
      }

      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

      }
    }
    binding.passwordInput.addTextChangedListener(mPasswordWatcher)

    val mPhoneWatcher = object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

      }

      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

      }

      override fun afterTextChanged(s: Editable) {
        // At 11 or 13 characters the keyboard is toggled; toggleSoftInput flips visibility rather
        // than only showing it.
        if (s.length == 11 || s.length == 13) {
          val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
          imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
        }

        updateButtonLogin()
      }
    }
    binding.phoneInput.addTextChangedListener(mPhoneWatcher)

    val mEmailWatcher = object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

      }

      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

      }

      override fun afterTextChanged(s: Editable) {
        updateButtonLogin()
      }
    }
    binding.emailInput.addTextChangedListener(mEmailWatcher)
  }

  private fun setDoneListener() {
    // Either an Enter key event or the Done action submits; returning false leaves the default
    // handling in place.
    binding.passwordInput.setOnEditorActionListener { _, actionId, event ->
      if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER ||
        actionId == EditorInfo.IME_ACTION_DONE) {
        signup()
      }
      false
    }
  }

  /**
   * Digits in the email are converted and written back into the field before validation, so later
   * reads of the field get the converted text. All three fields get their error and underline
   * refreshed before any decision is made.
   */
  fun signup() {
    // convert Persian digits in email
    binding.emailInput.setText(changePersianNumberToLatinNumber(binding.emailInput.text.toString().trim()))
    val emailResult: DataResult = ValidationUtils.getEmailValidation(binding.emailInput.text.toString().trim())
    val phoneResult: DataResult = ValidationUtils.getPhoneValidation(binding.phoneInput.text.toString())
    val passwordResult: DataResult = ValidationUtils.getPasswordValidation(binding.passwordInput.text.toString())

    binding.textInputLayoutEmail.error = emailResult.message
    binding.textInputLayoutPhone.error = phoneResult.message
    binding.textInputLayoutPassword.error = passwordResult.message

    binding.emailInput.background = AppUtils.getEditTextUnderline(emailResult.isValid)
    binding.phoneInput.background = AppUtils.getEditTextUnderline(phoneResult.isValid)
    binding.passwordInput.background = AppUtils.getEditTextUnderline(passwordResult.isValid)

    // Example: valid fields with the box unchecked give only the rules toast; any invalid field
    // gives field errors and no toast or request.
    if(passwordResult.isValid && emailResult.isValid && phoneResult.isValid && !binding.acceptCheckBox.isChecked) {
      AppUtils.showLongToast(getString(R.string.accept_rules_error))
      return
    }

    // A request is sent only when all three fields are valid and the box is checked.
    if(passwordResult.isValid && emailResult.isValid && phoneResult.isValid && binding.acceptCheckBox.isChecked) {
      // Hide Key Pad
      val view : View? = activity?.currentFocus
      if (view != null) {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
      }

      // After check rules
      initialSignUpService(binding.emailInput.text.toString().trim(),
        binding.passwordInput.text.toString().trim(),
        binding.phoneInput.text.toString().trim())
    }
  }

  /**
   * The button is disabled and the progress bar is shown before the request, so repeated taps are
   * blocked until a callback re-enables it.
   */
  private fun initialSignUpService(email: String, password: String, phone: String) {
    disableButton()
    val requestModel = RegisterRequestModel()
    requestModel.email = email
    requestModel.password = password
    // The single password is sent as both password and confirmation.
    requestModel.confirmPassword = password
    requestModel.phone = phone
    requestModel.sendConfirmationEmail = true

    // Observing with this fragment as lifecycle owner ties callback delivery to the fragment's
    // lifecycle.
    viewModel.signup(requestModel).observe(this, DataObserver(object : LoadCallback<RegisterResponseModel> {
      override fun onSuccess(register: RegisterResponseModel?) {
        if (register == null) {
          AppUtils.showLongToast(getString(R.string.failed_connection))
        } else if (register.isSuccess) {
          AppUtils.showLongToast(getString(R.string.signup_success))

          // Login credentials are read from the fields again when the response arrives, not taken
          // from the values that were sent.
          loginService(AccountTokenRequestBody(binding.emailInput.text.toString().trim(),
            binding.passwordInput.text.toString().trim()))

          // tracker
          TrackerManager.sendEvent(AnalyticsTracker.WEB_ENGAGE,"User Registered", null)
          TrackerManager.sendEvent(AnalyticsTracker.ADJUST,"ouip4x", null)
          TrackerManager.sendEvent(AnalyticsTracker.METRIX,"svela", null)
        } else {
          AppUtils.showLongToast(if (!TextUtils.isEmpty(register.error.message)) register.error.message else getString(R.string.failed_response))
        }

        // Reached for null, successful and failed responses alike, so the button always comes back
        // after registration answers.
        enableButton()
      }

      override fun onError(exception: Exception?, message: String?) {
        AppUtils.showLongToast(message ?: getString(R.string.failed_connection))

        enableButton()
      }
    }))
  }

  /**
   * Runs after a successful registration. The button is not touched here, so a failed login leaves
   * the sheet open with its button enabled.
   */
  private fun loginService(accountTokenRequestBody: AccountTokenRequestBody) {
    viewModel.login(accountTokenRequestBody).observe(this, DataObserver(object : LoadCallback<LoginResponse> {
      override fun onSuccess(loginResponse: LoginResponse?) {
        if (loginResponse == null) {
          AppUtils.showLongToast(getString(R.string.failed_connection))
          return
        } else if (loginResponse.success) {
          // save account
          AccountSession.saveAccount(accountTokenRequestBody.email, accountTokenRequestBody.password, loginResponse.result)
          // The push token is registered only when a non-empty one is stored, and only after
          // saveAccount, so getAuthToken is read after the account has been saved.
          if (AppPreferences.getFireBaseTokenNotification() != null && AppPreferences.getFireBaseTokenNotification().length!= 0) {
            DeviceTokenRegistrar
              .registerDeviceToken(AppPreferences.getFireBaseTokenNotification(), AccountSession.getAuthToken())
          }

          initialProfileService()
        } else {
          // Uses the server's error message if it is present and non-empty, and the generic
          // failure text otherwise.
          AppUtils.showLongToast(if (loginResponse.error != null && loginResponse.error.message != null && loginResponse.error.message.length != 0) loginResponse.error.message else getString(R.string.failed_response))
        }
      }

      override fun onError(exception: Exception?, message: String?) {
        AppUtils.showLongToast(message ?: getString(R.string.failed_connection))
      }
    }))
  }

  /**
   * The result of getUserProfile is not observed here; completion is detected by readProfileFromDb
   * emitting a non-null profile, which closes the sheet.
   */
  private fun initialProfileService() {
    viewModel.getUserProfile()
    // A non-empty balance string is shown as a toast, and errors from this call are ignored.
    viewModel.getUserBalance().observe(this, DataObserver(object : LoadCallback<String> {
      override fun onSuccess(data: String?) {
        if (!data.isNullOrEmpty()) {
          AppUtils.showLongToast(data)
        }
      }

      override fun onError(exception: Exception?, message: String?) {

      }
    }))
    viewModel.readProfileFromDb().observe(this, Observer<UserProfile> { userProfile ->
      if (userProfile != null) {
        dismiss()
      }
    })
  }

  /**
   * Checks only that all three fields are non-empty, not that they are valid, and changes only the
   * color; the button stays clickable and signup does the full validation.
   */
  private fun updateButtonLogin() {
    AppUtils.setButtonColor(binding.loadingButton.button as Button,
      binding.emailInput.text.toString().length > 0 && binding.passwordInput.text.toString().length > 0
        && binding.phoneInput.text.toString().length > 0)
  }

  /**
   * Returns a nullable String, which setText accepts.
   */
  private fun changePersianNumberToLatinNumber(string: String): String? {
    return NumberFormatUtils.toEnglishDigits(string)
  }

  /**
   * Opens the password login sheet when an activity is attached; this sheet is dismissed either
   * way.
   */
  fun login() {
    val activity = activity
    if (activity != null) {
      val fragmentManager = activity.supportFragmentManager
      if (fragmentManager != null) {
        val bottomSheetFragment = LoginWithPasswordBottomSheet()
        bottomSheetFragment.show(fragmentManager, bottomSheetFragment.tag)
      }
    }

    dismiss()
  }

  /**
   * Flips the checkbox, so each call reverses the previous state.
   */
  fun acceptRules() {
    binding.acceptCheckBox.isChecked = !binding.acceptCheckBox.isChecked
  }
}
