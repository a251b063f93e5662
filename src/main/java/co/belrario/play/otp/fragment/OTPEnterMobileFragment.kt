/*
 * Collects a mobile number, checks it, and asks the activity-wide OTP view model to send a code to
 * that number before handing the number to the next reset step. Each tap on the next button
 * validates first. Only a valid number disables the button, shows the loader and starts the
 * request. The result observer then either pushes ResetPasswordFragment2 onto
 * ResetPasswordActivity or re-enables the button, and it shows any error message in a snackbar.
 */
package co.belrario.play.otp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import co.belrario.play.databinding.OtpEnterMobileBinding as FragmentOtpEnterMobileBinding
import co.belrario.play.global.activity.ResetPasswordActivity
import co.belrario.play.homepage.model.ValidationResult
import co.belrario.play.homepage.mapping.ValidationUtils
import co.belrario.play.otp.viewmodel.OtpViewModel as OTPViewModel
import co.belrario.play.utils.AppUtils

//Sends otp to mobile number

class OTPEnterMobileFragment : Fragment() {

    private lateinit var binding: FragmentOtpEnterMobileBinding
    private lateinit var sharedViewModel: OTPViewModel

    /**
     * validateMobile sets this on every tap, and it is read afterwards for the request and for the
     * next screen's arguments, so validation must run before either use.
     */
    private var mobileNo: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentOtpEnterMobileBinding.inflate(inflater)
        activity?.let {
            // Scoped to the host activity, so other screens in the same activity get this same
            // view model instance.
            sharedViewModel = ViewModelProviders.of(it).get(OTPViewModel::class.java)
            setClickListeners()
        } ?: throw Exception("Problem initiating fragment")
        return binding.root
    }

    private fun setClickListeners() {
        binding.buttonFullWidth.nextStepBtn.setOnClickListener { onNextStepClick() }
    }

    private fun onNextStepClick() {
        //validate mobileNo and send otp if valid
        if (validateMobile().isValid) {
            binding.buttonFullWidth.nextStepBtn.isEnabled = false
            binding.loadingView.visibility = View.VISIBLE
            // A non-null data field counts as success. In either branch, a non-empty error message
            // is still shown afterwards.
            sharedViewModel.sendOtp(mobileNo).observe(this, Observer {
                binding.loadingView.visibility = View.GONE
                it?.data?.let {//status
                    val args = Bundle()
                    // The next screen reads the number under this key.
                    args.putString("mobile_no__", mobileNo)
                    val nextFragment = ResetPasswordFragment2()
                    nextFragment.arguments = args
                    (activity as ResetPasswordActivity).addFragment(nextFragment)
                } ?: kotlin.run {//error
                    binding.buttonFullWidth.nextStepBtn.isEnabled = true
                }
                val error = it?.errorMessage
                if (!error.isNullOrEmpty()) {
                    AppUtils.showSnackbar(binding.root, error)
                }
            })
            // Runs as soon as the request starts, without waiting for its result.
            AppUtils.hideKeyboard(activity)
        }
    }

    private fun validateMobile(): ValidationResult {
        // The text is trimmed, so "  0123 " is checked and sent as "0123".
        mobileNo = binding.mobileNo.text.toString().trim()
        val result = ValidationUtils.getOtpPhoneValidation(mobileNo)
        // The field shows the message of every result, so each new check replaces the one before.
        binding.mobileNoLayout.error = result.errorMessage
        return result
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
