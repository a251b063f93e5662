/*
 * Binds chip labels and their selected flags to ChipViewHolder rows, passing each row its position
 * and the shared listener. names and selected are parallel lists read at the same index, so
 * selected must be at least as long as names. getItemCount treats a null names list as empty.
 */
package co.belrario.play.internationalhotel.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.databinding.ChipBinding;
import co.belrario.play.internationalhotel.listener.OnValueEnteredListener;
import co.belrario.play.internationalhotel.holder.ChipViewHolder;

import java.util.List;

public class PaxInfoAdapter extends RecyclerView.Adapter<ChipViewHolder> {

    private final List<String> names;
    private final List<Boolean> selected;
    private OnValueEnteredListener listener;

    public PaxInfoAdapter(List<String> names, List<Boolean> selected) {
        this.names = names;
        this.selected = selected;
    }

    public void setListener(OnValueEnteredListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ChipViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        ChipBinding binding = ChipBinding.inflate(LayoutInflater.from(viewGroup.getContext()),
                viewGroup, false);
        return new ChipViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ChipViewHolder holder, int position) {
        // Uses getAdapterPosition rather than the position argument, and indexes both lists with
        // it.
        holder.bind(holder.getAdapterPosition(), names.get(holder.getAdapterPosition()), selected.get(holder.getAdapterPosition()), listener);
    }

    @Override
    public int getItemCount() {
        return names == null ? 0 : names.size();
    }
}
