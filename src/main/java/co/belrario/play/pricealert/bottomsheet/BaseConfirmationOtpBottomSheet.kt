/*
 * Runs the code-entry sheet. onCreateView inflates the binding, reads the phone number and temp
 * token, shows the number in Persian digits, lets subclasses adjust the password UI, wires the
 * five fields and starts a two-minute countdown. A filled last field or the confirm button gathers
 * the code. When the code has five characters, the confirm button is disabled and the code goes to
 * the subclass, which later calls disableLoading, showCodeError or restartCountDownTimer.
 */
package co.belrario.play.pricealert.bottomsheet

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import co.belrario.play.R
import co.belrario.play.databinding.BottomSheetBaseConfirmationOtpBinding
import co.belrario.play.homepage.bottomsheet.RoundedBottomSheetDialogFragment
import co.belrario.play.utils.NumberFormatUtils

/**
 * The one-time code sheet: five code fields (the code is sent once all are filled or on confirm),
 * a resend action that opens when the countdown ends, and the error line. Subclasses send the
 * code and the resend request.
 */
abstract class BaseConfirmationOtpBottomSheet : RoundedBottomSheetDialogFragment() {

    /**
     * Set in onCreateView; the timer and every helper here read it, so nothing here may be called
     * before then.
     */
    lateinit var binding: BottomSheetBaseConfirmationOtpBinding
    var cellPhoneNumber: String = ""
    var tempToken: String = ""

    /**
     * Runs 120000 ms in 1000 ms ticks. Each tick keeps the resend button disabled, and only
     * onFinish enables it, two minutes after start.
     */
    val countDownTimer: CountDownTimer = object : CountDownTimer(120_000L, 1_000L) {
        override fun onTick(millisUntilFinished: Long) {
            binding.sendCodeAgainButton.isEnabled = false
        }

        override fun onFinish() {
            binding.sendCodeAgainButton.isEnabled = true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BottomSheetBaseConfirmationOtpBinding.inflate(inflater, container, false)
        // Layout bindings call methods on this sheet, such as the confirm and resend ones.
        binding.setListener(this)
        getBundle()
        binding.description.text = NumberFormatUtils.toPersianDigits(cellPhoneNumber)
        handleLoginWithPasswordUi()
        setupCodeFields()
        countDownTimer.start()
        return binding.root
    }

    /**
     * Reads the keys that PriceAlertRepository's show writes; a key that was not passed leaves its
     * field empty.
     */
    open fun getBundle() {
        cellPhoneNumber = arguments?.getString("phone") ?: ""
        tempToken = arguments?.getString("temp_token_otp_key") ?: ""
    }

    abstract fun setupConfirmationCodeObserver(confirmationCode: String)

    abstract fun sendAgainConfirmationCode()

    open fun handleLoginWithPasswordUi() {}

    open fun openPasswordPage() {}

    open fun editPhoneNumber() {
        dismiss()
    }

    open fun accept() {
        handleCodeCompletelyEntered()
    }

    /** The confirm button. */
    fun handleFalseConfirmationCode() = accept()

    /** The resend action. */
    fun setupSendAgain() = sendAgainConfirmationCode()

    private fun codeFields(): List<EditText> =
        listOf(binding.codeNo1, binding.codeNo2, binding.codeNo3, binding.codeNo4, binding.codeNo5)

    private fun setupCodeFields() {
        val fields = codeFields()
        fields.forEachIndexed { index, field ->
            field.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Clearing a field, as restartCountDownTimer does, fires this too; returning
                    // on empty text keeps that from moving focus or sending a code.
                    if (s.isNullOrEmpty()) return
                    if (index < fields.size - 1) fields[index + 1].requestFocus()
                    else handleCodeCompletelyEntered()
                }
            })
        }
    }

    /** Sends the typed code once all five digits are there; otherwise says the code is incomplete. */
    fun handleCodeCompletelyEntered() {
        // Persian digits are turned into English ones first. For example, fields 1, 2, empty, 4, 5
        // join to "1245", whose length is 4, so the error shows.
        val code = NumberFormatUtils.toEnglishDigits(codeFields().joinToString("") { it.text.toString() })
        if (code.length == codeFields().size) {
            updateErrorCodeMessage(false, "")
            // Stays disabled until the subclass calls disableLoading, so the confirm button cannot
            // send again while a code is pending.
            binding.loadingButton.button.isEnabled = false
            setupConfirmationCodeObserver(code)
        } else {
            showCodeError(getString(R.string.price_alert_enter_code))
        }
    }

    /** A resend: the countdown starts over once the new code is on its way. */
    fun restartCountDownTimer() {
        countDownTimer.cancel()
        codeFields().forEach { it.text?.clear() }
        updateErrorCodeMessage(false, "")
    }

    fun showCodeError(message: String) {
        updateErrorCodeMessage(true, message)
    }

    fun updateErrorCodeMessage(isVisible: Boolean, message: String) {
        binding.errorCodeMessage.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.errorCodeMessage.text = message
    }

    fun disableLoading() {
        binding.loadingButton.button.isEnabled = true
    }

    override fun onDestroyView() {
        // Cancelled before the view goes, so no tick or finish touches a binding whose view is
        // gone.
        countDownTimer.cancel()
        super.onDestroyView()
    }
}
