/*
 * Fills a payment row from a PaymentDetailModel: the title goes into description, the amount into
 * label and the currency unit into value.
 */
package co.belrario.play.global.viewholder;

import co.belrario.play.databinding.PaymentOtherItemBinding;
import co.belrario.play.global.model.PaymentDetailModel;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.FormatUtils;
import co.belrario.play.utils.NumberFormatUtils;

public class PaymentDetailViewHolder extends BindableViewHolder {
    private final PaymentOtherItemBinding binding;


    /**
     * bindData is raw-typed from BindableViewHolder, so any item other than a PaymentDetailModel
     * fails the cast with ClassCastException.
     */
    @Override
    public void bindData(Object item) {
        bindPaymentDetail((PaymentDetailModel) item);
    }


    public PaymentDetailViewHolder(PaymentOtherItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bindPaymentDetail(PaymentDetailModel paymentDetailModel) {

        binding.description.setText(paymentDetailModel.getTitle());
        // Digits are converted to Persian before the thousands grouping is applied.
        binding.label.setText(AppUtils.formatThousands(NumberFormatUtils.toPersianDigits(String.valueOf(paymentDetailModel.getAmount()))));
        binding.value.setText(FormatUtils.getCurrencyUnit());
    }

}
