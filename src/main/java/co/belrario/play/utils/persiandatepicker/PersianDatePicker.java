/*
 * Builds three NumberPickers in code and keeps the day wheel's upper limit matched to the chosen
 * month and year. Changing the year or month runs updateDayRange. setDisplayPersianDate sets the
 * year and month first, so the day limit is current when the day is set.
 */
package co.belrario.play.utils.persiandatepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * Picks a Persian-calendar date with three wheels (day, month, year, right to left). The first
 * six months have 31 days, the next five 30 and the last 29 (30 in a leap year).
 */
public class PersianDatePicker extends LinearLayout {
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;

    public PersianDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        yearPicker = new NumberPicker(context);
        monthPicker = new NumberPicker(context);
        dayPicker = new NumberPicker(context);
        yearPicker.setMinValue(1300);
        yearPicker.setMaxValue(1450);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        dayPicker.setMinValue(1);
        // The day wheel needs no listener, since the day never changes how many days the month
        // has.
        NumberPicker.OnValueChangeListener limitDays = (picker, oldValue, newValue) -> updateDayRange();
        yearPicker.setOnValueChangedListener(limitDays);
        monthPicker.setOnValueChangedListener(limitDays);
        // Equal weights split the width evenly, and each view gets its own copy of the params.
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        addView(dayPicker, params);
        addView(monthPicker, new LayoutParams(params));
        addView(yearPicker, new LayoutParams(params));
        // The month wheel starts at its minimum, 1, so the day wheel first allows 31.
        updateDayRange();
    }

    public void setDisplayPersianDate(PersianDate date) {
        yearPicker.setValue(date.getYear());
        monthPicker.setValue(date.getMonth());
        updateDayRange();
        dayPicker.setValue(date.getDay());
    }

    public PersianDate getDisplayPersianDate() {
        PersianDate date = new PersianDate();
        date.setDate(yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
        return date;
    }

    private void updateDayRange() {
        int month = monthPicker.getValue();
        // Month 12 of 1399 allows 30 days, while month 12 of 1400 allows only 29.
        int days = month <= 6 ? 31 : month <= 11 ? 30 : (isLeapYear(yearPicker.getValue()) ? 30 : 29);
        dayPicker.setMaxValue(days);
    }

    /** The arithmetic (2820-year cycle) rule for leap years of the solar hijri calendar. */
    private static boolean isLeapYear(int year) {
        // Maps the year into one 2820-year cycle starting at 474; the double modulo keeps the
        // result positive for years below 474.
        long cycleYear = ((year - 474) % 2820 + 2820) % 2820 + 474;
        return ((cycleYear + 38) * 682) % 2816 < 682;
    }
}
