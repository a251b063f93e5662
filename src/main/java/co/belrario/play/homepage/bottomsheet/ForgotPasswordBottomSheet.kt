/*
 * Sheet that asks the server to send a password-reset link to an email address. A tap on the
 * loading button runs sendResetLink. That method validates the trimmed email, and if it passes,
 * disables the button, shows the spinner and observes the repository's reply. When the reply
 * arrives the button is restored. A reply with data shows a toast and closes the sheet; any other
 * reply puts an error under the email field.
 */
package co.belrario.play.homepage.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import co.belrario.play.R
import co.belrario.play.databinding.BottomSheetForgotPasswordBinding
import co.belrario.play.helper.retrofit.model.request.ChangePasswordRequest
import co.belrario.play.homepage.mapping.ValidationUtils
import co.belrario.play.homepage.repository.ForgotPasswordRepository
import co.belrario.play.utils.AppUtils

/**
 * Reset-password sheet (deep link reset-pass): the server sends a reset link to the email entered.
 * The layout's close button calls closeBottomSheet().
 */
class ForgotPasswordBottomSheet : RoundedBottomSheetDialogFragment() {
    private lateinit var binding: BottomSheetForgotPasswordBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BottomSheetForgotPasswordBinding.inflate(inflater, container, false)
        binding.setBottomSheet(this)
        binding.loadingButton.button.setOnClickListener { sendResetLink() }
        return binding.root
    }

    fun closeBottomSheet() = dismiss()

    private fun sendResetLink() {
        val email = binding.emailInput.text.toString().trim()
        val validation = ValidationUtils.getEmailValidation(email)
        // The error is set before the validity check, so each attempt replaces the previous
        // attempt's message with the current validation's message.
        binding.emailInputLayout.error = validation.message
        if (!validation.isValid) return
        binding.loadingButton.button.isEnabled = false
        binding.loadingButton.progressBar.visibility = View.VISIBLE
        // Only the email is filled in the request; its second field is sent empty. The observer is
        // bound to this fragment's lifecycle, so it stops receiving once the fragment is
        // destroyed.
        ForgotPasswordRepository.getInstance().forgotPassword(ChangePasswordRequest(email, "")).observe(this, Observer { wrapper ->
            binding.loadingButton.button.isEnabled = true
            binding.loadingButton.progressBar.visibility = View.GONE
            if (wrapper?.data != null) {
                AppUtils.showShortToast(getString(R.string.home_reset_link_sent))
                dismiss()
            } else {
                // A null wrapper and a wrapper without data both land here. The server's message
                // is shown if there is one; otherwise the generic connection-failure text is
                // shown.
                binding.emailInputLayout.error = wrapper?.errorMessage ?: getString(R.string.failed_connection)
            }
        })
    }
}
