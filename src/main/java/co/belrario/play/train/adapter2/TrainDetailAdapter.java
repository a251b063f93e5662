/*
 * Fills one passenger line of a train invoice: the item is the whole trip, and position selects
 * which of its passengers is shown. It writes the Persian and second full name, the age-type
 * label, the total price and up to two optional services, departing then returning, each with a
 * currency unit. Every visibility is set in both branches, so a recycled row never keeps a
 * previous passenger's layout.
 */
package co.belrario.play.train.adapter2;

import android.text.TextUtils;
import android.view.View;

import co.belrario.play.databinding.InvoiceTrainPaxItemBinding;
import co.belrario.play.global.viewholder.ItemViewHolder;
import co.belrario.play.helper.train.model.order.TripDetails;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.FormatUtils;
import co.belrario.play.utils.NumberFormatUtils;

import java.util.Locale;

public class TrainDetailAdapter extends ItemViewHolder<TripDetails> {

    private final InvoiceTrainPaxItemBinding binding;

    public TrainDetailAdapter(InvoiceTrainPaxItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void bindItem(int position, TripDetails item) {

        // The second name line is hidden only when the Persian first name equals the other first
        // name; last names are not compared.
        if (item.getPassengers().get(position).getNamePersian().equals(item.getPassengers().get(position).getName())) {
            binding.fullNameEnglish.setVisibility(View.GONE);
        } else {
            binding.fullNameEnglish.setVisibility(View.VISIBLE);
        }
        // Only visibility depends on an empty tariff type; the label text is still set further
        // down.
        if (TextUtils.isEmpty(item.getPassengers().get(position).getTariffType())) {
            binding.ageType.setVisibility(View.GONE);
        } else {
            binding.ageType.setVisibility(View.VISIBLE);
        }
        // A null or empty service name list hides both service rows.
        if (item.getPassengers().get(position).getOptionalServiceNames() == null || item.getPassengers().get(position).getOptionalServiceNames().size() == 0) {
            setFirstPassengerVisible(false);
            setSecondPassengerVisible(false);

        } else {
            // Names and prices are read by the same index, so optionalServicePrice needs at least
            // as many entries as optionalServiceNames.
            binding.serviceNameDeparting.setText(item.getPassengers().get(position).getOptionalServiceNames().get(0));
            binding.servicePriceDeparting.setText(String.format(Locale.ENGLISH, "%s", AppUtils.formatThousands(NumberFormatUtils.toPersianDigits((String.valueOf(item.getPassengers().get(position).getOptionalServicePrice().get(0)))))));
            setFirstPassengerVisible(true);
            // Exactly two names show the returning row; a list of one, or of three or more, hides
            // it.
            if (item.getPassengers().get(position).getOptionalServiceNames().size() == 2) {
                setSecondPassengerVisible(true);
                binding.serviceNameReturning.setText(item.getPassengers().get(position).getOptionalServiceNames().get(1));
                binding.servicePriceReturning.setText(String.format(Locale.ENGLISH, "%s", AppUtils.formatThousands(NumberFormatUtils.toPersianDigits((String.valueOf(item.getPassengers().get(position).getOptionalServicePrice().get(1)))))));
            } else {
                setSecondPassengerVisible(false);
            }
        }
        binding.fullNamePersian.setText(String.format(Locale.ENGLISH, "%s %s", item.getPassengers().get(position).getNamePersian(),
                item.getPassengers().get(position).getLastNamePersian()));
        binding.fullNameEnglish.setText(String.format(Locale.ENGLISH, "%s %s", item.getPassengers().get(position).getName(),
                item.getPassengers().get(position).getLastName()));
        // The total price is converted to Persian digits first and then grouped by thousands.
        binding.classPrice.setText(String.format(Locale.ENGLISH, "%s", AppUtils.formatThousands(NumberFormatUtils.toPersianDigits(String.valueOf(item.getPassengers().get(position).getTotalPrice())))));
        binding.ageType.setText(String.format("(%s)", AppUtils.getTariffTypeLabel(item.getPassengers().get(position).getTariffType())));
        binding.currency.setText(FormatUtils.getCurrencyUnit());
        binding.currencyDeparting.setText(FormatUtils.getCurrencyUnit());
        binding.currencyReturning.setText(FormatUtils.getCurrencyUnit());
    }

    /**
     * Toggles the departing service's price, name and currency views together.
     */
    private void setFirstPassengerVisible(boolean show) {
        if (show) {
            binding.servicePriceDeparting.setVisibility(View.VISIBLE);
            binding.serviceNameDeparting.setVisibility(View.VISIBLE);
            binding.currencyDeparting.setVisibility(View.VISIBLE);
        } else {
            binding.servicePriceDeparting.setVisibility(View.GONE);
            binding.serviceNameDeparting.setVisibility(View.GONE);
            binding.currencyDeparting.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the returning service's price, name and currency views together.
     */
    private void setSecondPassengerVisible(boolean show) {
        if (show) {
            binding.servicePriceReturning.setVisibility(View.VISIBLE);
            binding.serviceNameReturning.setVisibility(View.VISIBLE);
            binding.currencyReturning.setVisibility(View.VISIBLE);
        } else {
            binding.servicePriceReturning.setVisibility(View.GONE);
            binding.serviceNameReturning.setVisibility(View.GONE);
            binding.currencyReturning.setVisibility(View.GONE);
        }
    }
}
