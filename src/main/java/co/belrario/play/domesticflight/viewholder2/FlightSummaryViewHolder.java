/*
 * Binds one departure card for a FlightStatus. It sets the data-binding variables, shows the
 * weekday with the scheduled departure time, and adds the real departure time and its title only
 * when one is given. It builds a status chip from the status title, an optional second-status part
 * and a counter part, in Persian digits. The chip is tinted with the status colour, falling back
 * to white, and card clicks go to the shared OnItemClickListener.
 */
package co.belrario.play.domesticflight.viewholder2;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import co.belrario.play.R;
import co.belrario.play.databinding.FlightItemBinding;
import co.belrario.play.domesticflight.model.FlightStatus;
import co.belrario.play.helper.GlobalApplication;
import co.belrario.play.utils.NumberFormatUtils;
import co.belrario.play.utils.PersianDateUtils;
import co.belrario.play.widget.OnItemClickListener;

import java.util.Locale;

public class FlightSummaryViewHolder extends BaseFlightViewHolder<FlightStatus> {
    private final FlightItemBinding binding;

    public FlightSummaryViewHolder(FlightItemBinding itemView) {
        super(itemView.getRoot());
        binding = itemView;
    }

    @Override
    public void bind(final OnItemClickListener listener, final int position, FlightStatus item) {
        binding.setFlight(item);
        binding.setFlightListener(listener);
        binding.setPosition(position);
        binding.leaveTimeView.setText(String.format(Locale.ENGLISH, "%s %s", item.getFarsiDayOfWeek(), PersianDateUtils.formatTimeOfDay(item.getDeparture().getScheduledTime())));
        // An empty or null real time hides both the value and its title, so a recycled card does
        // not keep an earlier flight's time.
        if (!TextUtils.isEmpty(item.getDeparture().getRealTime())) {
            binding.realLeaveTimeView.setText(String.format(Locale.ENGLISH, "%s %s", item.getFarsiDayOfWeek(), PersianDateUtils.formatTimeOfDay(item.getDeparture().getRealTime())));
            binding.realLeaveTimeView.setVisibility(View.VISIBLE);
            binding.realLeaveTimeTitleView.setVisibility(View.VISIBLE);
        } else {
            binding.realLeaveTimeView.setVisibility(View.GONE);
            binding.realLeaveTimeTitleView.setVisibility(View.GONE);
        }

        // The counter is formatted only when the second status has a title, so it always follows a
        // pipe part.
        String bottomText = TextUtils.isEmpty(item.getSecondStatus().getTitle()) ? "" : formatCounter(item.getCounter());
        String pipeText = formatPipe(item.getSecondStatus().getTitle());
        String primaryText = item.getStatus().getTitle();
        binding.flightStatusChip.setText(NumberFormatUtils.toPersianDigits(buildStatusChipText(bottomText, pipeText, primaryText)));
        // The chip is made visible on every bind, even when its text is only the status title.
        binding.flightStatusChip.setVisibility(View.VISIBLE);
        // Any RuntimeException from parsing the status colour falls back to white for both
        // background and text.
        try {
            binding.flightStatusChip.setChipBackgroundColor(ColorStateList.valueOf(Color.parseColor(item.getStatus().getColor())));
            binding.flightStatusChip.setTextColor(ColorStateList.valueOf(Color.parseColor(item.getStatus().getColor())));
        } catch (RuntimeException e) {
            binding.flightStatusChip.setChipBackgroundColorResource(R.color.white);
            binding.flightStatusChip.setTextColor(GlobalApplication.getAppContext().getResources().getColor(R.color.white));
        }
        // An alpha of 15 out of 255 fades only the chip background, and the text keeps the full
        // colour.
        binding.flightStatusChip.getBackground().setAlpha(15);
        setClickListener(listener, position, itemView);
    }

    /**
     * The leading space here adds to the space inserted by buildStatusChipText. With a pipe part the
     * result is "status | second  - <counter> X " with a double space and a trailing space.
     */
    private String formatCounter(String counter) {
        return !TextUtils.isEmpty(counter) ? String.format(Locale.ENGLISH, " - %s %s", GlobalApplication.getAppContext().getString(R.string.counter), String.valueOf(counter)) : "";
    }

    private String formatPipe(String value) {
        return !TextUtils.isEmpty(value) ? String.format(Locale.ENGLISH, "| %s", value) : "";
    }

    /**
     * Parameters arrive as counter, pipe part and status, and non-empty parts follow the status.
     * With both parts the result ends in a space. Example: status A, second status B and an empty
     * counter give "A | B".
     */
    private String buildStatusChipText(String counter, String secondStatus, String flightStatus) {
        if (TextUtils.isEmpty(secondStatus) && TextUtils.isEmpty(counter)) {
            return flightStatus;
        } else if (!TextUtils.isEmpty(secondStatus) && TextUtils.isEmpty(counter)) {
            return String.format(Locale.ENGLISH, "%s %s", flightStatus, secondStatus);
        } else if (TextUtils.isEmpty(secondStatus) && !TextUtils.isEmpty(counter)) {
            return String.format(Locale.ENGLISH, "%s %s", flightStatus, counter);
        } else if (!TextUtils.isEmpty(secondStatus) && !TextUtils.isEmpty(counter)) {
            return String.format(Locale.ENGLISH, "%s %s %s ", flightStatus, secondStatus, counter);
        } else {
            return flightStatus;
        }
    }

    private void setClickListener(final OnItemClickListener listener, final int position, final View view) {
        // Reports the card's view id and the whole item view, with the position captured at this
        // bind.
        binding.cardView.setOnClickListener(v -> onItemClick(listener, position, view, v));
    }

    private void onItemClick(OnItemClickListener listener, int position, View view, View v) {
        listener.onItemClick(position, binding.cardView.getId(), view);
    }
}
