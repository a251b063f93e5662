/*
 * Binds one arrival timetable card for a FlightStatus. It sets the data-binding variables, shows
 * the weekday with the scheduled arrival time, and builds a status chip from the status title, an
 * optional second-status part and a belt part, converted to Persian digits. The chip is tinted
 * with the status colour, falling back to white, and card clicks go to the shared
 * OnItemClickListener.
 */
package co.belrario.play.domesticflight.viewholder2;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import co.belrario.play.R;
import co.belrario.play.databinding.ArrivalTimetableItemBinding;
import co.belrario.play.domesticflight.model.FlightStatus;
import co.belrario.play.helper.GlobalApplication;
import co.belrario.play.utils.NumberFormatUtils;
import co.belrario.play.utils.PersianDateUtils;
import co.belrario.play.widget.OnItemClickListener;

import java.util.Locale;

public class FlightDetailViewHolder extends BaseFlightViewHolder<FlightStatus> {

    private final ArrivalTimetableItemBinding binding;

    public FlightDetailViewHolder(ArrivalTimetableItemBinding itemView) {
        super(itemView.getRoot());
        binding = itemView;
    }

    @Override
    public void bind(final OnItemClickListener listener, final int position, FlightStatus item) {
        binding.setPosition(position);
        binding.setCallback(listener);
        binding.setPresenter(item);
        binding.arrivalTime.setText(String.format(Locale.ENGLISH, "%s %s", item.getFarsiDayOfWeek(), PersianDateUtils.formatTimeOfDay(item.getArrival().getScheduledTime())));
        // The belt part is built only when the second status has a title, so a belt never appears
        // without the pipe part.
        String bottomText = TextUtils.isEmpty(item.getSecondStatus().getTitle()) ? "" : formatBelt(item.getBelt());
        String pipeText = formatPipe(item.getSecondStatus().getTitle());
        String primaryText = item.getStatus().getTitle();
        // Example: status A, second status B and belt 3 give "A | B - <belt label> 3 " with a
        // trailing space, and the 3 then becomes a Persian digit.
        binding.flightStatusBelt.setText(NumberFormatUtils.toPersianDigits(buildStatusChipText(bottomText, pipeText, primaryText)));
        try {
            binding.flightStatusBelt.setChipBackgroundColor(ColorStateList.valueOf(Color.parseColor(item.getStatus().getColor())));
            binding.flightStatusBelt.setTextColor(ColorStateList.valueOf(Color.parseColor(item.getStatus().getColor())));
        } catch (RuntimeException e) {
            binding.flightStatusBelt.setChipBackgroundColorResource(R.color.white);
            binding.flightStatusBelt.setTextColor(GlobalApplication.getAppContext().getResources().getColor(R.color.white));
        }
        // An alpha of 15 out of 255 fades only the chip background, so the text keeps the full
        // colour.
        binding.flightStatusBelt.getBackground().setAlpha(15);
        setClickListener(listener, position, itemView);
    }

    /**
     * Each non-empty part follows the primary value, separated by single spaces. When both parts
     * are present, a trailing space is added.
     */
    private String buildStatusChipText(String secondaryInfo, String pipeInfo, String primaryValue) {
        if (TextUtils.isEmpty(pipeInfo) && TextUtils.isEmpty(secondaryInfo)) {
            return primaryValue;
        } else if (!TextUtils.isEmpty(pipeInfo) && TextUtils.isEmpty(secondaryInfo)) {
            return String.format(Locale.ENGLISH, "%s %s", primaryValue, pipeInfo);
        } else if (TextUtils.isEmpty(pipeInfo) && !TextUtils.isEmpty(secondaryInfo)) {
            return String.format(Locale.ENGLISH, "%s %s", primaryValue, secondaryInfo);
        } else if (!TextUtils.isEmpty(pipeInfo) && !TextUtils.isEmpty(secondaryInfo)) {
            return String.format(Locale.ENGLISH, "%s %s %s ", primaryValue, pipeInfo, secondaryInfo);
        } else {
            return primaryValue;
        }
    }

    private String formatPipe(String value) {
        return !TextUtils.isEmpty(value) ? String.format(Locale.ENGLISH, "| %s", value) : "";
    }

    private String formatBelt(String belt) {
        return !TextUtils.isEmpty(belt) ? String.format(Locale.ENGLISH, "- %s %s", GlobalApplication.getAppContext().getString(R.string.belt), String.valueOf(belt)) : "";
    }

    private void setClickListener(final OnItemClickListener listener, final int position, final View view) {
        // The click passes the card's view id and the whole item view, along with the position
        // captured at bind time.
        binding.card.setOnClickListener(v -> onItemClick(listener, position, view, v));
    }

    private void onItemClick(OnItemClickListener listener, int position, View view, View v) {
        listener.onItemClick(position, binding.card.getId(), view);
    }
}
