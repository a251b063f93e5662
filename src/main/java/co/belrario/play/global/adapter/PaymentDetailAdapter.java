/*
 * Lists payment detail models, giving the last row a total-pay holder and every other row a
 * general one. getItemViewType picks the PayDetailType value, createHolder turns it back into the
 * enum to get a holder from PayDetailViewHolderFactory, and each holder binds its own model.
 */
package co.belrario.play.global.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.global.enums.PayDetailType;
import co.belrario.play.global.model.PaymentDetailModel;
import co.belrario.play.global.viewfactory.PayDetailViewHolderFactory;
import co.belrario.play.global.viewholder.BindableViewHolder;

import java.util.List;

public class PaymentDetailAdapter extends RecyclerView.Adapter {
    private final List<PaymentDetailModel> details;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BindableViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public PaymentDetailAdapter(List<PaymentDetailModel> details) {
        this.details = details;
    }

    public BindableViewHolder createHolder(ViewGroup parent,
                                           int viewType) {
        // viewType is used as an index into values(), so PayDetailType.getValue must equal each
        // constant's ordinal.
        return PayDetailViewHolderFactory.createPayDetailViewHolder(parent,
                PayDetailType.values()[viewType]);
    }

    public void bindViewHolder(BindableViewHolder holder, int position) {
        holder.bindData(details.get(position));

    }

    @Override
    public int getItemViewType(int position) {
        // With four details, positions 0 to 2 are Other and position 3 is TotalPay; a single
        // detail is shown only as TotalPay.
        if (position == details.size() - 1)
            return PayDetailType.TotalPay.getValue();
        else
            return PayDetailType.Other.getValue();

    }

    @Override
    public int getItemCount() {
        return details.size();
    }
}
