/*
 * Shows a checklist of kind labels for a filter. The caller's list of selected indexes decides
 * which boxes start checked. Tapping a label flips its box, adds or removes its index in that same
 * list and keeps the list sorted. It then passes the list and the stored FilterType to the
 * OnFilterApplyListener.
 */
package co.belrario.play.internationalhotel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.internationalhotel.enums.FilterType;
import co.belrario.play.internationalhotel.listener.OnFilterApplyListener;

import java.util.Collections;
import java.util.List;

public class KindAdapter extends RecyclerView.Adapter<KindAdapter.KindViewHolder> {

    /**
     * Owned by the caller and changed in place, so it must be a mutable list; the handler receives
     * this same object.
     */
    private List<Integer> selectedIndexes;
    private List<String> kinds;

    private OnFilterApplyListener handler;
    private FilterType callback;

    public KindAdapter(OnFilterApplyListener handler, List<String> kinds, List<Integer> selectedIndexes, FilterType callback) {
        this.handler = handler;
        this.kinds = kinds;
        this.callback = callback;
        this.selectedIndexes = selectedIndexes;
    }

    @Override
    public KindViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_kind_hotel_item, parent, false);
        return new KindViewHolder(root);
    }

    @Override
    public void onBindViewHolder(KindViewHolder holder, int position) {
        holder.kindText.setText(kinds.get(position));

        if (isSelected(position)) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        // Only the label text listens for taps, and the position is captured at bind time.
        holder.kindText.setOnClickListener(view -> onKindClicked(holder, position, view));

    }

    /**
     * The box is flipped directly and the adapter is not notified, so only this row changes on
     * screen.
     */
    private void onKindClicked(KindViewHolder holder, int position, View view) {
        if (holder.checkBox.isChecked()) {
            holder.checkBox.setChecked(false);
        } else {
            holder.checkBox.setChecked(true);
        }

        toggleSelection(position);
        handler.onFilterApply(selectedIndexes, callback);
    }

    private boolean isSelected(int position) {
        for (int i = 0; i < selectedIndexes.size(); i++) {
            // The Integer is unboxed here, so the comparison is by value.
            if (selectedIndexes.get(i) == position) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int getItemCount() {
        return kinds.size();
    }

    /**
     * Example: with [1, 3] selected, toggling 2 gives [1, 2, 3] and toggling 3 gives [1].
     * remove(i) is given an int, so it removes by index, not by value.
     */
    private void toggleSelection(int position) {
        boolean isContains = false;

        for (int i = 0; i < selectedIndexes.size(); i++) {
            if (selectedIndexes.get(i) == position) {
                selectedIndexes.remove(i);
                isContains = true;
                break;
            }
        }

        if (!isContains) {
            selectedIndexes.add(position);
        }

        Collections.sort(selectedIndexes);
    }

    public static class KindViewHolder extends RecyclerView.ViewHolder {
        private TextView kindText;
        private AppCompatCheckBox checkBox;

        public KindViewHolder(View itemView) {
            super(itemView);
            kindText = itemView.findViewById(R.id.kind);
            checkBox = itemView.findViewById(R.id.check_box);
        }
    }
}
