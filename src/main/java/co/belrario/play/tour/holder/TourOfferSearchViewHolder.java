/*
 * Binds the search card so that tapping its button sends the given search text to the listener.
 */
package co.belrario.play.tour.holder;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.databinding.SearchCardBaseBinding;
import co.belrario.play.tour.interfaces.HandleTourSearchClick;

public class TourOfferSearchViewHolder extends RecyclerView.ViewHolder {
    private final SearchCardBaseBinding binding;

    public TourOfferSearchViewHolder(SearchCardBaseBinding binding) {
        super(binding.getRoot());
        this.binding = binding;

    }

    public void bind(String searchText, HandleTourSearchClick listener) {
        // With empty or null search text, this call attaches no click handler.
        if (!TextUtils.isEmpty(searchText)) {
            binding.searchButton.setOnClickListener((View v) -> onClick(listener, searchText, v));
        }
    }

    private static void onClick(HandleTourSearchClick listener, String searchText, View view) {
        // The listener must be non-null when the button is tapped.
        listener.onSearchSelected(searchText);
    }
}
