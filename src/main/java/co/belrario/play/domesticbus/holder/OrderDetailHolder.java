/*
 * Binds one passenger row of a bus order invoice through a view binding. It shows the lead
 * passenger's first and last name joined by a space, and the total price in Persian digits with
 * thousands grouping beside the currency unit.
 */
package co.belrario.play.domesticbus.holder;

import co.belrario.play.databinding.InvoiceDomesticBusPaxItemBinding;
import co.belrario.play.domesticbus.model.OrderDetailResult;
import co.belrario.play.global.viewholder.ItemViewHolder;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.FormatUtils;
import co.belrario.play.utils.NumberFormatUtils;

import java.util.Locale;

public class OrderDetailHolder extends ItemViewHolder<OrderDetailResult> {

    private final InvoiceDomesticBusPaxItemBinding binding;

    public OrderDetailHolder(InvoiceDomesticBusPaxItemBinding itemView) {
        super(itemView.getRoot());
        this.binding = itemView;
    }

    @Override
    public void bindItem(int position, OrderDetailResult item) {
        binding.fullNamePersian.setText(String.format(Locale.ENGLISH, "%s %s", item.getLeadPassengerFirstName(), item.getLeadPassengerLastName()));
        // Digits become Persian before grouping. The outer "%s" format only passes the grouped
        // text through.
        binding.classPrice.setText(String.format(Locale.ENGLISH, "%s", AppUtils.formatThousands(NumberFormatUtils.toPersianDigits(String.valueOf(item.getTotalPrice())))));

        binding.currency.setText(FormatUtils.getCurrencyUnit());
    }
}
