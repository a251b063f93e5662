/*
 * Base screen for searching a city. Subclasses supply the hint, the list items, the recent cities
 * and the search service, while this class wires up the keyword input, the list, the collapsing
 * search bar and the progress and message layouts. onCreateView runs the setup steps in a fixed
 * order. Each keyword edit clears the list, shows progress and starts a 500 ms wait, and that wait
 * calls setupSearchCityService on the UI thread unless a newer edit cancels it first. Results come
 * back through setupCityList or one of the handleOn methods, which hide progress and either fill
 * the list or show the message.
 */
package co.belrario.play.global.fragment

import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.belrario.play.R
import co.belrario.play.databinding.CityListBinding as FragmentSearchCityBinding
import co.belrario.play.format.ViewHelper
import co.belrario.play.global.adapter.SearchCityAdapter
import co.belrario.play.global.callback.CityItemClickHandler
import co.belrario.play.global.enums.CityItemViewType
import co.belrario.play.global.model.BaseCityModel
import co.belrario.play.utils.AppUtils

/**
 * Search for origin or destination city and show search result
 * */
private val co.belrario.play.databinding.ErrorMessageBaseBinding.noResultLayout get() = rootLayout

abstract class BaseSearchCityFragment : Fragment(), TextWatcher, View.OnTouchListener, CityItemClickHandler {

    /**
     * Assigned in onCreateView, so no other member may touch views before that runs.
     */
    protected lateinit var fragmentSearchCityBinding: FragmentSearchCityBinding
    /**
     * Holds only the newest pending wait; each older one is cancelled through its isRun flag.
     */
    private var customThread: CustomThread? = null
    private lateinit var cityAdapter: SearchCityAdapter
    /**
     * Pixel sizes stay zero until setupDimensions runs, which must happen before
     * setupSearchBarAnimation reads them.
     */
    private var p48dp = 0
    private var p24dp = 0
    private var p40dp = 0
    /**
     * Running sum of the dy values from onScrolled; setupCityList sets it to p48dp after jumping
     * to item 1.
     */
    private var totalScrollY = 0
    protected var isScrolled = false
    protected var isSearchForOrigin = true          // else is destination
    /**
     * When true, setupCityList scrolls the loaded list to item 1 so the search bar starts
     * collapsed.
     */
    protected var isToolbarFullChanged = false
    protected val recentSavedSize = 3

    protected abstract fun readBundle()

    protected abstract fun setupViewModel()

    /**
     * Builds the items shown in the city list from the given cities
     * */
    protected abstract fun getItemList(cityItem: MutableList<BaseCityModel>): MutableList<BaseCityModel>

    protected abstract fun getHint(): String

    protected abstract fun completeAction()

    protected abstract fun setupSearchCityService()

    protected abstract fun getRecentCity(): List<BaseCityModel>?

    protected open fun setupLocationManager() = Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fragmentSearchCityBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_city, container, false)
        ViewHelper.prepareView(fragmentSearchCityBinding.root)
        // Must precede setupSearchBarAnimation, because that method builds its layout params with
        // p40dp at setup time.
        setupDimensions()
        // Runs before initData so that getHint and getTitle can depend on fields set from the
        // arguments, such as isSearchForOrigin.
        readBundle()
        initData()
        setupViewModel()
        setupSearchBarAnimation()
        setChangeListener()
        handleBack()
        handleErrorLayoutClick()
        // The first search runs at creation without the debounce delay.
        setupSearchCityService()
        setupLocationManager()
        return fragmentSearchCityBinding.root
    }

    /**
     * Clears the keyword when its left drawable is touched
     * */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (event != null && event.action == MotionEvent.ACTION_UP) {
            // A touch counts as a hit on the left drawable when rawX is at most twice the field's
            // left offset plus the drawable's width; for example, with a left offset of 24 px and
            // a drawable 48 px wide, any release at rawX up to 96 counts.
            if (event.rawX <= (fragmentSearchCityBinding.keyword.left * 2
                        + fragmentSearchCityBinding.keyword.compoundDrawables[0].bounds.width())) {
                // Returns false on empty text so the EditText handles the touch normally;
                // returning true consumes the touch once the text is cleared.
                return if (fragmentSearchCityBinding.keyword.text.toString().isEmpty()) {
                    false
                } else {
                    // Clearing the text fires afterTextChanged, which restarts the search and
                    // switches the icon back to the magnifier.
                    fragmentSearchCityBinding.keyword.text?.clear()
                    true
                }
            }
        }
        return false
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun afterTextChanged(editable: Editable?) {
        // Detaching the adapter makes setupCityList build a new adapter from the fresh results
        // instead of only notifying the old one.
        fragmentSearchCityBinding.cityList.adapter = null
        beforeInitialService()
        createThread()
        // While text is present, the cancel icon shows, and onTouch treats it as the clear button.
        if (fragmentSearchCityBinding.keyword.text.toString().isNotEmpty()) {
            fragmentSearchCityBinding.keyword
                .setCompoundDrawablesWithIntrinsicBounds(context?.let {
                    ContextCompat.getDrawable(it, R.drawable.ic_cancel)
                }, null, null, null)
        } else {
            fragmentSearchCityBinding.cityList.scrollToPosition(0)
            fragmentSearchCityBinding.keyword
                .setCompoundDrawablesWithIntrinsicBounds(context?.let {
                    ContextCompat.getDrawable(it, R.drawable.ic_magnifier_search)
                }, null, null, null)
        }
    }

    override fun onFindLocationItemClick() = Unit

    /**
     * The four handlers act the same way: they show the message, hide progress and, through
     * updateMessageLayoutUi, empty the list.
     */
    protected fun handleOnFailed(message: String) {
        updateMessageLayoutUi(true, message)
        updateProgressUi(false)
    }

    protected fun handleOnFalse(message: String) {
        updateMessageLayoutUi(true, message)
        updateProgressUi(false)
    }

    protected fun handleOnNoResult(message: String) {
        updateMessageLayoutUi(true, message)
        updateProgressUi(false)
    }

    protected fun handleOnNull(message: String) {
        updateMessageLayoutUi(true, message)
        updateProgressUi(false)
    }

    /**
     * This method is used for create custom thread.
     * It starts thread on every text change (afterTextChanged)
     * and stops the previous one
     * */
    private fun createThread() {
        // The old thread still wakes after its sleep, but with isRun false it skips the search.
        customThread?.let {
            it.isRun = false
        }
        customThread = CustomThread()
        customThread!!.isRun = true
        customThread!!.getThread()
    }

    /**
     * setup views dimensions
     * */
    private fun setupDimensions() {
        // Sizes come from the system display metrics rather than from the fragment's context.
        p48dp = AppUtils.dpToPx(Resources.getSystem().displayMetrics, 48)
        p24dp = AppUtils.dpToPx(Resources.getSystem().displayMetrics, 24)
        p40dp = AppUtils.dpToPx(Resources.getSystem().displayMetrics, 40)
    }

    private fun handleBack() {
        fragmentSearchCityBinding.toolbar.touchBack.setOnClickListener { completeAction() }
    }

    /**
     * This method is used for animating keyword input and toolbar title when user scrolls.
     * Also, it adds margin to keyword input when user scrolls
     * */
    private fun setupSearchBarAnimation() {
        // One params object, full width, 40 dp tall and placed below the toolbar, is reused across
        // all scroll events.
        val keywordParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT, p40dp).apply { this.topToBottom = R.id.toolbar }
        fragmentSearchCityBinding.cityList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalScrollY += dy
                // If p48dp is 144 and totalScrollY reaches 72, the keyword and title move up 72
                // px, the right margin becomes p24dp + 72, and the title alpha becomes 0.5.
                if (totalScrollY <= p48dp) {            // hide 48dp
                    isScrolled = false
                    keywordParams.setMargins(p24dp, 0, p24dp + totalScrollY, 0)
                    with(fragmentSearchCityBinding) {
                        // At exactly zero, the keyword keeps the layout params it was inflated
                        // with.
                        if (totalScrollY != 0) {
                            keyword.layoutParams = keywordParams
                        }
                        keyword.translationY = -totalScrollY.toFloat()
                        toolbar.title.translationY = -totalScrollY.toFloat()
                        toolbarElevation.visibility = View.GONE
                        toolbar.title.alpha = 1 - totalScrollY.toFloat() / p48dp
                    }
                } else {                                // fix 48dp
                    // Past the threshold, the collapsed state is applied once; isScrolled stops it
                    // from being reapplied on every later scroll event.
                    if (!isScrolled) {
                        isScrolled = true
                        keywordParams.setMargins(p24dp, 0, p24dp + p48dp, 0)
                        with(fragmentSearchCityBinding) {
                            keyword.translationY = -p48dp.toFloat()
                            keyword.layoutParams = keywordParams
                            // The title's translation resets because its alpha of 0 already hides
                            // it.
                            toolbar.title.translationY = 0f
                            toolbarElevation.visibility = View.VISIBLE
                            toolbar.title.alpha = 0f
                        }
                    }
                }
            }
        })
    }

    private fun setChangeListener() {
        // The fragment itself serves as both the text watcher and the touch listener.
        fragmentSearchCityBinding.keyword.addTextChangedListener(this)
        fragmentSearchCityBinding.keyword.setOnTouchListener(this)
    }

    private fun initData() {
        fragmentSearchCityBinding.keyword.hint = getHint()
        fragmentSearchCityBinding.toolbar.title.text = getTitle()
        fragmentSearchCityBinding.cityList.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
    }

    /**
     * Retries the search when the error layout is clicked
     * */
    private fun handleErrorLayoutClick() {
        // The included error binding exposes its rootLayout as noResultLayout through the private
        // extension at the top of the file.
        fragmentSearchCityBinding.noResultLayout.noResultLayout.apply {
            setOnClickListener {
                // A retry shows progress, hides the message and reruns the search at once, with no
                // delay.
                beforeInitialService()
                setupSearchCityService()
            }
        }
    }

    private fun beforeInitialService() {
        updateProgressUi(true)
        updateMessageLayoutUi(false)
    }

    private fun updateProgressUi(isShow: Boolean) {
        fragmentSearchCityBinding.loadingProgress.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Clears the city list and shows or hides the message layout
     * */
    private fun updateMessageLayoutUi(visible: Boolean, message: String = "") {
        // Showing or hiding the message always detaches the adapter, so beforeInitialService also
        // empties the list.
        fragmentSearchCityBinding.cityList.adapter = null
        with(fragmentSearchCityBinding.noResultLayout.noResultLayout) {
            findViewById<TextView>(R.id.error_msg).text = message
            fragmentSearchCityBinding.noResultLayout.noResultLayout.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    protected open fun getTitle(): String {
        return if (isSearchForOrigin) getString(R.string.select_origin) else getString(R.string.select_destination)
    }

    protected fun setupCityList(items: MutableList<BaseCityModel>) {
        updateProgressUi(false)
        // The adapter is null after every keyword change or message, so new items go through
        // getItemList; in the other branch, the passed items are not read and only the existing
        // adapter is redrawn.
        if (fragmentSearchCityBinding.cityList.adapter == null) {
            cityAdapter = SearchCityAdapter(this, getItemList(items))
            fragmentSearchCityBinding.cityList.adapter = cityAdapter
        } else {
            fragmentSearchCityBinding.cityList.adapter!!.notifyDataSetChanged()
        }
        // Scroll past the first item and keep the search bar collapsed
        if (isToolbarFullChanged) {
            // cityAdapter was assigned in the first branch on some earlier call. Setting
            // totalScrollY to p48dp makes the next onScrolled treat the bar as already collapsed.
            if (cityAdapter.itemCount > 1) {
                fragmentSearchCityBinding.cityList.scrollToPosition(1)
                totalScrollY = p48dp
            }
        }
    }

    /**
     * Builds section header rows that getItemList implementations can insert between cities.
     */
    protected fun getHeader(title: String): BaseCityModel {
        return BaseCityModel().apply {
            showName = title
            viewType = CityItemViewType.HEADER
        }
    }

    protected fun getEmptyHeader(): BaseCityModel {
        return BaseCityModel().apply {
            viewType = CityItemViewType.EMPTY_HEADER
        }
    }

    protected fun isKeywordEmpty(): Boolean {
        return fragmentSearchCityBinding.keyword.text.toString().isEmpty()
    }

    /**
     * A cancellable delay; isRun is read on the background thread after the sleep.
     */
    private inner class CustomThread {
        var isRun = true

        fun getThread() {
            val thread = Thread {
                // The pause lets a burst of keystrokes collapse into a single search.
                Thread.sleep(500)
                if (isRun) {
                    // If the fragment is detached, activity is null and no search runs.
                    activity?.runOnUiThread {
                        setupSearchCityService()
                    }
                }
            }
            thread.start()
        }
    }
}
