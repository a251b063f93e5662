/*
 * Renders one train search result card: logo, price, departure and arrival times, wagon and seat
 * details, service icons and up to three special-offer labels. bindItem fills the views on each
 * call, and two private helpers decide the grey unavailable background and the offer labels. A tap
 * anywhere on the card passes the offer and its position to the AvailableItemListener, whether or
 * not the card is greyed.
 */
package co.belrario.play.train.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import co.belrario.play.R;
import co.belrario.play.global.viewholder.ActionViewHolder;
import co.belrario.play.helper.train.TrainOffer;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.FormatUtils;
import co.belrario.play.utils.NumberFormatUtils;
import co.belrario.play.utils.PersianDateUtils;
import co.belrario.play.widget.AvailableItemListener;

import java.util.Locale;

public class TrainViewHolder extends ActionViewHolder<TrainOffer> {

    private final TextView trainNameText, nonRefundableLabel, currencyText,
            priceText, leaveTimeText, arrivalTimeText, wagonTypeText, descriptionText, seatCountText, firstLabel, secondLabel, thirdLabel;
    private final ImageView logoImage, airConditionIcon, mediaIcon;
    private final CardView cardView;
    private final Context context;

    public TrainViewHolder(View itemView) {
        super(itemView);
        priceText = itemView.findViewById(R.id.train_price);
        descriptionText = itemView.findViewById(R.id.train_des);
        seatCountText = itemView.findViewById(R.id.count);
        leaveTimeText = itemView.findViewById(R.id.leave_time_train);
        arrivalTimeText = itemView.findViewById(R.id.arrival_time_train);
        trainNameText = itemView.findViewById(R.id.train_name);
        logoImage = itemView.findViewById(R.id.train_logo);
        airConditionIcon = itemView.findViewById(R.id.aircondition);
        mediaIcon = itemView.findViewById(R.id.media);
        cardView = itemView.findViewById(R.id.root);
        firstLabel = itemView.findViewById(R.id.first_label);
        secondLabel = itemView.findViewById(R.id.second_label);
        thirdLabel = itemView.findViewById(R.id.third_label);
        wagonTypeText = itemView.findViewById(R.id.wagon_type_name);
        nonRefundableLabel = itemView.findViewById(R.id.non_refundable_label);
        currencyText = itemView.findViewById(R.id.currency);
        context = itemView.getContext();
    }

    /**
     * Joins three parts with spaces: a leading and a trailing string, both picked by
     * getCompartment, around the compartment capacity in Persian digits.
     */
    private String formatSeatInfo(TrainOffer train) {
        return String.format(Locale.ENGLISH, "%s %s %s", train.getCompartment() ? context.getString(R.string.copei) : context.getString(R.string.saloni),
                NumberFormatUtils.toPersianDigits(String.valueOf(train.getCompartmentCapacity())),
                train.getCompartment() ? context.getString(R.string.nafareh) : context.getString(R.string.radifeh));
    }

    @Override
    public void bindItem(int position, TrainOffer train, AvailableItemListener listener) {
        AppUtils.loadImageDiskCache(AppUtils.trainImageUrl(train.getLogoSuffix()), logoImage);
        // Cost is grouped by thousands first and then turned into Persian digits, the reverse of
        // the order FoodViewHolder uses.
        priceText.setText(NumberFormatUtils.toPersianDigits(AppUtils.formatThousands(String.valueOf(train.getCost()))));
        leaveTimeText.setText(PersianDateUtils.formatTimeOfDay(train.getDepartureDateTime()));
        arrivalTimeText.setText(PersianDateUtils.formatTimeOfDay(train.getArrivalDateTime()));
        descriptionText.setText(NumberFormatUtils.toPersianDigits(train.getWagonName()));
        wagonTypeText.setText(formatSeatInfo(train));
        trainNameText.setText(train.getCompanyName());
        // A seat count of zero shows the full-seat text; otherwise the count appears in Persian
        // digits followed by the person label.
        seatCountText.setText(train.getSeat() != 0 ? String.format(Locale.ENGLISH, "%s %s",
                NumberFormatUtils.toPersianDigits(train.getSeat().toString()), itemView.getContext().getString(R.string.person)) : itemView.getContext().getString(R.string.full_seat));
        setClickListener(listener, position, train);
        // Unavailable offers get the gray_disable background and all others white; it is set on
        // every bind because holders are recycled.
        cardView.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), isUnavailable(train) ? R.color.gray_disable : R.color.white));
        bindLabels(train);
        mediaIcon.setVisibility(train.getServices().getMedia() ? View.VISIBLE : View.GONE);
        airConditionIcon.setVisibility(train.getServices().getAirCondition() ? View.VISIBLE : View.GONE);
        currencyText.setText(FormatUtils.getCurrencyUnit());
        // The non-refundable tag is shown only while seats remain, so a full train hides it.
        nonRefundableLabel.setVisibility(train.getNonRefundable() && train.getSeat() != 0 ? View.VISIBLE : View.GONE);
    }

    private void bindLabels(TrainOffer train) {
        // All three labels are hidden first so a recycled card does not keep labels from a
        // previous offer.
        firstLabel.setVisibility(View.GONE);
        secondLabel.setVisibility(View.GONE);
        thirdLabel.setVisibility(View.GONE);
        // Labels appear only when the offer is flagged special and has texts. Texts beyond the
        // third are ignored, e.g. four texts fill all three labels and drop the last.
        if (train.getIsSpecialOffer() && train.getSpecialOfferTexts() != null && train.getSpecialOfferTexts().size() > 0) {
            for (int i = 0; i < train.getSpecialOfferTexts().size(); i++) {
                if (i == 0) {
                    firstLabel.setVisibility(View.VISIBLE);
                    firstLabel.setText(train.getSpecialOfferTexts().get(i));
                } else if (i == 1) {
                    secondLabel.setVisibility(View.VISIBLE);
                    secondLabel.setText(train.getSpecialOfferTexts().get(i));
                } else if (i == 2) {
                    thirdLabel.setVisibility(View.VISIBLE);
                    thirdLabel.setText(train.getSpecialOfferTexts().get(i));
                }
            }
        }

    }

    private boolean isUnavailable(TrainOffer train) {
        // Unavailable when no seats remain, when an exclusive compartment is required but this
        // offer is not a compartment, or when more passengers were searched than seats exist, e.g.
        // 3 searched with 2 seats.
        return (train.getSeat() == 0 || (train.isExclusiveCompartment() && !train.getCompartment()) || (train.getSearchedPassengerCount() > train.getSeat()));
    }

    private void setClickListener(AvailableItemListener listener, int position, TrainOffer train) {
        // The listener is attached to unavailable cards too, so clicks on them still reach it.
        cardView.setOnClickListener((view) -> dispatchClick(listener, train, position, view));
    }

    private static void dispatchClick(AvailableItemListener listener, TrainOffer train, int position, View itemView) {
        // Only the offer and position are forwarded; the clicked view is not passed on.
        listener.onItemClick(train,position);
    }
}
