/*
 * A tap checks that five characters were typed, then confirmOTP checks the phone and code. On
 * success the same phone and code go to listMaskedEmails. Its list is handed with the phone to
 * OTPShowMaskedEmailsFragment, which is pushed through the host ResetPasswordActivity. Each
 * failure ends in fail(), which stops waiting and shows a snackbar unless the fragment is no
 * longer added.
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
import co.belrario.play.databinding.OtpVerifyCodeBinding
import co.belrario.play.global.activity.ResetPasswordActivity
import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.api.AccountApi
import co.belrario.play.helper.retrofit.common.BaseResponse
import co.belrario.play.helper.retrofit.model.otp.PhoneRequestBody
import co.belrario.play.helper.retrofit.response.otp.MaskedEmailsResponse
import co.belrario.play.otp.viewmodel.OtpViewModel
import co.belrario.play.utils.AppUtils
import retrofit2.Call
import retrofit2.Response

/**
 * Second step of the password reset by phone: the code sent to "mobile_no__" is confirmed, then the
 * masked emails of the accounts on that phone open the email choice.
 */
class ResetPasswordFragment2 : Fragment() {

    private lateinit var binding: OtpVerifyCodeBinding
    private lateinit var mobileNo: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // getString's default and the elvis both give an empty string, so mobileNo is set before
        // any click can read it, even with no argument.
        mobileNo = arguments?.getString("mobile_no__", "") ?: ""
        binding = OtpVerifyCodeBinding.inflate(inflater)
        binding.setVerificationPhone(mobileNo)
        binding.buttonFullWidth.nextStepBtn.setOnClickListener { confirmCode() }
        binding.resendCodeView.setOnClickListener {
            // Resend goes through OtpViewModel scoped to the activity and shared with the
            // activity's other fragments; the observer is empty, so the answer is never shown.
            activity?.let { ViewModelProviders.of(it).get(OtpViewModel::class.java).sendOtp(mobileNo).observe(this, Observer { }) }
        }
        return binding.root
    }

    /**
     * Joined as typed, with no digit conversion; an empty box shortens the code.
     */
    private fun code(): String = listOf(binding.codeInput1, binding.codeInput2, binding.codeInput3, binding.codeInput4, binding.codeInput5)
        .joinToString("") { it.text.toString().trim() }

    private fun confirmCode() {
        val code = code()
        if (code.length < 5) {
            AppUtils.showSnackbar(binding.root, getString(R.string.please_enter_your_confirmation_code))
            return
        }
        setWaiting(true)
        val accountApi = ApiClient.getInstance().create(AccountApi::class.java)
        // The callback may run after the user leaves; fail() and the emails callback check isAdded
        // before touching views.
        accountApi.confirmOTP(PhoneRequestBody(mobileNo, code)).enqueue(object : BaseApiCallback<BaseResponse>() {
            override fun onSuccess(call: Call<BaseResponse>, response: Response<BaseResponse>, message: String?) {
                // The same code is sent again with the phone to list the emails.
                if (response.body()?.isSuccess == true) listMaskedEmails(accountApi, code) else fail(message ?: getString(R.string.verify_code_not_valid))
            }

            override fun onError(call: Call<BaseResponse>, t: Throwable?, errorMessage: String?) {
                fail(errorMessage ?: getString(R.string.verify_code_not_valid))
            }
        })
    }

    private fun listMaskedEmails(accountApi: AccountApi, code: String) {
        accountApi.listMaskedEmails(PhoneRequestBody(mobileNo, code)).enqueue(object : BaseApiCallback<MaskedEmailsResponse>() {
            override fun onSuccess(call: Call<MaskedEmailsResponse>, response: Response<MaskedEmailsResponse>, message: String?) {
                if (!isAdded) return
                val emails = response.body()?.result
                // A missing list fails; an empty list still opens the next step.
                if (emails == null) {
                    fail(message ?: getString(R.string.verify_code_not_valid))
                    return
                }
                setWaiting(false)
                val args = Bundle()
                args.putStringArrayList("masked_emails__", emails)
                args.putString("phone", mobileNo)
                // The host is cast to ResetPasswordActivity, so this fragment works only inside
                // that activity.
                val next = OTPShowMaskedEmailsFragment()
                next.arguments = args
                (activity as ResetPasswordActivity).addFragment(next)
            }

            override fun onError(call: Call<MaskedEmailsResponse>, t: Throwable?, errorMessage: String?) {
                fail(errorMessage ?: getString(R.string.verify_code_not_valid))
            }
        })
    }

    private fun fail(message: String) {
        if (!isAdded) return
        setWaiting(false)
        AppUtils.showSnackbar(binding.root, message)
    }

    /**
     * Disables the next button and shows the loader while a request runs; the emails success path
     * and fail() both turn it back while the fragment is added.
     */
    private fun setWaiting(waiting: Boolean) {
        binding.buttonFullWidth.nextStepBtn.isEnabled = !waiting
        binding.loadingView.visibility = if (waiting) View.VISIBLE else View.GONE
    }
}
