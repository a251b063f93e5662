/*
 * Binds one bus provider row in a filter list: the provider's name, its logo, and a checkbox that
 * shows whether the provider's token is among the current choices.
 */
package co.belrario.play.domesticbus.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.domesticbus.model.BusProvider;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.NumberFormatUtils;

import java.util.List;

/**
 * Airline Filter ViewHolder
 */
public class AirlineFilterHolder extends RecyclerView.ViewHolder {

    private final ImageView airlineLogo;
    private final TextView airlineName;
    private final AppCompatCheckBox checkbox;

    public AirlineFilterHolder(View itemView) {
        super(itemView);
        airlineLogo = itemView.findViewById(R.id.airline_logo);
        airlineName = itemView.findViewById(R.id.airline_name);
        checkbox = itemView.findViewById(R.id.airline_checkbox);
    }

    public void bind(BusProvider provider, List<String> choices) {
        airlineName.setText(NumberFormatUtils.toPersianDigits(provider.getProviderName()));
        // The logo URL is built from the provider code in upper case, so a null provider code
        // throws here.
        AppUtils.loadImageWithPlaceholder(AppUtils.busImageUrl(provider.getProviderCode().toUpperCase()), airlineLogo, R.drawable.bus_place_holder);

        // Matching uses the provider token, not the name. The box is set in both branches because
        // a recycled row would otherwise keep the previous row's checked state.
        if (choices.contains(provider.getProviderToken())) {
            checkbox.setChecked(true);
        } else {
            checkbox.setChecked(false);
        }
    }
}
