/*
 * Shows a list of city groups as square cells and forwards taps to a click listener. setCities
 * swaps in a new list and redraws every row, and setListener supplies the handler that each row
 * receives when it is bound.
 */
package co.belrario.play.tour.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.databinding.ImageTitleBaseBinding;
import co.belrario.play.helper.retrofit.model.city.CitySuggestionResult;
import co.belrario.play.tour.holder.TourCityViewHolder;
import co.belrario.play.tour.interfaces.HandleTourCityClick;

import java.util.List;

public class TourCityAdapter extends RecyclerView.Adapter<TourCityViewHolder> {

    private List<CitySuggestionResult.CityGroup> cities;
    private int itemSize;
    private HandleTourCityClick listener;

    public TourCityAdapter(int itemSize) {
        this.itemSize = itemSize;
    }

    @Override
    public TourCityViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ImageTitleBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                R.layout.adapter_tour_city_item, viewGroup, false);
        // Setting both width and height to itemSize makes every cell a square of the size given to
        // the constructor.
        binding.getRoot().getLayoutParams().width = itemSize;
        binding.getRoot().getLayoutParams().height = itemSize;
        return new TourCityViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(TourCityViewHolder viewHolder, int position) {
        // The listener is passed at bind time, so a later setListener call only reaches rows bound
        // after it.
        viewHolder.bind(cities.get(viewHolder.getAdapterPosition()), listener);
    }

    @Override
    public int getItemCount() {
        // A null list, as before setCities is first called, shows zero rows.
        return cities != null ? cities.size() : 0;
    }

    public void setCities(List<CitySuggestionResult.CityGroup> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    public void setListener(HandleTourCityClick listener) {
        this.listener = listener;
    }
}
