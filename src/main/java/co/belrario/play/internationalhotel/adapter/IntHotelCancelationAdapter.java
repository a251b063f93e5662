/*
 * Lists an order's cancellation terms as rows: one per room, plus an extra row when the general
 * part has a non-empty deadline. The deadline flag is worked out once. Each row is bound by
 * CancelationViewHolder.bindPolicies with its position, the whole cancelation object and that
 * flag. It uses the same layout and binding class as CancellationPolicyAdapter.
 */
package co.belrario.play.internationalhotel.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.databinding.RecyclerSectionBinding;
import co.belrario.play.internationalhotel.holder.CancelationViewHolder;
import co.belrario.play.internationalhotel.model.IntHotelOrderDetailResult;

public class IntHotelCancelationAdapter extends RecyclerView.Adapter<co.belrario.play.internationalhotel.holder.CancelationViewHolder> {

    private IntHotelOrderDetailResult.Cancelation cancelation;
    private boolean hasDeadline;

    /**
     * Expects a non-null cancelation, since getGeneral is read right away; the flag does not
     * follow later changes to the deadline.
     */
    public IntHotelCancelationAdapter(IntHotelOrderDetailResult.Cancelation cancelation) {
        this.cancelation = cancelation;

        if (cancelation.getGeneral() != null && !TextUtils.isEmpty(cancelation.getGeneral().getDeadline())) {
            hasDeadline = true;
        } else {
            hasDeadline = false;
        }
    }

    @Override
    public co.belrario.play.internationalhotel.holder.CancelationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerSectionBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_cancellation_policy_list_item, parent, false);
        return new CancelationViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(co.belrario.play.internationalhotel.holder.CancelationViewHolder holder, int position) {
        holder.bindPolicies(holder.getAdapterPosition(), cancelation, hasDeadline);
    }

    /**
     * Example: three rooms and no deadline give 3 rows; the same rooms with a deadline give 4.
     */
    @Override
    public int getItemCount() {
        // one row per room, plus one more when a general deadline is set
        return cancelation == null ? 0 : cancelation.getRooms().size() + (hasDeadline ? 1 : 0);
    }
}
