/*
 * Lists refund reasons as a single-choice list. A Boolean per row records which reason is
 * selected, and tapping a reason's text clears every row, marks the tapped one and reports that
 * reason to the registered RefundReasonsCallback.
 */
package co.belrario.play.global.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.global.callback.RefundReasonsCallback;
import co.belrario.play.global.model.DomesticFlightRefundReasons;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RefundReasonAdapter extends RecyclerView.Adapter<RefundReasonAdapter.ReasonViewHolder> {
    private List<DomesticFlightRefundReasons> reasons;
    private RefundReasonsCallback listener;
    /**
     * One entry per reason, in the same order; the list is sized once in the constructor, so
     * reasons must not change size afterwards.
     */
    private List<Boolean> selections;

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is never reused for a different
        // position.
        return position;
    }

    public RefundReasonAdapter(List<DomesticFlightRefundReasons> reasons) {
        // Initialize list of selections
        this.reasons = reasons;
        // Arrays.asList over a new Boolean array gives a list of nulls, which the next line
        // replaces with false.
        selections = new ArrayList<>(Arrays.asList(new Boolean[reasons.size()]));
        Collections.fill(selections, false);
    }

    @Override
    public ReasonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_reason_item, parent, false);
        return new ReasonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ReasonViewHolder holder, final int position) {
        final DomesticFlightRefundReasons reason = reasons.get(position);
        holder.reasonText.setText(reason.getValue());
        // Only the text is clickable; the radio button's checked state is set from selections on
        // every bind.
        holder.reasonText.setOnClickListener(view -> selectReason(position, view));

        if (selections.get(position)) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }
    }

    private void selectReason(int position, View view) {
        // clear old selection
        for (int i = 0; i < reasons.size(); i++) {
            selections.set(i, false);
            notifyItemChanged(i);
        }

        // set selection on select item
        selections.set(position, true);
        notifyItemChanged(position);

        // setListener must have been called before the first tap.
        listener.onRefundReasons(reasons.get(position));
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    public void setListener(RefundReasonsCallback listener) {
        this.listener = listener;
    }

    public class ReasonViewHolder extends RecyclerView.ViewHolder {
        private TextView reasonText;
        private AppCompatRadioButton radioButton;

        public ReasonViewHolder(View itemView) {
            super(itemView);
            reasonText = (TextView) itemView.findViewById(R.id.reason);
            radioButton = (AppCompatRadioButton) itemView.findViewById(R.id.radio_button);
        }
    }
}
