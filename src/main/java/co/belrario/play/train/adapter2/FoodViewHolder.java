/*
 * Binds one optional train food service to a row, showing its name and either a grouped price with
 * the currency or a free label.
 */
package co.belrario.play.train.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.helper.train.model.service.ServiceType;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.FormatUtils;
import co.belrario.play.utils.NumberFormatUtils;

import java.util.Locale;

public class FoodViewHolder extends RecyclerView.ViewHolder {

    private final TextView foodPrice, foodName, currencyLabel;

    public FoodViewHolder(View itemView) {
        super(itemView);
        foodPrice = itemView.findViewById(R.id.food_price);
        foodName = itemView.findViewById(R.id.food_name);
        currencyLabel = itemView.findViewById(R.id.currency);
    }

    public void bindFood(ServiceType foodRes) {
        // An empty service name also blanks the currency text.
        if (TextUtils.isEmpty(foodRes.getServiceTypeName())) {
            foodName.setText("");
            currencyLabel.setText("");
        } else {
            foodName.setText(String.format(Locale.ENGLISH, "%s", foodRes.getServiceTypeName()));
            currencyLabel.setText(FormatUtils.getCurrencyUnit());
        }
        // An empty or zero showMoney shows the free label and makes the currency INVISIBLE, so it
        // keeps its space. A non-empty value must parse as a long.
        if (TextUtils.isEmpty(foodRes.getShowMoney()) || Long.parseLong(foodRes.getShowMoney()) == 0) {
            foodPrice.setText(itemView.getContext().getString(R.string.free));
            currencyLabel.setVisibility(View.INVISIBLE);
        } else {
            currencyLabel.setVisibility(View.VISIBLE);
            // Digits are converted to Persian before thousands grouping.
            foodPrice.setText(String.format(Locale.ENGLISH, "%s", AppUtils.formatThousands(NumberFormatUtils.toPersianDigits(foodRes.getShowMoney()))));
        }
    }
}
