/*
 * Checks the three password fields locally, shows the loading overlay, and asks
 * ChangePasswordViewModel to send the request. Its LiveData result comes back through DataObserver
 * to one of two callbacks. On success the overlay hides, the server message is toasted and the
 * screen goes back. On failure the overlay hides and the message appears under the
 * current-password field.
 */
package co.belrario.play.global.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import co.belrario.play.R
import co.belrario.play.databinding.FragmentChangePasswordBinding
import co.belrario.play.global.callback.LoadCallback
import co.belrario.play.global.observer.DataObserver
import co.belrario.play.global.viewmodel.ChangePasswordViewModel
import co.belrario.play.helper.retrofit.common.account.AccountResultResponse
import co.belrario.play.helper.retrofit.model.request.ChangePasswordRequest
import co.belrario.play.homepage.mapping.ValidationUtils
import co.belrario.play.utils.AppUtils

/**
 * Change password (the profile's deep link alibabair://in-app/change-password): the current, new and
 * repeated password go to ChangePasswordViewModel; the server's message is shown and the screen closes
 * on success.
 */
class ChangePasswordFragment : Fragment() {

    private lateinit var binding: FragmentChangePasswordBinding
    /**
     * Lazy, so the view model is fetched on first use and scoped to this fragment.
     */
    private val viewModel: ChangePasswordViewModel by lazy { ViewModelProviders.of(this)[ChangePasswordViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentChangePasswordBinding.inflate(inflater, container, false)
        binding.setFragment(this)
        binding.toolbar.title.text = getString(R.string.change_password)
        binding.toolbar.touchBack.setOnClickListener { activity?.onBackPressed() }
        // The overlay starts hidden and is shown only while a request is out.
        binding.loading.progressContainer.visibility = View.GONE
        // Observed with the view's lifecycle, so a rebuilt view does not keep the old observer.
        viewModel.changePasswordResponse.observe(viewLifecycleOwner, DataObserver(object : LoadCallback<AccountResultResponse?> {
            override fun onSuccess(response: AccountResultResponse?) {
                binding.loading.progressContainer.visibility = View.GONE
                // Falls back to the screen title when the response carries no message.
                AppUtils.showShortToast(response?.result?.message ?: getString(R.string.change_password))
                activity?.onBackPressed()
            }

            override fun onError(exception: Exception?, message: String?) {
                binding.loading.progressContainer.visibility = View.GONE
                // Every server failure is shown on the current-password field, whichever field
                // caused it.
                binding.oldPasswordLayout.error = message
            }
        }))
        return binding.root
    }

    fun onChangePasswordClick() {
        val current = binding.oldPasswordEditText.text.toString()
        val newPassword = binding.newPasswordEditText.text.toString()
        val confirm = binding.confirmPasswordEditText.text.toString()
        // All three checks run and all three layouts get their check's message before returning,
        // so every wrong field is marked at once.
        val currentCheck = ValidationUtils.getPasswordValidation(current)
        val newCheck = ValidationUtils.getPasswordValidation(newPassword)
        val confirmCheck = ValidationUtils.getConfirmPasswordValidation(newPassword, confirm)
        binding.oldPasswordLayout.error = currentCheck.message
        binding.newPasswordLayout.error = newCheck.message
        binding.confirmPasswordLayout.error = confirmCheck.message
        if (!currentCheck.isValid || !newCheck.isValid || !confirmCheck.isValid) return

        // Reached only after validation passes; the keyboard is hidden and the overlay shown
        // before the call goes out.
        AppUtils.hideKeyboard(activity)
        binding.loading.progressContainer.visibility = View.VISIBLE
        viewModel.changePassword(ChangePasswordRequest().apply {
            setOldPassword(current)
            setNewPassword(newPassword)
            setConfirmNewPassword(confirm)
        })
    }
}
