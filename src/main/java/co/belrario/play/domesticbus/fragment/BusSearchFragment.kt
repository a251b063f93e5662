package co.belrario.play.domesticbus.fragment

import alibaba.calendar.activity.CalendarActivity
import alibaba.calendar.enums.CalendarType
import alibaba.calendar.interfaces.ICallbackSelectDay
import alibaba.calendar.utils.AbstractDate
import alibaba.calendar.utils.CivilDate
import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import co.belrario.play.R
import co.belrario.play.analytics.TrackerManager
import co.belrario.play.tracker.firebaseevent.BusFirebaseTracker
import co.belrario.play.analytics2.BusSearchAnalytics
import co.belrario.play.analytics2.ScreenTracker
import co.belrario.play.enums.AnalyticsTracker
import co.belrario.play.databinding.FragmentBaseSearchBinding
import co.belrario.play.databinding.FragmentBusSearchBinding
import co.belrario.play.databinding.CloseMessageBaseBinding as MessageLayoutBinding
import co.belrario.play.deeplink.DeepLinkGenerator
import co.belrario.play.deeplink.DeepLinkProcessor
import co.belrario.play.domesticbus.model.SearchDomesticBusRequest
import co.belrario.play.domesticbus.viewmodel.SearchCityBusViewModel
import co.belrario.play.format.getDayAndMonth
import co.belrario.play.global.enums.BusinessType
import co.belrario.play.global.fragment.BaseSearchFragment
import co.belrario.play.global.model.ClientAvailableParams
import co.belrario.play.global.repository.ConfigRepository
import co.belrario.play.helper.Calendar2
import co.belrario.play.homepage.mapping.ValidationUtils
import co.belrario.play.utils.AppConstants
import co.belrario.play.utils.AppUtils
import co.belrario.play.utils.AppUtils.getEditTextUnderline
import co.belrario.play.widget.CustomScrollView

// the bound views under the names this form reads them by
private val FragmentBusSearchBinding.busOrigin get() = originEditText
private val FragmentBusSearchBinding.busDestination get() = destinationEditText
private val FragmentBusSearchBinding.busCalendar get() = dateEditText
private val FragmentBusSearchBinding.inputLayoutOrigin get() = originLayout
private val FragmentBusSearchBinding.inputLayoutDestination get() = destinationLayout
private val FragmentBusSearchBinding.inputLayoutDate get() = dateLayout
private val FragmentBusSearchBinding.searchToolbar get() = fragmentBaseSearch

/**
 * Bus search form. City and date fields feed searchParam. Each edit is validated and search()
 * validates again, then the request becomes a deep link that the nav controller follows. As the
 * ICallbackSelectDay listener, it receives the day chosen in CalendarActivity.
 */
class BusSearchFragment : BaseSearchFragment(), ICallbackSelectDay {

    /**
     * Built from the arguments in getArgs, then replaced by each value the view model's
     * searchRequest emits. It is changed in place by changeBusText and onCallbackSelect. The !!
     * uses in initDomesticBusSearch rely on getArgs having run in onCreateView first.
     */
    private var searchParam: SearchDomesticBusRequest? = null
    private lateinit var binding: FragmentBusSearchBinding
    /**
     * Cached so the inflate-and-wire block in onCreateView runs once per fragment instance. Later
     * calls return the same view, so the observer and the three text watchers are never registered
     * twice.
     */
    private var rootView: View? = null
    private lateinit var viewModel: SearchCityBusViewModel
    /**
     * Stays null until the calendar callback fires, and setDates treats null as not Gregorian.
     */
    private var calendarType: CalendarType? = null
    /**
     * Julian day number of the departure. It is seeded from the "departing" argument or from the
     * calendar callback, and handed back to Calendar2 so the picker shows the previous choice.
     * secondJdnDate is only ever set by the callback.
     */
    private var firstJdnDate: Long = 0
    private var secondJdnDate: Long = 0

    override fun onStart() {
        super.onStart()
        ScreenTracker.trackScreen(ScreenTracker.SearchScreen.BUS_SEARCH)
    }

    private fun setupViewModel() {
        activity?.let {
            // The view model is scoped to the hosting activity, so any other fragment of that
            // activity asking for SearchCityBusViewModel gets this same instance and its
            // searchRequest. The observer is bound to the fragment's lifecycle, and setupViewModel
            // runs only once because of the rootView guard.
            viewModel = ViewModelProviders.of(it).get(SearchCityBusViewModel::class.java)
            viewModel.searchRequest.observe(this, Observer { request ->
                searchParam = request
                fillFromSearchParam()
            })
        } ?: throw Exception("Invalid Activity")

    }

    private fun fillFromSearchParam() {
        // A name overwrites its field only when it is non-empty and differs from the current text.
        // An empty name keeps whatever the user typed, and skipping equal text avoids firing the
        // field's text watcher for nothing.
        if (searchParam?.originShowName.isNullOrEmpty().not() && searchParam?.originShowName != binding.busOrigin.text.toString()) {
            binding.busOrigin.setText(searchParam?.originShowName)
        }
        if (searchParam?.destinationShowName.isNullOrEmpty().not() && searchParam?.destinationShowName != binding.busDestination.text.toString()) {
            binding.busDestination.setText(searchParam?.destinationShowName)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (rootView == null) {
            binding = FragmentBusSearchBinding.inflate(inflater, container, false)
            // Hands this fragment to the layout binding, so the layout's binding expressions can
            // reach its public methods.
            binding.setFragment(this)
            rootView = binding.root
            // The order matters. getArgs fills the fields before any watcher exists, so argument
            // values are not validated on entry. Values observed later from the view model do pass
            // through the watchers, because the observer is called only once the fragment is
            // started.
            getArgs()
            setupViewModel()
            setTextWatcher()
        }
        return rootView
    }

    private fun setTextWatcher() {
        setupOriginTextChange()
        setupDestinationTextChange()
        setupDateTextChange()
    }

    private fun getArgs() {
        searchParam = SearchDomesticBusRequest()
        // Read as a "y-m-d" string, and empty when the argument is absent.
        val departureDate = arguments?.getString("departing") ?: ""
        searchParam!!.apply {
            destinationShowName = arguments?.getString("destination-name") ?: ""
            originShowName = arguments?.getString("origin-name") ?: ""
            origin = arguments?.getString("origin-domain-code") ?: ""
            destination = arguments?.getString("destination-domain-code") ?: ""
            this.departureDate = departureDate
        }
        setPlaces()

        // The string is split on "-" into year, month and day, and CivilDate turns them into a
        // Julian day number. A string with fewer than three parts or non-numeric parts throws
        // here.
        if (departureDate != "") {
            val y = departureDate.split("-")[0].toInt()
            val m = departureDate.split("-")[1].toInt()
            val d = departureDate.split("-")[2].toInt()

            firstJdnDate = CivilDate(y, m, d).toJdn()
        }
    }

    private fun setPlaces() {
        // Runs before any calendar callback, so calendarType is still null and setDates formats
        // the date as non-Gregorian.
        searchParam?.let { setDates(it.departureDate);fillFromSearchParam() }
    }

    private fun initDomesticBusSearch() {
        TrackerManager.sendEvent(
            AnalyticsTracker.WEB_ENGAGE,
            BusinessType.DomesticBus,
            "Searched - Bus",
            BusSearchAnalytics.searchParams(searchParam!!)
        )
        // The same parameter map is sent under two Firebase event names.
        val param = BusFirebaseTracker.getSearchParams(searchParam!!)
        TrackerManager.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.DomesticBus, "search", param)
        TrackerManager.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.DomesticBus, "search_domestic_bus", param)
        TrackerManager.sendEvent(AnalyticsTracker.METRIX, BusinessType.DomesticBus, "lgzel", null)

        // Only searchParam carries data into the link. The two nulls and the empty
        // ClientAvailableParams fill the remaining arguments, and DeepLinkProcessor then follows
        // the link with this fragment's nav controller.
        val deepLink = DeepLinkGenerator.generateBusAvailableDeepLink(
            BusinessType.DomesticBus.deepLinkPathName,
            searchParam!!,
            null,
            null,
            ClientAvailableParams()
        )
        DeepLinkProcessor(
            Navigation.findNavController(binding.root),
            deepLink
        ).processLink()


    }

    /**
     * Swaps the visible texts first, then the codes and names in searchParam. Trace: each clear
     * leaves a field empty, which the watchers skip. setText on origin then validates origin, but
     * the same-city check is skipped because the destination is still empty. setText on
     * destination validates it and runs the same-city check on the swapped pair.
     */
    fun changeBusText() {
        val originNameTitle = binding.busOrigin.text.toString()
        val destinationNameTitle = binding.busDestination.text.toString()
        binding.apply {
            busOrigin.text?.clear()
            busDestination.text?.clear()
            busOrigin.setText(destinationNameTitle)
            busDestination.setText(originNameTitle)
        }
        // The origin pair is kept in temporaries before being overwritten. If searchParam is null,
        // none of these assignments has any effect.
        val originDomain = searchParam?.origin
        val originName = searchParam?.originShowName
        searchParam?.origin = searchParam?.destination
        searchParam?.originShowName = searchParam?.destinationShowName
        searchParam?.destination = originDomain
        searchParam?.destinationShowName = originName
    }

    private fun changeCityAnimation(view: View?) {

        // Fades the view to 0.1 alpha over 500 ms. When that ends, it fades back to full over
        // another 500 ms.
        val fadeOut = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.1f).apply {
            duration = 500
            repeatCount = 0
        }

        val fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0.1f, 1f).apply {
            duration = 500
        }
        fadeOut.repeatCount = 0

        fadeOut.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                // Fade-in starts before the swap, so the new text appears while the field
                // brightens again.
                fadeIn.start()
                // the texts are swapped once, when the destination field has faded out
                if (view == binding.busDestination)
                    changeBusText()
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
            }
        })
        fadeOut.start()
    }

    /**
     * The network is checked before validation. When offline, only the snackbar appears and no
     * field errors are shown.
     */
    fun search() {
        if (AppUtils.isNetworkConnected(activity)) {
            if (isSearchValid()) {
                initDomesticBusSearch()
            }
        } else
            AppUtils.showSnackbar(binding.root, getString(R.string.internet_needed))
    }

    private fun isSearchValid(): Boolean {
        // All four checks always run, so every field shows its own error at once instead of
        // stopping at the first failure.
        val fromCityValidation =
            ValidationUtils.getFromCityValidation(binding.busOrigin.text.toString())
        binding.inputLayoutOrigin.error = fromCityValidation.errorMessage
        val toCityValidation =
            ValidationUtils.getToCityValidation(binding.busDestination.text.toString())
        binding.inputLayoutDestination.error = toCityValidation.errorMessage
        val sameCityValidation = ValidationUtils.getSameCitiesValidation(
            binding.busOrigin.text.toString(),
            binding.busDestination.text.toString()
        )
        val dateValidation =
            ValidationUtils.getSelectDateValidation(binding.busCalendar.text.toString())
        binding.inputLayoutDate.error = dateValidation.errorMessage
        // When both city fields have text, the same-city result is written last and decides the
        // destination's error message, replacing what the to-city check set.
        if (binding.busOrigin.text.toString().isNotEmpty() && binding.busDestination.text.toString().isNotEmpty())
            binding.inputLayoutDestination.error = sameCityValidation.errorMessage
        // When all checks pass, the destination underline follows the same-city result. Otherwise
        // it follows the to-city result, while origin and date always follow their own checks.
        if (fromCityValidation.isValid && toCityValidation.isValid && sameCityValidation.isValid && dateValidation.isValid) {
            binding.busOrigin.background =
                getEditTextUnderline(fromCityValidation.isValid)
            binding.busDestination.background =
                getEditTextUnderline(sameCityValidation.isValid)
            binding.busCalendar.background =
                getEditTextUnderline(dateValidation.isValid)
        } else {
            binding.busOrigin.background =
                getEditTextUnderline(fromCityValidation.isValid)
            binding.busDestination.background =
                getEditTextUnderline(toCityValidation.isValid)
            binding.busCalendar.background =
                getEditTextUnderline(dateValidation.isValid)
        }
        // True only when all four checks pass. This is the only gate before initDomesticBusSearch.
        return fromCityValidation.isValid &&
                toCityValidation.isValid &&
                dateValidation.isValid &&
                sameCityValidation.isValid
    }

    fun selectCity(isOrigin: Boolean) {
        // The current request and whether the origin is being chosen go to the city-picking
        // destination under the AppConstants keys.
        val params = bundleOf(
            AppConstants.busSearchParamsKey to searchParam,
            AppConstants.fromKey to isOrigin
        )
        Navigation.findNavController(binding.root)
            .navigate(R.id.action_busSearchFragment_to_busSearchCityFragment, params)
    }

    fun switchOriginAndDestination() {
        // Both fields fade together. Only the destination's fade-out end calls changeBusText, so
        // the swap happens once, while both fields are dimmed.
        changeCityAnimation(binding.busOrigin)
        changeCityAnimation(binding.busDestination)
    }

    override fun backPressed() {
        // Back from this form closes the whole hosting activity, not just the fragment.
        activity?.finish()
    }

    fun getTitle(): String = getString(R.string.bus)

    fun initCalendar() {
        activity?.let {
            // The listener is registered on CalendarActivity before the activity starts, so the
            // chosen day can reach onCallbackSelect. The stored day numbers pass the previous
            // selection to the picker.
            CalendarActivity.setSelectDayListener(this)
            Calendar2().initCalendar(it, true, firstJdnDate, secondJdnDate)
            startActivity(
                Intent(activity, CalendarActivity::class.java)
            )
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
        this.calendarType = calendarTypeArg
        this.firstJdnDate = firstJdnDate
        this.secondJdnDate = secondJdnDate
        // Only the first Gregorian date is used; an empty list throws here.
        val date = gregorianSelectedDates[0]
        val dateText = date.toString()
        // Slashes are replaced with "-" so the stored date uses the same "y-m-d" shape that
        // getArgs reads from the arguments. The slash form is passed to setDates unchanged.
        searchParam?.departureDate = dateText.replace("/", "-")
        setDates(dateText)

    }

    private fun setDates(departureDate: String) {
        // A null calendarType, as before any callback, counts as not Gregorian.
        val isGregorian = calendarType == CalendarType.GREGORIAN

        // An empty date leaves the field as it is.
        if (departureDate.isNotEmpty()) {
            val formattedDate =
                AppUtils.toPersianDigits(getDayAndMonth(departureDate,
                    isGregorian
                ))
            // Skips identical text, so the date watcher does not re-run validation for no change.
            if (binding.busCalendar.text.toString() != formattedDate) {
                binding.busCalendar.setText(formattedDate)
            }
        }
    }

    /**
     * Runs only after the changed field passed its own check and both cities have text. It always
     * writes the destination's error and underline, whichever field changed.
     */
    private fun checkSameCityValidation(previousValidation: Boolean) {
        if (previousValidation) {
            if (binding.busOrigin.text.toString()
                    .isNotEmpty() && binding.busDestination.text.toString().isNotEmpty()
            ) {
                val result = ValidationUtils.getSameCitiesValidation(
                    binding.busOrigin.text.toString(),
                    binding.busDestination.text.toString()
                )
                binding.inputLayoutDestination.error = result.errorMessage
                binding.busDestination.background =
                    getEditTextUnderline(result.isValid)
            }
        }
    }

    private fun setupOriginTextChange() {
        binding.busOrigin.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {
                // Empty text is skipped, so clearing the field, as changeBusText does, shows no
                // error.
                if (binding.busOrigin.text.toString().isNotEmpty()) {
                    val result =
                        ValidationUtils.getFromCityValidation(binding.busOrigin.text.toString())
                    binding.inputLayoutOrigin.error = result.errorMessage
                    binding.busOrigin.background = getEditTextUnderline(result.isValid)
                    checkSameCityValidation(result.isValid)
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    private fun setupDestinationTextChange() {
        binding.busDestination.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {
                // Same pattern as the origin watcher: the to-city check and then the shared
                // same-city check.
                if (binding.busDestination.text.toString().isNotEmpty()) {
                    val result =
                        ValidationUtils.getToCityValidation(binding.busDestination.text.toString())
                    binding.inputLayoutDestination.error = result.errorMessage
                    binding.busDestination.background =
                        getEditTextUnderline(result.isValid)
                    checkSameCityValidation(result.isValid)
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    private fun setupDateTextChange() {
        binding.busCalendar.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {
                // The date watcher checks only the date and has no cross-field check.
                if (binding.busCalendar.text.toString().isNotEmpty()) {
                    val result =
                        ValidationUtils.getSelectDateValidation(binding.busCalendar.text.toString())
                    binding.inputLayoutDate.error = result.errorMessage
                    binding.busCalendar.background =
                        getEditTextUnderline(result.isValid)
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    /**
     * These overrides give BaseSearchFragment the views and bindings it works with, all taken from
     * this fragment's binding, which onCreateView must already have inflated.
     */
    override fun getColorfulView(): View {
        return binding.colorfulBackground
    }

    override fun getFragmentBaseSearchBinding(): FragmentBaseSearchBinding {
        return binding.searchToolbar
    }

    override fun getScrollView(): CustomScrollView {
        return binding.scrollView
    }

    override fun getMessageLayoutBinding(): MessageLayoutBinding {
        return binding.messageLayout
    }

    override fun getBusinessMessage(): String? {
        // Null when the config repository has no configure loaded yet.
        return ConfigRepository.getInstance().configure?.domesticBusMessageInfo
    }

    override fun getGapView(): View {
        return binding.gapView
    }

    override fun onResume() {
        super.onResume()
        // The keyboard is hidden on each resume, for example when returning from the calendar or
        // city picker.
        AppUtils.hideKeyboard(activity)
    }
}
