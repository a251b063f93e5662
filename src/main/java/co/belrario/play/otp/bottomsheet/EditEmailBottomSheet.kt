/*
 * A tap validates the trimmed email, shows the loading state and starts the change through
 * EditEmailRepository. onAnswer then ends the loading state and takes one of two paths. On success
 * it shows a toast, refreshes the profile and closes; otherwise it shows the best error message it
 * can find under the field.
 */
package co.belrario.play.otp.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import co.belrario.play.R
import co.belrario.play.databinding.BottomSheetEditEmailBinding
import co.belrario.play.global.model.DataWrapper
import co.belrario.play.helper.retrofit.model.otp.EditEmailResponseModel
import co.belrario.play.homepage.bottomsheet.RoundedBottomSheetDialogFragment
import co.belrario.play.homepage.mapping.ValidationUtils
import co.belrario.play.homepage.viewmodel.LoginViewModel
import co.belrario.play.otp.repository.EditEmailRepository
import co.belrario.play.utils.AppUtils

/**
 * Changes the signed-in user's email on the server (deep link edit-email, argument "email" fills
 * the field). The sheet closes once the server accepts the new address.
 */
open class EditEmailBottomSheet : RoundedBottomSheetDialogFragment() {
    private lateinit var binding: BottomSheetEditEmailBinding
    private val editEmailRepository = EditEmailRepository()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BottomSheetEditEmailBinding.inflate(inflater, container, false)
        binding.setBottomSheet(this)
        binding.emailInput.setText(arguments?.getString("email") ?: "")
        binding.loadingButton.button.setOnClickListener { editEmail() }
        return binding.root
    }

    private fun editEmail() {
        // Trimmed before validation, so spaces around the address neither fail the check nor reach
        // the server.
        val email = binding.emailInput.text.toString().trim()
        val validation = ValidationUtils.getEmailValidation(email)
        binding.emailInputLayout.error = validation.message
        if (!validation.isValid) return
        // The sheet stays in the loading state until onAnswer runs; an invalid email returns above
        // and never gets here.
        showLoading(true)
        val answer = editEmailRepository.editEmail(email)
        // every submit's answer comes through the same LiveData: observed once, it is handled once
        if (!answer.hasObservers()) answer.observe(this, Observer { onAnswer(it) })
    }

    private fun onAnswer(wrapper: DataWrapper<EditEmailResponseModel>?) {
        showLoading(false)
        val answer = wrapper?.data
        // Success needs isSuccess to be true at the end of the whole chain; a null wrapper, data
        // or response counts as failure.
        if (answer?.response?.isSuccess == true) {
            AppUtils.showShortToast(getString(R.string.home_email_changed))
            // Asks LoginViewModel, scoped to this sheet, to fetch the user profile again before
            // the sheet closes.
            ViewModelProviders.of(this).get(LoginViewModel::class.java).fetchUserProfile()
            dismiss()
        } else {
            // Takes the first non-null of: the response's error message, the envelope message, the
            // transport error, the generic connection text.
            binding.emailInputLayout.error = answer?.response?.error?.message ?: answer?.message
                    ?: wrapper?.errorMessage ?: getString(R.string.failed_connection)
        }
    }

    private fun showLoading(show: Boolean) {
        binding.loadingButton.button.isEnabled = !show
        binding.loadingButton.progressBar.visibility = if (show) View.VISIBLE else View.GONE
    }
}
