package co.belrario.play.train.adapter2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.databinding.TrainStationItemBinding;
import co.belrario.play.train.model.TrainStationListResult;

public class StationViewHolder extends RecyclerView.ViewHolder {

    private final TrainStationItemBinding binding;

    public StationViewHolder(TrainStationItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * The first and last stations hide the divider on their outer side, and middle rows show both.
     * Only the middle branch sets dividers back to VISIBLE. Position 0 is checked first, so a
     * single station hides only topLine.
     */
    public void bindStation(TrainStationListResult station, int position, int size) {
        binding.setStation(station);
        if (position == 0) {
            binding.topLine.setVisibility(View.GONE);
            binding.blueDot.setImageResource(R.drawable.blue_circle);
        } else if (position + 1 == size) {
            binding.belowLine.setVisibility(View.GONE);
            binding.blueDot.setImageResource(R.drawable.blue_circle);
        } else {
            binding.topLine.setVisibility(View.VISIBLE);
            binding.belowLine.setVisibility(View.VISIBLE);
            binding.blueDot.setImageResource(R.drawable.blue_circle);
        }
    }
}
