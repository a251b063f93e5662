/*
 * Creates the payment-detail row holder for a PayDetailType, inflating a view binding through the
 * parent's LayoutInflater without attaching it and wrapping the binding in a BindableViewHolder
 * subtype.
 */
package co.belrario.play.global.viewfactory;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.belrario.play.databinding.PaymentDetailEnItemBinding;
import co.belrario.play.databinding.PaymentOtherItemBinding;
import co.belrario.play.global.enums.PayDetailType;
import co.belrario.play.global.viewholder.BindableViewHolder;
import co.belrario.play.global.viewholder.PaymentDetailEnViewHolder;
import co.belrario.play.global.viewholder.PaymentDetailViewHolder;

public class PayDetailViewHolderFactory {
    public static BindableViewHolder createPayDetailViewHolder(ViewGroup parent, PayDetailType payDetailType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        switch (payDetailType) {
            case TotalPay:
                // TotalPay rows use the PaymentDetailEn binding and holder; Other rows use the
                // PaymentOther binding with PaymentDetailViewHolder.
                PaymentDetailEnItemBinding binding = PaymentDetailEnItemBinding.inflate(layoutInflater, parent, false);
                return new PaymentDetailEnViewHolder(binding);
            case Other:
                PaymentOtherItemBinding otherBinding = PaymentOtherItemBinding.inflate(layoutInflater, parent, false);
                return new PaymentDetailViewHolder(otherBinding);
        }

        // Both current constants return above; a constant added without a case gets null, and a
        // null argument throws at the switch.
        return null;
    }
}
