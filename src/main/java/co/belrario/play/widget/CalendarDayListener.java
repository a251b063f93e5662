package co.belrario.play.widget;

import co.belrario.play.domesticflight.model.FareSearchResponse;

/** A tap on a day of the week fare strip: its position and that day's fare. */
public interface CalendarDayListener {
    void onCalendarDayClick(int position, FareSearchResponse.FareDate day);

    default void onDayClick(int position, FareSearchResponse.FareDate day) {
        onCalendarDayClick(position, day);
    }
}
