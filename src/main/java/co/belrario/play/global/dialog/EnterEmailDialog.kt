/*
 * Shows a dialog that collects an email address and keeps the accept button's color in step with
 * whether the field is empty. A tap on the button validates the trimmed text. build() must run
 * first: it inflates the binding that every other method reads, wires the text watcher and click
 * listener, and returns the same dialog for showing. A valid address is passed to the click
 * handler and the dialog is dismissed. An invalid one shows the validation error and leaves the
 * dialog open.
 */
package co.belrario.play.global.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import co.belrario.play.R
import co.belrario.play.databinding.EmailInputBindingBase as DialogEnterEmailBinding
import co.belrario.play.global.callback.EnterEmailClickHandler
import co.belrario.play.homepage.mapping.ValidationUtils
import co.belrario.play.utils.AppUtils

class EnterEmailDialog constructor(context: Context, private val clickHandler: EnterEmailClickHandler) :
    AlertDialog(context) {
    /**
     * Set only in build(); calling accept() or close-related logic that touches it before build()
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogEnterEmailBinding

    fun build(): AlertDialog {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_enter_email, null, false)
        binding.setViewModel(this)
        binding.loadingButton.button.text = context.getString(R.string.accept_and_continue)
        setView(binding.root)
        setCancelable(true)
        this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Starts with the false flag to match the field, which is empty on creation.
        AppUtils.setButtonColor(binding.loadingButton.button, false)
        setEmailTextWatcher()
        setupOnclick()

        return this
    }

    private fun setEmailTextWatcher() {
        val watcher = object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Any edit clears the error and underline left by a failed accept.
                binding.emailInputLayout.error = null
                binding.emailInput.background = AppUtils.getEditTextUnderline(true)
            }

            override fun afterTextChanged(s: Editable) {
                updateButtonLogin()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        }
        binding.emailInput.addTextChangedListener(watcher)
    }

    private fun updateButtonLogin() {
        // Only emptiness decides the color here; the address format is checked only in accept().
        AppUtils.setButtonColor(binding.loadingButton.button, binding.emailInput.text.toString().isNotEmpty())
    }

    private fun setupOnclick() {
        binding.loadingButton.button.setOnClickListener { accept() }
    }

    fun accept() {
        // Both validation and the handler use the trimmed text, so surrounding spaces never reach
        // the callback.
        if (isValidInput(binding.emailInput.text.toString().trim()))
            clickHandler.onAcceptEmailClick(binding.emailInput.text.toString().trim())
        else
            return
        // Reached only after valid input, so a failed attempt keeps the dialog open.
        dismiss()
    }

    private fun isValidInput(s: String): Boolean {
        val result = ValidationUtils.getEmailValidation(s)
        // Error text and underline are rewritten on every check, so the field always reflects the
        // latest result.
        binding.emailInputLayout.error = result.errorMessage
        binding.emailInput.background = AppUtils.getEditTextUnderline(result.isValid)

        if (result.isValid)
            // The keyboard is hidden only on success; if no view has focus, nothing happens.
            currentFocus?.let {
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(it.windowToken, 0)
            }
        return result.isValid
    }

    fun close() {
        dismiss()
    }

}
