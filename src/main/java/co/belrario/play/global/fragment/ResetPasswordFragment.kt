package co.belrario.play.global.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import co.belrario.play.R
import co.belrario.play.databinding.ImageTitleBinding

/**
 * Last step of the password reset by email: shows the server's message (argument
 * "response_service", set by ForgetPasswordEmailFragment) that the reset link was sent.
 */
class ResetPasswordFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: ImageTitleBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_forget_password_email_send, container, false)
        binding.setText(arguments?.getString("response_service"))
        return binding.root
    }
}
