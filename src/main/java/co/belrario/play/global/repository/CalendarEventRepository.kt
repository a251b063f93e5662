/*
 * Keeps a local copy of calendar events from a remote service and serves them per calendar.
 * updateEvents starts callEventService, whose callback, when the server's version differs from the
 * one in AppPreferences, empties both event tables, stores the new version, saves the raw events
 * and calls createSimpleEventList. That method splits the raw events into recurring and
 * non-recurring, turns each into a paired Shamsi and Gregorian EventSimpleData through
 * recurringEvents or nonRecurringEvents, and stores both lists. getShamsiEvents and
 * getGregorianEvents read one calendar type back and merge same-day entries with groupDates; both
 * return an empty list while the feature flag in AppPreferences is off.
 */
package co.belrario.play.global.repository

import alibaba.calendar.enums.CalendarType
import alibaba.calendar.utils.AbstractDate
import alibaba.calendar.utils.CivilDate
import alibaba.calendar.utils.PersianDate
import alibaba.calendar.enums.CalendarLanguage
import co.belrario.play.helper.AppPreferences
import co.belrario.play.helper.retrofit.ApiClient
import co.belrario.play.helper.retrofit.BaseApiCallback
import co.belrario.play.helper.retrofit.api.CalendarEventApi
import co.belrario.play.helper.retrofit.model.global.CalendarEventData
import co.belrario.play.helper.retrofit.model.global.CalendarEventResponse
import co.belrario.play.helper.retrofit.model.global.DisplayName
import co.belrario.play.room.database.AppDatabase
import co.belrario.play.room.model.CalendarEvent
import co.belrario.play.room.model.EventSimpleData
import retrofit2.Call
import retrofit2.Response
import java.util.Calendar

/**
 * Holds no state of its own: all persistent data lives in AppDatabase and AppPreferences, and one
 * instance is shared through the companion's calendarEventRepository.
 */
class CalendarEventRepository {
    /**
     * Only fetches when the event feature is enabled, and always asks for Persian display names.
     */
    fun updateEvents() {
        if (AppPreferences.getIsActiveCalendarEvent()) {
            callEventService(CalendarLanguage.Persian)
        }
    }

    fun callEventService(calendarLanguage: CalendarLanguage) {
        val apiInterface = ApiClient.getInstance().create(CalendarEventApi::class.java)
        // The request carries the stored version, and the callback compares the reply's version
        // against that same preference.
        apiInterface.getCalendarEvent(AppPreferences.getCalendarEventVersion())
            .enqueue(object : BaseApiCallback<CalendarEventResponse>() {
                public override fun onSuccess(
                    call: Call<CalendarEventResponse>,
                    response: Response<CalendarEventResponse>?,
                    message: String?,
                ) {
                    // A null response, body or data ends the callback with nothing changed.
                    val data: CalendarEventData? = response?.body()?.data
                    if (data != null) {
                        // Only rebuild the local events when the server sends a new version
                        if (response!!.isSuccessful && response.body()?.data?.version != AppPreferences.getCalendarEventVersion()) {
                            // Both tables are emptied before inserting so rows from the previous
                            // version do not stay next to the new ones; eventSimpleDao rows are
                            // derived from calendarEventDao rows, so the two must be rebuilt
                            // together.
                            AppDatabase.getInstance().calendarEventDao().deleteAll()
                            AppDatabase.getInstance().eventSimpleDao().deleteAll()
                            // The version is stored even when the new event list is empty, so such
                            // an update leaves both tables cleared and a later reply with the same
                            // version does not rebuild them.
                            AppPreferences
                                .setEventVersion(response.body()!!.data.version)
                            if (!response.body()!!.data.events.isNullOrEmpty()) {
                                AppDatabase.getInstance()
                                    .calendarEventDao().insertAll(
                                        response.body()!!.data.events
                                    )
                                // Must run after insertAll, because createSimpleEventList reads
                                // the raw events back from the database rather than from the
                                // response.
                                createSimpleEventList(calendarLanguage)
                            }
                        }
                    }
                }

                // Failures are ignored, so the previously stored events and version stay in place.
                public override fun onError(
                    call: Call<CalendarEventResponse>,
                    throwable: Throwable?,
                    message: String?,
                ) {}
            })
    }

    /**
     * Reads only SHAMSI rows and merges same-day events; returns a new empty list when the feature
     * is off.
     */
    fun getShamsiEvents(): List<EventSimpleData> {
        val returnList: List<EventSimpleData> = when (AppPreferences.getIsActiveCalendarEvent()) {
            true -> groupDates(
                AppDatabase.getInstance().eventSimpleDao()
                    .getByType(CalendarType.SHAMSI.name)
            )
            false -> ArrayList<EventSimpleData>()
        }
        return returnList
    }

    /**
     * Same as getShamsiEvents but for GREGORIAN rows.
     */
    fun getGregorianEvents(): List<EventSimpleData> {
        val returnList: List<EventSimpleData> = when (AppPreferences.getIsActiveCalendarEvent()) {
            true -> groupDates(
                AppDatabase.getInstance().eventSimpleDao()
                    .getByType(CalendarType.GREGORIAN.name)
            )
            false -> ArrayList<EventSimpleData>()
        }
        return returnList
    }

    // Merges the events of the same day (same JDN) into a single entry
    private fun groupDates(baseList: List<EventSimpleData>): List<EventSimpleData> {
        val list: MutableList<EventSimpleData> = ArrayList<EventSimpleData>()
        // LinkedHashMap keeps groups in the order each JDN first appears in baseList, so the
        // output follows the DAO's row order.
        val eventList: MutableMap<Long?, MutableList<EventSimpleData>> =
            LinkedHashMap<Long?, MutableList<EventSimpleData>>()
        for (eventSimpleData in baseList) {
            if (!eventList.containsKey(eventSimpleData.getJdn())) {
                eventList.put(eventSimpleData.getJdn(), ArrayList<EventSimpleData>())
            }
            eventList[eventSimpleData.getJdn()]?.add(eventSimpleData)
        }

        // Example: rows (JDN 2460391, title A, not holiday) and (JDN 2460391, title B, holiday)
        // become one row with A's date, title "A _ B", and holiday true; the merged row gets no
        // JDN or calendar type set, and a null title in any grouped row makes the !! throw.
        for (eventSimpleDataList in eventList.values) {
            val eventSimpleData: EventSimpleData = EventSimpleData()
            eventSimpleData.setDate(eventSimpleDataList.get(0).getDate())
            eventSimpleData.setTitle(
                eventSimpleDataList.joinToString(" _ ") { it.getTitle()!! }
            )
            eventSimpleData.setHoliday(!eventSimpleDataList
                .filter { it.isHoliday() }
                .isEmpty())
            list.add(eventSimpleData)
        }
        return list
    }

    /**
     * Builds the per-calendar rows from every stored raw event; with no stored events it writes
     * nothing.
     */
    fun createSimpleEventList(calendarLanguage: CalendarLanguage) {
        val events: MutableList<CalendarEvent> = AppDatabase.getInstance().calendarEventDao().all
        if (!events.isEmpty()) {
            val shamsiEventList: MutableList<EventSimpleData> = ArrayList<EventSimpleData>()
            val gregorianEventList: MutableList<EventSimpleData> =
                ArrayList<EventSimpleData>()
            // Recurring and non-recurring events use different date formats, so they are expanded
            // separately and their pairs are appended to the same two lists.
            val recurringEvent = events
                .filter { event: CalendarEvent -> event.isRecurring }
            val nonRecurringEvent = events
                .filter { calendarEvent: CalendarEvent -> !calendarEvent.isRecurring }
            if (!recurringEvent.isEmpty()) {
                val eventList: Pair<MutableList<EventSimpleData>, MutableList<EventSimpleData>> =
                    recurringEvents(recurringEvent, calendarLanguage)
                shamsiEventList.addAll(eventList.first)
                gregorianEventList.addAll(eventList.second)
            }
            if (!nonRecurringEvent.isEmpty()) {
                val eventList: Pair<MutableList<EventSimpleData>, MutableList<EventSimpleData>> =
                    nonRecurringEvents(nonRecurringEvent, calendarLanguage)
                shamsiEventList.addAll(eventList.first)
                gregorianEventList.addAll(eventList.second)
            }

            // Both lists go into the same table; readers tell them apart by the calendarType set
            // on each row.
            if (!shamsiEventList.isEmpty()) {
                AppDatabase.getInstance().eventSimpleDao().insertAll(shamsiEventList)
            }
            if (!gregorianEventList.isEmpty()) {
                AppDatabase.getInstance().eventSimpleDao().insertAll(gregorianEventList)
            }
        }
    }

    // Recurring events only carry month and day; they are expanded for the current year and the next three
    private fun recurringEvents(
        events: List<CalendarEvent>,
        language: CalendarLanguage,
    ): Pair<MutableList<EventSimpleData>, MutableList<EventSimpleData>> {
        // This single Calendar is advanced by a year at the end of each pass, so pass n reads
        // today's date shifted n-1 years ahead.
        val calendar: Calendar = Calendar.getInstance()

        val shamsiEventList: MutableList<EventSimpleData> = ArrayList<EventSimpleData>()
        val gregorianEventList: MutableList<EventSimpleData> =
            ArrayList<EventSimpleData>()
        // Four passes: with today in 2024 the Gregorian years are 2024 to 2027.
        for (i in 1..4) {
            val currentYear: Int = calendar.get(Calendar.YEAR)
            // The Shamsi year comes from the same shifted day, so it depends on today's date: on
            // 10 March 2024 it is 1402, on 1 April 2024 it is 1403, since the Persian year starts
            // around 21 March.
            val currentShamsiYear = PersianDate(
                CivilDate(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)
                )
            ).year
            var index = 0
            val size = events.size
            while (index < size) {
                var ShamsiDate: AbstractDate? = null
                var GregorianDate: AbstractDate? = null
                // Events with neither a Gregorian nor a Persian date are skipped.
                if ((events.get(index).getGregorianDate() == null || events.get(index)
                        .getGregorianDate()!!.isEmpty()) && (events.get(index)
                        .getPersianDate() == null || events.get(index).getPersianDate()
                        ?.isEmpty()!!)
                ) {
                    ++index
                    continue
                }
                // A Persian date takes precedence; the Gregorian date is used only when the
                // Persian one is null or empty.
                if (events.get(index).getPersianDate() == null || events.get(index)
                        .getPersianDate()?.isEmpty()!!
                ) {
                    // Recurring Gregorian dates are month-day, e.g. "03-21" becomes
                    // CivilDate(currentYear, 3, 21).
                    val gregorianDateParts: List<String> =
                        events.get(index).getGregorianDate()!!
                            .split("-")
                    GregorianDate = CivilDate(
                        currentYear,
                        Integer.parseInt(gregorianDateParts[0]),
                        Integer.parseInt(gregorianDateParts[1])
                    )
                    // Converting through the JDN gives the same day in the other calendar, so the
                    // Shamsi and Gregorian rows carry the same JDN.
                    ShamsiDate = PersianDate(GregorianDate.toJdn())
                } else {
                    val shamsiDateParts: List<String> = events.get(index).getPersianDate()!!
                        .split("-")
                    ShamsiDate = PersianDate(
                        currentShamsiYear,
                        Integer.parseInt(shamsiDateParts[0]),
                        Integer.parseInt(shamsiDateParts[1])
                    )
                    GregorianDate = CivilDate(ShamsiDate.toJdn())
                }


                // Picks the name whose language is fa-IR for Persian and en-US otherwise; first()
                // throws NoSuchElementException when no name matches, and getDisplayNames()!!
                // throws when the list is null.
                val displayName: String? =
                    events.get(index).getDisplayNames()!!
                        .filter { names: DisplayName ->
                            names.language
                                .equals(if (language == CalendarLanguage.Persian) "fa-IR" else "en-US")
                        }
                        .first().name
                val shamsiEvent: EventSimpleData = EventSimpleData()
                shamsiEvent.setDate((events.get(index).getDate()))
                shamsiEvent.setHoliday(events.get(index).isHoliday())
                shamsiEvent.setDate(ShamsiDate.toString())
                shamsiEvent.setTitle(displayName)
                shamsiEvent.setCalendarType(CalendarType.SHAMSI.name)
                // The JDN is the key groupDates merges on.
                shamsiEvent.setJdn(ShamsiDate.toJdn())

                val gregorianEvent: EventSimpleData = EventSimpleData()
                gregorianEvent.setDate(events.get(index).getDate())
                gregorianEvent.setHoliday(events.get(index).isHoliday())
                gregorianEvent.setDate(GregorianDate.toString())
                gregorianEvent.setTitle(displayName)
                gregorianEvent.setCalendarType(CalendarType.GREGORIAN.name)
                gregorianEvent.setJdn(GregorianDate.toJdn())

                shamsiEventList.add(shamsiEvent)
                gregorianEventList.add(gregorianEvent)
                ++index
            }
            // nextYear is the same object as calendar, so adding a year here moves both the next
            // pass's Gregorian year and its Shamsi year forward.
            val nextYear: Calendar = calendar
            nextYear.add(Calendar.YEAR, 1)
        }

        return Pair<MutableList<EventSimpleData>, MutableList<EventSimpleData>>(
            shamsiEventList,
            gregorianEventList
        )
    }

    // Non-recurring events carry a full year-month-day date
    private fun nonRecurringEvents(
        events: List<CalendarEvent>,
        language: CalendarLanguage,
    ): Pair<MutableList<EventSimpleData>, MutableList<EventSimpleData>> {
        val shamsiEventList: MutableList<EventSimpleData> = ArrayList<EventSimpleData>()
        val gregorianEventList: MutableList<EventSimpleData> =
            ArrayList<EventSimpleData>()
        var index = 0
        val size = events.size
        while (index < size) {
            var ShamsiDate: AbstractDate? = null
            var GregorianDate: AbstractDate? = null
            if ((events.get(index).getGregorianDate() == null || events.get(index)
                    .getGregorianDate()!!.isEmpty()) && (events.get(index)
                    .getPersianDate() == null || events.get(index).getPersianDate()
                    ?.isEmpty()!!)
            ) {
                ++index
                continue
            }
            if (events.get(index).getPersianDate() == null || events.get(index)
                    .getPersianDate()?.isEmpty()!!
            ) {
                // Non-recurring dates are year-month-day, e.g. "2024-03-20" becomes
                // CivilDate(2024, 3, 20); a part that is not a number makes parseInt throw
                // NumberFormatException.
                val GregorianDateParts: List<String> =
                    events.get(index).getGregorianDate()!!
                        .split("-")
                GregorianDate = CivilDate(
                    Integer.parseInt(GregorianDateParts[0]),
                    Integer.parseInt(GregorianDateParts[1]),
                    Integer.parseInt(GregorianDateParts[2])
                )
                ShamsiDate = PersianDate(GregorianDate.toJdn())
            } else {
                val ShamsiDateParts: List<String> = events.get(index).getPersianDate()!!
                    .split("-")
                // Persian dates such as "1403-01-01" are read in the same year, month, day order.
                ShamsiDate = PersianDate(
                    Integer.parseInt(ShamsiDateParts[0]),
                    Integer.parseInt(ShamsiDateParts[1]),
                    Integer.parseInt(ShamsiDateParts[2])
                )
                GregorianDate = CivilDate(ShamsiDate.toJdn())
            }

            // Same language rule as in recurringEvents, with the same exceptions when no name
            // matches.
            val displayName: String? =
                events.get(index).getDisplayNames()!!
                    .filter { names: DisplayName ->
                        names.language
                            .equals(if (language == CalendarLanguage.Persian) "fa-IR" else "en-US")
                    }
                    .first().name

            val shamsiEvent: EventSimpleData = EventSimpleData()
            shamsiEvent.setDate((events.get(index).getDate()))
            shamsiEvent.setHoliday(events.get(index).isHoliday())
            shamsiEvent.setDate(ShamsiDate.toString())
            shamsiEvent.setTitle(displayName)
            shamsiEvent.setCalendarType(CalendarType.SHAMSI.name)
            shamsiEvent.setJdn(ShamsiDate.toJdn())

            val gregorianEvent: EventSimpleData = EventSimpleData()
            gregorianEvent.setDate(events.get(index).getDate())
            gregorianEvent.setHoliday(events.get(index).isHoliday())
            gregorianEvent.setDate(GregorianDate.toString())
            gregorianEvent.setTitle(displayName)
            gregorianEvent.setCalendarType(CalendarType.GREGORIAN.name)
            gregorianEvent.setJdn(GregorianDate.toJdn())

            shamsiEventList.add(shamsiEvent)
            gregorianEventList.add(gregorianEvent)
            ++index
        }
        return Pair<MutableList<EventSimpleData>, MutableList<EventSimpleData>>(
            shamsiEventList,
            gregorianEventList
        )
    }

    /**
     * Synchronized on the receiving instance; it returns the companion's shared instance whichever
     * object it is called on.
     */
    @Synchronized
    fun getInstance(): CalendarEventRepository {
        return calendarEventRepository
    }

    companion object {
        /**
         * Declared var, so the shared instance can be replaced by assignment.
         */
        var calendarEventRepository = CalendarEventRepository()
    }
}
