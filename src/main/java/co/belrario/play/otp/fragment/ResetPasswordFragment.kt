/*
 * Resets a forgotten password and then signs the user in with it. The fragment reads an email and
 * reset token from its arguments, checks the two typed passwords locally, and sends them through
 * the activity-scoped OtpViewModel. When the reset succeeds it logs in with the same credentials,
 * saves the account session, registers the stored Firebase token if one exists, then loads the
 * user profile, stores it in the local database and finishes the activity. The isPasswordChanged
 * flag is shared between these steps: once the reset succeeds, later taps only retry the login. On
 * each failure path the loading layout is hidden and the button and both fields are re-enabled.
 */
package co.belrario.play.otp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import retrofit2.Call
import retrofit2.Response
import co.belrario.play.R
import co.belrario.play.analytics.TrackerManager
import co.belrario.play.analytics2.WebEngageHelper
import co.belrario.play.enums.AnalyticsTracker
import co.belrario.play.databinding.OtpResetPasswordBinding
import co.belrario.play.global.callback.LoadCallback
import co.belrario.play.global.model.LoginResponse
import co.belrario.play.global.model.UserProfileResponse
import co.belrario.play.global.observer.DataObserver
import co.belrario.play.global.utils.DeviceSigner
import co.belrario.play.helper.AppPreferences
import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.api.AccountApi
import co.belrario.play.helper.retrofit.response.otp.ResetPasswordResponse
import co.belrario.play.helper.retrofit.model.otp.AccountTokenRequestBody
import co.belrario.play.otp.viewmodel.OtpViewModel
import co.belrario.play.room.database.AppDatabase
import co.belrario.play.room.model.UserProfile
import co.belrario.play.useraccountmanager.AccountSession
import co.belrario.play.utils.AppUtils
import co.belrario.play.utils.DeviceTokenRegistrar
import com.google.gson.Gson

class ResetPasswordFragment : Fragment() {
    private lateinit var binding: OtpResetPasswordBinding
    /**
     * Filled in initView from the "email" argument, or an empty string when that key is absent.
     */
    private lateinit var email: String
    private lateinit var resetToken: String
    /**
     * Becomes true only when the reset succeeds and is never set back to false, so every later tap
     * goes to requestLogin instead of resetting again.
     */
    private var isPasswordChanged: Boolean = false
    /**
     * Obtained from the activity's ViewModelProvider, so it is the same instance as in any other
     * fragment of that activity.
     */
    private lateinit var sharedViewModel: OtpViewModel

    /**
     * initView must run first because it assigns the lateinit binding that setListeners and the
     * return statement read.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        initView(inflater)
        setListeners()
        initViewModel()
        return binding.rootLayout
    }

    private fun initView(inflater: LayoutInflater) {
        // The !! throws if the fragment was created without an arguments bundle.
        resetToken = this.arguments!!.getString("reset_token", "")
        email = this.arguments!!.getString("email", "")
        binding = OtpResetPasswordBinding.inflate(inflater)
        // If the fragment has no context yet, the safe call yields null and the button gets no
        // text.
        binding.loadingButtonInclude.nextStepBtn.text = this.context?.getString(R.string.change_password)
    }

    private fun setListeners() {
        binding.loadingButtonInclude.nextStepBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                attemptChangePassword(email, resetToken)
            }
        })
    }
    /**
     * Controls are disabled before the request starts, so a second tap can't send a duplicate
     * request. Each result callback enables them again.
     */
    private fun attemptChangePassword(email: String, resetToken: String) {
        if (isValidPassword()) {
            binding.loadingButtonInclude.nextStepBtn.isEnabled = false
            binding.passwordEditText.isEnabled = false
            binding.repeatPasswordEditText.isEnabled = false
            AppUtils.setLayoutVisible(binding.loadingInclude.loadingLayout, true)
            if (!isPasswordChanged) {
                this.changePassword(
                    email,
                    this.binding.passwordEditText.text.toString().trim { it <= ' ' },
                    this.binding.repeatPasswordEditText.text.toString().trim { it <= ' ' },
                    resetToken
                )

            } else {
                // The password was already reset; only the login is retried.
                this.requestLogin(email, this.binding.passwordEditText.text.toString().trim { it <= ' ' })
            }
            // Runs only when validation passed, right after the request is started.
            AppUtils.hideKeyboard(activity)
        }
    }


    /**
     * Checks run in order and stop at the first failure, so at most one error is shown. Clearing
     * both errors first removes messages left from an earlier attempt.
     */
    private fun isValidPassword(): Boolean {
        binding.passwordLayout.error = null
        binding.repeatPasswordLayout.error = null

        // Anything shorter than 6 characters is rejected. For example, "abc12" (5 characters) sets
        // the length error on the first field.
        if (binding.passwordEditText.text.toString().isEmpty() || binding.passwordEditText.text.toString().length < 6) {
            binding.passwordLayout.error = context?.getString(R.string.password_length_validation_msg)
            return false
        }

        if (binding.repeatPasswordEditText.text.toString().isEmpty() || binding.repeatPasswordEditText.text.toString().length < 6) {
            binding.repeatPasswordLayout.error = context?.getString(R.string.password_length_validation_msg)
            return false
        }

        // The texts are compared untrimmed and exactly, so "secret1" and "secret1 " count as
        // different.
        val password = binding.repeatPasswordEditText.text.toString()
        if (password != binding.passwordEditText.text.toString()) {
            binding.repeatPasswordLayout.error = context?.getString(R.string.password_not_match_msg)
            return false
        }
        return true
    }

    private fun initViewModel() {
        // Throws when the fragment isn't attached to an activity, which stops onCreateView.
        sharedViewModel = activity?.let { ViewModelProviders.of(it).get(OtpViewModel::class.java) }
            ?: throw Exception("Problem initiating fragment")
    }


    private fun changePassword(email: String, password: String, confirmPassword: String, resetToken: String) {

        // The LiveData is observed with this fragment as lifecycle owner, so its callbacks stop
        // once the fragment is destroyed.
        sharedViewModel.resetPassword(email, password, confirmPassword, resetToken)
            .observe(this, DataObserver<ResetPasswordResponse>(object :
                LoadCallback<ResetPasswordResponse> {
                override fun onSuccess(success: ResetPasswordResponse) {
                    // Set before the login starts, so if the login fails, the next tap retries
                    // only the login using the password still in the field.
                    isPasswordChanged = true
                    requestLogin(email, password)
                }

                override fun onError(exception: Exception?, message: String?) {
                    AppUtils.setLayoutVisible(binding.loadingInclude.loadingLayout, false)
                    binding.loadingButtonInclude.nextStepBtn.isEnabled = true
                    binding.passwordEditText.isEnabled = true
                    binding.repeatPasswordEditText.isEnabled = true


                    // The controls are re-enabled in every case, but a snackbar appears only when
                    // the message is non-empty.
                    if (!message.isNullOrEmpty()) {
                        AppUtils.showSnackbar(binding.rootLayout, message)
                    }
                }
            }))
    }

    private fun requestLogin(email: String, password: String) {

        val tokenRequestBody = AccountTokenRequestBody(email, password)
        ApiClient.getInstance().create(AccountApi::class.java).login(tokenRequestBody)
            .enqueue(object : BaseApiCallback<LoginResponse>() {
                override fun onSuccess(call: Call<LoginResponse>, apiResponse: Response<LoginResponse>?, message: String?) {

                    // The body is used only if the HTTP call succeeded and returned a body.
                    // Otherwise the else branch shows the callback's message.
                    if (apiResponse?.isSuccessful!! && apiResponse.body() != null) {
                        val loginResponse = apiResponse.body()!!
                        if (loginResponse.success!!) {
                            // Saving must happen first: registerDeviceToken below reads the auth
                            // token from AccountSession, which saveAccount has just filled.
                            AccountSession.saveAccount(email, password, loginResponse.result)
                            if (AppPreferences.getFireBaseTokenNotification() != null) {
                                DeviceTokenRegistrar.registerDeviceToken(
                                    AppPreferences.getFireBaseTokenNotification(),
                                    AccountSession.getAuthToken()
                                )
                            }
                            // The loading layout stays visible here. loadUserProfile hides it when
                            // its own request finishes.
                            loadUserProfile()
                            DeviceSigner().signDevice()

                        } else {
                            AppUtils.setLayoutVisible(binding.loadingInclude.loadingLayout, false)

                            // Falls back to the failed_response string when the error object is
                            // missing or its message is empty.
                            val errorMsg = if (loginResponse.error != null && !loginResponse.error?.message.isNullOrEmpty())
                                loginResponse.error?.message
                            else getString(R.string.failed_response)
                            AppUtils.showSnackbar(binding.rootLayout, errorMsg)

                            binding.loadingButtonInclude.nextStepBtn.isEnabled = true
                            binding.passwordEditText.isEnabled = true
                            binding.repeatPasswordEditText.isEnabled = true


                        }

                    } else {
                        // Covers a non-successful HTTP status or an empty body, shown with the
                        // message passed in by BaseApiCallback.
                        AppUtils.showSnackbar(binding.rootLayout, message)
                        AppUtils.setLayoutVisible(binding.loadingInclude.loadingLayout, false)
                        binding.loadingButtonInclude.nextStepBtn.isEnabled = true
                        binding.passwordEditText.isEnabled = true
                        binding.repeatPasswordEditText.isEnabled = true

                    }

                }

                // Transport failures end up here: the spinner is hidden and the controls are
                // unlocked so the user can tap again.
                override fun onError(call: Call<LoginResponse>, throwable: Throwable, message: String?) {
                    AppUtils.setLayoutVisible(binding.loadingInclude.loadingLayout, false)
                    AppUtils.showSnackbar(binding.rootLayout, message)
                    binding.loadingButtonInclude.nextStepBtn.isEnabled = true
                    binding.passwordEditText.isEnabled = true
                    binding.repeatPasswordEditText.isEnabled = true

                }
            })
    }

    private fun loadUserProfile() {

        ApiClient.getInstance().create(AccountApi::class.java).getUserProfile()
            .enqueue(object : BaseApiCallback<UserProfileResponse>() {
                override fun onSuccess(call: Call<UserProfileResponse>, apiResponse: Response<UserProfileResponse>?, message: String?) {

                    // Controls are unlocked before the result is checked, so they are usable again
                    // whatever the outcome.
                    AppUtils.setLayoutVisible(binding.loadingInclude.loadingLayout, false)
                    binding.loadingButtonInclude.nextStepBtn.isEnabled = true
                    binding.passwordEditText.isEnabled = true
                    binding.repeatPasswordEditText.isEnabled = true

                    // A response without a body shows the callback's message and stops before the
                    // profile is read.
                    if (apiResponse != null && apiResponse.body() == null) {
                        AppUtils.showSnackbar(binding.rootLayout, message)
                        return
                    }

                    val profileResponse = apiResponse!!.body()
                    val rao = profileResponse!!
                    if (rao.isSuccess) {

                        // Converts the response's result into the Room entity by serializing it to
                        // JSON and parsing that back, so fields are matched by name.
                        val userProfile = Gson().fromJson<UserProfile>(Gson().toJson(rao.result), UserProfile::class.java)
                        val db = AppDatabase.getInstance()
                        // The profile is written locally before the analytics steps and before the
                        // activity closes.
                        db.userProfileDao().insert(userProfile)
                        WebEngageHelper.identifyUser(rao.result)
                        AppPreferences.setLoginWithWebEngage(true)

                        TrackerManager.instance.sendEvent(AnalyticsTracker.METRIX, "kinfd", null)

                        AppUtils.showSnackbar(binding.rootLayout, getString(R.string.login_success))
                        AppUtils.showLongToast(getString(R.string.login_success))

                        // Finishing the host activity ends the whole reset-and-login flow. When
                        // the fragment is detached, the safe call skips it.
                        activity?.finish()

                    } else {

                        binding.loadingButtonInclude.nextStepBtn.isEnabled = true
                        binding.passwordEditText.isEnabled = true
                        binding.repeatPasswordEditText.isEnabled = true

                        // The server's error message is shown only when it is non-null and
                        // non-empty. Otherwise the failure ends with no message.
                        if (rao.error != null && rao.error!!.message != null && rao.error!!.message!!.length > 0) {
                            AppUtils.showSnackbar(binding.rootLayout, rao.error?.message)
                        }
                    }
                }

                // On transport failure the controls are unlocked and the callback's message is
                // shown, even though the account session was already saved by requestLogin.
                override fun onError(call: Call<UserProfileResponse>, throwable: Throwable, message: String?) {
                    binding.loadingButtonInclude.nextStepBtn.isEnabled = true
                    binding.passwordEditText.isEnabled = true
                    binding.repeatPasswordEditText.isEnabled = true
                    AppUtils.setLayoutVisible(binding.loadingInclude.loadingLayout, false)
                    AppUtils.showSnackbar(binding.rootLayout, message)
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
