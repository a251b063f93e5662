/*
 * Shows one row per airline in the flight filter screen, with its code, logo and a checkbox.
 * Tapping a row adds the code to or removes it from the selected-airline list held in the
 * fragment's view model, then asks the fragment to reapply its filters. Row state is always read
 * back from that shared list, so the view model's filter params must hold a value before any row
 * is bound or tapped.
 */
package co.belrario.play.internationalflight.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.internationalflight.fragment.InternationalFlightFilterFragment;
import co.belrario.play.internationalflight.model.InternationalFlightFilterParamsModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.Map;

public class AirlineFilterAdapter extends RecyclerView.Adapter<AirlineFilterAdapter.AirlineViewHolder> {


    private InternationalFlightFilterFragment fragment;
    private Map<String, String> logoUrls;
    /**
     * Snapshot of the map's keys in its iteration order, taken once; positions index into this
     * array, and later changes to the map do not change the row count.
     */
    private Object[] airlineCodes;


    public AirlineFilterAdapter(InternationalFlightFilterFragment fragment, Map<String, String> logoUrls) {
        this.logoUrls = logoUrls;
        this.fragment = fragment;
        airlineCodes = logoUrls.keySet().toArray();
    }


    @Override
    public AirlineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_international_airline, parent, false);
        return new AirlineViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AirlineViewHolder holder, final int position) {
        // A fresh listener is set on each bind so it captures the position of the airline now
        // shown in this holder.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.checkBox.isChecked()) {
                    // Removes only the first matching entry, then stops; the list is changed in
                    // place inside the current filter params rather than through setFilterParams.
                    for (int i = 0; i < fragment.viewModel.getFilterParams().getValue().getSelectedAirline().size(); i++) {

                        if (fragment.viewModel.getFilterParams().getValue().getSelectedAirline().get(i).equals(airlineCodes[position])) {
                            fragment.viewModel.getFilterParams().getValue().getSelectedAirline().remove(i);
                            holder.checkBox.setChecked(false);
                            break;
                        }
                    }
                } else {
                    // Unchecked row: appends the code and hands the same params object back to the
                    // view model so observers are told of the change.
                    InternationalFlightFilterParamsModel fa = fragment.viewModel.getFilterParams().getValue();
                    fa.getSelectedAirline().add((String) airlineCodes[position]);
                    fragment.viewModel.setFilterParams(fa);
                    holder.checkBox.setChecked(true);
                }
                // Runs after either branch, so each tap re-filters the results immediately.
                fragment.applyFilters();
            }
        });
        holder.airlineName.setText((String) airlineCodes[position]);
        // The checkbox mirrors the selected list, so a recycled holder cannot keep the previous
        // airline's checked state.
        holder.checkBox.setChecked(fragment.viewModel.getFilterParams().getValue().getSelectedAirline().contains(airlineCodes[position]));
        // Loads the logo URL mapped to this code; the placeholder shows while loading or when the
        // map has no URL.
        Glide.with(fragment).load(logoUrls.get(airlineCodes[position])).placeholder(R.drawable.ic_place_holder_flight).centerCrop().transition(DrawableTransitionOptions.withCrossFade()).into(holder.logoView);
        if (fragment.viewModel.getFilterParams().getValue().getSelectedAirline().contains(airlineCodes[position])) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView only reuses a holder for the same
        // row.
        return position;
    }

    @Override
    public int getItemCount() {
        return airlineCodes.length;
    }


    public static class AirlineViewHolder extends RecyclerView.ViewHolder {

        private TextView airlineName;
        private ImageView logoView;
        private AppCompatCheckBox checkBox;
        private RelativeLayout rootLayout;
        private TextView priceView;


        public AirlineViewHolder(View itemView) {
            super(itemView);
            airlineName = itemView.findViewById(R.id.airline);
            logoView = itemView.findViewById(R.id.logo);
            checkBox = itemView.findViewById(R.id.cb);
            rootLayout = itemView.findViewById(R.id.root);
            priceView = itemView.findViewById(R.id.price);
        }
    }
}
