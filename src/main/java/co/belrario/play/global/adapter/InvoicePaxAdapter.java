/*
 * Shows the rows of one invoice for one passenger type. InvoiceViewHolderFactory picks every row's
 * holder from paxType, and each holder gets the whole invoice plus its own position.
 */
package co.belrario.play.global.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.global.enums.InvoicePaxType;
import co.belrario.play.global.viewfactory.InvoiceViewHolderFactory;
import co.belrario.play.global.viewholder.ItemViewHolder;
import co.belrario.play.helper.retrofit.model.global.PaymentInfo;

public class InvoicePaxAdapter extends RecyclerView.Adapter {
    private final PaymentInfo invoice;
    private final InvoicePaxType paxType;
    /**
     * The row count comes from the caller and is not checked against the invoice, so holders must
     * cope with any position below it.
     */
    private final int itemCount;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ItemViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public InvoicePaxAdapter(PaymentInfo invoice, int itemCount,
                             InvoicePaxType paxType) {
        this.invoice = invoice;
        this.paxType = paxType;
        this.itemCount = itemCount;
    }

    public ItemViewHolder createHolder(ViewGroup parent,
                                       int viewType) {
        // viewType is not used; paxType alone decides the holder.
        return InvoiceViewHolderFactory.createInvoiceViewHolder(parent, paxType);

    }

    public void bindViewHolder(ItemViewHolder holder, int position) {
        // The holder gets the full invoice and picks out what belongs to its position.
        holder.bindItem(position, invoice);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }
}
