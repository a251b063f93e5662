/*
 * Shows a list of text lines, one row per string, each inflated from the cancellation policy item
 * layout and passed to ErrorViewHolder.showError; a null list gives no rows.
 */
package co.belrario.play.internationalhotel.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.databinding.PolicyIconBaseBinding;

import java.util.List;

public class CancellationItemAdapter extends RecyclerView.Adapter<co.belrario.play.internationalhotel.holder.ErrorViewHolder> {

    private List<String> items;

    /**
     * The list is kept by reference and the class has no update method, so whoever changes it must
     * notify the adapter.
     */
    public CancellationItemAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public co.belrario.play.internationalhotel.holder.ErrorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PolicyIconBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_cancellation_policy_item, parent, false);
        return new co.belrario.play.internationalhotel.holder.ErrorViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(co.belrario.play.internationalhotel.holder.ErrorViewHolder holder, int position) {
        // The string is picked by the holder's current adapter position, not by the position
        // argument.
        holder.showError(items.get(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
