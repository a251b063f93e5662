/*
 * Fills a bus search result card from a BusAvailableResult: company logo and name, price in
 * Persian digits with thousands grouping, origin and destination city names, departure time, seat
 * count, discount and the final dropping point. bindItem drives every step. It greys the card out
 * when no seats remain and wires a click that passes the item and its adapter position to the
 * listener.
 */
package co.belrario.play.domesticbus.holder;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import co.belrario.play.R;
import co.belrario.play.domesticbus.model.BusAvailableResult;
import co.belrario.play.global.viewholder.ActionViewHolder;
import co.belrario.play.helper.GlobalApplication;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.FormatUtils;
import co.belrario.play.utils.NumberFormatUtils;
import co.belrario.play.utils.PersianDateUtils;
import co.belrario.play.widget.AvailableItemListener;

import java.util.List;
import java.util.Locale;

public class BusResultHolder extends ActionViewHolder<BusAvailableResult> {

    private ImageView logo;
    private TextView companyName;
    private TextView price;
    private TextView originTerminal;
    private TextView destinationTerminal;
    private TextView busType;
    private TextView discount;
    private TextView leaveTime;
    private TextView seatsInfo;
    private TextView beforeDiscountPrice;
    private TextView currency;
    private CardView cardView;
    private TextView droppingPoint;

    public BusResultHolder(View itemView) {
        super(itemView);
        cardView = itemView.findViewById(R.id.root);
        logo = itemView.findViewById(R.id.logo);
        companyName = itemView.findViewById(R.id.company_name);
        busType = itemView.findViewById(R.id.bus_type);
        discount = itemView.findViewById(R.id.discount);
        currency = itemView.findViewById(R.id.currency);
        price = itemView.findViewById(R.id.price);
        leaveTime = itemView.findViewById(R.id.leave_time);
        originTerminal = itemView.findViewById(R.id.origin_terminal);
        destinationTerminal = itemView.findViewById(R.id.destination_terminal);
        seatsInfo = itemView.findViewById(R.id.seat);
        beforeDiscountPrice = itemView.findViewById(R.id.before_discount_price);
        droppingPoint = itemView.findViewById(R.id.dropping_point);
    }

    @Override
    public void bindItem(int position, final BusAvailableResult item, final AvailableItemListener listener) {
        AppUtils.loadImageWithPlaceholder(AppUtils.busImageUrl(item.getCompanyCode().toUpperCase()), logo, R.drawable.bus_place_holder);
        companyName.setText(NumberFormatUtils.toPersianDigits(item.getCompanyName()));
        currency.setText(FormatUtils.getCurrencyUnit());

        // Digits are converted to Persian before formatThousands groups them, so the grouping step
        // receives Persian digits.
        price.setText(AppUtils.formatThousands(NumberFormatUtils.toPersianDigits(String.valueOf(item.getPrice()))));
        originTerminal.setText(item.getOrginCityName());
        destinationTerminal.setText(item.getDestinationCityName());
        leaveTime.setText(NumberFormatUtils.toPersianDigits(PersianDateUtils.formatTimeOfDay(item.getDepartureDateTime())));

        // Zero available seats marks the bus as full: the card gets the secondary background, and
        // the bus type badge turns gray on a black frame. Otherwise the count is placed between
        // the available-seat and person strings, on a white card with an accent badge. Both
        // branches set the same views, so a recycled card never keeps the other state.
        if (item.getAvailableSeats() == 0) {
            seatsInfo.setText(String.format(Locale.ENGLISH, "%s", GlobalApplication.getAppContext().getString(R.string.full_seat_bus)));
            cardView.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(GlobalApplication.getAppContext(), R.color.back_secondry));
            busType.setTextColor(itemView.getContext().getResources().getColor(R.color.medium_gray));
            busType.setBackgroundResource(R.drawable.black_frame);
        } else {
            seatsInfo.setText(String.format(Locale.ENGLISH, "%s %s %s", GlobalApplication.getAppContext().getString(R.string.available_seat), NumberFormatUtils.toPersianDigits(String.valueOf(item.getAvailableSeats())), GlobalApplication.getAppContext().getString(R.string.person)));
            cardView.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(GlobalApplication.getAppContext(), R.color.white));
            busType.setTextColor(itemView.getContext().getResources().getColor(R.color.Azure));
            busType.setBackgroundResource(R.drawable.frame_corner_accent);
        }

        setCardClickListener(listener, position, item);

        busType.setText(NumberFormatUtils.toPersianDigits(item.getBusType()));
        // The bus type badge is hidden when the company name is empty, regardless of whether the
        // bus type itself has text.
        busType.setVisibility(TextUtils.isEmpty(item.getCompanyName()) ? View.GONE : View.VISIBLE);

        // No discount is shown only when the price exactly equals the pre-discount price.
        if (item.getPrice() == item.getBeforeDiscountPrice()) {
            discount.setVisibility(View.GONE);
            beforeDiscountPrice.setText("");
        } else {
            // The percentage is 100 minus the floored ratio price*100/beforeDiscountPrice. The
            // 100L keeps the product in long arithmetic. Example: price 850000 with a pre-discount
            // price of 1000000 gives 85, so 15 is shown with the percent sign and the discount
            // label.
            discount.setText(String.format(Locale.ENGLISH, "%s%s %s", NumberFormatUtils.toPersianDigits(String.valueOf(100 - (int) Math.floor(item.getPrice() * 100L / item.getBeforeDiscountPrice()))), GlobalApplication.getAppContext().getString(R.string.percent_sign), GlobalApplication.getAppContext().getString(R.string.discount)));

            // Strike-through is OR-ed into the existing paint flags and never removed. In the
            // no-discount branch the text is emptied instead.
            beforeDiscountPrice.setPaintFlags(beforeDiscountPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            beforeDiscountPrice.setText(AppUtils.formatThousands(NumberFormatUtils.toPersianDigits(String.valueOf(item.getBeforeDiscountPrice()))));

            discount.setBackgroundResource(R.drawable.bus_discount_frame);
            discount.setVisibility(View.VISIBLE);
        }

        showDroppingPoints(droppingPoint, item.getDroppingPoints(), item.getDestinationTerminal());
    }

    /**
     * Shows the last dropping point after a fixed label only when the list is non-empty and that
     * last entry differs from the destination terminal. A null list, an empty list or a last entry
     * equal to the terminal hides the view. Example: points [A, B, C] with terminal B shows C.
     */
    private void showDroppingPoints(TextView droppingPointView, List<String> droppingPoints, String destinationTerminal) {
        if (droppingPoints == null || droppingPoints.size() == 0 ||
                droppingPoints.get(droppingPoints.size() - 1).equals(destinationTerminal)) {
            droppingPointView.setText("");
            droppingPointView.setVisibility(View.GONE);
        } else {
            droppingPointView.setText(String.format("مقصد نهایی : %s", droppingPoints.get(droppingPoints.size() - 1)));

            droppingPointView.setVisibility(View.VISIBLE);
        }
    }

    private void setCardClickListener(final AvailableItemListener listener, final int position, final BusAvailableResult item) {
        // The lambda captures this bind's item and position, so each rebind replaces the earlier
        // listener. The listener must be non-null by the time the card is clicked.
        cardView.setOnClickListener(view -> onCardClicked(listener, item, position, view));
    }

    /**
     * The clicked view is ignored; only the item and its position reach the listener.
     */
    private static void onCardClicked(AvailableItemListener listener, BusAvailableResult item, int position, View v) {
        listener.onItemClick(item, position);
    }
}
