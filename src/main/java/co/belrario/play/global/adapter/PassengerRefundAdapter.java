/*
 * Lists the passengers of a refund, one RefundPassengerViewHolder per row. Each row is bound
 * through bindRefund with the product type, the amount type taken from the refund reasons, the two
 * click listeners and the row's passenger item.
 */
package co.belrario.play.global.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.global.enums.ProductType;
import co.belrario.play.global.model.DomesticFlightRefundReasons;
import co.belrario.play.global.model.RefundResponse;
import co.belrario.play.global.viewholder.RefundPassengerViewHolder;
import co.belrario.play.widget.ItemClickListener;
import co.belrario.play.widget.OnItemClickListener;

import java.util.List;

public class PassengerRefundAdapter extends RecyclerView.Adapter {

    private List<RefundResponse.PassengerItem> passengers;
    private ProductType productType;
    private DomesticFlightRefundReasons.AmountType amountType;
    private OnItemClickListener reasonListener;
    private ItemClickListener policyListener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((RefundPassengerViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public PassengerRefundAdapter(List<RefundResponse.PassengerItem> passengers,
                                  ProductType productType, DomesticFlightRefundReasons reasons) {
        this.passengers = passengers;
        this.productType = productType;
        // reasons must be non-null, and only its amount type is kept.
        this.amountType = reasons.getAmountType();
    }

    @Override
    public int getItemViewType(int position) {
        // A distinct view type per position keeps holders from being shared between positions.
        return position;
    }

    public RefundPassengerViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_passenger_refund_item, parent, false);
        return new RefundPassengerViewHolder(view);
    }

    public void bindViewHolder(RefundPassengerViewHolder holder, int position) {
        // Listeners are read at bind time, so setReasonListener and setPolicyListener must run
        // before the rows bind; rows bound earlier keep whatever was set then, possibly null.
        holder.bindRefund(productType, amountType, reasonListener, policyListener,
                position, passengers.get(position));
    }

    @Override
    public int getItemCount() {
        // passengers must be non-null.
        return passengers.size();
    }

    public void setReasonListener(OnItemClickListener reasonListener) {
        this.reasonListener = reasonListener;
    }

    public void setPolicyListener(ItemClickListener policyListener) {
        this.policyListener = policyListener;
    }
}
