/*
 * Fills one passenger line of a domestic-flight invoice: Persian and English full names, the total
 * price, the age-type label and the currency unit.
 */
package co.belrario.play.domesticflight.viewholder2;

import co.belrario.play.databinding.InvoiceDomesticFlightPaxItemBinding;
import co.belrario.play.domesticflight.model.BookingResponse;
import co.belrario.play.global.viewholder.ItemViewHolder;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.FormatUtils;
import co.belrario.play.utils.NumberFormatUtils;

import java.util.Locale;

public class PriceSummaryViewHolder extends ItemViewHolder<BookingResponse.BookingDetails> {

    private final InvoiceDomesticFlightPaxItemBinding binding;

    public PriceSummaryViewHolder(InvoiceDomesticFlightPaxItemBinding itemView) {
        super(itemView.getRoot());
        binding = itemView;
    }

    @Override
    public void bindItem(final int position, BookingResponse.BookingDetails booking) {
        // The row position indexes booking.getPassengers(). The adapter must pass the same booking
        // for every row and have no more rows than passengers, or get() throws.
        binding.fullNamePersian.setText(String.format(Locale.ENGLISH, "%s %s",
                booking.getPassengers().get(position).getNamePersian(),
                booking.getPassengers().get(position).getLastNamePersian()));
        binding.fullNameEnglish.setText(String.format(Locale.ENGLISH, "%s %s",
                booking.getPassengers().get(position).getName(),
                booking.getPassengers().get(position).getLastName()));
        // The total is converted to Persian digits before formatThousands groups it.
        binding.classPrice.setText(AppUtils.formatThousands(NumberFormatUtils.toPersianDigits(
                String.valueOf(booking.getPassengers().get(position).getTotalPrice()))));
        // The age type is lower-cased before the label lookup, so a null age type throws.
        binding.ageType.setText(String.format("(%s)",
                FormatUtils.getPassengerTypeLabel(booking.getPassengers().get(position).getFlightAgeType().toLowerCase())));
        binding.currency.setText(FormatUtils.getCurrencyUnit());
    }
}
