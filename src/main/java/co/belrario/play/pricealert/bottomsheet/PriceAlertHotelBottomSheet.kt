/*
 * Shows a bottom sheet where the user picks a day count and a percentage drop for a price alert,
 * then passes the filled model on to an OTP sheet. The model is read from the fragment arguments
 * in onCreateView, the info fields are filled from it, and the first day and first percent are
 * preselected when both option lists have entries. Each tap in either horizontal list stores the
 * value, rebuilds the caption and replaces that list's adapter so the selection moves. notifyMe
 * copies the chosen day and percent into the model before the OTP sheet opens and this sheet
 * closes.
 */
package co.belrario.play.pricealert.bottomsheet

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import co.belrario.play.R
import co.belrario.play.databinding.HotelPriceAlertBottomSheetBinding as BottomSheetPriceAlertHotelBinding
import co.belrario.play.pricealert.adapter.DayAdapter
import co.belrario.play.pricealert.adapter.PercentAdapter
import co.belrario.play.pricealert.repository.PriceAlertRepository as PriceAlertDialogManager
import co.belrario.play.pricealert.model.DaysModel
import co.belrario.play.pricealert.model.PriceAlertDataModel
import co.belrario.play.global.model.PercentModel
import co.belrario.play.homepage.bottomsheet.RoundedBottomSheetDialogFragment
import co.belrario.play.utils.AppUtils
import co.belrario.play.utils.FormatUtils as CurrencyUtils
import co.belrario.play.utils.PersianDateUtils
import co.belrario.play.utils.NumberFormatUtils
import java.util.ArrayList
import java.util.Locale

class PriceAlertHotelBottomSheet : RoundedBottomSheetDialogFragment() {

    private lateinit var binding: BottomSheetPriceAlertHotelBinding
    private lateinit var priceAlertDataModel: PriceAlertDataModel

    /**
     * Current selections; they stay 0 when either options list is empty, and notifyMe then writes
     * 0 into the model.
     */
    private var percent: Int = 0
    private var day: Int = 0


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BottomSheetPriceAlertHotelBinding.inflate(inflater, container, false)
        binding.setViewModel(this)
        binding.arrowIcon.visibility = View.GONE
        // Must run first, because setupInfoData and the option checks below read
        // priceAlertDataModel, which is a lateinit.
        getBundle()
        setupInfoData()
        // Both lists must be non-empty; otherwise neither list gets an adapter and no caption is
        // set.
        if (priceAlertDataModel.options.days.isNotEmpty()) {
            if (priceAlertDataModel.options.percents.isNotEmpty()) {
                day = priceAlertDataModel.options.days[0]
                percent = priceAlertDataModel.options.percents[0]
                updatePriceAlertCaption(day, percent)
                // The first argument is a position, not a value, so 0 selects the first entry.
                setupPercentRecyclerView(0, priceAlertDataModel.options.percents)
                setupDayRecyclerView(0, priceAlertDataModel.options.days)
            }
        }

        return binding.root
    }

    private fun getBundle() {
        // The arguments must exist and hold this key; if the key is absent, the later access to
        // the uninitialized lateinit throws.
        if (arguments?.containsKey("price_alert_data_model_key")!!)
            priceAlertDataModel =
                arguments?.getParcelable<PriceAlertDataModel>("price_alert_data_model_key")!!
    }

    private fun setupInfoData() {
        binding.title.text = getString(R.string.notify_flight_price)
        binding.minPriceAvailable.text =
            AppUtils.formatThousands(NumberFormatUtils.toPersianDigits(priceAlertDataModel.minPrice.toString()))
        binding.currency.text = CurrencyUtils.getCurrencyUnit()
        binding.destination.text = String.format(
            Locale.ENGLISH,
            "%s %s",
            priceAlertDataModel.origin,
            priceAlertDataModel.destination
        )
        binding.date.text =
            String.format(Locale.ENGLISH, "%s", getDateTime(priceAlertDataModel.date))

    }

    private fun getDateTime(date: String): String {
        return PersianDateUtils.formatDate(date)
    }

    /**
     * Flags only the entry at selectedPosition. For example, [5, 10, 15] with position 1 marks 10,
     * and a position of -1 marks none.
     */
    private fun getPercentList(percents: MutableList<Int>, selectedPosition: Int): MutableList<PercentModel> {
        val percent: MutableList<PercentModel> = ArrayList()

        percents.forEachIndexed { index, i ->

            percent.add(PercentModel(i, if (index == selectedPosition) true else false))
        }

        return percent
    }

    private fun setupPercentRecyclerView(percentValue: Int, percentList: List<Int>) {
        val destinationRecycler = binding.percentList
        val adapter =
            PercentAdapter(
                getPercentList(percentList.toMutableList(), percentValue)
            ) {
                // Uses the current day with the new percent, then rebuilds the list from the
                // value's index. indexOf returns the first match, so with duplicate values the
                // first one is highlighted.
                percent = it.percent
                updatePriceAlertCaption(day, percent)
                setupPercentRecyclerView(percentList.indexOf(percent), percentList)
            }
        destinationRecycler.adapter = adapter
        destinationRecycler.setHasFixedSize(true)
        destinationRecycler.layoutManager = LinearLayoutManager(
            destinationRecycler.context, LinearLayoutManager.HORIZONTAL, false
        )

    }

    private fun getDaysList(days: MutableList<Int>, selectedPosition: Int): MutableList<DaysModel> {
        val day: MutableList<DaysModel> = ArrayList()

        days.forEachIndexed { index, i ->

            day.add(DaysModel(i, if (index == selectedPosition) true else false))
        }

        return day
    }

    private fun setupDayRecyclerView(dayValue: Int, dayList: List<Int>) {
        val destinationRecycler = binding.dayList
        val adapter =
            DayAdapter(
                getDaysList(dayList.toMutableList(), dayValue)
            ) {
                // Mirrors the percent handler: it keeps the current percent, refreshes the caption
                // and recreates the adapter with the tapped day's index selected.
                day = it.day
                updatePriceAlertCaption(day, percent)
                setupDayRecyclerView(dayList.indexOf(day), dayList)
            }
        destinationRecycler.adapter = adapter
        destinationRecycler.setHasFixedSize(true)
        destinationRecycler.layoutManager = LinearLayoutManager(
            destinationRecycler.context, LinearLayoutManager.HORIZONTAL, false
        )

    }

    private fun updatePriceAlertCaption(day: Int, percent: Int) {
        // Target price is minPrice cut by percent and truncated to a whole number. For example,
        // 1000000 at 10 percent gives 900000, which is then converted to Persian digits and
        // grouped in thousands.
        val formattedValue = AppUtils.formatThousands(NumberFormatUtils.toPersianDigits((priceAlertDataModel.minPrice * (1.0f - (percent.toFloat() / 100))).toLong().toString()))
        val priceAlertText = SpannableString(
            String.format(
                Locale.ENGLISH,
                "%s %s %s %s %s %s",
                getString(R.string.in_case_of),
                NumberFormatUtils.toPersianDigits(day.toString()),
                getString(R.string.day_future_price_from),
                formattedValue,
                CurrencyUtils.getCurrencyUnit(),
                getString(R.string.sms_to_you_if_satisfy)
            )
        )
        // Highlights the price and currency part; the added offsets account for the separating spaces
        priceAlertText.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context!!,
                    R.color.accent
                )
            ), getString(R.string.in_case_of).length + day.toString().length + getString(R.string.day_future_price_from).length + 3,
            getString(R.string.in_case_of).length + day.toString().length + getString(R.string.day_future_price_from).length + formattedValue.length + CurrencyUtils.getCurrencyUnit().length + 4,
            0
        )
        // Example: if in_case_of has length 6, the day is "7" and day_future_price_from has length
        // 10, then start is 6+1+10+3=20, the index of the price's first character. End adds the
        // price and currency lengths plus one more space, so it stops just after the currency.
        priceAlertText.setSpan(
            StyleSpan(Typeface.BOLD),
            getString(R.string.in_case_of).length + day.toString().length + getString(R.string.day_future_price_from).length + 3,
            getString(R.string.in_case_of).length + day.toString().length + getString(R.string.day_future_price_from).length + formattedValue.length + CurrencyUtils.getCurrencyUnit().length + 4,
            0
        )
        binding.alertCaption.text = priceAlertText
    }

    /**
     * The day and percent stored here are what the OTP sheet receives, because the same model
     * object is passed on.
     */
    fun notifyMe() {
        priceAlertDataModel.day = day
        priceAlertDataModel.percent = percent
        openOtpBottomSheet()
    }

    private fun openOtpBottomSheet() {
        // Without an activity no OTP sheet is shown, but the sheet is still dismissed.
        activity?.supportFragmentManager?.let {
            PriceAlertDialogManager.getInstance().showOtpBottomSheet(
                it,
                priceAlertDataModel,
                ""
            )
        }
        dismiss()
    }

}
