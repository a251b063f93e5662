/*
 * Shows one row per child, each with a spinner of age ranges and a title made of the child_age
 * string and the row's ordinal from OrdinalNumberKt.toOrdinalNumber, with its digits converted by
 * NumberFormatUtils.toPersianDigits. The row count comes from setChildCount. Each spinner's choice
 * is stored in a SparseIntArray keyed by row, so choices survive rebinding and can be read with
 * getSelection or replaced as a whole with setSelections.
 */
package co.belrario.play.internationalhotel.adapter;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.format.OrdinalNumberKt;
import co.belrario.play.utils.NumberFormatUtils;

import java.util.List;

public class ChildAgeAdapter extends RecyclerView.Adapter<ChildAgeAdapter.ChildViewHolder> {

    private List<String> ranges;
    /**
     * Maps row index to spinner index; SparseIntArray.get returns 0 for a missing key, so a row
     * that was never picked reads as the first range.
     */
    private SparseIntArray selections = new SparseIntArray();
    private int childCount = 0;

    public ChildAgeAdapter(List<String> ranges) {
        this.ranges = ranges;
    }

    /**
     * Replaces the count and redraws every row; stored choices for rows past a smaller count are
     * not cleared.
     */
    public void setChildCount(int childCount) {
        this.childCount = childCount;
        notifyDataSetChanged();
    }

    @Override
    public ChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_int_hotel_children, parent, false);
        return new ChildViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ChildViewHolder holder, int position) {
        // The ordinal counts from one, so row 0 is titled with the ordinal of 1.
        holder.title.setText(String.format("%s %s", holder.itemView.getContext().getString(R.string.child_age), NumberFormatUtils.toPersianDigits(OrdinalNumberKt.toOrdinalNumber(holder.getAdapterPosition() + 1))));
        // A new spinner adapter is built on every bind, always from the same ranges list.
        TextListAdapter adapter = new TextListAdapter(holder.itemView.getContext(), ranges);
        holder.rangeSpinner.setAdapter(adapter);

        if (holder.getAdapterPosition() < childCount) {
            holder.root.setVisibility(View.VISIBLE);
            holder.rangeSpinner.setSelection(selections.get(holder.getAdapterPosition()));
        } else {
            holder.root.setVisibility(View.INVISIBLE);
        }

        setSpinnerListener(holder, holder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        return childCount;
    }

    /**
     * The row index is captured at bind time, so each pick is stored under that row until the row
     * is bound again and gets a new listener.
     */
    private void setSpinnerListener(final ChildViewHolder holder, final int position) {
        holder.rangeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                selections.put(position, pos);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public int getSelection(int position) {
        return selections.get(position);
    }

    /**
     * Swaps in the given map as it is, without redrawing; rows show it on their next bind.
     */
    public void setSelections(SparseIntArray selections) {
        this.selections = selections;
    }

    public static class ChildViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private Spinner rangeSpinner;
        private ConstraintLayout root;

        public ChildViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title_tv);
            rangeSpinner = itemView.findViewById(R.id.spinner_range);
            root = itemView.findViewById(R.id.root_constraint);
        }
    }
}
