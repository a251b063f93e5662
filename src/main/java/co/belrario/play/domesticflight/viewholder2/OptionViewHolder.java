/*
 * Binds one city option row through data binding and reports clicks on the row with its position.
 */
package co.belrario.play.domesticflight.viewholder2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.databinding.ContentItemBinding;
import co.belrario.play.domesticflight.model.CityListResponse;
import co.belrario.play.widget.OnItemClickListener;

public class OptionViewHolder extends RecyclerView.ViewHolder {

    private final ContentItemBinding binding;

    public OptionViewHolder(ContentItemBinding itemView) {
        super(itemView.getRoot());
        binding = itemView;
    }

    public void bind(final OnItemClickListener listener, final int position, CityListResponse.City city) {
        binding.setWidgetItem(listener);
        binding.setPosition(position);
        binding.setFlightItem(city);
        final View anchor = this.itemView;
        bindOnClick(listener, position, anchor);
    }

    private void bindOnClick(final OnItemClickListener listener, final int position, final View anchor) {
        // The handler reports this bind's position, the root view's id and the holder's item view
        // as the anchor. Since the binding root is the item view, the anchor and the clicked view
        // are the same view.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position, binding.getRoot().getId(), anchor);
            }
        });
    }

}
