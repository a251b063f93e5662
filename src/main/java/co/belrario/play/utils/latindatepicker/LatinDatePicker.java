package co.belrario.play.utils.latindatepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;
import android.widget.FrameLayout;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks a Gregorian date. With limited days (a birth date) no day after today can be picked;
 * otherwise (a passport's expiry) any day can.
 */
public class LatinDatePicker extends FrameLayout {
    private final DatePicker datePicker;

    public LatinDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        datePicker = new DatePicker(context);
        datePicker.setCalendarViewShown(false);
        addView(datePicker);
    }

    public void setLimitedDays(boolean limitedDays) {
        if (limitedDays) {
            datePicker.setMaxDate(System.currentTimeMillis());
        }
    }

    public void setDisplayDate(Calendar calendar) {
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    public Date getDisplayDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        return calendar.getTime();
    }
}
