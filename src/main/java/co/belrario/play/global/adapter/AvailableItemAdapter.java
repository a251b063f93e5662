/*
 * Shows the available items of one business type in a RecyclerView, and BusinessViewHolderFactory
 * makes each row's holder for that type. Binding first plays a slide animation, whose direction
 * depends on whether binding moves toward higher or lower positions, then hands the holder its
 * position, model and the current listener. The item list is held by reference, so clearItems also
 * empties the caller's list.
 */
package co.belrario.play.global.adapter;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.SparseIntArray;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.model.AvailableBaseModel;
import co.belrario.play.global.viewfactory.BusinessViewHolderFactory;
import co.belrario.play.global.viewholder.ActionViewHolder;
import co.belrario.play.widget.AvailableItemListener;

import java.util.List;

public class AvailableItemAdapter extends RecyclerView.Adapter {

    /**
     * Built once, on the first construction, as a fully desaturated color filter, and then shared
     * by every instance.
     */
    private static ColorMatrixColorFilter grayscaleFilter;
    private final BusinessType businessType;
    private List<? extends AvailableBaseModel> items;
    private AvailableItemListener listener;
    private Animation animation;
    /**
     * The position bound most recently; starting at -1 makes the first bound row, position 0, use
     * the upward animation.
     */
    private int lastPosition = -1;
    private SparseIntArray animatedPositions = new SparseIntArray();

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ActionViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        recycleHolder((ActionViewHolder) holder);
    }

    public AvailableItemAdapter(BusinessType businessType,
                                List<? extends AvailableBaseModel> items) {
        this.businessType = businessType;
        this.items = items;

        if (grayscaleFilter == null) {
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0.0f);
            grayscaleFilter = new ColorMatrixColorFilter(cm);
        }

    }

    public ActionViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets the same kind of holder for businessType.
        return BusinessViewHolderFactory.createViewHolder(parent, businessType);
    }

    public void recycleHolder(@NonNull ActionViewHolder holder) {
        super.onViewRecycled(holder);
        // Stops any slide animation still running, so it does not carry over when the view is
        // reused for another row.
        holder.itemView.clearAnimation();
    }

    public void bindViewHolder(@NonNull ActionViewHolder holder, int position) {


        animatedPositions.put(position, position);
        startItemAnimation(holder, position);
        // listener is whatever was set when the row binds, and is null if setListener has not been
        // called yet.
        holder.bindItem(position, items.get(position), listener);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }


    public void clearItems() {
        // Empties the list object passed to the constructor, which also affects any caller still
        // holding it; an unmodifiable list throws here.
        items.clear();
        notifyDataSetChanged();
    }

    public void setListener(AvailableItemListener listener) {
        this.listener = listener;
    }

    private void startItemAnimation(RecyclerView.ViewHolder holder, int position) {
        // The direction comes from comparing with the previous bound position. Binding 5 after 4
        // uses up_from_bottom, while binding 3 after 4 (scrolling back) uses down_from_top, as
        // does binding the same position again.
        animation = AnimationUtils.loadAnimation(holder.itemView.getContext(), position > lastPosition ? R.anim.up_from_bottom : R.anim.down_from_top);
        holder.itemView.startAnimation(animation);
        lastPosition = position;
    }

    public List<? extends AvailableBaseModel> getItems() {
        return items;
    }



}
