/*
 * Shows a scrollable month calendar in the Shamsi or Gregorian type held by CalendarConfig, lets
 * the user pick one day (or two when twiceSelectable is on), and returns the choice to the caller.
 * onCreate sets the language from the device locale, wires clicks and fonts, builds the views
 * through a view model, then restores any earlier selection from the backup JDN values in
 * CalendarConfig. MonthAdapter reports each change through onCallbackSelectedDays, which refreshes
 * the date text, stores the list in selectedDaysList and slides the select button in or out.
 * Pressing select converts every chosen day into both calendar types by JDN, writes dates and
 * titles into the launching intent, notifies the static listener if one is set, and finishes.
 */
package alibaba.calendar.activity

import alibaba.calendar.R
import alibaba.calendar.adapter.DaysTitleAdapter
import alibaba.calendar.adapter.MonthAdapter
import alibaba.calendar.enums.CalendarLanguage
import alibaba.calendar.enums.CalendarType
import alibaba.calendar.interfaces.ICallbackSelectDay
import alibaba.calendar.viewmodel.BaseCalendarViewModel
import alibaba.calendar.viewmodel.GregorianCalendarViewModel
import alibaba.calendar.viewmodel.PersianCalendarViewModel
import alibaba.calendar.helper.AppContextHolder
import alibaba.calendar.helper.CalendarConfig
import alibaba.calendar.helper.CalendarTheme
import alibaba.calendar.model.EventModel
import alibaba.calendar.model.MonthModel
import alibaba.calendar.utils.AbstractDate
import alibaba.calendar.utils.Util
import alibaba.calendar.utils.CivilDate
import alibaba.calendar.utils.PersianDate
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.ConfigurationCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import java.util.Locale

class CalendarActivity : AppCompatActivity() {
    /**
     * Replaced (not appended to) by getBuildDateText whenever a non-empty list is formatted; the
     * select handler reads it, and both animation end listeners check its size to decide whether
     * to reverse the button animation.
     */
    var selectedDaysList: MutableList<AbstractDate> = ArrayList()
    /**
     * Assigned only the first time the button slides up; the other animation's end listener checks
     * isInitialized before reusing it.
     */
    lateinit var bottomUp: Animation
    lateinit var upBottom: Animation

    /**
     * The listener lives in the companion, so it is shared by every instance of this activity and
     * outlives any single one of them.
     */
    companion object {
        //region select day listener
        lateinit var selectDayListener: ICallbackSelectDay

        /**
         * The select handler calls this first, so an unset lateinit listener is skipped instead of
         * throwing UninitializedPropertyAccessException.
         */
        fun isInitializeSelectDayListener(): Boolean = ::selectDayListener.isInitialized

        /**
         * JvmName avoids a JVM signature clash with the generated setter of the lateinit property;
         * Java callers use listenForSelectedDays.
         */
        @JvmName("listenForSelectedDays") fun setSelectDayListener(listener: ICallbackSelectDay) { selectDayListener = listener }
        //endregion

    }

    /**
     * setContentView must run first because every later step looks views up by id; the restored
     * selection is shown last, after the views and month list exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calendar)
        setConfigLanguage()
        setClickListeners()
        setTypefaces()
        initCalendarViews()
        // getBuildDateText also stores the restored days in selectedDaysList, so pressing select
        // right away has days to return.
        showSelectedDate(getBuildDateText(getSelectedDaysOf()))

        //region make transparent status bar
        val view = window.decorView
        makeTransparentStatusBar(view.rootView)
        //endregion
    }


    fun makeTransparentStatusBar(view: View) {
        //region make transparent status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // These flags let the content draw under the status bar, which is then made
            // transparent.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            // The light status bar flag asks for dark status icons so they stay readable over the
            // transparent bar.
            view.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = Color.TRANSPARENT
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Before M there are no dark status icons, so a solid orange bar is used instead of a
            // transparent one.
            window.statusBarColor =
                ContextCompat.getColor(this@CalendarActivity, R.color.based_orange)
        }
        //endregion
    }

    private fun showSelectedDate(value: String) {
        // Every text shown here goes through Util.toPersianNumber, whatever
        // CalendarConfig.language is.
        findViewById<TextView>(R.id.tv_selected_date).text =
            Util.toPersianNumber(number = value)
    }

    /**
     * restores the backed up selected days and shows the select button when the selection is complete
     */
    private fun getSelectedDaysOf(): MutableList<AbstractDate> {
        // A backup JDN of 0 means no day is stored; each non-zero one is rebuilt in the current
        // calendar type, so a selection made before a type switch appears in the new type. With
        // only the first backup set, the list has one day.
        val days = ArrayList<AbstractDate>()
        if (CalendarConfig.backupFirstJdnDate != 0L) {
            days.add(
                if (CalendarConfig.getCalendarType() == CalendarType.SHAMSI)
                    PersianDate(CalendarConfig.backupFirstJdnDate)
                else
                    CivilDate(CalendarConfig.backupFirstJdnDate)
            )
        }
        if (CalendarConfig.backupSecondJdnDate != 0L) {
            days.add(
                if (CalendarConfig.getCalendarType() == CalendarType.SHAMSI)
                    PersianDate(CalendarConfig.backupSecondJdnDate)
                else
                    CivilDate(CalendarConfig.backupSecondJdnDate)
            )
        }
        // The button slides up only when the selection is complete: two days in twiceSelectable
        // mode, one day otherwise.
        if (CalendarConfig.twiceSelectable) {
            if (days.size == 2) {
                startBottomUpAnimation(findViewById<MaterialButton>(R.id.btn_select))
            }
        } else if (days.size == 1) {
            startBottomUpAnimation(findViewById<MaterialButton>(R.id.btn_select))
        }
        return days
    }

    private fun setTypefaces() {
        findViewById<MaterialButton>(R.id.btn_select).typeface = CalendarTheme.getRegularTypeface()
        findViewById<TextView>(R.id.tv_title_calendar).typeface = CalendarTheme.getMediumTypeface()
        findViewById<TextView>(R.id.tv_switch_calendar).typeface = CalendarTheme.getMediumTypeface()
        findViewById<TextView>(R.id.tv_selected_date).typeface = CalendarTheme.getRegularTypeface()
    }

    /*
    * in this method view for start bottom-up animation before is gone(set visibility = gone)
    * */
    private fun startBottomUpAnimation(view: View) {
        // The animation is loaded again on every call; its listener makes the view visible at the
        // start, because the view is expected to be GONE beforehand.
        bottomUp = AnimationUtils.loadAnimation(this, R.anim.item_animation_bottom_to_top)
        bottomUp.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationStart(animation: Animation?) {
                view.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation?) {
                // If the user has dropped back to one day while the button was sliding up, it
                // slides straight back down.
                if (selectedDaysList.size == 1 && ::upBottom.isInitialized) {
                    view.startAnimation(upBottom)
                }
            }
        })
        view.startAnimation(bottomUp)
    }

    /**
     * in this method view start upBottom animation when selectedDaySize = 1
     */
    private fun startUpBottomAnimation(view: View) {
        // Loaded again on every call; the listener hides the view with GONE at the end.
        upBottom = AnimationUtils.loadAnimation(this, R.anim.item_animation_top_to_bottom)
        upBottom.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                view.visibility = View.GONE
                // If a second day was picked while the button was sliding down, it slides back up
                // at once.
                if (selectedDaysList.size == 2) {
                    if (::bottomUp.isInitialized)
                        view.startAnimation(bottomUp)
                }
            }
        })
        view.startAnimation(upBottom)
    }

    /**
     * Also called after every calendar switch, so labels, view model, weekday titles and months
     * are all rebuilt for the new type.
     */
    private fun initCalendarViews() {
        setSwitchCalendarLabels()
        val baseCalendarViewModel = getCalendarViewModel()
        // init must run before getMonthList is read from the same view model.
        baseCalendarViewModel.init(this)
        setDaysTitle(Util.getDaysTitle())
        initMonthRecyclerView(
            trimDayItems(
                monthList = baseCalendarViewModel.getMonthList()
            )
        )
    }

    /**
     * keeps at most the event limit in each month's events and moves the rest to its separate events
     */
    private fun trimDayItems(monthList: List<MonthModel>): List<MonthModel> {
        // A null or empty input gives a new empty list.
        if (monthList.isNullOrEmpty()) {
            return ArrayList()
        }

        for (index in monthList.indices) {
            val separateEvent = ArrayList<EventModel>()
            // The models are changed in place. With eventLimitCount 3 and 5 events, items at
            // indices 3 and 4 move to separateEvents and 3 remain in events.
            if (monthList[index].events.size > Util.eventLimitCount) {
                separateEvent.addAll(monthList[index].events.slice(Util.eventLimitCount until monthList[index].events.size))
                monthList[index].events.removeAll(separateEvent)
                monthList[index].separateEvents.addAll(separateEvent)
            }
        }

        return monthList
    }

    /**
     * this method just set switch type and title calendar label
     */
    private fun setSwitchCalendarLabels() {
        // The switch label always names the other calendar type, while the title names the current
        // one.
        when (CalendarConfig.getCalendarType()) {
            CalendarType.SHAMSI -> {
                findViewById<TextView>(R.id.tv_switch_calendar).text =
                    getString(R.string.gregorian_calendar)
                findViewById<TextView>(R.id.tv_title_calendar).text =
                    getString(R.string.persian_calendar)
            }

            CalendarType.GREGORIAN -> {
                findViewById<TextView>(R.id.tv_switch_calendar).text =
                    getString(R.string.persian_calendar)
                findViewById<TextView>(R.id.tv_title_calendar).text =
                    getString(R.string.gregorian_calendar)
            }
        }
    }

    private fun setClickListeners() {
        /**
         * set Click switch calendar listener
         */
        findViewById<TextView>(R.id.tv_switch_calendar).setOnClickListener {
            // Only the type flag changes here; the views are rebuilt when the scale-out animation
            // ends.
            CalendarConfig.calendarType = (
                when (CalendarConfig.getCalendarType()) {
                    CalendarType.SHAMSI ->
                        CalendarType.GREGORIAN

                    CalendarType.GREGORIAN ->
                        CalendarType.SHAMSI
                }
            )

            animateScaleSwapOut()
        }

        /**
         * set select button listener
         */
        findViewById<MaterialButton>(R.id.btn_select).setOnClickListener {
            // Each selected date is already in the current type; the other type is built from its
            // JDN. For Gregorian with one day, gregorianDays holds that day and shamsiDays holds
            // PersianDate of its JDN.
            var shamsiDays = ArrayList<AbstractDate>()
            val gregorianDays = ArrayList<AbstractDate>()
            val titleShamsiDays = ArrayList<String>()
            val titleGregorianDays = ArrayList<String>()

            //reset first day and second day (jdn) from backup
            restoreBackup()

            if (CalendarConfig.getCalendarType() == CalendarType.GREGORIAN) {
                // Expects at least one selected day; the button is only slid into view once a
                // selection exists.
                gregorianDays.add(selectedDaysList[0])
                shamsiDays.add(
                    PersianDate(
                        selectedDaysList[0].toJdn()
                    )
                )
                if (selectedDaysList.size == 2) {
                    gregorianDays.add(selectedDaysList[1])
                    shamsiDays.add(
                        PersianDate(
                            selectedDaysList[1].toJdn()
                        )
                    )
                }
            } else {
                shamsiDays.add(selectedDaysList[0])
                gregorianDays.add(
                    CivilDate(
                        selectedDaysList[0].toJdn()
                    )
                )
                if (selectedDaysList.size == 2) {
                    shamsiDays.add(selectedDaysList[1])
                    gregorianDays.add(
                        CivilDate(
                            selectedDaysList[1].toJdn()
                        )
                    )
                }
            }

            // Titles are "dayOfMonth monthName" with no year, one per selected day, each in its
            // own calendar type.
            for (i in selectedDaysList.indices) {
                titleGregorianDays.add(
                    "${gregorianDays[i].dayOfMonth} " +
                            "${Util.getMonthName(gregorianDays[i], CalendarType.GREGORIAN)}"
                )
                titleShamsiDays.add(
                    "${shamsiDays[i].dayOfMonth} " +
                            "${Util.getMonthName(shamsiDays[i], CalendarType.SHAMSI)}"
                )
            }

            // Reuses the intent that started this activity, so its existing extras are returned
            // along with the new ones.
            val intent = intent

            intent.putExtra(Util.CALENDAR_TYPE, CalendarConfig.getCalendarType().name)

            intent.putExtra(Util.SHAMSI_FIRST_DATE_KEY, shamsiDays[0].toString())
            intent.putExtra(Util.GREGORIAN_FIRST_DATE_KEY, gregorianDays[0].toString())
            intent.putExtra(Util.SHAMSI_FIRST_DATE_TITLE_KEY, titleShamsiDays[0])
            intent.putExtra(Util.GREGORIAN_FIRST_DATE_TITLE_KEY, titleGregorianDays[0])

            // Second-day extras and both JDN values are added only when two days were chosen.
            if (selectedDaysList.size == 2) {
                intent.putExtra(Util.SHAMSI_SECOND_DATE_KEY, shamsiDays[1].toString())
                intent.putExtra(Util.GREGORIAN_SECOND_DATE_KEY, gregorianDays[1].toString())
                intent.putExtra(Util.SHAMSI_SECOND_DATE_TITLE_KEY, titleShamsiDays[1])
                intent.putExtra(Util.GREGORIAN_SECOND_DATE_TITLE_KEY, titleGregorianDays[1])
                intent.putExtra(Util.FIRST_JDN_DATE_KEY, CalendarConfig.backupFirstJdnDate)
                intent.putExtra(Util.SECOND_JDN_DATE_KEY, CalendarConfig.backupSecondJdnDate)
            }

            if (isInitializeSelectDayListener())
                selectDayListener.onCallbackSelect(
                    gregorianDays = gregorianDays,
                    shamsiDays = shamsiDays,
                    titleGregorianDays = titleGregorianDays,
                    titleShamsiDays = titleShamsiDays,
                    calendarType = CalendarConfig.getCalendarType(),
                    firstJdnDate = CalendarConfig.backupFirstJdnDate,
                    secondJdnDate = CalendarConfig.backupSecondJdnDate
                )

            // The result is set on the same intent that was filled in above, and the activity then
            // closes.
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        // Closing without setResult leaves the default RESULT_CANCELED for the caller.
        findViewById<ImageView>(R.id.img_close).setOnClickListener { finish() }
    }

    private fun restoreBackup() {
        CalendarConfig.firstJdnDate = CalendarConfig.backupFirstJdnDate
        CalendarConfig.secondJdnDate = CalendarConfig.backupSecondJdnDate
    }

    /**
     * Squeezes the root layout to zero width in 200 ms, then grows it back in 200 ms; the rebuild
     * happens when the close ends, so the swap is hidden at scale 0.
     */
    private fun animateScaleSwapOut() {
        val animatorSetClose =
            ObjectAnimator.ofFloat(findViewById<ConstraintLayout>(R.id.root_constraint), "scaleX", 1f, 0f)
        val animatorSetOpen = ObjectAnimator.ofFloat(findViewById<ConstraintLayout>(R.id.root_constraint), "scaleX", 0f, 1f)
        animatorSetClose.duration = 200
        animatorSetOpen.duration = 200
        animatorSetClose.interpolator = DecelerateInterpolator()
        animatorSetOpen.interpolator = AccelerateDecelerateInterpolator()
        animatorSetClose.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                animatorSetOpen.start()
                // The backed-up days are rebuilt in the new calendar type before the month list is
                // rebuilt.
                showSelectedDate(getBuildDateText(getSelectedDaysOf()))

                /**
                 * re-initialize view model after calendar type change
                 */
                initCalendarViews()
            }
        })
        animatorSetClose.start()
    }

    private fun setConfigLanguage() {
        val config = resources.configuration
        // Only the first locale in the configuration's list is checked; language "fa" selects
        // Persian, and anything else falls back to English.
        val locale: Locale = ConfigurationCompat.getLocales(config)[0]
        val isFarsi = locale.language == "fa"

        if (isFarsi)
            CalendarConfig.language = CalendarLanguage.Persian
        else if (!isFarsi)
            CalendarConfig.language = CalendarLanguage.English
    }

    /**
     * ViewModelProviders returns one instance per class for this activity, so each calendar type
     * keeps its own view model across switches.
     */
    fun getCalendarViewModel(): BaseCalendarViewModel {
        return when (CalendarConfig.getCalendarType()) {
            CalendarType.SHAMSI -> ViewModelProviders.of(this).get(PersianCalendarViewModel::class.java)
            CalendarType.GREGORIAN -> ViewModelProviders.of(this).get(GregorianCalendarViewModel::class.java)
        }
    }

    private fun setDaysTitle(listDaysTitle: List<String>) {
        findViewById<RecyclerView>(R.id.rc_days_title).apply {
            layoutManager =
                GridLayoutManager(AppContextHolder.getContext(), 7)
            adapter = DaysTitleAdapter(listDaysTitle = listDaysTitle)
        }
    }

    private fun initMonthRecyclerView(monthList: List<MonthModel>) {
        findViewById<RecyclerView>(R.id.rc_root).apply {
            layoutManager = LinearLayoutManager(AppContextHolder.getContext())
            // toMutableList hands the adapter a new list, while the MonthModel objects inside it
            // stay shared.
            adapter = MonthAdapter(
                monthList = monthList.toMutableList(),
                selectedDaysListener = {
                    onCallbackSelectedDays(it)
                },
                scrollPositionListener = {
                    onScrollToPosition(it)
                }
            )
        }
    }

    /**
     * In twiceSelectable mode a single day hides a visible button and two days show a hidden one;
     * other sizes leave it as it is. In single mode any callback shows the button if it is hidden.
     */
    fun onCallbackSelectedDays(selectedDaysList: MutableList<AbstractDate>) {
        showSelectedDate(getBuildDateText(selectedDaysList))
        if (CalendarConfig.twiceSelectable) {
            when (selectedDaysList.size) {
                1 -> {
                    if (findViewById<MaterialButton>(R.id.btn_select).visibility == View.VISIBLE) {
                        val button = findViewById<MaterialButton>(R.id.btn_select)
                        startUpBottomAnimation(button)
                    }
                }

                2 -> {
                    if (findViewById<MaterialButton>(R.id.btn_select).visibility != View.VISIBLE) {
                        val button = findViewById<MaterialButton>(R.id.btn_select)
                        startBottomUpAnimation(button)
                    }
                }
            }
        }
        else {
            if (findViewById<MaterialButton>(R.id.btn_select).visibility != View.VISIBLE) {
                val button = findViewById<MaterialButton>(R.id.btn_select)
                startBottomUpAnimation(button)
            }
        }
    }

    /**
     * format dates title
     */
    private fun getBuildDateText(alreadyDays: MutableList<AbstractDate>): String {
        var text = ""
        // An empty list returns "" and leaves selectedDaysList unchanged.
        if (alreadyDays.isEmpty())
            return ""

        // One day gives "day month year"; two days give "day month - day month" with no year; in
        // twiceSelectable mode any other size gives "".
        if (CalendarConfig.twiceSelectable) {
            when (alreadyDays.size) {
                1 -> {
                    text = "${alreadyDays[0].dayOfMonth} " +
                            "${Util.getMonthName(alreadyDays[0])} " +
                            "${alreadyDays[0].year}"
                }

                2 -> {
                    val dateText1 = "${alreadyDays[0].dayOfMonth} " +
                            "${Util.getMonthName(alreadyDays[0])}"

                    val dateText2 = "${alreadyDays[1].dayOfMonth} " +
                            "${Util.getMonthName(alreadyDays[1])}"

                    text = "$dateText1 - $dateText2"
                }
            }
        } else {
            text = "${alreadyDays[0].dayOfMonth} " +
                    "${Util.getMonthName(alreadyDays[0])} " +
                    "${alreadyDays[0].year}"
        }

        // The caller's list is stored itself, not a copy.
        selectedDaysList = alreadyDays

        return text;
    }

    fun onScrollToPosition(position: Int) {
        // post queues the scroll on the view's message queue, so it runs after the pending layout
        // pass instead of during adapter binding.
        findViewById<RecyclerView>(R.id.rc_root).post { findViewById<RecyclerView>(R.id.rc_root).scrollToPosition(position) }
    }

}
