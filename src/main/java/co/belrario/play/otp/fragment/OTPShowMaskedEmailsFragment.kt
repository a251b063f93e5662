/*
 * Lists the masked email addresses passed in its arguments and lets the user pick one before
 * moving on to email confirmation. The adapter holds the current choice, and the next button reads
 * it. A non-empty choice is passed, together with the phone argument, to OTPConfirmEmailFragment
 * on ResetPasswordActivity. With no choice, a snackbar asks the user to pick one.
 */
package co.belrario.play.otp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import co.belrario.play.R
import co.belrario.play.databinding.OtpShowEmailsBinding as FragmentOtpShowEmailsBinding
import co.belrario.play.global.activity.ResetPasswordActivity
import co.belrario.play.otp.adapter.MaskedEmailAdapter
import co.belrario.play.utils.AppUtils

//shows recycler list of masked emails and lets user select one of them

class OTPShowMaskedEmailsFragment : Fragment() {

    private lateinit var binding: FragmentOtpShowEmailsBinding
    private lateinit var adapter: MaskedEmailAdapter
    private var emails: ArrayList<String> = arrayListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentOtpShowEmailsBinding.inflate(inflater)
        // The arguments must hold a string list under "masked_emails__"; the cast has no fallback
        // when they do not.
        emails = arguments?.getStringArrayList("masked_emails__") as ArrayList<String>
        binding.emailListRecycler.layoutManager = LinearLayoutManager(activity)
        adapter = MaskedEmailAdapter(emails)
        binding.emailListRecycler.adapter = adapter
        binding.buttonFullWidth.button.setOnClickListener { onNextButtonClick() }
        return binding.root
    }

    private fun onNextButtonClick() {
        //check if selected email is not null or empty
        if (!adapter.selectedItem.isNullOrEmpty()) {
            val args = Bundle()
            args.putString("selected_email_key", adapter.selectedItem)
            // Forwards the phone value this screen was given, which stays null here if none was
            // passed.
            args.putString("phone", arguments?.getString("phone"))
            val nextFragment = OTPConfirmEmailFragment()
            nextFragment.arguments = args
            (activity as ResetPasswordActivity).addFragment(nextFragment)
        } else {
            // Both a null and an empty selection end up here.
            AppUtils.showSnackbar(binding.root, getString(R.string.select_an_email))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
