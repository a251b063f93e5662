/*
 * Runs a hotel search form that switches between domestic and international search, fills in a
 * destination, a date range and a list of rooms, and then opens a result screen. It shares an
 * activity-scoped HotelSearchViewModel. It observes three LiveData values on it, and each
 * business-type change resets the form through switchHotelTab. Calendar picks arrive through
 * onCallbackSelect, and room edits come back from PassengerKindBottomSheet; both write into the
 * view model's search params. search() checks the network, validates both fields, sends tracking
 * events, and then starts either the list activity or the detail activity.
 */
package co.belrario.play.internationalhotel.fragment

import alibaba.calendar.activity.CalendarActivity
import alibaba.calendar.enums.CalendarType
import alibaba.calendar.interfaces.ICallbackSelectDay
import alibaba.calendar.utils.AbstractDate
import alibaba.calendar.utils.CivilDate
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import co.belrario.play.R
import co.belrario.play.analytics.TrackerManager
import co.belrario.play.analytics2.ScreenTracker
import co.belrario.play.databinding.CloseMessageBaseBinding
import co.belrario.play.databinding.FragmentBaseSearchBinding
import co.belrario.play.databinding.FragmentHotelSearchBinding
import co.belrario.play.enums.AnalyticsTracker
import co.belrario.play.enums.LocationType
import co.belrario.play.helper.Calendar2
import co.belrario.play.format.ViewHelper
import co.belrario.play.format.getDayAndMonth
import co.belrario.play.format.hasNonNullValue
import co.belrario.play.format.toOrdinalNumber
import co.belrario.play.global.enums.BusinessType
import co.belrario.play.global.fragment.BaseSearchFragment
import co.belrario.play.global.model.RoomValidation
import co.belrario.play.global.repository.ConfigRepository
import co.belrario.play.helper.ProductRulesHelper
import co.belrario.play.helper.retrofit.model.internationalhotel.HotelSearchParam
import co.belrario.play.homepage.model.ValidationResult
import co.belrario.play.homepage.mapping.ValidationUtils
import co.belrario.play.internationalhotel.adapter.RoomEditAdapter
import co.belrario.play.internationalhotel.activity.InternationalHotelDetailActivity
import co.belrario.play.internationalhotel.activity.InternationalHotelListActivity
import co.belrario.play.internationalhotel.bottomsheet.PassengerKindBottomSheet
import co.belrario.play.internationalhotel.enums.HotelBusinessType
import co.belrario.play.internationalhotel.listener.OnCounterChangeListener
import co.belrario.play.internationalhotel.model.HotelExtraSearchParams
import co.belrario.play.internationalhotel.viewmodel.HotelSearchViewModel
import co.belrario.play.tracker.firebaseevent.HotelFirebaseTracker
import co.belrario.play.utils.AppUtils
import co.belrario.play.utils.CommonUtils
import co.belrario.play.utils.NumberFormatUtils
import co.belrario.play.utils.DateTimeUtils
import co.belrario.play.widget.CustomScrollView
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import java.util.Locale

// the bound views (by their ids and click handlers) under the names this form reads them by
private val FragmentHotelSearchBinding.destination get() = destinationEdit
private val FragmentHotelSearchBinding.hotelCalendar get() = calendarEdit
private val FragmentHotelSearchBinding.inputLayoutDestination get() = destinationLayout
private val FragmentHotelSearchBinding.inputLayoutCalendar get() = calendarLayout
private val FragmentHotelSearchBinding.roomRecycler get() = roomList
private val FragmentHotelSearchBinding.searchToolbar get() = baseSearch

class HotelSearchFragment : BaseSearchFragment(), ICallbackSelectDay, OnCounterChangeListener {

    /**
     * Cached across view recreations, so onCreateView wires the observers and text watchers only
     * once per fragment instance.
     */
    private var rootView: View? = null
    private lateinit var binding: FragmentHotelSearchBinding
    private lateinit var viewModel: HotelSearchViewModel
    private var calendarType: CalendarType? = null
    /**
     * Julian day numbers of the chosen check-in and check-out. They stay 0 until a calendar pick
     * or parseable argument dates set them, and openCalendar passes them on as the preselected
     * range.
     */
    private var firstJdnDate: Long = 0
    private var secondJdnDate: Long = 0
    private var selectRoomAdapter: RoomEditAdapter? = null
    /**
     * Makes setupSearch apply the fragment arguments only on the first tab switch; later switches
     * leave the form cleared.
     */
    private var isFilledFromArgument = false
    /**
     * Set by setBusinessTypeFlags and read by switchHotelTab, so that each tab remembers on its
     * own whether its business message was dismissed.
     */
    private var isDomesticHotelBusinessMessageDismissed = false
    private var isInternationalHotelBusinessMessageDismissed = false
    private val cityDestinationType = "city"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Because of this check, a repeated onCreateView (for example after returning from the
        // city search destination) reuses the same view and bound state.
        if (rootView == null) {
            binding = FragmentHotelSearchBinding.inflate(inflater, container, false)
            binding.setFragment(this)
            rootView = binding.root
            // Must run first, because every setup call below reads viewModel.
            setupViwModel()
            setupSearchParamsObserver()
            setupBusinessTypeObserver()
            setupHotelExtraObserver()
            // The business type set here reaches the observer only once the fragment is started,
            // since LiveData delivers only to active owners; the first switchHotelTab therefore
            // runs after the binding exists.
            setupFromDeepLink()
            setupDestinationTextWatcher()
            setupDateTextWatcher()
        }

        return rootView
    }

    private fun setupViwModel() {
        // Scoped to the activity so the city-search destination and this form work on the same
        // search state; throws when no activity is attached.
        viewModel = activity?.let { e ->
            ViewModelProviders.of(e).get(HotelSearchViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
    }

    private fun setupDeepLinkDefaults() {
        viewModel.apply {
            setHotelSearchParams(HotelSearchParam())
            hotelExtraSearchParam.value = HotelExtraSearchParams()
            // The business type comes from the country-code argument through
            // HotelBusinessType.fromCountryCode.
            setBusinessType(getHotelBusinessType(arguments?.getString("country-code")))
        }
    }

    private fun getHotelBusinessType(countryCode: String?) = HotelBusinessType.fromCountryCode(countryCode)

    private fun setupSearchParamsObserver() {
        viewModel.hotelSearchParamsLiveData.observe(this@HotelSearchFragment, Observer { param ->
            selectRoomAdapter?.refresh()
        })
    }

    private fun setupBusinessTypeObserver() {
        // Each emission rebuilds the form for the chosen tab; any other enum value is ignored.
        viewModel.businessTypeLiveData.observe(this@HotelSearchFragment, Observer { state ->
            when (state) {
                HotelBusinessType.DOMESTIC -> {
                    switchHotelTab(true)
                }

                HotelBusinessType.INTERNATIONAL -> {
                    switchHotelTab(false)
                }

                else -> {

                }
            }
        })
    }

    private fun setupHotelExtraObserver() {
        viewModel.hotelExtraSearchParam.observe(this@HotelSearchFragment, Observer {
            setDestination(it)
        })
    }

    private fun setDestination(params: HotelExtraSearchParams) {
        if (!params.destinationShowName.isNullOrEmpty()) {
            // Skips setText when the field already shows the name, which avoids rerunning the
            // destination watcher and its validation.
            if (params.destinationShowName != binding.destination.text.toString()) {
                binding.destination.setText(params.destinationShowName)

            }
        }
    }

    private fun setupRoomAdapter() {
        // Built from viewModel.getRooms(), and rebuilt on every tab switch so it reflects the
        // freshly reset rooms.
        selectRoomAdapter = RoomEditAdapter(viewModel.getRooms(), this)

        binding.roomRecycler.layoutManager = LinearLayoutManager(binding.roomRecycler.context, LinearLayoutManager.VERTICAL, false)
        // Lets the list scroll with the surrounding scroll view instead of by itself.
        binding.roomRecycler.isNestedScrollingEnabled = false
        binding.roomRecycler.adapter = selectRoomAdapter

    }

    private fun setupFromDeepLink() {
        // Any non-null argument value counts as a deep link; otherwise the form starts on the
        // domestic tab.
        if (arguments?.hasNonNullValue() == true) {
            setupDeepLinkDefaults()
        } else {
            setDefaultValues()
        }
    }

    private fun setDefaultValues() {
        viewModel.apply {
            setBusinessType(HotelBusinessType.DOMESTIC)
            hotelExtraSearchParam.value = HotelExtraSearchParams()
            hotelExtraSearchParam.value?.hotelBusinessType = HotelBusinessType.DOMESTIC
        }
    }

    private fun setupDestinationTextWatcher() {
        binding.destination.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Empty text (such as after clearSearchData) is skipped, so clearing the field
                // never shows an error; non-empty text shows the validation message, which may be
                // null when valid.
                if (!s.isNullOrEmpty()) {
                    binding.inputLayoutDestination.error = getHotelDestinationValidation().message
                    binding.destination.background = AppUtils.getEditTextUnderline(true)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    private fun setupDateTextWatcher() {
        binding.hotelCalendar.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrEmpty()) {
                    binding.inputLayoutCalendar.error = getHotelSelectedDateValidation().message
                    binding.hotelCalendar.background = AppUtils.getEditTextUnderline(true)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    private fun getDefaultRoom(): List<HotelSearchParam.Room> {
        // One room whose adults list has two entries and whose children list is empty; it is used
        // for resets, as the fallback for a missing room argument, and as the starting value when
        // adding a room.
        val default = HotelSearchParam.Room()
        default.adults = mutableListOf(30, 30)
        default.children = arrayListOf()
        return mutableListOf(default)
    }

    private fun clearSearchData() {
        // Setting a new value runs the search-params observer at once, but adding rooms afterwards
        // mutates the object without notifying, hence the explicit refresh at the end.
        viewModel.hotelSearchParamsLiveData.value = HotelSearchParam()
        viewModel.hotelSearchParamsLiveData.value?.rooms?.addAll(getDefaultRoom())
        viewModel.hotelExtraSearchParam.value = HotelExtraSearchParams()
        binding.destination.text?.clear()
        binding.hotelCalendar.text?.clear()
        selectRoomAdapter?.refresh()
    }

    private fun setTitle() {
        binding.searchToolbar.titleView.text = getString(R.string.hotel)
    }

    private fun setupSearch() {
        // Runs once per fragment. With no arguments, every value falls back to an empty string and
        // the room list falls back to the default room.
        if (isFilledFromArgument) return
        // The order matters: the extra params read the destination type written here, and the text
        // views read both.
        setupHotelSearchParamsFromDeepLink()
        setupExtraHotelSearchParamsFromDeepLink()
        fillDestinationNameTextView()
        fillDateTextView()
        selectRoomAdapter?.refresh()
        isFilledFromArgument = true
    }

    private fun setupHotelSearchParamsFromDeepLink() {
        // Clears the rooms so the argument rooms replace the default room added by clearSearchData
        // instead of being added after it.
        viewModel.hotelSearchParamsLiveData.value?.rooms?.clear()
        val checkOut = arguments?.getString("check-out") ?: ""
        val checkIn = arguments?.getString("check-in") ?: ""
        with(viewModel.hotelSearchParamsLiveData.value!!) {
            destination.apply {
                id = arguments?.getString("destination-id") ?: ""
                type = arguments?.getString("destination-type") ?: ""
            }
            this.checkOut = checkOut
            this.checkIn = checkIn
            val newRoom = if (arguments?.getString("room").isNullOrEmpty())
                getDefaultRoom()
            else
                Gson().fromJson<List<HotelSearchParam.Room>>(arguments?.getString("room"), RoomListTypeToken().type).toMutableList()
            rooms.addAll(newRoom)
        }
        // The stored day numbers change only when both dates parse. If either is empty or
        // malformed, earlier values (0 at first) stay and the calendar opens without this range.
        if (checkOut.isEmpty() && checkIn.isEmpty()) return
        val firstJdn = parseJdn(checkIn) ?: return
        val secondJdn = parseJdn(checkOut) ?: return
        firstJdnDate = firstJdn
        secondJdnDate = secondJdn
    }

    private fun parseJdn(date: String): Long? {
        // Expects year-month-day split on "-". A value such as "a-b" has two parts and yields
        // null, as does any non-numeric part.
        val parts = date.split("-")
        if (parts.size < 3) return null
        val year = parts[0].toIntOrNull() ?: return null
        val month = parts[1].toIntOrNull() ?: return null
        val day = parts[2].toIntOrNull() ?: return null
        return CivilDate(year, month, day).toJdn()
    }

    private fun setupExtraHotelSearchParamsFromDeepLink() {
        with(viewModel.hotelExtraSearchParam.value!!) {
            name = arguments?.getString("name") ?: ""
            country = arguments?.getString("country") ?: ""
            state = arguments?.getString("state") ?: ""
            city = arguments?.getString("city") ?: ""
            countryCode = arguments?.getString("country-code") ?: ""
            // The destination type was just set from the arguments. The business type must already
            // hold a value, which it does because the observer that leads here fires on its
            // change.
            destinationShowName = getDestinationShowName(viewModel.hotelSearchParamsLiveData.value!!.destination.type,
                    city,
                    country,
                    name,
                    viewModel.businessTypeLiveData.value!!)
            hotelBusinessType = getHotelBusinessType(arguments?.getString("country-code"))
        }

    }

    private fun getDestinationShowName(destinationType: String, city: String, country: String, name: String, businessType: HotelBusinessType): String {
        // Types other than the city and hotel labels, including an empty type, give the
        // empty_string resource.
        return if (destinationType == LocationType.CITY.label) {
            buildCityName(city, country)
        } else if (destinationType == LocationType.HOTEL.label) {
            buildHotelDestinationName(name, city, country, businessType)
        } else
            getString(R.string.empty_string)
    }

    private fun buildCityName(city: String, country: String): String {
        return when {
            city.isNotEmpty() && country.isNotEmpty() -> "%s\u060c %s".format(city, country)
            country.isNotEmpty() -> country
            city.isEmpty() -> ""
            else -> city
        }
    }

    private fun buildHotelDestinationName(name: String, city: String, country: String, businessType: HotelBusinessType): String {
        return when {
            // International hotels show just the hotel name, or empty_string when there is none,
            // whatever the city or country.
            businessType == HotelBusinessType.INTERNATIONAL -> {
                if (name.isEmpty()) getString(R.string.empty_string)
                else name
            }
            city.isNotEmpty() && country.isNotEmpty() && name.isNotEmpty() -> "%s\u060c %s\u060c %s".format(name, city, country)
            city.isNotEmpty() && country.isNotEmpty() -> "%s\u060c %s".format(city, country)
            name.isNotEmpty() && country.isNotEmpty() -> "%s\u060c %s".format(name, country)
            name.isNotEmpty() && city.isNotEmpty() -> "%s\u060c %s".format(name, city)
            city.isNotEmpty() -> city
            country.isNotEmpty() -> country
            name.isEmpty() -> getString(R.string.empty_string)
            else -> name
        }
    }

    private fun fillDestinationNameTextView() {
        if (!viewModel.hotelExtraSearchParam.value?.destinationShowName.isNullOrEmpty()) {
            binding.destination.setText(viewModel.hotelExtraSearchParam.value?.destinationShowName)
        }

    }

    private fun fillDateTextView() {
        viewModel.hotelSearchParamsLiveData.value?.let {
            val checkIn = it.checkIn
            val checkOut = it.checkOut
            // Both dates are needed; a half-filled range leaves the field untouched.
            if (checkIn.isNullOrEmpty() || checkOut.isNullOrEmpty()) return@let
            setDates(checkIn, checkOut)
        }
    }

    private fun clearErrors() {
        binding.destination.background = AppUtils.getEditTextUnderline(true)
        binding.hotelCalendar.background = AppUtils.getEditTextUnderline(true)
        binding.inputLayoutCalendar.error = null
        binding.inputLayoutDestination.error = null

    }

    private fun switchHotelTab(isDomestic: Boolean) {
        // Restores the dismissed state for the tab being shown before showBusinessMessage decides
        // what to display.
        setBusinessTypeMessageDismissd(if (isDomestic) isDomesticHotelBusinessMessageDismissed else isInternationalHotelBusinessMessageDismissed)
        showBusinessMessage()
        updateHotelTabsUi(isDomestic)
        // Clearing has to come before setupSearch, which asserts non-null values on both LiveData
        // objects and adds the argument rooms to a freshly emptied list.
        clearSearchData()
        setTitle()
        setupSearch()
        // Runs after setupSearch, because filling the text fields triggers the watchers and can
        // set errors; this wipes them so a freshly switched form shows none.
        clearErrors()
        // Comes last so the new adapter reads the rooms as they stand after clearing and filling.
        setupRoomAdapter()
    }

    private fun updateHotelTabsUi(isDomestic: Boolean) {
        updateDomesticHotelUi(isDomestic)
        updateInternationalHotelUi(!isDomestic)
    }

    private fun updateDomesticHotelUi(isEnable: Boolean) {
        // The selected tab gets dark gray in bold, the other medium gray in medium weight.
        binding.domesticHotelTab.setTextColor(ContextCompat.getColor(context!!, getTabColor(isEnable)))
        ViewHelper.applyTextColor(binding.domesticHotelTab, getTabColor(isEnable), context!!)
        binding.domesticHotelTab.typeface = AppUtils.loadTypeface(getTabFont(isEnable), getTabFontName(isEnable))
    }

    private fun updateInternationalHotelUi(isEnable: Boolean) {
        binding.internationalHotelTab.setTextColor(ContextCompat.getColor(context!!, getTabColor(isEnable)))
        ViewHelper.applyTextColor(binding.internationalHotelTab, getTabColor(isEnable), context!!)
        binding.internationalHotelTab.typeface = AppUtils.loadTypeface(getTabFont(isEnable), getTabFontName(isEnable))
    }

    override fun getScrollView(): CustomScrollView {
        return binding.scrollView
    }


    override fun backPressed() {
        activity?.finish()
    }

    override fun getFragmentBaseSearchBinding(): FragmentBaseSearchBinding {
        return binding.searchToolbar
    }

    override fun getColorfulView(): View {
        return binding.colorfulBackground
    }

    override fun onCallbackSelect(gregorianSelectedDates: MutableList<AbstractDate>, shamsiSelectedDates: MutableList<AbstractDate>, gregorianSelectedDatesTitle: MutableList<String>, shamsiSelectedDatesTitle: MutableList<String>, calendarType: CalendarType, firstJdnDate: Long, secondJdnDate: Long) {
        // The calendar type and day numbers are kept so setDates can choose the Gregorian or
        // non-Gregorian label and openCalendar can reopen with the same range.
        this.calendarType = calendarType
        this.firstJdnDate = firstJdnDate
        this.secondJdnDate = secondJdnDate
        val checkIn = gregorianSelectedDates[0].toString()
        val checkOut: String? = if (gregorianSelectedDates.size > 1) gregorianSelectedDates[1].toString() else null

        viewModel.hotelSearchParamsLiveData.value?.apply {
            val check = checkIn.split("-")
            // The view model stores the date with month and day run through AppUtils.padWithZero,
            // while setDates below receives the strings unchanged.
            this.checkIn = check[0] + "-" + AppUtils.padWithZero(check[1]) + "-" + AppUtils.padWithZero(check[2])
        }
        viewModel.hotelSearchParamsLiveData.value?.apply {
            val checkO1 = checkOut!!.split("-")
            this.checkOut = checkO1[0] + "-" + AppUtils.padWithZero(checkO1[1]) + "-" + AppUtils.padWithZero(checkO1[2])
        }
        setDates(checkIn, checkOut!!)
    }

    private fun setDates(checkIn: String, checkOut: String) {
        // calendarType stays null until the first calendar pick, so dates that came from arguments
        // are labelled as non-Gregorian.
        val focusGregorian = calendarType == CalendarType.GREGORIAN
        if (checkIn.isNotEmpty() && !checkOut.isNullOrEmpty()) {
            val dateRange = getDayAndMonth(checkIn, focusGregorian) + " - " + getDayAndMonth(checkOut, focusGregorian)
            // Compares against the Persian-digit form actually shown, so an unchanged range
            // neither resets the text nor reruns the date watcher.
            if (binding.hotelCalendar.text.toString() != AppUtils.toPersianDigits(dateRange)) {
                binding.hotelCalendar.setText(AppUtils.toPersianDigits(dateRange))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The colored header spans the toolbar plus the status bar plus 36 dp.
        getColorfulView().layoutParams.height = getToolbarHeight() + getStatusBarHeight() + AppUtils.dpToPixels(36)
        ScreenTracker.trackScreen(viewModel.getWebEngageScreenName())
    }

    fun selectCity() {
        // Hands the current search params to the city-search destination under the same key the
        // result activities receive.
        val bundle = bundleOf("international_hotel_search_params_key" to viewModel.hotelSearchParamsLiveData.value)
        Navigation.findNavController(rootView!!).navigate(viewModel.getActionIdToSearchCity(), bundle)
    }

    fun openCalendar() {
        val activity = activity

        activity?.let {
            // The listener is registered on CalendarActivity before it starts, so the picked range
            // comes back through onCallbackSelect on this fragment.
            CalendarActivity.setSelectDayListener(this)
            val calendar2 = Calendar2()
            calendar2.initCalendar(
                    it,
                    false,
                    firstJdnDate,
                    secondJdnDate,
                    false
            )
            startActivity(Intent(it, CalendarActivity::class.java))
        }
    }

    fun changeHotelTab(isDomesticHotel: Boolean) {
        // Only updates the view model; the business-type observer then performs the actual tab
        // switch and reset.
        viewModel.setBusinessType(if (isDomesticHotel) HotelBusinessType.DOMESTIC else HotelBusinessType.INTERNATIONAL)
    }


    fun search() {
        // Each step gates the next: no tracking or navigation happens when offline or when
        // validation fails.
        if (!checkNetwork()) return
        if (!validateInputs()) return
        setupTracker()
        setupEcommerce(viewModel.hotelSearchParamsLiveData.value!!)
        openSearchResults()
    }

    private fun checkNetwork(): Boolean {
        if (AppUtils.isNetworkConnected(context)) return true
        // Offers a button that opens the system Wi-Fi settings; the snackbar is anchored to the
        // view with id root.
        Snackbar.make(rootView!!.findViewById(R.id.root), getString(R.string.NonetMessage), Snackbar.LENGTH_LONG)
                .setActionTextColor(ContextCompat.getColor(context!!, R.color.primary))
                .setAction(getString(R.string.setting)) {
                    startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                }
                .show()
        return false
    }

    private fun validateInputs(): Boolean {
        // Both validations run before they are combined, so both fields show their errors at the
        // same time instead of stopping at the first.
        val destinationValidation = getHotelDestinationValidation()
        binding.inputLayoutDestination.error = destinationValidation.message
        val dateValidation = getHotelSelectedDateValidation()
        binding.inputLayoutCalendar.error = dateValidation.message
        binding.destination.background = AppUtils.getEditTextUnderline(destinationValidation.isValid)
        binding.hotelCalendar.background = AppUtils.getEditTextUnderline(dateValidation.isValid)
        return destinationValidation.isValid && dateValidation.isValid
    }

    private fun openSearchResults() {
        val intent = getAvailableOrDetailIntent()
        intent.putExtra("international_hotel_search_params_key", viewModel.hotelSearchParamsLiveData.value)
        intent.putExtra("hotel_extra_params", viewModel.hotelExtraSearchParam.value)
        startActivity(intent)
    }

    private fun getAvailableOrDetailIntent(): Intent {
        val destinationType = currentDestinationType()
        // The type is lowercased, so "City" and "city" both open the list; any other type, or
        // null, opens the hotel detail screen.
        return if (destinationType == cityDestinationType) {
            Intent(activity, InternationalHotelListActivity::class.java)
        } else
            Intent(activity, InternationalHotelDetailActivity::class.java)
    }

    private fun currentDestinationType(): String? = viewModel.hotelSearchParamsLiveData.value?.getDestination()?.type?.toLowerCase()


    private fun setupTracker() {
        // Tracking failures, including the non-null assertions below, are logged and do not stop
        // the search.
        try {
            val destinationType: LocationType
            val currentType: String? = currentDestinationType()
            destinationType = if (currentType == cityDestinationType) LocationType.CITY else LocationType.HOTEL
            val keyword = binding.destination.text.toString()
            // The country is reported only for city destinations and is an empty string for
            // hotels.
            val country: String = if (currentType == cityDestinationType) viewModel.hotelExtraSearchParam.value?.country!! else ""
            val city: String = viewModel.hotelExtraSearchParam.value?.city.toString()
            TrackerManager.sendEvent(
                    AnalyticsTracker.WEB_ENGAGE,
                    BusinessType.Hotel,
                    "Searched - International Hotel",
                    getAttributes(destinationType, keyword, country, city, viewModel.hotelSearchParamsLiveData.value!!)
            )
            TrackerManager.sendEvent(
                    AnalyticsTracker.METRIX,
                    BusinessType.Hotel,
                    "dnigk",
                    null
            )
        } catch (ex: java.lang.Exception) {
            CommonUtils.logException(ex)
        }
    }

    private fun setupEcommerce(hotelSearchParam: HotelSearchParam) {
        val params = HotelFirebaseTracker.getHotelSearchParams(hotelSearchParam, viewModel.hotelExtraSearchParam.value)
        // The same Firebase parameters are sent twice, once as "search" and once under the view
        // model's title (empty when null).
        TrackerManager.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.Hotel,
                "search",
                params)

        TrackerManager.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.Hotel,
                viewModel.getTitle().orEmpty(),
                params)
    }

    private fun getAttributes(destinationType: LocationType, keyword: String, country: String, city: String, hotelSearchParams: HotelSearchParam): Map<String, Any> {
        val attributes = HashMap<String, Any>()
        attributes["Destination Type"] = destinationType.getName()
        attributes["Check-in"] = DateTimeUtils.getUTCDate(hotelSearchParams.checkIn)
        attributes["Check-out"] = DateTimeUtils.getUTCDate(hotelSearchParams.checkOut)
        // The night count comes from AppUtils.getDaysDifference on the stored check-in and
        // check-out strings.
        attributes["Number of Nights"] = AppUtils.getDaysDifference(hotelSearchParams.checkIn, hotelSearchParams.checkOut)
        attributes["Number of Rooms"] = hotelSearchParams.rooms.size
        attributes["Keyword"] = keyword
        attributes["Country"] = country
        attributes["City"] = city
        return attributes
    }

    fun addRoom() {
        val roomValidation = canAddRoom()
        if (roomValidation.isValid) {
            // The position is ignored when adding.
            openPassengerKindBottomSheet(true, 0)
        } else if (!roomValidation.isValid) {
            AppUtils.showSnackbar(binding.root, roomValidation.message)
        }
    }

    private fun openPassengerKindBottomSheet(isAdd: Boolean, position: Int) {
        // Finding the sheet's tag already present means one is showing, so a second tap does not
        // stack another sheet.
        if (!canOpenKindPassengerBottomSheet()) return
        activity?.supportFragmentManager?.let { fragmentManager ->
            PassengerKindBottomSheet(
                    String.format(Locale.ENGLISH, "%s %s", getString(R.string.room),
                            NumberFormatUtils.toPersianDigits((if (isAdd) selectRoomAdapter?.itemCount?.plus(1)!! else position + 1).toOrdinalNumber())),
                    if (isAdd) getDefaultRoom()[0] else viewModel.hotelSearchParamsLiveData.value?.rooms?.get(position)!!
            ) { room ->
                if (isAdd) {
                    // The callback adds a new room or replaces the one being edited, then
                    // refreshes the list, since changing the list does not notify the observer.
                    viewModel.hotelSearchParamsLiveData.value?.rooms?.add(room)
                } else {
                    viewModel.hotelSearchParamsLiveData.value?.rooms?.set(position, room)
                }
                selectRoomAdapter?.refresh()


            }.show(fragmentManager, PassengerKindBottomSheet::class.java.name)
        }
    }


    private fun canOpenKindPassengerBottomSheet() = activity!!.supportFragmentManager.findFragmentByTag(PassengerKindBottomSheet::class.java.name) == null

    private fun canAddRoom(): RoomValidation {
        val configs = ConfigRepository.getInstance().configure
        val helper = ProductRulesHelper.getInstance(configs?.paxRules)
        // Checks the configured pax rules against the count after adding; with two rooms the rules
        // are asked about three.
        return helper.isHotelRoomRulesSatisfy(viewModel.hotelSearchParamsLiveData.value?.rooms!!.size + 1, BusinessType.Hotel)
    }

    private fun getHotelDestinationValidation(): ValidationResult {
        return ValidationUtils.getHotelDestinationValidation(binding.destination.text.toString())
    }

    private fun getHotelSelectedDateValidation(): ValidationResult {
        return ValidationUtils.getHotelSelectDateValidation(binding.hotelCalendar.text.toString())

    }

    /**
     * Removes the room at this position through the view model.
     */
    override fun onIncrement(position: Int) {
        viewModel.deleteRoom(position)
        selectRoomAdapter?.refresh()
    }

    override fun onDecrement(position: Int) {
        // Reopens the passenger sheet for this position, prefilled with that room.
        editRoomPassenger(position)
    }

    private fun editRoomPassenger(position: Int) {
        openPassengerKindBottomSheet(false, position)
    }

    override fun getMessageLayoutBinding(): CloseMessageBaseBinding = binding.messageLayout

    override fun getKeyword(): String = viewModel.getKeyword()

    override fun getGapView(): View = binding.gapView

    override fun setBusinessTypeFlags() {
        // Asserts the business type is set, then marks only the current tab's message as
        // dismissed, which switchHotelTab reads on later switches.
        when (viewModel.businessTypeLiveData.value!!) {
            HotelBusinessType.DOMESTIC -> isDomesticHotelBusinessMessageDismissed = true
            HotelBusinessType.INTERNATIONAL -> isInternationalHotelBusinessMessageDismissed = true
            else -> {
            }
        }
    }

    override fun onStart() {
        super.onStart()
        AppUtils.hideKeyboard(activity)
    }

    private fun getTabColor(isEnable: Boolean) = if (isEnable) R.color.dark_gray else R.color.medium_gray

    private fun getTabFont(isEnable: Boolean) = if (isEnable) R.font.iran_sans_bold else R.font.iran_sans_medium

    private fun getTabFontName(isEnable: Boolean) = if (isEnable) "iran_sans_bold" else "iran_sans_medium"
}
