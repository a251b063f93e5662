/*
 * Shows a flight route's details and lowest price as a bottom sheet, lets the user pick a day
 * count and a percentage drop from two horizontal lists, and passes the choice on to an OTP bottom
 * sheet. onCreateView reads a PriceAlertDataModel from the arguments, fills the fixed views, then
 * preselects the first day and percent option and builds the caption and both lists. A tap in
 * either list updates the shared day or percent field, rebuilds the caption from both fields, and
 * rebuilds that list so the tapped item shows as selected. notifyMe writes the current day and
 * percent into the model before opening the OTP sheet and dismissing this one.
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
import co.belrario.play.databinding.PriceAlertBottomSheetBinding as BottomSheetPriceAlertBinding
import co.belrario.play.pricealert.adapter.DayAdapter
import co.belrario.play.pricealert.adapter.PercentAdapter
import co.belrario.play.pricealert.repository.PriceAlertRepository
import co.belrario.play.pricealert.model.DaysModel
import co.belrario.play.pricealert.model.PriceAlertDataModel
import co.belrario.play.global.enums.RouteType
import co.belrario.play.global.model.PercentModel
import co.belrario.play.homepage.bottomsheet.RoundedBottomSheetDialogFragment
import co.belrario.play.utils.AppUtils
import co.belrario.play.utils.PersianDateUtils
import co.belrario.play.utils.FormatUtils
import co.belrario.play.utils.NumberFormatUtils
import java.util.Locale

class PriceAlertBottomSheet : RoundedBottomSheetDialogFragment() {

    private lateinit var binding: BottomSheetPriceAlertBinding
    private lateinit var priceAlertDataModel: PriceAlertDataModel
    /**
     * Current selections; they stay 0 when either options list is empty, and notifyMe then writes
     * those zeros into the model.
     */
    private var percent: Int = 0
    private var day: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BottomSheetPriceAlertBinding.inflate(inflater, container, false)
        // The layout binding gets this fragment as its variable, so layout expressions can reach
        // its public members such as notifyMe.
        binding.setViewModel(this)

        AppUtils.setProgressVisible(binding.loadingBinding.progressBar, false)

        // Must run before populateViews, because every later step reads the lateinit model; if the
        // key is absent the model stays unset and the first read throws.
        readDataModelFromArguments()

        populateViews()

        // The caption and both lists are set up only when both options lists are non-empty; index
        // 0 of each is the initial selection.
        if (priceAlertDataModel.options.days.isNotEmpty()) {
            if (priceAlertDataModel.options.percents.isNotEmpty()) {
                day = priceAlertDataModel.options.days[0]
                percent = priceAlertDataModel.options.percents[0]

                updatePriceAlertCaption(day, percent)

                setupPercentRecyclerView(0, priceAlertDataModel.options.percents)
                setupDayRecyclerView(0, priceAlertDataModel.options.days)
            }
        }

        return binding.root
    }

    private fun readDataModelFromArguments() {
        // A null arguments bundle makes the !! throw a NullPointerException instead of skipping.
        if (arguments?.containsKey("price_alert_data_model_key")!!) {
            priceAlertDataModel = arguments?.getParcelable<PriceAlertDataModel>("price_alert_data_model_key")!!
        }
    }

    private fun populateViews() {
        binding.title.text = getString(R.string.notify_flight_price)
        binding.minPriceAvailable.text = AppUtils.formatThousands(NumberFormatUtils.toPersianDigits(priceAlertDataModel.minPrice.toString()))
        binding.currency.text = FormatUtils.getCurrencyUnit()
        binding.origin.text = String.format(
            Locale.ENGLISH, "%s %s",
            priceAlertDataModel.originCity,
            priceAlertDataModel.originCode
        )
        binding.destination.text = String.format(
            Locale.ENGLISH, "%s %s",
            priceAlertDataModel.destinationCity,
            priceAlertDataModel.destinationCode
        )

        var depArrDateText = String.format(
            Locale.ENGLISH, "%s", getDateTime(priceAlertDataModel.departureDate)
        )

        // Any route type other than ONE_WAY appends " - " and the formatted return date and
        // switches to the two-way arrow icon.
        if (priceAlertDataModel.routeType != RouteType.ONE_WAY.value) {
            depArrDateText += String.format(
                Locale.ENGLISH, " - %s", getDateTime(priceAlertDataModel.returnDate)
            )
            binding.arrowIcon.setImageResource(R.drawable.ic_two_way)
        }

        binding.date.text = depArrDateText
    }

    private fun getDateTime(date: String): String {
        return PersianDateUtils.formatDate(date)
    }

    /**
     * Each tap builds a new adapter rather than updating the old one. indexOf finds the first
     * matching value, so with duplicate percents the first one is highlighted.
     */
    private fun setupPercentRecyclerView(selectedPosition: Int, percentList: List<Int>) {
        val adapter =
            PercentAdapter(
                getPercentList(
                    percentList.toMutableList(),
                    selectedPosition
                )
            ) {
                percent = it.percent
                updatePriceAlertCaption(day, percent)
                setupPercentRecyclerView(percentList.indexOf(percent), percentList)
            }
        with(binding.percentList) {
            this.adapter = adapter
            this.setHasFixedSize(true)
            this.layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    /**
     * Only the item whose index equals selectedIndex is marked selected; for [5, 10, 15] and index
     * 1, only 10 is. An index of -1 selects nothing.
     */
    private fun getPercentList(list: MutableList<Int>, selectedIndex: Int): List<PercentModel> {
        return list.mapIndexed { index, value ->
            PercentModel(
                value,
                index == selectedIndex
            )
        }
    }

    /**
     * Mirrors the percent list: a tap sets day, rebuilds the caption with the current percent, and
     * rebuilds this list around the tapped value.
     */
    private fun setupDayRecyclerView(selectedPosition: Int, dayList: List<Int>) {
        val adapter =
            DayAdapter(
                getDaysList(
                    dayList.toMutableList(),
                    selectedPosition
                )
            ) {
                day = it.day
                updatePriceAlertCaption(day, percent)
                setupDayRecyclerView(dayList.indexOf(day), dayList)
            }
        with(binding.dayList) {
            this.adapter = adapter
            this.setHasFixedSize(true)
            this.layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    private fun getDaysList(list: MutableList<Int>, selectedIndex: Int): List<DaysModel> {
        return list.mapIndexed { index, value ->
            DaysModel(
                value,
                index == selectedIndex
            )
        }
    }

    private fun updatePriceAlertCaption(days: Int, pricePercent: Int) {

        // Target price is minPrice reduced by the chosen percent and truncated to a whole number;
        // minPrice 1,000,000 with 20 gives 800,000, shown in Persian digits with thousands
        // separators.
        val formattedValue =
            AppUtils.formatThousands(
                NumberFormatUtils.toPersianDigits(
                    (priceAlertDataModel.minPrice * (1 - (pricePercent / 100f))).toLong()
                        .toString()
                )
            )

        // Six parts joined by single spaces; the span offsets below count on exactly these
        // separators.
        val formattedText = String.format(Locale.ENGLISH, "%s %s %s %s %s %s",
            getString(R.string.in_case_of),
            NumberFormatUtils.toPersianDigits(days.toString()),
            getString(R.string.day_future_price_from), formattedValue,
            FormatUtils.getCurrencyUnit(),
            getString(R.string.sms_to_you_if_satisfy))

        val builder = SpannableString(formattedText)

        // highlight the future price together with its currency unit
        val foregroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(context!!, R.color.accent))
        // start skips the first three parts plus their three spaces, landing on the price; end
        // adds the price, the currency and one more space. With lengths 5, 1 and 10, start is 19;
        // a 7-character price and 5-character currency give end 32.
        var start = getString(R.string.in_case_of).length +
                days.toString().length + getString(R.string.day_future_price_from).length + 3
        var end = getString(R.string.in_case_of).length +
                days.toString().length + getString(R.string.day_future_price_from).length +
                formattedValue.length + FormatUtils.getCurrencyUnit().length + 4
        // Flags 0 applies no extra span flags; the color covers the price, the space and the
        // currency unit.
        builder.setSpan(
            foregroundColorSpan,
            start,
            end,
            0
        )
        // Bold uses the same range as the color, recomputed with identical arithmetic.
        val styleSpan = StyleSpan(Typeface.BOLD)
        start = getString(R.string.in_case_of).length +
                days.toString().length + getString(R.string.day_future_price_from).length + 3
        end = getString(R.string.in_case_of).length +
                days.toString().length + getString(R.string.day_future_price_from).length +
                formattedValue.length + FormatUtils.getCurrencyUnit().length + 4
        builder.setSpan(
            styleSpan,
            start,
            end,
            0
        )

        binding.alertCaption.text = builder
    }

    /**
     * The model is the only data handed to the OTP sheet, so the selection must be copied in
     * before it opens.
     */
    fun notifyMe() {
        priceAlertDataModel.day = day
        priceAlertDataModel.percent = percent
        openOtpBottomSheet()
    }

    private fun openOtpBottomSheet() {
        // If the fragment has no activity, no OTP sheet is shown, yet this sheet is still
        // dismissed.
        activity?.supportFragmentManager?.let {
            PriceAlertRepository.getInstance().showOtpBottomSheet(it, priceAlertDataModel, "")
        }

        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
