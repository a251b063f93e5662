/*
 * Keeps two parameter objects side by side, one for domestic and one for international searches.
 * Only the one that matches the "type" argument is sent to the city screens and to the results.
 * Trip type, dates and passenger counts are written into both objects. Each city choice arrives as
 * a whole new object from the activity-scoped view model and replaces the matching one. The view
 * is built once and cached, and validation runs before any navigation and marks every wrong field.
 */
package co.belrario.play.global.fragment

import alibaba.calendar.activity.CalendarActivity
import alibaba.calendar.enums.CalendarType
import alibaba.calendar.interfaces.ICallbackSelectDay
import alibaba.calendar.utils.AbstractDate
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import co.belrario.play.R
import co.belrario.play.databinding.CloseMessageBaseBinding
import co.belrario.play.databinding.FlightSearchBinding
import co.belrario.play.databinding.FragmentBaseSearchBinding
import co.belrario.play.deeplink.DeepLinkGenerator
import co.belrario.play.deeplink.DeepLinkProcessor
import co.belrario.play.domesticflight.bottomsheet.DomesticFlightPassengerKindBottomSheet
import co.belrario.play.domesticflight.model.FlightSearchParams
import co.belrario.play.domesticflight.viewmodel.SearchCityDomesticFlightViewModel
import co.belrario.play.format.getDayAndMonth
import co.belrario.play.global.enums.BusinessType
import co.belrario.play.global.model.ClientAvailableParams
import co.belrario.play.helper.Calendar2
import co.belrario.play.homepage.mapping.ValidationUtils
import co.belrario.play.internationalflight.model.SearchInternationalFlightRequest
import co.belrario.play.internationalflight.viewmodel.InternationalFlightCityViewModel
import co.belrario.play.utils.AppConstants
import co.belrario.play.utils.NumberFormatUtils
import co.belrario.play.widget.CustomScrollView

/**
 * The flight search form of the product screen, domestic or international (argument "type" =
 * the business type's link name). Origin and destination come from the city search screens
 * through the shared view models, dates from the calendar, passengers from the passenger sheet;
 * search opens the results (domestic through the results link, international by its destination).
 */
class BaseFlightSearchFragment : BaseSearchFragment(), ICallbackSelectDay {

    private lateinit var binding: FlightSearchBinding
    /**
     * Cached so that later onCreateView calls return the same view, with its typed fields and
     * selections, instead of inflating again.
     */
    private var rootView: View? = null
    private var international = false
    private var roundTrip = false
    private var domesticParams = FlightSearchParams()
    private var internationalParams = SearchInternationalFlightRequest()
    /**
     * Null until the calendar returns; formatDate treats null as not Gregorian.
     */
    private var calendarType: CalendarType? = null
    /**
     * The calendar's selection is handed back to it on reopen so it shows the previous choice;
     * showTripType resets the second value to 0 when the return date is dropped.
     */
    private var firstJdnDate: Long = 0
    private var secondJdnDate: Long = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Only the first call inflates, sets defaults and registers observers, so the observers
        // are added once per fragment instance.
        if (rootView == null) {
            binding = FlightSearchBinding.inflate(inflater, container, false)
            international = arguments?.getString("type") == BusinessType.InternationalFlight.deepLinkPathName
            // Both sets start with one adult; the international request also gets child and infant
            // "0" because it holds its counts as strings.
            domesticParams.adult = 1
            internationalParams.adult = "1"
            internationalParams.child = "0"
            internationalParams.infant = "0"
            binding.setFragment(this)
            rootView = binding.root
            // Must come after the binding exists, because the observers write into its fields.
            setupViewModel()
            // Also pushes the initial one-way state into both parameter sets.
            showTripType()
            showPassengers()
        }
        return rootView
    }

    private fun setupViewModel() {
        // Throws when the fragment is not attached; the view models come from the activity, the
        // same instances any other fragment of that activity gets.
        val owner = activity ?: throw Exception("Invalid Activity")
        if (international) {
            ViewModelProviders.of(owner).get(InternationalFlightCityViewModel::class.java)
                .searchParamsLiveData.observe(this, Observer { request ->
                    internationalParams = request
                    // A missing city leaves the field empty.
                    binding.originEdit.setText(request.originCityModel?.cityName ?: "")
                    binding.destinationEdit.setText(request.destinationCityModel?.cityName ?: "")
                })
        } else {
            ViewModelProviders.of(owner).get(SearchCityDomesticFlightViewModel::class.java)
                .searchParamsLiveData.observe(this, Observer { params ->
                    domesticParams = params
                    binding.originEdit.setText(params.originName ?: "")
                    binding.destinationEdit.setText(params.destinationName ?: "")
                })
        }
    }

    fun getSearchTitle(): String =
        getString(if (international) R.string.international_flight else R.string.domestic_flight)

    fun onOriginEditClick() = selectCity(true)

    fun onDestinationEditClick() = selectCity(false)

    private fun selectCity(isOrigin: Boolean) {
        val args = Bundle()
        // The current parameters go along so the city screen starts from them; fromKey tells it
        // whether the origin (true) or the destination (false) is being picked.
        if (international) args.putParcelable(AppConstants.internationalFlightSearchParamsKey, internationalParams)
        else args.putParcelable(AppConstants.domesticFlightSearchParamsKey, domesticParams)
        args.putBoolean(AppConstants.fromKey, isOrigin)
        Navigation.findNavController(binding.root).navigate(
            if (international) R.id.internationalFlightSearchCityFragment else R.id.domesticFlightSearchCityFragment, args)
    }

    /** One way. */
    fun onDepartureTextClick() {
        roundTrip = false
        showTripType()
    }

    /** Round trip. */
    fun onReturnTextClick() {
        roundTrip = true
        showTripType()
    }

    /**
     * Going one way clears the return field, both return dates and the calendar's second day, so
     * switching back to round trip starts with no stale return date.
     */
    private fun showTripType() {
        binding.oneWayText.isSelected = !roundTrip
        binding.roundTripText.isSelected = roundTrip
        binding.returnEdit.visibility = if (roundTrip) View.VISIBLE else View.GONE
        if (!roundTrip) {
            binding.returnEdit.setText("")
            domesticParams.returnDate = null
            internationalParams.returnDate = null
            secondJdnDate = 0
        }
        // The flag is written into both parameter sets every time, whichever one is active.
        domesticParams.roundedTrip = roundTrip
        internationalParams.isTwoWays = roundTrip
    }

    fun onSwapIconClick() {
        // Swaps the cities in the active parameter set, then swaps the shown texts the same way:
        // Tehran to Mashhad becomes Mashhad to Tehran in both places.
        if (international) {
            val origin = internationalParams.originCityModel
            internationalParams.originCityModel = internationalParams.destinationCityModel
            internationalParams.destinationCityModel = origin
        } else {
            val origin = domesticParams.origin
            val originName = domesticParams.originName
            domesticParams.origin = domesticParams.destination
            domesticParams.originName = domesticParams.destinationName
            domesticParams.destination = origin
            domesticParams.destinationName = originName
        }
        val originText = binding.originEdit.text.toString()
        binding.originEdit.setText(binding.destinationEdit.text.toString())
        binding.destinationEdit.setText(originText)
    }

    /** The departure date (false) or, on a round trip, both dates (true) from the calendar. */
    fun onDateEditClick(isReturn: Boolean) {
        // Does nothing when not attached; the listener is set on CalendarActivity before it
        // starts, so this fragment receives the selection.
        activity?.let {
            CalendarActivity.setSelectDayListener(this)
            // The flag is true only for a one-way trip opened from the departure field: one way
            // plus a departure click gives true, and any click on a round trip gives false.
            Calendar2().initCalendar(it, !(isReturn || roundTrip), firstJdnDate, secondJdnDate)
            startActivity(Intent(it, CalendarActivity::class.java))
        }
    }

    override fun onCallbackSelect(
        gregorianSelectedDates: MutableList<AbstractDate>,
        shamsiSelectedDates: MutableList<AbstractDate>,
        gregorianSelectedDatesTitle: MutableList<String>,
        shamsiSelectedDatesTitle: MutableList<String>,
        calendarTypeArg: CalendarType,
        firstJdnDate: Long,
        secondJdnDate: Long
    ) {
        calendarType = calendarTypeArg
        this.firstJdnDate = firstJdnDate
        this.secondJdnDate = secondJdnDate
        // The first selected date becomes the departure in both sets, in yyyy-MM-dd form.
        val departure = isoDate(gregorianSelectedDates[0])
        domesticParams.departureDate = departure
        internationalParams.departureDate = departure
        binding.departureEdit.setText(formatDate(departure))
        // A return date is taken only on a round trip with a second selected date; otherwise the
        // previous return value stays.
        if (roundTrip && gregorianSelectedDates.size > 1) {
            val returning = isoDate(gregorianSelectedDates[1])
            domesticParams.returnDate = returning
            internationalParams.returnDate = returning
            binding.returnEdit.setText(formatDate(returning))
        }
    }

    /** yyyy-MM-dd, as the results link and the server read it (the date's own text leaves out the zeros). */
    private fun isoDate(date: AbstractDate): String =
        String.format(java.util.Locale.ENGLISH, "%04d-%02d-%02d", date.year, date.month, date.dayOfMonth)

    /**
     * The boolean tells getDayAndMonth whether the chosen calendar was Gregorian; the resulting
     * text is shown with Persian digits.
     */
    private fun formatDate(date: String): String =
        NumberFormatUtils.toPersianDigits(getDayAndMonth(date, calendarType == CalendarType.GREGORIAN))

    /** The passenger counts, through the passenger sheet. */
    fun onFormLayoutClick() {
        // The sheet is seeded from the active set; international counts are parsed from their
        // strings with toInt, which throws on non-numeric text.
        val counts = FlightSearchParams().apply {
            adult = if (international) internationalParams.adult.toInt() else domesticParams.adult
            child = if (international) internationalParams.child.toInt() else domesticParams.child
            infant = if (international) internationalParams.infant.toInt() else domesticParams.infant
        }
        // The picked counts are written into both sets, as ints and as strings.
        DomesticFlightPassengerKindBottomSheet(counts) { picked ->
            domesticParams.adult = picked.adult
            domesticParams.child = picked.child
            domesticParams.infant = picked.infant
            internationalParams.adult = picked.adult.toString()
            internationalParams.child = picked.child.toString()
            internationalParams.infant = picked.infant.toString()
            showPassengers()
        }.show(childFragmentManager, "passengers")
    }

    private fun showPassengers() {
        // Sums the domestic counts: 2 adults, 1 child and 1 infant show 4.
        val count = domesticParams.adult + domesticParams.child + domesticParams.infant
        binding.passengerTxt.text = NumberFormatUtils.toPersianDigits(getString(R.string.flight_passenger_count, count))
    }

    fun onSearchLayoutClick() = onSearchButtonClick()

    fun onSearchButtonClick() {
        // Nothing navigates until every field passes validation.
        if (!isSearchValid()) return
        if (international) {
            val args = Bundle()
            args.putParcelable(AppConstants.SEARCH_REQUEST, internationalParams)
            Navigation.findNavController(binding.root).navigate(R.id.internationalFlightAvailableFragment, args)
        } else {
            // Domestic results open through a generated results deep link run by
            // DeepLinkProcessor; international ones open directly by destination, with the request
            // as argument.
            val deepLink = DeepLinkGenerator.generateDomesticFlightAvailableDeepLink(
                BusinessType.DomesticFlight.deepLinkPathName, domesticParams, null, null, ClientAvailableParams())
            DeepLinkProcessor(Navigation.findNavController(binding.root), deepLink).processLink()
        }
    }

    /** Every check runs, so all wrong fields show their error at once. */
    private fun isSearchValid(): Boolean {
        val origin = binding.originEdit.text.toString()
        val destination = binding.destinationEdit.text.toString()
        val originCheck = ValidationUtils.getFromCityValidation(origin)
        binding.originLayout.error = originCheck.errorMessage
        var destinationCheck = ValidationUtils.getToCityValidation(destination)
        // The same-city check runs only when the destination itself is valid.
        if (destinationCheck.isValid) destinationCheck = ValidationUtils.getSameCitiesValidation(origin, destination)
        if (destinationCheck.isValid && international)
            // The country check applies only to international trips; the unequal fallbacks "" and
            // "-" keep two missing country names from being equal strings.
            destinationCheck = ValidationUtils.getSameIranianCountryValidation(
                internationalParams.originCityModel?.cityDetail?.country?.name ?: "",
                internationalParams.destinationCityModel?.cityDetail?.country?.name ?: "-")
        binding.destinationLayout.error = destinationCheck.errorMessage
        var dateCheck = ValidationUtils.getSelectDateValidation(binding.departureEdit.text.toString())
        // On a round trip the return field is checked only after the departure passes, and either
        // failure shows on the departure field.
        if (dateCheck.isValid && roundTrip) dateCheck = ValidationUtils.getSelectDatesValidation(binding.returnEdit.text.toString())
        binding.departureLayout.error = dateCheck.errorMessage
        return originCheck.isValid && destinationCheck.isValid && dateCheck.isValid
    }

    override fun backPressed() {
        // Back closes the whole hosting activity rather than popping this fragment.
        activity?.finish()
    }

    /**
     * The base class reads its header, message and background views from this binding.
     */
    override fun getScrollView(): CustomScrollView = binding.scrollView

    override fun getFragmentBaseSearchBinding(): FragmentBaseSearchBinding = binding.baseSearch

    override fun getColorfulView(): View = binding.colorfulBackground

    override fun getMessageLayoutBinding(): CloseMessageBaseBinding = binding.messageLayout

    override fun getGapView(): View = binding.gapView
}
