/*
 * Lists a cancellation policy as rows: one per room, plus an extra row when the policy's general
 * part has a non-empty deadline. The deadline test runs once in the constructor. Each row is then
 * bound by PolicyViewHolder.bindPolicy with its position, the whole policy and that flag.
 */
package co.belrario.play.internationalhotel.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.databinding.RecyclerSectionBinding;
import co.belrario.play.internationalhotel.model.CancellationPolicyModel;

public class CancellationPolicyAdapter extends RecyclerView.Adapter<co.belrario.play.internationalhotel.holder.PolicyViewHolder> {

    private CancellationPolicyModel.Policy policy;
    private boolean hasDeadline;

    /**
     * Expects a non-null policy, since getGeneral is read right away; hasDeadline is fixed here,
     * so later changes to the deadline do not change the row count.
     */
    public CancellationPolicyAdapter(CancellationPolicyModel.Policy policy) {
        this.policy = policy;

        if (policy.getGeneral() != null && !TextUtils.isEmpty(policy.getGeneral().getDeadline())) {
            hasDeadline = true;
        } else {
            hasDeadline = false;
        }
    }

    @Override
    public co.belrario.play.internationalhotel.holder.PolicyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerSectionBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_cancellation_policy_list_item, parent, false);
        return new co.belrario.play.internationalhotel.holder.PolicyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(co.belrario.play.internationalhotel.holder.PolicyViewHolder holder, int position) {
        holder.bindPolicy(holder.getAdapterPosition(), policy, hasDeadline);
    }

    /**
     * Example: two rooms and a set deadline give 2 + 1 = 3 rows; the same rooms with an empty
     * deadline string give 2.
     */
    @Override
    public int getItemCount() {
        // one row per room, plus one more when a general deadline is set
        return policy == null ? 0 : policy.getRooms().size() + (hasDeadline ? 1 : 0);
    }
}
