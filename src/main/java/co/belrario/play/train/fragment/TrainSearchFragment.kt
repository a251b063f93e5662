/*
 * Drives a train search form whose origin, destination, date and passenger fields all mirror one
 * SearchTrainRequest held in searchParam. fill creates that request and fills it from defaults or
 * from string entries in the fragment arguments. Later the activity-scoped
 * SearchCityTrainViewModel can replace it, and so can the passenger dialog. Text watchers validate
 * each field as it changes, and the trip-type methods flip isReturn and the date hint. The
 * calendar screen reports picked days back through onCallbackSelect. search checks connectivity,
 * then every field, then sends tracking events and navigates to the result list with the request
 * parcelled in a bundle.
 */
package co.belrario.play.train.fragment

import alibaba.calendar.activity.CalendarActivity
import alibaba.calendar.enums.CalendarType
import alibaba.calendar.interfaces.ICallbackSelectDay
import alibaba.calendar.utils.AbstractDate
import alibaba.calendar.utils.CivilDate
import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Typeface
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
import androidx.navigation.fragment.NavHostFragment
import co.belrario.play.R
import co.belrario.play.analytics.TrackerManager
import co.belrario.play.tracker.firebaseevent.TrainFirebaseTracker
import co.belrario.play.analytics2.ScreenTracker
import co.belrario.play.analytics2.TrainAnalytics
import co.belrario.play.enums.AnalyticsTracker
import co.belrario.play.databinding.FragmentBaseSearchBinding
import co.belrario.play.databinding.TrainSearchBinding as FragmentTrainSearchBinding
import co.belrario.play.databinding.CloseMessageBaseBinding as MessageLayoutBinding
import co.belrario.play.format.getDayAndMonth
import co.belrario.play.format.hasNonNullValue
import co.belrario.play.global.enums.BusinessType
import co.belrario.play.global.fragment.BaseSearchFragment
import co.belrario.play.global.repository.ConfigRepository
import co.belrario.play.helper.Calendar2
import co.belrario.play.homepage.mapping.ValidationUtils
import co.belrario.play.train.enums.TrainPassengerKind
import co.belrario.play.train.model.SearchTrainRequest
import co.belrario.play.train.passenger.PassengerKindDialog
import co.belrario.play.train.viewmodel.SearchCityTrainViewModel
import co.belrario.play.utils.AppConstants
import co.belrario.play.utils.AppUtils
import co.belrario.play.utils.CommonUtils
import co.belrario.play.widget.CustomScrollView
import com.google.android.material.snackbar.Snackbar

// the bound views (by their ids and click handlers) under the names this form reads them by
private val FragmentTrainSearchBinding.trainOrigin get() = originInput
private val FragmentTrainSearchBinding.trainDestination get() = destinationInput
private val FragmentTrainSearchBinding.trainCalendar get() = dateInput
private val FragmentTrainSearchBinding.trainPassengers get() = passengerInput
private val FragmentTrainSearchBinding.inputLayoutOrigin get() = originInputLayout
private val FragmentTrainSearchBinding.inputLayoutDestination get() = destinationInputLayout
private val FragmentTrainSearchBinding.inputLayoutCalendar get() = dateInputLayout
private val FragmentTrainSearchBinding.exclusiveCheckbox get() = checkBox
private val FragmentTrainSearchBinding.gapView get() = dividerView
private val FragmentTrainSearchBinding.messageLayout get() = closeMessage
private val FragmentTrainSearchBinding.searchToolbar get() = suggestionLayout

/**
 * Implements ICallbackSelectDay so the calendar screen can hand selected days back to this
 * instance. The base class gets the colorful view, toolbar binding, scroll view, gap view and
 * message layout from the overrides below.
 */
class TrainSearchFragment : BaseSearchFragment(), ICallbackSelectDay {

    /**
     * Kept after the first onCreateView, so a later call returns the same view and does not redo
     * the binding, watchers, observer or form values.
     */
    private var rootView: View? = null
    /**
     * Written only in onCallbackSelect. While it is still null, setDates passes false as the
     * gregorian flag to getDayAndMonth.
     */
    private var calendarType: CalendarType? = null

    /**
     * Created in fill, so the many non-null assertions below depend on onCreateView having run
     * first. It is replaced wholesale by the view model observer and by the passenger dialog
     * callback.
     */
    private var searchParam: SearchTrainRequest? = null
    private lateinit var sharedViewModel: SearchCityTrainViewModel
    private lateinit var binding: FragmentTrainSearchBinding

    /**
     * Julian day numbers of the chosen departure and return days, passed to Calendar2.initCalendar
     * so the picker opens on the current selection. Zero stands for no day, and
     * setOneWayParameters resets the return one to zero.
     */
    private var firstJdnDate: Long = 0
    private var secondJdnDate: Long = 0

    override fun onResume() {
        super.onResume()
        ScreenTracker.trackScreen(ScreenTracker.SearchScreen.TRAIN_SEARCH)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        if (null == rootView) {
            binding = FragmentTrainSearchBinding.inflate(inflater, container, false)
            binding.setFragment(this)
            rootView = binding.root

            // Watchers go on before fill writes any text, so values restored from arguments are
            // validated and underlined just like typed ones.
            setTextWatcher()
            // The observer uses the fragment as its lifecycle owner, so LiveData delivers a stored
            // request only once the fragment is started, after fill below has built its own. A
            // delivered request then replaces the one fill built.
            setupSharedViewModel()
            fill()
        }

        return rootView
    }

    /**
     * Removes the error text from all three layouts and resets each underline to the valid style,
     * so no errors from the previous trip type remain when the type is switched.
     */
    private fun clearErrors() {
        binding.inputLayoutOrigin.error = null
        binding.inputLayoutDestination.error = null
        binding.inputLayoutCalendar.error = null
        binding.trainOrigin.background = AppUtils.getEditTextUnderline(true)
        binding.trainDestination.background = AppUtils.getEditTextUnderline(true)
        binding.trainCalendar.background = AppUtils.getEditTextUnderline(true)
    }

    fun getTitle(): String = getString(R.string.train)
    fun getPageTitle(): String = getTitle()

    /**
     * Back finishes the whole hosting activity rather than popping a navigation entry.
     */
    override fun backPressed() {
        activity?.finish()
    }

    override fun getColorfulView(): View = binding.colorfulBackground

    override fun getFragmentBaseSearchBinding(): FragmentBaseSearchBinding = binding.searchToolbar

    override fun getScrollView(): CustomScrollView = binding.scrollView


    private fun setTextWatcher() {
        setupOriginTextChange()
        setupDestinationTextChange()
        setupDateTextChange()
    }

    /**
     * Empty text is skipped, so clearing the field (as the trip-type switch does after
     * clearErrors) brings no error back. This watcher always uses the single-date check, while
     * validateInputs chooses between the range and single-date checks from isReturn.
     */
    private fun setupDateTextChange() {
        binding.trainCalendar.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (binding.trainCalendar.text.toString().isNotEmpty()) {
                    val calendarValidationResult = ValidationUtils.getSelectDateValidation(binding.trainCalendar.text.toString())
                    binding.inputLayoutCalendar.error = calendarValidationResult.errorMessage
                    binding.trainCalendar.background = AppUtils.getEditTextUnderline(calendarValidationResult.isValid)
                }
            }
        })
    }

    /**
     * Validates the origin on each change and, when it passes, reruns the same-city comparison.
     * Empty text is skipped, so deleting the whole name leaves the last error in place.
     */
    private fun setupOriginTextChange() {
        binding.trainOrigin.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (binding.trainOrigin.text.toString().isNotEmpty()) {
                    val validationResult = ValidationUtils.getFromCityValidation(binding.trainOrigin.text.toString())
                    binding.inputLayoutOrigin.error = validationResult.errorMessage
                    binding.trainOrigin.background = AppUtils.getEditTextUnderline(validationResult.isValid)

                    validatePlaces(validationResult.isValid)
                }
            }
        })
    }

    private fun setupDestinationTextChange() {
        binding.trainDestination.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (binding.trainDestination.text.toString().isNotEmpty()) {
                    val validationResult = ValidationUtils.getToCityValidation(binding.trainDestination.text.toString())
                    binding.inputLayoutDestination.error = validationResult.errorMessage
                    binding.trainDestination.background = AppUtils.getEditTextUnderline(validationResult.isValid)
                    // Runs after the destination's own check. When that name is valid, the
                    // same-city result overwrites the error and underline just set above.
                    validatePlaces(validationResult.isValid)
                }
            }
        })
    }

    /**
     * Compares the two cities only when the calling field passed and both fields hold text. The
     * result always lands on the destination layout, whichever field changed. Example: a valid
     * origin is typed while the destination is empty, so nothing changes.
     */
    private fun validatePlaces(isValid: Boolean) {
        if (isValid && binding.trainOrigin.text.toString().isNotEmpty()) {
            if (binding.trainDestination.text.toString().isNotEmpty()) {
                val sameResult = ValidationUtils.getSameCitiesValidation(binding.trainOrigin.text.toString(), binding.trainDestination.text.toString())
                binding.inputLayoutDestination.error = sameResult.errorMessage
                binding.trainDestination.background = AppUtils.getEditTextUnderline(sameResult.isValid)
            }
        }
    }

    private fun setupSharedViewModel() {
        // Scoping the view model to the activity gives every fragment of that activity the same
        // instance. With no activity, this throws.
        activity?.let { sharedViewModel = ViewModelProviders.of(it).get(SearchCityTrainViewModel::class.java)}
                ?: throw Exception("Invalid Activity")

        // Each published request replaces searchParam outright, but only the place fields are
        // redrawn. The dates, passenger text and trip-type buttons on screen stay as they were.
        sharedViewModel.getSearchTrainRequest().observe(this, Observer<SearchTrainRequest> {
            searchParam = it
            setPlaces()
        })
    }

    /**
     * Opens the passenger dialog on the current request, which must already exist. On the callback
     * it adopts the returned request and refreshes the passenger text. It does nothing without an
     * activity.
     */
    fun kindPassengerDialog() {
        activity?.let {
            it.supportFragmentManager?.let { fragmentManager->
                PassengerKindDialog(searchParam!!) { passengerRequest: SearchTrainRequest ->
                    searchParam = passengerRequest
                    setPassengers()
                }
                        .apply { show(fragmentManager, tag) }
            }
        }
    }

    /**
     * Both fields fade out and back in, but only the origin field's fade-out end triggers the
     * swap, so the swap happens once.
     */
    fun changeCity() {
        animateFadeInOut(binding.trainOrigin)
        animateFadeInOut(binding.trainDestination)
    }

    /**
     * Connectivity is checked first, so with no network only the snackbar appears and no field
     * errors are shown.
     */
    fun search() {
        if (checkNetwork()) {
            if (validateInputs()) {
                navigateToResults()
            }
        }
    }

    /**
     * The checkbox state is copied into the request just before tracking and navigation, so until
     * this point the exclusive flag may be stale. With a null request nothing is sent and no
     * navigation happens.
     */
    private fun navigateToResults() {
        searchParam?.let {
            it.isExclusiveCompartment = binding.exclusiveCheckbox.isChecked
            setupTracker()
            setupEcommerce()
            val bundle = Bundle().apply {
                putParcelable(AppConstants.trainSearchParamsKey, searchParam)
            }
            NavHostFragment.findNavController(this).navigate(R.id.action_trainSearchFragment_to_trainListFragment, bundle)
        }
    }

    /**
     * Kept in try so that an exception while building or sending this event is only logged and
     * navigation still proceeds.
     */
    private fun setupEcommerce() {
        try {
            TrackerManager.sendEvent(AnalyticsTracker.WEB_ENGAGE,
                           BusinessType.DomesticTrain, "Searched - Domestic Train",
                           TrainAnalytics.buildSearchParams(searchParam))
        } catch (e: Exception) {
            CommonUtils.logException(e)
        }
    }

    /**
     * The first two events share one parameter map, which is null when searchParam is null. The
     * third event is sent with no parameters.
     */
    private fun setupTracker() {

        val firebaseParams = searchParam?.let { TrainFirebaseTracker.getSearchParams(it) }
        TrackerManager.sendEvent(AnalyticsTracker.FIREBASE,
                                               BusinessType.DomesticTrain, "search", firebaseParams)
        TrackerManager.sendEvent(AnalyticsTracker.FIREBASE,
                                               BusinessType.DomesticTrain, "search_domestic_train", firebaseParams)
        TrackerManager.sendEvent(AnalyticsTracker.METRIX,
                                               BusinessType.DomesticTrain, "rukjy", null)
    }

    /**
     * Returns true when connected. Otherwise it shows a long snackbar on the view with id root,
     * whose action opens the system Wi-Fi settings, and returns false.
     */
    private fun checkNetwork(): Boolean {
        if (AppUtils.isNetworkConnected(context)) {
            return true
        } else {
            val snack = Snackbar.make(rootView!!.findViewById<View>(R.id.root), getString(R.string.NonetMessage), Snackbar.LENGTH_LONG)
            snack.setActionTextColor(ContextCompat.getColor(context!!, R.color.primary))
                    .setAction(getString(R.string.setting)) { startActivity(Intent(Settings.ACTION_WIFI_SETTINGS)) }
                    .show()
            return false
        }
    }

    /**
     * Every check runs even after one fails, so all errors appear at once. The date uses the range
     * check when isReturn is set and the single-date check otherwise.
     */
    private fun validateInputs(): Boolean {
        val originValidationResult = ValidationUtils.getFromCityValidation(binding.trainOrigin.text.toString())
        binding.inputLayoutOrigin.error = originValidationResult.errorMessage

        val destinationValidationResult = ValidationUtils.getToCityValidation(binding.trainDestination.text.toString())
        binding.inputLayoutDestination.error = destinationValidationResult.errorMessage

        val calendarValidationResult =
                if (searchParam!!.isReturn)
                    ValidationUtils.getSelectDatesValidation(binding.trainCalendar.text.toString())
                else
                    ValidationUtils.getSelectDateValidation(binding.trainCalendar.text.toString())
        binding.inputLayoutCalendar.error = calendarValidationResult.errorMessage

        val sameCitiesValidation = ValidationUtils.getSameCitiesValidation(binding.trainOrigin.text.toString(), binding.trainDestination.text.toString())
        // The same-city error is shown only when both cities pass on their own, so a missing-city
        // error is not hidden by it. The same-city result still counts in the return value either
        // way.
        if (originValidationResult.isValid && destinationValidationResult.isValid) {
            binding.inputLayoutDestination.error = sameCitiesValidation.errorMessage
            binding.trainDestination.background = AppUtils.getEditTextUnderline(sameCitiesValidation.isValid)
        } else
            binding.trainDestination.background = AppUtils.getEditTextUnderline(destinationValidationResult.isValid)

        binding.trainOrigin.background = AppUtils.getEditTextUnderline(originValidationResult.isValid)
        binding.trainCalendar.background = AppUtils.getEditTextUnderline(calendarValidationResult.isValid)

        return originValidationResult.isValid && destinationValidationResult.isValid &&
                calendarValidationResult.isValid && sameCitiesValidation.isValid
    }

    /**
     * The date text is cleared only when leaving round-trip mode. clearErrors runs first, and the
     * date watcher ignores empty text, so no error reappears. The return date and its Julian day
     * are dropped, so the next picker launch starts from the departure alone.
     */
    fun setOneWayParameters() {
        clearErrors()
        if (searchParam!!.isReturn)
            binding.trainCalendar.setText("")
        binding.inputLayoutCalendar.hint = getString(R.string.departure_date)
        searchParam?.isReturn = false
        searchParam?.returnDate = ""
        binding.oneWayButton.setBackgroundResource(R.drawable.selected_button_background)
        binding.oneWayText.setTextColor(ContextCompat.getColor(context!!, R.color.taupe))
        binding.twoWaysButton.setBackgroundResource(R.drawable.deselect_button_background)
        binding.twoWaysText.setTextColor(ContextCompat.getColor(context!!, R.color.dim_gray))
        binding.oneWayText.setTypeface(AppUtils.loadTypeface(R.font.iran_sans_medium, "iran_sans_medium"), Typeface.NORMAL)
        binding.twoWaysText.setTypeface(AppUtils.loadTypeface(R.font.iran_sans_regular, "iran_sans_regular"), Typeface.NORMAL)

        secondJdnDate = 0
    }

    /**
     * This mirrors setOneWayParameters. The text is cleared only when coming from one-way, and the
     * request's stored dates and both Julian days are left untouched.
     */
    fun setTwoWaysParameters() {
        clearErrors()
        if (!searchParam!!.isReturn)
            binding.trainCalendar.setText("")
        binding.inputLayoutCalendar.hint = getString(R.string.departure_return_date)
        searchParam?.isReturn = true
        binding.twoWaysButton.setBackgroundResource(R.drawable.selected_button_background)
        binding.twoWaysText.setTextColor(ContextCompat.getColor(context!!, R.color.taupe))
        binding.oneWayButton.setBackgroundResource(R.drawable.deselect_button_background)
        binding.oneWayText.setTextColor(ContextCompat.getColor(context!!, R.color.dim_gray))
        binding.twoWaysText.setTypeface(AppUtils.loadTypeface(R.font.iran_sans_medium, "iran_sans_medium"), Typeface.NORMAL)
        binding.oneWayText.setTypeface(AppUtils.loadTypeface(R.font.iran_sans_regular, "iran_sans_regular"), Typeface.NORMAL)
    }

    /**
     * Hands the direction flag and the current request to the city selection screen through the
     * navigation bundle.
     */
    fun selectCity(isFrom: Boolean) {
        val bundle = bundleOf(
                AppConstants.fromKey to isFrom,
                AppConstants.trainSearchParamsKey to searchParam
        )

        Navigation.findNavController(rootView!!).navigate(R.id.action_trainSearchFragment_to_trainSearchCityFragment, bundle)
    }

    /**
     * Always starts from a new request. Arguments with at least one non-null value fill it,
     * otherwise defaults apply. The passenger text is written last because getPassengersTitle
     * needs ticketType to be set.
     */
    private fun fill() {
        searchParam = SearchTrainRequest()

        if (arguments != null && arguments!!.hasNonNullValue()) {
            processArgument(arguments!!)
        } else
            setDefaultValues()

        binding.trainPassengers.setText(getPassengersTitle())
    }

    /**
     * setOneWayParameters runs while the request is still new. Afterwards the request holds one
     * adult, a family ticket and a one-way trip.
     */
    private fun setDefaultValues() {
        setOneWayParameters()
        searchParam!!.ticketType = TrainPassengerKind.family
        searchParam!!.adult = 1
        searchParam!!.isReturn = false
    }

    private fun processArgument(bundle: Bundle) {
        fillSearchParamFromArgument(bundle)
        fillFromSearchParam()
    }

    /**
     * Every value arrives as a string. Counts use toInt, which throws on non-numbers, and flags
     * use toBoolean, so anything but "true" in any case gives false. The ticket type is looked up
     * by enum name and throws for an unknown one. passengers is the sum: adult "2", child "1" and
     * no infant give 3.
     */
    private fun fillSearchParamFromArgument(bundle: Bundle) {
        val departureDate = bundle.getString("departing") ?: ""
        val returnDate = bundle.getString("returning") ?: ""
        with(searchParam!!) {
            adult = bundle.getString("adult")?.toInt() ?: 1
            child = bundle.getString("child")?.toInt() ?: 0
            infant = bundle.getString("infant")?.toInt() ?: 0
            toShowName = bundle.getString("destination-name") ?: ""
            fromShowName = bundle.getString("origin-name") ?: ""
            origin = bundle.getString("origin-domain-code") ?: ""
            destination = bundle.getString("destination-domain-code") ?: ""
            ticketType = TrainPassengerKind.valueOf(bundle.getString("ticket-type")
                                                            ?: TrainPassengerKind.family.name)
            passengers = adult + child + infant
            isExclusiveCompartment = bundle.getString("is-exclusive")?.toBoolean() ?: false
            this.returnDate = returnDate
            this.departureDate = departureDate
            isReturn = bundle.getString("round-trip")?.toBoolean() ?: false
        }

        // The first three hyphen-separated parts become the CivilDate year, month and day in that
        // order. Fewer parts, or parts that are not numbers, throw.
        if (departureDate.isNotEmpty()) {
            val departureArr = departureDate.split("-")

            val firstDate = CivilDate(
                    departureArr[0].toInt(),
                    departureArr[1].toInt(),
                    departureArr[2].toInt())

            firstJdnDate = firstDate.toJdn()
        }

        if (returnDate.isNotEmpty()) {
            val returnArr = returnDate.split("-")

            val secondDate = CivilDate(
                    returnArr[0].toInt(),
                    returnArr[1].toInt(),
                    returnArr[2].toInt())

            secondJdnDate = secondDate.toJdn()
        }
    }

    /**
     * The trip type is applied before setDates, which branches on isReturn. When isReturn is
     * already true, setTwoWaysParameters leaves the date text alone.
     */
    private fun fillFromSearchParam() {
        searchParam?.let {
            if (it.isReturn)
                setTwoWaysParameters()
            else
                setOneWayParameters()
        } ?: setOneWayParameters()

        val startDate = searchParam!!.departureDate
        val endDate = searchParam!!.returnDate
        setDates(startDate, endDate)
        setPlaces()

        setExclusive()
    }

    /**
     * This only ever checks the box. A request without the exclusive flag leaves the checkbox as
     * it is.
     */
    private fun setExclusive() {
        searchParam?.let {
            if (it.isExclusiveCompartment)
                binding.exclusiveCheckbox.isChecked = true
        }
    }

    /**
     * The total of adult, child and infant counts, followed by the ticket type's persianTitle. For
     * example, 2 adults, 1 child and 0 infants give 3 before the title. This throws if ticketType
     * is null.
     */
    private fun getPassengersTitle(): String? {
        val countText = AppUtils.normalizeDigits((searchParam!!.adult +
                                                          searchParam!!.child +
                                                          searchParam!!.infant).toString()) + " " + searchParam!!.ticketType!!.persianTitle

        return AppUtils.toPersianDigits(countText)
    }

    /**
     * The listener is registered before the activity is launched, so the selection reaches this
     * fragment. Calendar2 is told to pick a single day when isReturn is false, and it gets the
     * current Julian days.
     */
    fun initCalendar() {
        if (activity != null) {
            CalendarActivity.setSelectDayListener(this)
            val calendar2 = Calendar2()
            calendar2.initCalendar(activity!!, !searchParam!!.isReturn, firstJdnDate, secondJdnDate)
            startActivity(Intent(activity, CalendarActivity::class.java))
        }
    }

    /**
     * Expects at least one gregorian date. The first becomes the departure and the second, if
     * present, the return, with slashes turned into hyphens, the form fillSearchParamFromArgument
     * splits on. setDates gets the unconverted strings.
     */
    override fun onCallbackSelect(gregorianSelectedDates: MutableList<AbstractDate>, shamsiSelectedDates: MutableList<AbstractDate>,
                                  gregorianSelectedDatesTitle: MutableList<String>, shamsiSelectedDatesTitle: MutableList<String>,
                                  calendarType: CalendarType, firstJdnDate: Long, secondJdnDate: Long) {
        this.calendarType = calendarType
        this.firstJdnDate = firstJdnDate
        this.secondJdnDate = secondJdnDate

        val departure = gregorianSelectedDates[0].toString()
        val returnDate = if (gregorianSelectedDates.size > 1) gregorianSelectedDates[1].toString() else null
        searchParam?.departureDate = departure.replace("/", "-")
        searchParam?.returnDate = returnDate?.replace("/", "-")

        setDates(departure, returnDate)
    }

    /**
     * Writes only when the title has changed, so setText is not called for an unchanged value.
     */
    private fun setPassengers() {
        if (binding.trainPassengers.text.toString() != getPassengersTitle())
            binding.trainPassengers.setText(getPassengersTitle())
    }

    /**
     * Only non-empty names that differ from the field are written. Each write fires that field's
     * watcher, which validates it again.
     */
    private fun setPlaces() {
        val fromShowName = searchParam?.fromShowName

        if (!fromShowName.isNullOrEmpty()) {
            if (fromShowName != binding.trainOrigin.text.toString())
                binding.trainOrigin.setText(searchParam?.fromShowName)
        }
        val toShowName = searchParam?.toShowName

        if (!toShowName.isNullOrEmpty()) {
            if (toShowName != binding.trainDestination.text.toString())
                binding.trainDestination.setText(searchParam?.toShowName)
        }
    }

    /**
     * In round-trip mode the text is shown only when both dates exist, as two day-month parts
     * joined by " - ". In one-way mode only the start date is shown. Dates restored from arguments
     * come before any picker callback, so they are formatted with the gregorian flag false.
     */
    private fun setDates(startDate: String, endDate: String?) {
        val isGergorian = calendarType == CalendarType.GREGORIAN
        if (searchParam!!.isReturn) {
            if (!startDate.isNullOrEmpty() && !endDate.isNullOrEmpty()) {
                val rangeDates = AppUtils.toPersianDigits(getDayAndMonth(startDate, isGergorian) + " - " + getDayAndMonth(endDate, isGergorian))
                if (binding.trainCalendar.text.toString() != rangeDates)
                    binding.trainCalendar.setText(rangeDates)
            }
        } else {
            if (startDate.isNotEmpty()) {
                val date = AppUtils.toPersianDigits(getDayAndMonth(startDate, isGergorian))

                if (binding.trainCalendar.text.toString() != date)
                    binding.trainCalendar.setText(date)
            }
        }
    }

    /**
     * Two 500 ms alpha animations run back to back: fade-out from 1 to 0.1, then fade-in from 0.1
     * to 1, started from the fade-out's end listener.
     */
    private fun animateFadeInOut(c: View) {
        val fadeOut = ObjectAnimator.ofFloat(c, "alpha", 1f, .1f).apply {
            duration = 500
            repeatCount = 0
        }

        val fadeIn = ObjectAnimator.ofFloat(c, "alpha", .1f, 1f).apply {
            duration = 500
            repeatCount = 0
        }

        fadeOut.apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animator: Animator) {
                    fadeIn.start()
                    // the origin field's animation performs the actual swap once
                    if (c == binding.trainOrigin)
                        swapPlaces()
                }

                override fun onAnimationCancel(animator: Animator) {

                }

                override fun onAnimationRepeat(animator: Animator) {

                }

                override fun onAnimationStart(animator: Animator) {

                }
            })

            start()
        }
    }

    /**
     * Swaps the visible texts, trimmed of spaces and control characters, and the request's codes
     * and display names. Each setText fires that field's watcher. Origin is set first, so its
     * same-city check still compares against the old destination text, and the destination write
     * then compares the swapped pair.
     */
    private fun swapPlaces() {
        val from = binding.trainOrigin.text.toString().trim { it <= ' ' }
        val to = binding.trainDestination.text.toString().trim { it <= ' ' }

        binding.trainOrigin.setText(to)
        binding.trainDestination.setText(from)

        val fromCode  = searchParam?.origin
        val fromName  = searchParam?.fromShowName

        searchParam?.origin = searchParam?.destination
        searchParam?.fromShowName = searchParam?.toShowName

        searchParam?.destination = fromCode
        searchParam?.toShowName = fromName
    }

    /**
     * Returns null whenever getConfigure returns null.
     */
    override fun getBusinessMessage(): String? {
        val configure = ConfigRepository.getInstance().getConfigure()
        return configure?.getDomesticTrainMessageInfo()
    }

    override fun getGapView(): View = binding.gapView

    override fun getMessageLayoutBinding(): MessageLayoutBinding = binding.messageLayout

    /**
     * The keyboard is hidden on every start, including a return from the calendar or a city
     * screen.
     */
    override fun onStart() {
        super.onStart()
        AppUtils.hideKeyboard(activity)
    }

}
