/*
 * Shows a confirmation sheet for a saved price alert and closes it after five seconds.
 * onCreateView inflates the binding, reads a PriceAlertDataModel from the fragment arguments and
 * fills the route, date, price and notice texts from it. It then starts a countdown that fills a
 * progress bar and dismisses the sheet at the end. onDestroyView cancels that countdown.
 */
package co.belrario.play.pricealert.bottomsheet

import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import co.belrario.play.R
import co.belrario.play.databinding.PriceAlertSuccessSheetBinding as BottomSheetPriceAlertSuccessBinding
import co.belrario.play.pricealert.model.PriceAlertDataModel
import co.belrario.play.global.enums.RouteType
import co.belrario.play.homepage.bottomsheet.RoundedBottomSheetDialogFragment
import co.belrario.play.utils.AppUtils
import co.belrario.play.utils.FormatUtils
import co.belrario.play.utils.NumberFormatUtils
import co.belrario.play.utils.PersianDateUtils
import java.util.Locale
import kotlin.math.abs

class PriceAlertSuccessBottomSheet : RoundedBottomSheetDialogFragment() {
    private lateinit var binding: BottomSheetPriceAlertSuccessBinding

    private lateinit var priceAlertDataModel: PriceAlertDataModel

    /**
     * Total countdown length. onTick divides the remaining time by 5, so these 5000 ms map onto a
     * 0 to 1000 progress range.
     */
    private val remainingTimeConfirmCodeMiliSecond: Long = 5000
    private val countDownIntervalMilisecond: Long = 10

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must exist before setupData and the timer write to its views.
        binding = BottomSheetPriceAlertSuccessBinding.inflate(inflater, container, false)

        getBundle()

        setupData()

        countDownTimer.start()

        return binding.root
    }

    private fun getBundle() {
        // setupData reads priceAlertDataModel, so the arguments must carry this key; otherwise the
        // lateinit field stays unset.
        if (arguments!!.containsKey("price_alert_data_model_key"))
            priceAlertDataModel = arguments?.getParcelable<PriceAlertDataModel>("price_alert_data_model_key")!!
    }

    private fun setupData() {
        binding.title.text = getString(R.string.decrease_price_with_condition)
        binding.origin.text =
            String.format(Locale.ENGLISH, "%s %s", priceAlertDataModel.originCity, priceAlertDataModel.originCode)
        binding.destination.text =
            String.format(Locale.ENGLISH, "%s %s", priceAlertDataModel.destinationCity, priceAlertDataModel.destinationCode)

        var dateString =
            String.format(Locale.ENGLISH, "%s", getDateTime(priceAlertDataModel.departureDate))
        // Any route type other than one-way shows both dates, as "departure - return", and swaps
        // in the two-way arrow.
        if (priceAlertDataModel.routeType != RouteType.ONE_WAY.value) {
            dateString += String.format(
                Locale.ENGLISH,
                " - %s",
                getDateTime(priceAlertDataModel.returnDate)
            )
            binding.arrowIcon.setImageResource(R.drawable.ic_two_way)
        }

        binding.date.text = dateString

        val lowerThan: String = getString(R.string.lower_than)
        // The price is cut by the discount and truncated to a whole number. For example, 1,000,000
        // at 10 percent gives 900000, which is then given Persian digits and thousands grouping.
        val price = AppUtils.formatThousands(NumberFormatUtils.toPersianDigits((priceAlertDataModel.price * (1 - (priceAlertDataModel.discountPercent / 100.0f))).toLong().toString()))

        val priceDescriptionStr: Spannable = SpannableString(
            String.format(
                Locale.ENGLISH,
                "%s %s %s",
                lowerThan,
                price,
                FormatUtils.getCurrencyUnit()
            )
        )
        // Colours everything after the "lower than" word, which is the price, a space and the
        // currency unit. With lengths 4, 7 and 5, the string is 18 characters long, and the span
        // runs from 5 to 4+7+2+5 = 18.
        priceDescriptionStr.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context!!,
                    R.color.accent
                )
            ),
            lowerThan.length + 1,
            lowerThan.length + price.length + 2 + FormatUtils.getCurrencyUnit().length,
            0
        )

        binding.priceDescription.text = priceDescriptionStr

        val ta = getString(R.string.ta)
        val futureDay = getString(R.string.future_day)
        val dateDescriptionStr: Spannable = SpannableString(
            String.format(
                Locale.ENGLISH,
                "%s %s %s %s",
                ta,
                NumberFormatUtils.toPersianDigits(priceAlertDataModel.notifyDays.toString()),
                futureDay,
                getString(R.string.notify_you)
            )
        )
        // Bolds the day count through the future-day word. With ta of length 2, one digit and a
        // word of length 8, the span runs from 3 to 13. The end uses the digit count of notifyDays
        // before conversion.
        dateDescriptionStr.setSpan(
            StyleSpan(Typeface.BOLD), ta.length + 1,
            ta.length + futureDay.length + priceAlertDataModel.notifyDays.toString().length + 2, 0
        )

        binding.dateDescription.text = dateDescriptionStr
    }

    // Fills the progress bar while counting down, then closes the sheet
    private val countDownTimer: CountDownTimer =
        object : CountDownTimer(remainingTimeConfirmCodeMiliSecond, countDownIntervalMilisecond) {
            override fun onTick(millisUntilFinished: Long) {
                // The remaining time counts down from 5000, so p falls from 1000 toward 0 and the
                // progress rises from 0 toward 1000. At 2500 ms left, the progress is 500.
                val p = millisUntilFinished / 5
                binding.progressBar.progress = abs(1000 - p.toInt())
            }

            override fun onFinish() {
                // Runs once the full five seconds have passed without a cancel.
                dismiss()
            }
        }

    private fun getDateTime(date: String): String {
        return PersianDateUtils.formatDate(date)
    }

    override fun onDestroyView() {
        // Stops further ticks from writing to the progress bar, and stops dismiss from being
        // called, after the view is torn down.
        countDownTimer.cancel()
        super.onDestroyView()
    }
}
