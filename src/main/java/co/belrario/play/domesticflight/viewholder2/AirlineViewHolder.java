/*
 * Binds one airline row of a selectable list: its name, a logo loaded through AppUtils from the
 * airline code, and a checkbox ticked when that code is in the selected list.
 */
package co.belrario.play.domesticflight.viewholder2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.domesticflight.model.AirlineItem;
import co.belrario.play.utils.AppUtils;

import java.util.List;

public class AirlineViewHolder extends RecyclerView.ViewHolder {

    private final ImageView logo;
    private final TextView airlineName;
    private final AppCompatCheckBox checkBox;

    public AirlineViewHolder(View itemView) {
        super(itemView);
        logo = itemView.findViewById(R.id.airline_logo);
        airlineName = itemView.findViewById(R.id.airline_name);
        checkBox = itemView.findViewById(R.id.airline_checkbox);
    }

    public void bind(AirlineItem item, List<String> selected) {
        airlineName.setText(item.getName());
        // A null code is replaced by an empty string before the image URL is built, and the
        // upper-casing applies to the URL only.
        AppUtils.loadImageDiskCache
                (AppUtils.airlineImageUrl(item.getCode() == null ? "" : item.getCode().toUpperCase()), logo);
        // Matching uses the raw code, so selected entries must share getCode()'s case. Setting
        // both states clears a recycled row's old tick.
        if (selected.contains(item.getCode())) checkBox.setChecked(true);
        else checkBox.setChecked(false);
    }
}
