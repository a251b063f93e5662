/*
 * Welcome screen shown after registration. The binding gets the fragment itself, so the layout can
 * call close or openEditProfile. The toolbar's close icon also backs out. openEditProfile backs
 * out first and then runs a global navigation action to the edit-profile screen.
 */
package co.belrario.play.otp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import co.belrario.play.R
import co.belrario.play.databinding.OtpSucceedRegisterBinding as FragmentOtpSucceedRegisterBinding
import co.belrario.play.deeplink.DeepLinkProcessor
import co.belrario.play.format.ViewHelper

class OtpSucceedRegisterFragment : Fragment() {
    private lateinit var binding: FragmentOtpSucceedRegisterBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        binding = FragmentOtpSucceedRegisterBinding.inflate(inflater, container, false)
        var root = binding.root
        ViewHelper.hideSoftKeyboardOnTouch(root)

        // Gives the layout's bindings access to close and openEditProfile.
        binding.setFragment(this)

        binding.toolbarInclude.apply {
            title.setText(getString(R.string.welcome_to_alibaba))

            touchBack.setImageResource(R.drawable.ic_close_black_24dp)
            touchBack.setOnClickListener { close() }
        }
        
        return binding.root
    }

    /**
     * Closes by sending a back press to the host activity; it does nothing when the fragment is
     * detached.
     */
    fun close() = activity?.onBackPressed()

    fun openEditProfile() {
        close()
        val deepLinkProcessor = DeepLinkProcessor(findNavController())
        // The empty Bundle means the edit-profile destination gets no arguments.
        deepLinkProcessor.processAction(R.id.action_global_editProfileFragment, Bundle())
    }
}
