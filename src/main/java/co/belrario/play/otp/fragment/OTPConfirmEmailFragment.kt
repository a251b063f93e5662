/*
 * Lets the user confirm a masked email address so a password reset can start. onCreateView sets
 * things up in a fixed order: binding, then the shared view model, then the arguments, then the
 * screen text, then the click handler. The order matters because setupData reads selectedEmail,
 * which stays uninitialized until readBundle runs. A tap on the button checks the typed email
 * against the masked one on the device and, if it matches, calls verifyEmail. A returned token
 * moves the user on to ResetPasswordFragment.
 */
package co.belrario.play.otp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import co.belrario.play.R
import co.belrario.play.databinding.OtpConfirmEmailBinding as FragmentOtpConfirmEmailBinding
import co.belrario.play.global.activity.ResetPasswordActivity
import co.belrario.play.otp.viewmodel.OtpViewModel
import co.belrario.play.utils.AppUtils

class OTPConfirmEmailFragment : Fragment() {
    lateinit var binding: FragmentOtpConfirmEmailBinding
    /**
     * Masked email taken from the arguments; it is both shown on screen and used as the pattern
     * for isEmailValid.
     */
    private lateinit var selectedEmail : String
    private lateinit var mobileNumber : String
    private lateinit var sharedViewModel: OtpViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOtpConfirmEmailBinding.inflate(inflater, container, false)
        setupViewModel()
        readBundle()
        setupData()
        setConformEmailClickHandler()
        return binding.root
    }

    /**
     * Scoped to the activity, so other fragments in the same activity share this OtpViewModel;
     * throws when the fragment has no activity.
     */
    private fun setupViewModel() {
        sharedViewModel =
          activity?.let {
            ViewModelProviders.of(it).get(OtpViewModel::class.java)
          } ?: throw Exception("Problem initiating fragment")
    }

    private fun setupData() {
        binding.selectedEmailText.text = selectedEmail
    }

    private fun readBundle() {
        selectedEmail = arguments?.getString("selected_email_key","").toString()
        mobileNumber = arguments?.getString("phone", "").toString()
    }

    private fun setConformEmailClickHandler() {
        binding.buttonBinding.nextStepBtn.setOnClickListener {
            val email = binding.emailInput.text.toString()
            // Validation works on the trimmed text, and the same trimmed text is what gets sent to
            // the server.
            if (isEmailValid(email.trim())) {
                AppUtils.setLayoutVisible(binding.loadingBinding.loadingLayout, true)
                // The button stays disabled until the observer in setupConfirmEmail turns it back
                // on after a failure, which blocks repeat submissions.
                binding.buttonBinding.nextStepBtn.isEnabled = false
                binding.emailInputLayout.error = null
                setupConfirmEmail(binding.emailInput.text.toString().trim())
                AppUtils.hideKeyboard(activity)
            }
        }
    }

    private fun isEmailValid(email: String): Boolean {
        // The selected email is masked with "*"; only its visible start and end are compared
        val fixedSymbolEmail = selectedEmail.replace(Regex("[*]+"), "*")
        val selectedEmailParts: List<String> = fixedSymbolEmail.split("*")

        if (email.isEmpty()) {
            AppUtils.showSnackbar(binding.root, getString(R.string.email_null_error))
            return false
        }
        if (!AppUtils.isValidEmail(email)) {
            AppUtils.showSnackbar(binding.root, getString(R.string.email_valid))
            return false
        }
        // Input must match the masked email's length, start with the text before the first "*" and
        // end with the text after the last "*".
        if (selectedEmail.length == email.length &&
            selectedEmailParts[0] == email.substring(0,selectedEmailParts[0].length) &&
            selectedEmailParts.last() == email.substring(email.length - selectedEmailParts.last().length, email.length)
            ) {
            return true
        }
        AppUtils.showSnackbar(binding.root, getString(R.string.input_email_incorrect))
        return false
    }

    /**
     * Observes with the fragment as lifecycle owner. Null data and a non-empty error message are
     * checked separately, so both branches can run on one result.
     */
    private fun setupConfirmEmail(email: String) {
        sharedViewModel
                .verifyEmail(mobileNumber, email)
                .observe(this, Observer { wrapper ->
                    AppUtils.setLayoutVisible(binding.loadingBinding.loadingLayout, false)
                    val data = wrapper?.data
                    if (data != null) {
                        val bundle = Bundle()
                        bundle.putString("email", email)
                        bundle.putString("reset_token", data)
                        val nextFragment = ResetPasswordFragment()
                        nextFragment.arguments = bundle
                        (activity as ResetPasswordActivity).addFragment(nextFragment)
                    } else {
                        binding.buttonBinding.nextStepBtn.isEnabled = true
                    }
                    val errMessage = wrapper?.errorMessage
                    if (!errMessage.isNullOrEmpty()) {
                        AppUtils.showSnackbar(binding.root, wrapper.errorMessage.toString())
                        binding.buttonBinding.nextStepBtn.isEnabled = true
                    }
                })
    }

}
