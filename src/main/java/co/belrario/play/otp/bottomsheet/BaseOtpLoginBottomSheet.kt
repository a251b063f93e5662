/*
 * The sheet reads a phone number, converts its digits, trims it, validates it and asks the server
 * for a one-time code. The temporary token in the answer goes, with the phone and the flags, as
 * arguments to OtpConfirmationBottomSheet, and this sheet closes. The password link instead hands
 * the same cleaned number to LoginWithPasswordBottomSheet. The edit_mode_key argument switches the
 * texts, hides the password login and is passed on, so the code step changes the phone rather than
 * logging in.
 */
package co.belrario.play.otp.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import co.belrario.play.R
import co.belrario.play.databinding.BottomSheetOtpLoginBinding
import co.belrario.play.homepage.bottomsheet.LoginWithPasswordBottomSheet
import co.belrario.play.homepage.bottomsheet.RoundedBottomSheetDialogFragment
import co.belrario.play.homepage.mapping.ValidationUtils
import co.belrario.play.helper.retrofit.model.otp.OtpRequest
import co.belrario.play.pricealert.repository.OtpLoginRepository
import co.belrario.play.utils.CommonUtils
import co.belrario.play.utils.NumberFormatUtils

/**
 * The login sheet: a phone number gets a one-time code from the server, and the code step opens;
 * or "login with password" opens the password sheet for that number. Arguments: "phone" (filled
 * in), "complete-profile" (a boolean, or the string "true", passed on to the steps after).
 */
abstract class BaseOtpLoginBottomSheet : RoundedBottomSheetDialogFragment() {
    protected lateinit var binding: BottomSheetOtpLoginBinding
    private val otpLoginRepository = OtpLoginRepository()

    /**
     * toString then toBoolean, which ignores case: Boolean true, "true" or "TRUE" give true;
     * "yes", any other value or a missing argument give false.
     */
    protected val requireCompleteProfile: Boolean
        get() = arguments?.get("complete-profile")?.toString()?.toBoolean() ?: false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // When the user is already signed in and not in edit mode, the sheet asks to dismiss
        // itself, yet this method goes on and still builds and returns the view.
        if (CommonUtils.isUserLoggedIn() && arguments?.getBoolean("edit_mode_key") != true) dismiss()
        binding = BottomSheetOtpLoginBinding.inflate(inflater, container, false)
        binding.setPresenter(this)
        binding.cellphoneInput.setText(arguments?.getString("phone") ?: "")
        if (arguments?.getBoolean("edit_mode_key") == true) {
            // a phone change, not a login: its own words, and no password login
            binding.title.setText(R.string.account_layout_edit_phone)
            binding.otpDescription.setText(R.string.account_layout_edit_phone_description)
            binding.loginDivider.visibility = View.GONE
            binding.loginButton.visibility = View.GONE
        }
        binding.loadingButton.button.setOnClickListener { requestCode() }
        return binding.root
    }

    /**
     * Both the code request and the password link read the number through here, so they get the
     * same trimmed, digit-converted text.
     */
    private fun phone(): String = NumberFormatUtils.toEnglishDigits(binding.cellphoneInput.text.toString().trim()).toString()

    fun openLoginWithUsernameBottomSheet() {
        activity?.supportFragmentManager?.let {
            val sheet = LoginWithPasswordBottomSheet().apply { arguments = bundleOf("username" to phone()) }
            sheet.show(it, sheet.tag)
        }
        dismiss()
    }

    private fun requestCode() {
        val phone = phone()
        val validation = ValidationUtils.getOtpPhoneValidation(phone)
        binding.cellphoneInputLayout.error = validation.message
        if (!validation.isValid) return
        // Disabled while the request runs; the first line of the answer handler turns it back on,
        // whether the answer succeeded or not.
        binding.loadingButton.button.isEnabled = false
        otpLoginRepository.getMobileOtp(OtpRequest(phone)).observe(this, Observer { wrapper ->
            binding.loadingButton.button.isEnabled = true
            val tempToken = wrapper?.data?.response?.result?.tempToken
            if (tempToken == null) {
                // Message order: the server's own message, then the transport error, then the
                // generic connection text.
                binding.cellphoneInputLayout.error = wrapper?.data?.message ?: wrapper?.errorMessage ?: getString(R.string.failed_connection)
                return@Observer
            }
            openCodeStep(phone, tempToken)
        })
    }

    private fun openCodeStep(phone: String, tempToken: String) {
        val editMode = arguments?.getBoolean("edit_mode_key") == true
        activity?.supportFragmentManager?.let {
            val sheet = OtpConfirmationBottomSheet().apply {
                // requireCompleteProfile is passed as a real Boolean here, so the next steps get
                // true or false even when this sheet received a string.
                arguments = bundleOf("phone" to phone, "temp_token_otp_key" to tempToken, "complete-profile" to requireCompleteProfile,
                    "edit_mode_key" to editMode)
            }
            sheet.show(it, sheet.tag)
        }
        dismiss()
    }
}
