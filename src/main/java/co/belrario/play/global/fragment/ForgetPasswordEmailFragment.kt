/*
 * Collects an email address for password recovery and sends a forgot-password request, then opens
 * ResetPasswordFragment in ResetPasswordActivity when it succeeds. onCreateView inflates the
 * layout and wires the confirm button to acceptButtonClick. That method trims and checks the input
 * before it calls ServiceForgotPassword. While the request runs, the button is disabled and the
 * loading view shown, and both callbacks restore them and report failures in a Snackbar. Each
 * callback first checks that the fragment is still added and has a view, because the binding is
 * touched after the response arrives.
 */
package co.belrario.play.global.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import co.belrario.play.R
import co.belrario.play.databinding.ButtonBaseBinding as FragmentForgotPasswordEmailBinding
import co.belrario.play.global.activity.ResetPasswordActivity
import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.api.AccountApi
import co.belrario.play.helper.retrofit.model.request.ChangePasswordRequest
import co.belrario.play.helper.retrofit.common.account.AccountResultEnvelope
import co.belrario.play.utils.AppUtils
import com.google.android.material.snackbar.Snackbar
import retrofit2.Call
import retrofit2.Response

 public class ForgetPasswordEmailFragment : Fragment() {
    /**
     * Assigned in onCreateView, so reading it before then throws, since it is lateinit.
     */
    private lateinit var fragmentForgotPasswordEmailBinding: FragmentForgotPasswordEmailBinding
     override fun onDestroyView() {
         super.onDestroyView()

     }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentForgotPasswordEmailBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_forgot_password_email, container, false)
        fragmentForgotPasswordEmailBinding.button.button.text = context?.getString(R.string.ok)
        fragmentForgotPasswordEmailBinding.button.button.setOnClickListener { acceptButtonClick()  }
        return fragmentForgotPasswordEmailBinding.root
    }

    fun acceptButtonClick(){

        // Characters at or below the space character are trimmed before validation, and the same
        // trimmed text is sent to the server.
        if (AppUtils.isValidEmail(fragmentForgotPasswordEmailBinding.emailInput.text.toString().trim { it <= ' ' })) {
            // Disabling the button while the request is pending stops repeat submissions until a
            // callback enables it again.
            fragmentForgotPasswordEmailBinding.button.button.isEnabled =false
            fragmentForgotPasswordEmailBinding.loadingView.visibility = View.VISIBLE
            ServiceForgotPassword(fragmentForgotPasswordEmailBinding.emailInput.text.toString().trim { it <= ' ' })
            // Clears any error left from an earlier invalid attempt.
            fragmentForgotPasswordEmailBinding.emailLayout.error = null
        }
        else {
            fragmentForgotPasswordEmailBinding.emailLayout.error = context?.getString(R.string.email_valid)
        }
    }
    fun ServiceForgotPassword(email: String){
        ApiClient.getInstance().create(AccountApi::class.java)
            .forgotPassword(
                ChangePasswordRequest(email, "")
            ).enqueue(object : BaseApiCallback<AccountResultEnvelope?>() {
                override fun onSuccess(
                    call: Call<AccountResultEnvelope?>,
                    response: Response<AccountResultEnvelope?>,
                    localizedMessage: String?
                ) {
                    // Returns early if the fragment was removed or its view destroyed while the
                    // request was pending, because the binding would then point to a view that no
                    // longer exists.
                    if (!isAdded || view == null) return
                    fragmentForgotPasswordEmailBinding.loadingView.visibility = View.GONE
                    fragmentForgotPasswordEmailBinding.button.button.isEnabled =true
                    // A null body shows the localized message only when that message is non-empty.
                    // Otherwise the callback returns without any visible feedback.
                    if (response.body() == null) {
                        if (!localizedMessage.isNullOrEmpty()) {
                            Snackbar.make(fragmentForgotPasswordEmailBinding.root, localizedMessage, Snackbar.LENGTH_LONG)
                                .show()
                        }
                        return
                    }
                    val envelope = response.body()
                    // On success, the server's result message goes to ResetPasswordFragment under
                    // the key response_service. The host activity then adds that fragment through
                    // addFragment.
                    if (envelope!!.isSuccess) {
                        val bundle = Bundle()
                        bundle.putString("response_service", envelope.result.message)
                        val resetFragment = ResetPasswordFragment()
                        resetFragment.arguments = bundle
                        (activity as ResetPasswordActivity).addFragment(resetFragment, false)
                    }
                    else {
                        // A failed envelope shows its own error message, or the generic
                        // failed_message string when that message is null.
                        if (envelope.error.message != null) {
                            Snackbar.make(
                                fragmentForgotPasswordEmailBinding.root,
                                envelope.error.message.toString(),
                                Snackbar.LENGTH_LONG
                            ).show()
                        }
                        else {
                            Snackbar.make(
                                fragmentForgotPasswordEmailBinding.root,
                                context!!.getString(R.string.failed_message),
                                Snackbar.LENGTH_LONG
                            ).show()
                        }
                    }
                }

                override fun onError(
                    call: Call<AccountResultEnvelope?>?,
                    throwable: Throwable?,
                    localizedMessage: String?
                ) {
                    // On error, the button and loading view are restored, and the Snackbar shows
                    // the localized message, or empty text when that message is null.
                    if (!isAdded || view == null) return
                    fragmentForgotPasswordEmailBinding.button.button.isEnabled =true
                    fragmentForgotPasswordEmailBinding.loadingView.visibility = View.GONE
                    Snackbar.make(fragmentForgotPasswordEmailBinding.root, localizedMessage ?: "", Snackbar.LENGTH_LONG).show()
                }
            }
            )
    }

}
