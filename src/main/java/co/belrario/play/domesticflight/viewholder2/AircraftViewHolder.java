/*
 * Shows one aircraft name in a checklist row and ticks its checkbox when that name is in the
 * caller's selected list.
 */
package co.belrario.play.domesticflight.viewholder2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;

import java.util.List;

public class AircraftViewHolder extends RecyclerView.ViewHolder {

    private final TextView aircraftName;
    private final AppCompatCheckBox checkBox;

    public AircraftViewHolder(View itemView) {
        super(itemView);
        aircraftName = itemView.findViewById(R.id.aircraft_name);
        checkBox = itemView.findViewById(R.id.aircraft_checkbox);
    }

    public void bind(String aircraft, List<String> selected) {
        aircraftName.setText(aircraft);
        // Both states are set explicitly because a recycled holder keeps the previous row's tick.
        // The match uses List.contains, so an equal string counts as selected.
        if (selected.contains(aircraft)) checkBox.setChecked(true);
        else checkBox.setChecked(false);
    }
}
