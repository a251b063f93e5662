/*
 * Binds one available-flight card: promoted and system-key badges, airline name and logo, class,
 * aircraft, leave and arrival times, price, and stop and refund markers. When no seats remain, it
 * restyles the card as full. bindViews looks up the views and builds a grayscale filter once per
 * holder. bindItem sets every field on each bind, and the seat check runs last so its overrides
 * win. Card clicks report the item and position to AvailableItemListener.
 */
package co.belrario.play.domesticflight.viewholder2;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import co.belrario.play.R;
import co.belrario.play.domesticflight.enums.FlightDetailKey;
import co.belrario.play.domesticflight.enums.TicketType;
import co.belrario.play.global.viewholder.ActionViewHolder;
import co.belrario.play.helper.retrofit.common.flight.FlightInfo;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.NumberFormatUtils;
import co.belrario.play.widget.AvailableItemListener;

import java.util.Locale;
import java.util.Map;

public class FlightItemViewHolder extends ActionViewHolder<FlightInfo> {
  private TextView promotedLabel, airline, systemKeyName, leaveTime, arrivalTime, currency,
          classPrice, statusName, flightClass, aircraft, stop, nonRefundable;
  private CardView root;
  private ImageView airlineLogo;
  /**
   * Saturation 0 turns the logo grey. The filter is built once in bindViews and reused for every
   * full flight.
   */
  private ColorMatrixColorFilter grayscaleFilter;

  public FlightItemViewHolder(View itemView) {
    super(itemView);
    bindViews();
  }

  private void bindViews() {
    promotedLabel = itemView.findViewById(R.id.promoted_label);
    airline = itemView.findViewById(R.id.airline);
    airlineLogo = itemView.findViewById(R.id.airline_logo);
    systemKeyName = itemView.findViewById(R.id.system_key_name);
    leaveTime = itemView.findViewById(R.id.leave_time);
    arrivalTime = itemView.findViewById(R.id.arrival_time);
    classPrice = itemView.findViewById(R.id.class_price);
    currency = itemView.findViewById(R.id.currency);
    statusName = itemView.findViewById(R.id.status_name);
    flightClass = itemView.findViewById(R.id.flight_class);
    aircraft = itemView.findViewById(R.id.aircraft);
    stop = itemView.findViewById(R.id.stop);
    root = itemView.findViewById(R.id.root);
    nonRefundable = itemView.findViewById(R.id.non_refundable);
    ColorMatrix matrix = new ColorMatrix();
    matrix.setSaturation(0);
    grayscaleFilter = new ColorMatrixColorFilter(matrix);
  }

  private void bindPromoted(Map<String, String> promoted) {
    // The label appears only when the map holds a non-empty translation entry, and a null map
    // hides it.
    if (promoted == null || TextUtils.isEmpty(promoted.get(FlightDetailKey.TRANSLATION.getLabel()))) {
      promotedLabel.setVisibility(View.GONE);
    } else {
      promotedLabel.setVisibility(View.VISIBLE);
      promotedLabel.setText(promoted.get(FlightDetailKey.TRANSLATION.getLabel()));
    }
  }

  private void bindSystemKey(Map<String, String> systemKey) {
    // The badge is shown only when the map's value entry equals the CHARTER or SYSTEMIC label, and
    // its text is the translation entry. Any other value, a missing value or a null map hides it.
    if (systemKey == null
            || systemKey.get(FlightDetailKey.VALUE.getLabel()) == null
            || !(systemKey.get(FlightDetailKey.VALUE.getLabel())
            .equals(TicketType.CHARTER.getLabel())
            || systemKey
            .get(FlightDetailKey.VALUE.getLabel())
            .equals(TicketType.SYSTEMIC.getLabel()))) {
      systemKeyName.setVisibility(View.GONE);
    } else {
      systemKeyName.setVisibility(View.VISIBLE);
      systemKeyName.setText(systemKey.get(FlightDetailKey.TRANSLATION.getLabel()));
    }
  }

  @Override
  public void bindItem(final int position, final FlightInfo item, final AvailableItemListener listener) {
    bindPromoted(item.getPromoted());
    bindSystemKey(item.getSystemKey());

    currency.setText(NumberFormatUtils.getRialLabel());
    setClickListener(listener, item, position);
    flightClass.setText(item.getClassTypeName());
    aircraft.setText(item.getAircraft());
    airline.setText(item.getAirlineName());
    statusName.setText(NumberFormatUtils.toPersianDigits(item.getStatusName()));


    AppUtils.loadImageDiskCache(AppUtils.airlineImageUrl(item.getAirlineCode()), airlineLogo);
    leaveTime.setText(AppUtils.getTimeFromIsoDateTime(item.getLeaveDateTime()));
    // Times are compared as formatted strings, so when leave and arrival format identically the
    // arrival field is left empty.
    if (AppUtils.getTimeFromIsoDateTime(item.getLeaveDateTime()).equals(AppUtils.getTimeFromIsoDateTime(item.getArrivalDateTime()))) {
      arrivalTime.setText("");
    } else {
      arrivalTime.setText(AppUtils.getTimeFromIsoDateTime(item.getArrivalDateTime()));
    }

    classPrice.setText(AppUtils.formatPrice(String.valueOf(item.getPrice())));
    stop.setVisibility(item.hasStop() ? View.VISIBLE : View.GONE);
    // The class is hidden when its type is empty, though the seat check below may hide it anyway.
    flightClass.setVisibility(TextUtils.isEmpty(item.getClassType()) ? View.GONE : View.VISIBLE);
    nonRefundable.setVisibility(item.isRefundable() ? View.GONE : View.VISIBLE);

    // No seats left: show the item greyed out as full
    if (item.getSeat() == 0) {
      // This runs after bindSystemKey, so the system-key view is forced visible with the full-seat
      // text whatever bindSystemKey decided.
      statusName.setVisibility(View.GONE);
      classPrice.setVisibility(View.GONE);
      currency.setVisibility(View.GONE);
      airlineLogo.setColorFilter(grayscaleFilter);
      root.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.back_secondry));
      statusName.setVisibility(View.GONE);
      flightClass.setVisibility(View.GONE);
      systemKeyName.setVisibility(View.VISIBLE);
      systemKeyName.setBackgroundResource(R.drawable.black_frame);
      systemKeyName.setText(String.format(Locale.ENGLISH, "%s", itemView.getContext().getString(R.string.full_seat)));
      systemKeyName.setTextColor(itemView.getContext().getResources().getColor(R.color.medium_gray));

      // The logo is drawn at 0.54 opacity on top of the grayscale filter.
      airlineLogo.setAlpha((float) 0.54);
    } else {
      // Restores what the full branch changed on a recycled holder: status, price and currency
      // visibility, the logo filter and opacity, and the white card. Class visibility keeps the
      // value set above.
      statusName.setVisibility(View.VISIBLE);
      classPrice.setVisibility(View.VISIBLE);
      currency.setVisibility(View.VISIBLE);
      airlineLogo.clearColorFilter();
      root.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
      airlineLogo.setAlpha((float) 1);
    }
  }

  private void setClickListener(final AvailableItemListener listener, final FlightInfo item, final int position) {
    // The lambda captures this bind's item and position and passes them on as onItemSelected(item,
    // position).
    root.setOnClickListener(view -> onCardClicked(listener, item, position, view));
  }

  private static void onCardClicked(AvailableItemListener listener, FlightInfo item, int position, View v) {
    listener.onItemSelected(item, position);
  }
}
