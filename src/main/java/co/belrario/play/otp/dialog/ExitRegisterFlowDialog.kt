/*
 * Builds a non-cancelable dialog that asks whether to leave a registration flow, and hands itself
 * to the data binding as its view model. build must run before the dialog is shown, because it
 * inflates the layout and sets the view. An empty message or backToFlowText leaves the layout's
 * own text in place.
 */
package co.belrario.play.otp.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import co.belrario.play.R
import co.belrario.play.databinding.OtpButtonsBindingBase as DialogExitRegisterFlowBinding

class ExitRegisterFlowDialog(context: Context, private val message: String = "", private val backToFlowText: String = "", private val exit: (Boolean) -> Unit ): AlertDialog(context) {

    private lateinit var binding: DialogExitRegisterFlowBinding

    fun build(): AlertDialog {
        binding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.dialog_exit_register_flow,
                null,
                false
            )
        binding.setViewModel(this)
        if (backToFlowText.isNotEmpty()) {
            binding.secondaryButton.text = backToFlowText
        }
        if (message.isNotEmpty()) {
            binding.description.text = message
        }
        setView(binding.root)
        // With cancel turned off, back presses and outside taps don't close the dialog, so
        // backToFlow and exitFlow are the ways out.
        setCancelable(false)

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return this
    }

    fun backToFlow() {
        dismiss()
    }

    fun exitFlow() {
        // Only this path calls the callback; backToFlow just dismisses.
        exit.invoke(true)
        dismiss()
    }

}
