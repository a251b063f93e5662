/*
 * Turns stored Shamsi or Gregorian event records into the calendar library's EventDataModel
 * objects. Each public getter fetches its list through a newly created repository's getInstance(),
 * keeps that list in a field, and passes it to one shared converter. The converter parses each
 * record's date string into a PersianDate or a CivilDate, depending on the calendar type, and
 * pairs it with the title and holiday flag.
 */
package co.belrario.play.global.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import alibaba.calendar.enums.CalendarType
import alibaba.calendar.model.EventDataModel
import alibaba.calendar.utils.AbstractDate
import alibaba.calendar.utils.CivilDate
import alibaba.calendar.utils.PersianDate
import co.belrario.play.global.repository.CalendarEventRepository
import co.belrario.play.room.model.EventSimpleData

class CalendarViewModel (application: Application) : AndroidViewModel(application){


    /**
     * These hold the list each getter last fetched; they are lateinit and are assigned only by
     * their own getter.
     */
    private lateinit var shamsiEvents:List<EventSimpleData>
    private lateinit var gregorianEvents:List<EventSimpleData>

    public fun getShamsiEvents(): MutableList<EventDataModel> {
        shamsiEvents = CalendarEventRepository().getInstance().getShamsiEvents()
        return getEventDataModel(shamsiEvents, CalendarType.SHAMSI)
    }

    public fun getGregorianEvents(): MutableList<EventDataModel> {
        gregorianEvents = CalendarEventRepository().getInstance().getGregorianEvents()
        return getEventDataModel(gregorianEvents, CalendarType.GREGORIAN)
    }

    // Dates are stored as "year-month-day"
    private fun getEventDataModel(
        list: List<EventSimpleData>,
        calendarType: CalendarType
    ): MutableList<EventDataModel> {
        // An empty source list gives an empty result. For "1402-01-15" the split gives year 1402,
        // month 1 and day 15. A null date throws at !!, fewer than three parts throws an index
        // error, and a non-numeric part throws NumberFormatException.
        val eventModelList: MutableList<EventDataModel> = ArrayList<EventDataModel>()
        for (s in list) {
            val isShamsi: Boolean = calendarType == CalendarType.SHAMSI
            var date: AbstractDate

            when (isShamsi) {
                true -> {
                    date = PersianDate(
                        s.date!!.split("-")[0].toInt(),
                        s.date!!.split("-")[1].toInt(),
                        s.date!!.split("-")[2].toInt()
                    )
                }
                false -> {
                    date = CivilDate(
                        s.date!!.split("-")[0].toInt(),
                        s.date!!.split("-")[1].toInt(),
                        s.date!!.split("-")[2].toInt()
                    )
                }
            }

            val eventModel = EventDataModel(s.title, date, s.isHoliday())
            eventModelList.add(eventModel)
        }
        return eventModelList
    }


}
