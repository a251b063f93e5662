/*
 * Shows one search card followed by suggested city cards, all squares of itemSize. Position 0 is
 * always the search card, bound to the current search text, and each later position maps to the
 * city one index earlier. setData replaces the cities and the search text together and redraws the
 * whole list. A single listener handles both search taps and city taps.
 */
package co.belrario.play.tour.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.databinding.SearchCardBaseBinding;
import co.belrario.play.databinding.TripCardBaseBinding;
import co.belrario.play.helper.retrofit.model.city.CitySuggestionResult;
import co.belrario.play.tour.holder.TourCityListViewHolder;
import co.belrario.play.tour.holder.TourOfferSearchViewHolder;
import co.belrario.play.tour.interfaces.HandleTourSearchClick;

import java.util.List;

public class TourSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CitySuggestionResult.SuggestedCity> cities;
    private static int TYPE_CITY = 1;
    private static int TYPE_SEARCH = 0;
    private int itemSize;
    private String searchText;
    private HandleTourSearchClick listener;

    public TourSearchAdapter(int itemSize, String searchText) {
        this.itemSize = itemSize;
        this.searchText = searchText;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The search card and the city card use separate layouts and holders. onBindViewHolder
        // then picks the bind call by the holder's class.
        if (viewType == TYPE_SEARCH) {
            SearchCardBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                    R.layout.adapter_tour_offer_search_item, viewGroup, false);
            binding.getRoot().getLayoutParams().height = itemSize;
            binding.getRoot().getLayoutParams().width = itemSize;
            return new TourOfferSearchViewHolder(binding);
        } else {
            TripCardBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                    R.layout.adapter_tour_city_list_item, viewGroup, false);
            binding.getRoot().getLayoutParams().height = itemSize;
            binding.getRoot().getLayoutParams().width = itemSize;
            return new TourCityListViewHolder(binding);

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof TourOfferSearchViewHolder) {
            ((TourOfferSearchViewHolder) viewHolder).bind(searchText, listener);
        } else {
            // the search card takes position 0, so cities start one position later
            ((TourCityListViewHolder) viewHolder).bind(cities.get(viewHolder.getAdapterPosition() - 1), listener);
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the search card, so a null list still shows it. For example, three
        // cities give four rows and a null list gives one.
        return cities != null ? cities.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the search type. With three cities, positions 1 to 3 map to cities 0
        // to 2.
        if (position == 0) {
            return TYPE_SEARCH;
        } else {
            return TYPE_CITY;
        }

    }

    public void setData(List<CitySuggestionResult.SuggestedCity> cities, String searchText) {
        this.cities = cities;
        this.searchText = searchText;
        // Redraws every row because both the city list and the search card's text may have
        // changed.
        notifyDataSetChanged();
    }

    public void setListener(HandleTourSearchClick listener) {
        this.listener = listener;
    }
}
