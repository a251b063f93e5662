/*
 * Shows a full-screen dialog that lets a user pick the primary email for a phone number, and then
 * signs the user in or sends them on to the next step. On creation it reads the temp token and
 * phone from the arguments and loads the related accounts. It builds one radio button per returned
 * email, plus a final "not owned" option. Submitting a chosen email posts it, then requests an OTP
 * token, and the token's status code picks the next screen. Each step is driven by an observer on
 * the view model, so the order is: related accounts, then email submission, then OTP token, then
 * profile.
 */
package co.belrario.play.otp.fragment

import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.get
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import co.belrario.play.R
import co.belrario.play.format.ViewHelper
import co.belrario.play.databinding.OtpRegisterBinding as FragmentOtpPrimaryEmailSelectionBinding
import co.belrario.play.global.callback.LoadCallback
import co.belrario.play.global.enums.HttpStatusCode
import co.belrario.play.global.enums.OtpType
import co.belrario.play.global.model.LoginResponse
import co.belrario.play.global.observer.DataObserver
import co.belrario.play.helper.AppPreferences
import co.belrario.play.helper.retrofit.model.otp.AccountTokenRequestBody
import co.belrario.play.helper.retrofit.model.otp.OtpTokenModel
import co.belrario.play.helper.retrofit.model.otp.OtpTokenRequestBody
import co.belrario.play.helper.retrofit.model.otp.RelatedAccountModelHolder as RelatedAccountModel
import co.belrario.play.helper.retrofit.model.otp.RelatedAccountRequest
import co.belrario.play.otp.bottomsheet.OtpLoginBottomSheet
import co.belrario.play.otp.dialog.ExitRegisterFlowDialog
import co.belrario.play.otp.viewmodel.OtpPrimaryEmailSelectionViewModel
import co.belrario.play.analytics.TrackerManager
import co.belrario.play.enums.AnalyticsTracker
import co.belrario.play.useraccountmanager.AccountSession
import co.belrario.play.utils.AppUtils
import co.belrario.play.utils.DeviceTokenRegistrar
import com.google.android.material.radiobutton.MaterialRadioButton

class OtpPrimaryEmailSelectionFragment : DialogFragment() {

    lateinit var binding: FragmentOtpPrimaryEmailSelectionBinding
    private var regularFont: Typeface? = null
    private var boldFont: Typeface? = null
    /**
     * Temp token from the arguments; it is sent with every request and passed on to the
     * new-password screen.
     */
    private var tempToken: String? = null
    private var cellPhoneNumber: String? = null
    private var email: String? = null
    /**
     * Stays true when there are no arguments; with arguments it becomes the bundle value, which is
     * false if the key is absent.
     */
    var requireCompleteProfile: Boolean = true

    private val viewModel by lazy {
        ViewModelProviders.of(this).get(OtpPrimaryEmailSelectionViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Setup runs only while the fragment has no view, so the binding, fonts and observers are
        // created once per view.
        if (view == null) {

            regularFont = ResourcesCompat.getFont(context!!, R.font.iran_sans_regular)
            boldFont = ResourcesCompat.getFont(context!!, R.font.iran_sans_bold)

            binding = DataBindingUtil.inflate<FragmentOtpPrimaryEmailSelectionBinding>(
                inflater, R.layout.fragment_otp_primary_email_selection, container, false
            )

            readBundle()
            setButtonText()
            fetchRelatedAccount()
            setupToolbar()
            ViewHelper.hideKeyboard(binding.root)
            setupObservers()
        }

        return binding.root
    }

    private fun readBundle() {

        arguments?.let { bundle ->
            tempToken = bundle.getString("temp_token_otp_key")
            cellPhoneNumber = bundle.getString("phone")
            // getBoolean returns false when the key is missing, which overrides the field's true
            // default.
            requireCompleteProfile = bundle.getBoolean("complete-profile")
        }
    }

    private fun setButtonText() {
        binding.submit.button.setText(R.string.accept_and_continue)
    }

    private fun fetchRelatedAccount() {
        // Shows the loading overlay; the related-account observer hides it again on success or
        // error.
        setLoadingVisibility(View.VISIBLE)
        viewModel.fetchRelatedAccount(RelatedAccountRequest(cellPhoneNumber, tempToken))
    }

    private fun setupObservers() {

        viewModel.getRelatedAccount().observe(this, DataObserver(object : LoadCallback<RelatedAccountModel> {
            override fun onSuccess(response: RelatedAccountModel?) {

                setLoadingVisibility(View.GONE)

                // A response with no data is treated like a connection failure and shows the retry
                // state. Data with isSuccess false only hides the loader and builds no list.
                if (response?.data == null) {
                    handleFetchRelatedAccountServiceError(getString(R.string.failed_connection)) {
                        fetchRelatedAccount()
                    }
                } else if (response.isSuccess) {
                    createEmailsList(response)
                }
            }

            override fun onError(e: Exception?, errorMessage: String?) {
                handleFetchRelatedAccountServiceError(errorMessage ?: getString(R.string.failed_message)) {
                    fetchRelatedAccount()
                }
            }
        }))

        viewModel.getEmail().observe(this, DataObserver(object : LoadCallback<String> {
            override fun onSuccess(response: String?) {
                // The email result's value is ignored; any successful submission goes on to
                // request an OTP token for the stored phone number. The submit spinner stays on
                // until the token result arrives.
                viewModel.requestOtpToken(OtpTokenRequestBody(tempToken, OtpType.PHONE_NUMBER.label, cellPhoneNumber))
            }

            override fun onError(e: Exception?, errorMessage: String?) {
                setSubmitLoadingVisibility(false)
                AppUtils.showAnchoredSnackbar(
                    binding.submitButtonLayout,
                    binding.root,
                    errorMessage ?: getString(R.string.failed_response)
                )
            }
        }))

        viewModel.getOtpTokenResult().observe(viewLifecycleOwner, DataObserver(object : LoadCallback<OtpTokenModel> {
            override fun onSuccess(otpTokenResponse: OtpTokenModel) {
                handleOnSuccessGetTokenService(otpTokenResponse, cellPhoneNumber.orEmpty())
            }

            override fun onError(e: Exception?, errorMessage: String?) {
                setSubmitLoadingVisibility(false)
                handleOnFalseConfirmationCode(
                    if (errorMessage.isNullOrEmpty()) getString(R.string.failed_message) else errorMessage
                )
            }
        }))
    }

    /**
     * Routes the token response by code: 200 signs in, 400 opens the OTP login sheet, 404 opens
     * the new-password screen, and 409 reloads the email list. Any other code shows the server
     * message.
     */
    private fun handleOnSuccessGetTokenService(otpTokenResponse: OtpTokenModel, cellPhoneNumber: String) {
        when (otpTokenResponse.code) {

            HttpStatusCode.STATUS_CODE_200.code -> handleTokenSucceedStatus(otpTokenResponse)

            HttpStatusCode.STATUS_CODE_400.code -> openOtpLoginBottomSheet(cellPhoneNumber)

            HttpStatusCode.STATUS_CODE_404.code -> openNewPasswordFragment()

            HttpStatusCode.STATUS_CODE_409.code -> {
                setSubmitLoadingVisibility(false)
                fetchRelatedAccount() // call fetchRelatedAccount API for refresh
            }

            else -> {
                // Only this branch and 409 turn loading indicators off here; for 200, 400 and 404
                // the spinner stays on while this dialog is replaced or dismissed.
                AppUtils.setProgressVisible(binding.loadingLayout.loadingLayout, false)
                handleOnFalseConfirmationCode(otpTokenResponse.message ?: getString(R.string.failed_message))
            }
        }
    }

    private fun openOtpLoginBottomSheet(cellPhoneNumber: String) {

        activity?.let {
            val manager = it.supportFragmentManager
            val sheet = OtpLoginBottomSheet()

            // Passes the phone and profile flag to the sheet, but not the temp token.
            sheet.arguments = Bundle().apply {
                putString("phone", cellPhoneNumber)
                putBoolean("complete-profile", requireCompleteProfile)
            }

            sheet.show(manager, sheet.tag)
        }

        // Runs even when there is no activity, so this dialog closes in either case.
        dialog?.dismiss()
    }

    private fun openNewPasswordFragment() {

        activity?.let {
            val manager = it.supportFragmentManager
            val fragment = OtpNewPasswordFragment()

            fragment.arguments = Bundle().apply {
                // Passes the temp token on so the next screen can continue the same flow.
                putString("temp_token_otp_key", tempToken)
                putString("phone", cellPhoneNumber)
                putBoolean("complete-profile", requireCompleteProfile)
            }

            fragment.show(manager, fragment.tag)
        }

        dialog?.dismiss()
    }

    private fun handleTokenSucceedStatus(otpTokenResponse: OtpTokenModel) {

        val result = otpTokenResponse.data?.result

        // A 200 response with no result counts as a failure and shows the connection error.
        result?.let {
            setupUserProfile(it, cellPhoneNumber.orEmpty(), tempToken.orEmpty())
        } ?: handleOnFalseConfirmationCode(getString(R.string.failed_connection))
    }

    private fun setupUserProfile(result: LoginResponse.Result, username: String, userPass: String) {

        val body = AccountTokenRequestBody(username, userPass)

        // Saves the phone number as the username and the temp token as the password, along with
        // the login result.
        AccountSession.saveAccount(body.username, body.password, result)

        // The device's push token is registered only when one has been recorded.
        if (AppPreferences.getFireBaseTokenNotification().isNullOrEmpty().not()) {
            // Sends the stored push token together with the auth token from the account just
            // saved.
            DeviceTokenRegistrar.registerDeviceToken(
                AppPreferences.getFireBaseTokenNotification(),
                AccountSession.getAuthToken()
            )
        }

        setupProfileService()
    }

    private fun setupProfileService() {
        // A non-empty string from this source is shown as an error message; an empty or null one
        // and errors are ignored.
        viewModel.getProfileData().observe(this, DataObserver(object : LoadCallback<String> {
            override fun onSuccess(response: String?) {
                if (response.isNullOrEmpty().not()) {
                    AppUtils.setProgressVisible(binding.loadingLayout.loadingLayout, false)
                    handleOnFalseConfirmationCode(response!!)
                }
            }

            override fun onError(e: Exception?, errorMessage: String?) {}
        }))
        viewModel.fetchProfile()
        // Once a non-null profile arrives, the analytics event is sent and the dialog closes with
        // a success toast.
        viewModel.getUserProfile().observe(this, Observer {
            if (it != null) {
                TrackerManager.sendEvent(AnalyticsTracker.METRIX, "kinfd", null)
                handleRequireCompleteProfile(requireCompleteProfile)
            }
        })
    }

    private fun handleRequireCompleteProfile(requireCompleteProfile: Boolean) {
        dialog?.dismiss()
        AppUtils.showLongToast(getString(R.string.login_success))
    }

    private fun handleOnFalseConfirmationCode(errorMessage: String) {
        AppUtils.showAnchoredSnackbar(binding.submitButtonLayout, binding.root, errorMessage)
    }

    private fun setSubmitLoadingVisibility(visibility: Boolean) {

        // The spinner and the button colour are kept in sync; the button gets the inverse of the
        // flag.
        binding.submit.progressBar.visibility = if (visibility) {
            View.VISIBLE
        } else {
            View.GONE
        }

        AppUtils.setButtonColor(binding.submit.button, visibility.not())
    }

    private fun setLoadingVisibility(visibility: Int) {

        // The list layout is always made visible, which undoes the error state hiding it; the
        // argument only controls the loading overlay.
        binding.emailListLayout.visibility = View.VISIBLE
        binding.loadingLayout.loadingLayout.visibility = visibility
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.touchBack.setOnClickListener { openCloseDialog() }

        binding.submit.button.setOnClickListener {

            // -1 is RadioGroup's value for "nothing checked".
            if (binding.radioGroup.checkedRadioButtonId != -1) {

                setSubmitLoadingVisibility(true)

                // Looks up a child by position using the checked id. This works because
                // createEmailsList gives each button an id equal to its child index.
                val radioButton = binding.radioGroup[binding.radioGroup.checkedRadioButtonId] as RadioButton

                if (radioButton.tag == NOT_OWNED_EMAIL) {
                    // The "not owned" option skips email submission and goes straight to setting a
                    // new password.
                    openNewPasswordFragment()
                } else {
                    email = radioButton.text.toString()
                    viewModel.submitPrimaryEmail(
                        email,
                        tempToken,
                        cellPhoneNumber
                    )
                }
            } else {
                AppUtils.showAnchoredSnackbar(binding.submitButtonLayout, binding.root, getString(R.string.select_an_email))
            }
        }
    }

    private fun openCloseDialog() {
        context?.let { context ->
            ExitRegisterFlowDialog(
                context,
                getString(R.string.exit_primary_email_register_description),
                getString(R.string.back_define_primary_email)
            ) {
                // Runs only when the user confirms exit in the dialog, and closes this whole flow.
                dialog?.dismiss()
            }.build().show()
        }
    }

    private fun createEmailsList(response: RelatedAccountModel? = null) {

        // The listener is detached first, so clearing the check and removing views cannot fire it
        // for buttons that are gone.
        binding.radioGroup.setOnCheckedChangeListener(null)
        binding.radioGroup.clearCheck()
        binding.radioGroup.removeAllViews()

        var index = 0

        // Emails get ids 0 to n-1, and the "not owned" option gets id n. For example, two emails
        // give ids 0 and 1, and the extra option gets 2. With no emails it gets 0.
        response?.data?.emails?.onEach {
            index++
            addRadioButton(it, index - 1, false)
        }

        addRadioButton(getString(R.string.email_is_not_owned_by_the_user), response?.data?.emails?.size ?: 0, true)

        // Bolds the newly checked button; each button's own listener turns it back to regular when
        // it is unchecked.
        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            val radioButton = group?.get(checkedId) as RadioButton
            radioButton.typeface = boldFont
        }
    }

    /**
     * The index becomes the view id, and the lookup on submit relies on that id equalling the
     * child position.
     */
    private fun addRadioButton(emailText: String?, index: Int, notOwned: Boolean = false) {

        val radioButton = MaterialRadioButton(context!!)
        radioButton.setTextColor(ContextCompat.getColor(context!!, R.color.taupe))
        radioButton.id = index
        radioButton.text = emailText

        // An empty tag marks a real email; only the sentinel tag is compared on submit.
        radioButton.tag = if (notOwned) NOT_OWNED_EMAIL else ""

        radioButton.setPadding(0, 0, AppUtils.dpToPixels(16), 0)
        radioButton.typeface = regularFont
        binding.radioGroup.addView(radioButton)

        // The layout params exist only after addView, so margins and height are set after adding
        // the button.
        val params = radioButton.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(0, 0, AppUtils.dpToPixels(20), 0)
        params.height = AppUtils.dpToPixels(60)

        radioButton.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!isChecked)
                buttonView.typeface = regularFont
        }
    }

    /**
     * Swaps the list for an empty state showing the message and a retry button. Retry hides the
     * empty state and runs the block, which in this class reloads the related accounts.
     */
    private fun handleFetchRelatedAccountServiceError(message: String, block: (() -> Unit)? = null) {

        setLoadingVisibility(View.GONE)
        binding.emptyState.title.text = message
        binding.emptyState.cta.text = getString(R.string.retry)
        binding.emptyState.image.setImageResource(R.drawable.ic_empty_travel)
        binding.emptyState.root.visibility = View.VISIBLE
        binding.emailListLayout.visibility = View.GONE

        binding.emptyState.cta.setOnClickListener {
            binding.emptyState.root.visibility = View.GONE
            block?.invoke()
        }
    }

    private fun setupToolbar() {

        binding.toolbar.title.text = getString(R.string.primary_email_title)
        binding.toolbar.touchBack.setImageResource(R.drawable.ic_close_black_24dp)
        // MULTIPLY with black tints the close icon black.
        binding.toolbar.touchBack.setColorFilter(
            ContextCompat.getColor(context!!, R.color.black), PorterDuff.Mode.MULTIPLY
        )
    }

    companion object {
        /**
         * Tag value that marks the radio button for "email is not owned by the user".
         */
        val NOT_OWNED_EMAIL = "notOwnedEmail"
    }
}
