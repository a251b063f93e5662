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
     * single station hides only bottomDivider.
     */
    public void bindStation(TrainStationListResult station, int position, int size) {
        binding.setStation(station);
        if (position == 0) {
            binding.bottomDivider.setVisibility(View.GONE);
            binding.image.setImageResource(R.drawable.blue_circle);
        } else if (position + 1 == size) {
            binding.divider.setVisibility(View.GONE);
            binding.image.setImageResource(R.drawable.blue_circle);
        } else {
            binding.bottomDivider.setVisibility(View.VISIBLE);
            binding.divider.setVisibility(View.VISIBLE);
            binding.image.setImageResource(R.drawable.blue_circle);
        }
    }
}
