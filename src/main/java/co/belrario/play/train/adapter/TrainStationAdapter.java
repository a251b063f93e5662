/*
 * Shows train stations from a list that starts empty and is replaced all at once by setStations.
 * Each replacement redraws every row. Binding passes each holder its station, its index and the
 * total count.
 */
package co.belrario.play.train.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.databinding.TrainStationItemBinding;
import co.belrario.play.train.adapter2.StationViewHolder;
import co.belrario.play.train.model.TrainStationListResult;

import java.util.LinkedList;
import java.util.List;

public class TrainStationAdapter extends RecyclerView.Adapter<StationViewHolder>{

    private List<TrainStationListResult> stations;

    public TrainStationAdapter() {
        // Starting with an empty list keeps getItemCount at 0 until setStations is called.
        stations = new LinkedList<>();
    }

    @NonNull
    @Override
    public StationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates the station item layout through data binding and wraps the binding in the
        // holder.
        TrainStationItemBinding binding = DataBindingUtil.inflate(LayoutInflater
                .from(parent.getContext()), R.layout.adapter_train_station_list_tem, parent,false);

        return new StationViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull StationViewHolder holder, int position) {
        // Both the item and the index passed to the holder come from holder.getAdapterPosition(), not from
        // position. The list size goes along as the total.
        holder.bindStation(stations.get(holder.getAdapterPosition()), holder.getAdapterPosition(), stations.size());
    }

    public void setStations(List<TrainStationListResult> stations) {
        // Keeps the caller's list by reference, then notifyDataSetChanged rebinds every visible
        // row.
        this.stations = stations;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return stations.size();
    }
}
