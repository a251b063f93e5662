/*
 * Renders one day cell of a fare calendar: the day-of-month in Persian digits, the first letter of
 * the day name, and a scaled price with the toman symbol. It then picks colours and a frame by
 * precedence: past day, needs refresh, price equal to the pair's second value, price equal to its
 * first value, the searched date, and otherwise average_frame. The Calendar field is reused by
 * toMillis, and clicks forward the bound position and day.
 */
package co.belrario.play.domesticflight.viewholder2;

import kotlin.Pair;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.belrario.play.R;
import co.belrario.play.domesticflight.model.FareSearchResponse;
import co.belrario.play.global.viewholder.ChoiceViewHolder;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.NumberFormatUtils;
import co.belrario.play.utils.PersianDateUtils;
import co.belrario.play.widget.CalendarDayListener;

import java.util.Calendar;
import java.util.Locale;

public class CalendarDayViewHolder extends ChoiceViewHolder<FareSearchResponse.FareDate> {

    private final TextView price;
    private final TextView date;
    private final TextView dayOfWeek;
    private final RelativeLayout dayLayout;
    private final ImageView refresh;
    /**
     * Reused by every toMillis call of this holder. Its seconds and milliseconds stay as they were
     * at creation, because toMillis sets only the date, hour and minute.
     */
    private final Calendar calendar;

    public CalendarDayViewHolder(View itemView) {
        super(itemView);
        price = itemView.findViewById(R.id.cheapest_price);
        date = itemView.findViewById(R.id.cheapest_date);
        dayOfWeek = itemView.findViewById(R.id.day_of_week);
        dayLayout = itemView.findViewById(R.id.day_layout);
        refresh = itemView.findViewById(R.id.refresh);
        calendar = Calendar.getInstance();
    }

    @Override
    public void bindItem(final int position, final FareSearchResponse.FareDate day
            , Pair<Integer, Integer> minMaxPrice, String searchDate, final CalendarDayListener listener) {

        // Rebuilds the searched date with its month and day passed through padWithZero, so equals
        // can compare it with day.getDate(). searchDate needs at least three dash-separated parts,
        // or the indexing throws.
        String currentDate = String.format(Locale.ENGLISH, "%s-%s-%s",
                searchDate.split("-")[0],
                AppUtils.padWithZero(searchDate.split("-")[1]),
                AppUtils.padWithZero(searchDate.split("-")[2]));
        setClickListener(listener, position, day);

        // The price must parse as a long even for past days. It is integer-divided by 10000, so
        // 12345678 becomes 1234 before the digits are converted and grouped.
        price.setText(String.format(Locale.ENGLISH, "%s %s",
                AppUtils.formatThousands(NumberFormatUtils.toPersianDigits
                        (String.valueOf((Long.parseLong(day.getPrice()) / 10000L)))),
                AppUtils.getTomanSymbol()));

        date.setText(NumberFormatUtils.toPersianDigits(
                PersianDateUtils.toPersianSlashDate(day.getDate()).split("/")[2]));

        // Only the first character of the day name is shown, so an empty name throws.
        dayOfWeek.setText(day.getDayName().substring(0, 1));

        // A day counts as past only once 23:59 of that day has passed, so today still shows its
        // price.
        if (toMillis(day.getDate()) < System.currentTimeMillis()) {
            price.setText("");
            dayLayout.setBackgroundColor(Color.WHITE);
            date.setTextColor(Color.GRAY);
            refresh.setVisibility(View.GONE);

        } else if (day.needsRefresh()) {
            price.setText("");
            date.setTextColor(Color.GRAY);
            dayLayout.setBackgroundColor(Color.WHITE);
            refresh.setVisibility(View.VISIBLE);
            if (day.getDate().equals(currentDate))
                dayLayout.setBackgroundResource(R.drawable.current_date_frame);
            else dayLayout.setBackgroundResource(R.drawable.average_frame);

        } else if (day.getPrice().equals(String.valueOf(minMaxPrice.getSecond().intValue()))) {
            // Tested before the pair's first value, so when both values are equal a matching day
            // takes this max_frame branch.
            price.setTextColor(Color.parseColor("#E7492E"));
            dayLayout.setBackgroundColor(Color.WHITE);
            date.setTextColor(Color.parseColor("#E7492E"));
            refresh.setVisibility(View.GONE);
            if (day.getDate().equals(currentDate))
                dayLayout.setBackgroundResource(R.drawable.current_date_frame);
            else dayLayout.setBackgroundResource(R.drawable.max_frame);

        } else if (day.getPrice().equals(String.valueOf(minMaxPrice.getFirst().intValue()))) {
            // The text turns white over min_frame, or over min_current_frame when this is also the
            // searched date.
            price.setTextColor(Color.parseColor("#FFFFFF"));
            date.setTextColor(Color.parseColor("#FFFFFF"));
            refresh.setVisibility(View.GONE);
            if (day.getDate().equals(currentDate))
                dayLayout.setBackgroundResource(R.drawable.min_current_frame);
            else dayLayout.setBackgroundResource(R.drawable.min_frame);

        } else if (day.getDate().equals(currentDate)) {
            price.setTextColor(Color.BLACK);
            date.setTextColor(Color.GRAY);
            dayLayout.setBackgroundResource(R.drawable.current_date_frame);
            refresh.setVisibility(View.GONE);

        } else {
            dayLayout.setBackgroundResource(R.drawable.average_frame);
            price.setTextColor(Color.BLACK);
            date.setTextColor(Color.GRAY);
            refresh.setVisibility(View.GONE);
        }
    }

    // Millis at 23:59 of the given yyyy-MM-dd day
    private long toMillis(String dateString) {
        // Calendar months are zero-based, so a month part of 3 becomes index 2.
        calendar.set(Integer.parseInt(dateString.split("-")[0]),
                Integer.parseInt(dateString.split("-")[1])-1,
                Integer.parseInt(dateString.split("-")[2]), 23, 59);
        return calendar.getTimeInMillis();
    }

    private void setClickListener(final CalendarDayListener listener, final int position, final FareSearchResponse.FareDate day) {
        // The lambda captures this bind's position and day, and a click reports those values.
        dayLayout.setOnClickListener(view -> onDayClicked(listener, position, day, view));
    }

    private static void onDayClicked(CalendarDayListener listener, int position, FareSearchResponse.FareDate day, View v) {
        listener.onDayClick(position, day);
    }
}
