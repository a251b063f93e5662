/*
 * Binds one passenger row of an international-flight invoice. The holder receives the whole order
 * result and picks the passenger by row position.
 */
package co.belrario.play.internationalflight.holder;

import co.belrario.play.databinding.InvoiceIntFlightPaxItemBinding;
import co.belrario.play.global.viewholder.ItemViewHolder;
import co.belrario.play.internationalflight.model.OrderDetailResponse;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.FormatUtils;
import co.belrario.play.utils.NumberFormatUtils;

import java.util.Locale;

public class PassengerViewHolder extends ItemViewHolder<OrderDetailResponse.Result> {

    private final InvoiceIntFlightPaxItemBinding binding;

    public PassengerViewHolder(InvoiceIntFlightPaxItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void bindItem(int position, OrderDetailResponse.Result data) {

        // The position indexes the passengers list directly, so the adapter's row positions must
        // line up with that list.
        binding.fullNamePersian.setText(String.format(Locale.ENGLISH,"%s %s", data.getPassengers().get(position).getNamePersian(),data.getPassengers().get(position).getLastNamePersian()));
        binding.fullNameEnglish.setText(String.format(Locale.ENGLISH,"%s %s",data.getPassengers().get(position).getName(),data.getPassengers().get(position).getLastName()));
        // The total price is converted to Persian digits first and then grouped into thousands.
        binding.classPrice.setText(String.format(Locale.ENGLISH,"%s", AppUtils.formatThousands(NumberFormatUtils.toPersianDigits(String.valueOf(data.getPassengers().get(position).getTotalPrice())))));
        // The age type is lowercased before the label lookup, and the label is wrapped in
        // parentheses.
        binding.ageType.setText(String.format("(%s)",FormatUtils.getPassengerTypeLabel(data.getPassengers().get(position).getFlightAgeType().toLowerCase())));
        binding.currency.setText(FormatUtils.getCurrencyUnit());



    }
}
