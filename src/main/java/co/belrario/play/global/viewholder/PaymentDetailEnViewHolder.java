/*
 * Fills a payment-detail row from a PaymentDetailModel. A generic adapter reaches it through
 * bindData, and bindPaymentDetail then writes the title, the formatted amount and the currency
 * unit.
 */
package co.belrario.play.global.viewholder;

import co.belrario.play.databinding.PaymentDetailEnItemBinding;
import co.belrario.play.global.model.PaymentDetailModel;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.FormatUtils;
import co.belrario.play.utils.NumberFormatUtils;

/**
 * Row for PaymentDetailEnItemBinding. It binds the same fields the same way as
 * PaymentDetailViewHolder, Persian digits included.
 */
public class PaymentDetailEnViewHolder extends BindableViewHolder {
    private final PaymentDetailEnItemBinding binding;


    /**
     * bindData is raw-typed from BindableViewHolder, so the item must be a PaymentDetailModel or
     * the cast throws ClassCastException.
     */
    @Override
    public void bindData(Object item) {
        bindPaymentDetail((PaymentDetailModel) item);
    }


    public PaymentDetailEnViewHolder(PaymentDetailEnItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bindPaymentDetail(PaymentDetailModel paymentDetailModel) {

        binding.description.setText(paymentDetailModel.getTitle());
        // The amount becomes a string, its digits are converted first, and formatThousands then
        // groups the converted string.
        binding.label.setText(AppUtils.formatThousands(NumberFormatUtils.toPersianDigits(String.valueOf(paymentDetailModel.getAmount()))));
        binding.value.setText(FormatUtils.getCurrencyUnit());
    }

}
