/*
 * Binds one city group into an image-and-title cell and reports a tap anywhere on the cell to a
 * click listener, along with that group.
 */
package co.belrario.play.tour.holder;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.databinding.ImageTitleBaseBinding;
import co.belrario.play.helper.retrofit.model.city.CitySuggestionResult;
import co.belrario.play.tour.interfaces.HandleTourCityClick;
import co.belrario.play.utils.AppUtils;

public class TourCityViewHolder extends RecyclerView.ViewHolder {
    private final ImageTitleBaseBinding binding;

    public TourCityViewHolder(ImageTitleBaseBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(final CitySuggestionResult.CityGroup city, final HandleTourCityClick listener) {
        // An empty or null name sets empty text, so a recycled cell does not keep the previous
        // city's title.
        binding.titleView.setText(TextUtils.isEmpty(city.getName()) ? "" : city.getName());
        AppUtils.loadImageDiskCache(!TextUtils.isEmpty(city.getImageUrl()) ? city.getImageUrl() : "", binding.imageView);
        binding.getRoot().setOnClickListener(v -> onItemClick(listener, city, v));
    }

    private static void onItemClick(HandleTourCityClick listener, CitySuggestionResult.CityGroup city, View view) {
        // The listener is called directly, so it must be non-null by the time the cell is tapped.
        listener.onHandleTourCityClick(city);

    }


}
