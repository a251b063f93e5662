/*
 * RecyclerView adapter that lists refund lines, one String per row, each inflated from
 * adapter_bus_refund_item and bound by a TitleValueHolder. The list is kept by reference, and a
 * null list shows no rows.
 */
package co.belrario.play.domesticbus.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.domesticbus.holder.TitleValueHolder;

import java.util.List;

public class BusRefundAdapter extends RecyclerView.Adapter<TitleValueHolder> {

    /**
     * May be null; getItemCount then returns 0, so bind never indexes into it.
     */
    private List<String> refundItems;

    public BusRefundAdapter(List<String> refundItems) {
        this.refundItems = refundItems;
    }

    @NonNull
    @Override
    public TitleValueHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        return new TitleValueHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_bus_refund_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TitleValueHolder holder, int position) {
        // The position is within bounds because getItemCount returns this list's size.
        holder.bind(refundItems.get(position));
    }

    @Override
    public int getItemCount() {
        return refundItems != null ? refundItems.size() : 0;
    }
}
