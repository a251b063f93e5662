/*
 * Binds one passenger of a refund order into a row: name, paid amount, the refund amount or a
 * notice, an optional ticket type and a colored refund status. The refund-amount text and the
 * checkbox report back through two listeners, each given the row's position. bindRefund rewires
 * both listeners on every call, so a recycled row reports its current position.
 */
package co.belrario.play.global.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.global.enums.ProductType;
import co.belrario.play.global.enums.RefundStatus;
import co.belrario.play.global.model.DomesticFlightRefundReasons;
import co.belrario.play.global.model.RefundResponse;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.FormatUtils;
import co.belrario.play.utils.NumberFormatUtils;
import co.belrario.play.widget.ItemClickListener;
import co.belrario.play.widget.OnItemClickListener;

import java.util.Locale;

public class RefundPassengerViewHolder extends RecyclerView.ViewHolder {

    /**
     * Views looked up once in the constructor and reused on every bind.
     */
    private TextView boughtAmountView;
    private TextView refundAmountView;
    private AppCompatCheckBox checkBox;
    private TextView refundStatusView;
    private TextView ticketTypeView;
    private TextView nameView;
    private TextView refundAmountCurrencyView;
    private TextView boughtAmountCurrencyView;


    public RefundPassengerViewHolder(View itemView) {
        super(itemView);
        nameView = (TextView) itemView.findViewById(R.id.full_name);
        boughtAmountView = (TextView) itemView.findViewById(R.id.bought_amount);
        refundAmountView = (TextView) itemView.findViewById(R.id.refund_amount);
        checkBox = (AppCompatCheckBox) itemView.findViewById(R.id.check_box);
        refundStatusView = (TextView) itemView.findViewById(R.id.refund_status);
        ticketTypeView = (TextView) itemView.findViewById(R.id.ticket_type);
        refundAmountCurrencyView = itemView.findViewById(R.id.refund_amount_currency);
        boughtAmountCurrencyView = itemView.findViewById(R.id.bought_amount_currency);
    }

    /**
     * productType decides how the refund amount is shown, and amountType matters only for domestic
     * flights.
     */
    public void bindRefund(final ProductType productType, final DomesticFlightRefundReasons.AmountType amountType, final OnItemClickListener refundClickListener, final ItemClickListener checkListener, final int position, final RefundResponse.PassengerItem passengerItem) {
        // Listeners are set again on every bind so their lambdas capture this bind's position and
        // row view.
        setRefundClickListener(refundClickListener, position, itemView);
        setCheckListener(checkListener, position, itemView);
        // Without passenger data, a bus row shows the bus_ticket text and every other product
        // shows an empty name.
        if (passengerItem.getPassengerInformation() == null) {
            if (productType == ProductType.Bus) {
                nameView.setText(itemView.getContext().getString(R.string.bus_ticket));
            } else
                nameView.setText("");
        } else {
            // First and last name joined with one space.
            nameView.setText(String.format(Locale.ENGLISH, "%s %s",
                    passengerItem.getPassengerInformation().getName(),
                    passengerItem.getPassengerInformation().getLastName()));
        }
        boughtAmountView.setText(AppUtils.formatThousands(NumberFormatUtils.toPersianDigits(String.valueOf(passengerItem.getPaidAmount()))));

        boughtAmountCurrencyView.setText(FormatUtils.getCurrencyUnit());

        // Refundable rows enable the checkbox; non-refundable rows show the no_refundable text and
        // disable it, so they cannot be selected.
        if (passengerItem.getIsRefundable()) {
            checkBox.setEnabled(true);
            if (productType == ProductType.DomesticFlight) {
                // A domestic flight with AmountType.PaidAmount shows the full paid amount as the
                // refund; any other amountType shows the refundable amount.
                if (amountType == DomesticFlightRefundReasons.AmountType.PaidAmount) {
                    refundAmountView.setText(AppUtils.formatThousands(NumberFormatUtils.toPersianDigits(String.valueOf(passengerItem.getPaidAmount()))));
                } else {
                    refundAmountView.setText(AppUtils.formatThousands(NumberFormatUtils.toPersianDigits(String.valueOf(passengerItem.getRefundableAmount()))));
                }
                refundAmountCurrencyView.setText(FormatUtils.getCurrencyUnit());
            } else if (productType == ProductType.InternationalFlight) {
                // International flights show the wait_support_call text instead of an amount.
                refundAmountView.setText(R.string.wait_support_call);
            } else {
               // Every product other than the two flight types shows the refundable amount with
               // its currency.
               refundAmountView.setText(AppUtils.formatThousands(NumberFormatUtils.toPersianDigits(String.valueOf(passengerItem.getRefundableAmount()))));
                refundAmountCurrencyView.setText(FormatUtils.getCurrencyUnit());
            }

        } else {
            refundAmountView.setText(itemView.getContext().getString(R.string.no_refundable));
            checkBox.setEnabled(false);
        }

        // The ticket type line shows only when an international refund type is present and is
        // hidden otherwise, so a recycled row keeps no old value.
        if (passengerItem.getInternationalRefundType() != null) {
            ticketTypeView.setText(passengerItem.getInternationalRefundType());
            ticketTypeView.setVisibility(View.VISIBLE);
        } else {
            ticketTypeView.setVisibility(View.GONE);
        }

        // An empty or null status clears the text; otherwise RefundStatus.findEnumByName maps it
        // both to a color and to the label from getNameFa.
        if (TextUtils.isEmpty(passengerItem.getRefundStatus())) {
            refundStatusView.setText("");
        } else {
            setStatusColor(passengerItem.getRefundStatus(), refundStatusView);
            refundStatusView.setText(RefundStatus.findEnumByName(passengerItem.getRefundStatus()).getNameFa());
        }
    }

    /**
     * Sets the default color first, then overrides it by status: red_500 for CANCELED and
     * REJECTED, primarydark for AWAITING_PAYMENT and green for FINALIZED. INVALID, UNDER_REVIEW
     * and any status not listed keep the default.
     */
    private void setStatusColor(String status, TextView statusTextView) {
        statusTextView.setTextColor(Color.parseColor("#DE000000"));
        switch (RefundStatus.findEnumByName(status)) {
            case INVALID:
                statusTextView.setTextColor(Color.parseColor("#DE000000"));
                break;
            case CANCELED:
                statusTextView.setTextColor(itemView.getContext().getResources().getColor(R.color.red_500));
                break;
            case AWAITING_PAYMENT:
                statusTextView.setTextColor(itemView.getContext().getResources().getColor(R.color.primarydark));
                break;
            case REJECTED:
                statusTextView.setTextColor(itemView.getContext().getResources().getColor(R.color.red_500));
                break;
            case UNDER_REVIEW:
                statusTextView.setTextColor(Color.parseColor("#DE000000"));
                break;
            case FINALIZED:
                statusTextView.setTextColor(itemView.getContext().getResources().getColor(R.color.green));
                break;
        }
    }

    private void setRefundClickListener(final OnItemClickListener refundClickListener, final int position, final View v) {
        // A click reports the row position and the refund-amount view's id, with the whole row
        // view as the last argument.
        refundAmountView.setOnClickListener(view -> onRefundClicked(refundClickListener, position, v, view));
    }

    private void onRefundClicked(OnItemClickListener refundClickListener, int position, View v, View view) {
        refundClickListener.onItemClick(position, refundAmountView.getId(), v);
    }

    /**
     * The check listener is replaced on every bind, so each change reports the position of the
     * item bound now.
     */
    private void setCheckListener(final ItemClickListener checkListener, final int position, final View v) {
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckChanged(checkListener, position, v, buttonView, isChecked));
    }

    private void onCheckChanged(ItemClickListener checkListener, int position, View v, CompoundButton buttonView, boolean isChecked) {
        // only react to changes made by the user, not to programmatic ones
        if (checkBox.isPressed())
            checkListener.onItemChecked(isChecked, position, checkBox.getId(), v);
    }
}
