/*
 * Shows the choice between resetting a password by email or by mobile number. The layout binding
 * receives this fragment, and each click handler asks the host ResetPasswordActivity to add the
 * matching next fragment: the email form or the mobile OTP entry.
 */
package co.belrario.play.global.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import co.belrario.play.databinding.SelectResetPasswordTypeBinding as FragmentSelectResetPasswordTypeBinding
import co.belrario.play.global.activity.ResetPasswordActivity
import co.belrario.play.otp.fragment.OTPEnterMobileFragment

class SelectResetPasswordTypeFragment : Fragment() {
    private lateinit var binding: FragmentSelectResetPasswordTypeBinding

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSelectResetPasswordTypeBinding.inflate(inflater)
        // Passes this fragment into the binding, so the layout holds a reference to it.
        binding.setFragment(this)
        return binding.root
    }

    /**
     * The host must be a ResetPasswordActivity, or this cast throws.
     */
    fun onByEmailClick() {
        (activity as ResetPasswordActivity).addFragment(ForgetPasswordEmailFragment())
    }

    fun onByMobileClick() {
        (activity as ResetPasswordActivity).addFragment(OTPEnterMobileFragment())
    }
}
