/*
 * signUp validates the trimmed email, disables the send button and sends the address through
 * EditEmailRepository. The answer re-enables the button, then either shows a toast and closes the
 * sheet or writes an error under the field.
 */
package co.belrario.play.otp.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import co.belrario.play.R
import co.belrario.play.databinding.BottomSheetOtpEmailBinding
import co.belrario.play.homepage.bottomsheet.RoundedBottomSheetDialogFragment
import co.belrario.play.homepage.mapping.ValidationUtils
import co.belrario.play.otp.repository.EditEmailRepository
import co.belrario.play.utils.AppUtils

/**
 * Asks a user registered by one-time code for an email and stores it on the account (the layout's
 * send button calls signUp()).
 */
class OtpEmailBottomSheet : RoundedBottomSheetDialogFragment() {
    private lateinit var binding: BottomSheetOtpEmailBinding
    private val editEmailRepository = EditEmailRepository()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BottomSheetOtpEmailBinding.inflate(inflater, container, false)
        binding.setBottomSheet(this)
        binding.loadingButton.button.setOnClickListener { signUp() }
        return binding.root
    }

    /**
     * The click listener set in onCreateView calls it as well, so both paths run the same checks.
     */
    fun signUp() {
        val email = binding.emailInput.text.toString().trim()
        val validation = ValidationUtils.getEmailValidation(email)
        binding.emailInputLayout.error = validation.message
        if (!validation.isValid) return
        binding.loadingButton.button.isEnabled = false
        editEmailRepository.editEmail(email).observe(this, Observer { wrapper ->
            binding.loadingButton.button.isEnabled = true
            val answer = wrapper?.data
            // Only isSuccess true through the whole chain counts; unlike the edit sheet, no
            // profile refetch follows.
            if (answer?.response?.isSuccess == true) {
                AppUtils.showShortToast(getString(R.string.home_email_changed))
                dismiss()
            } else {
                // Takes the first non-null of the response error, the envelope message, the
                // transport error and the generic connection text.
                binding.emailInputLayout.error = answer?.response?.error?.message ?: answer?.message
                        ?: wrapper?.errorMessage ?: getString(R.string.failed_connection)
            }
        })
    }
}
