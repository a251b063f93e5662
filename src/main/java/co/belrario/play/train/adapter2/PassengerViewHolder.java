/*
 * Binds one passenger row of the food selection list. It shows the passenger's name and, for each
 * leg with food options, a spinner whose choice is written straight into that passenger's optional
 * service id list. Index 0 of that list holds the departure choice and index 1 the return choice,
 * so on round trips the list must already have two slots. A leg without options shows a dash line
 * instead of a spinner.
 */
package co.belrario.play.train.adapter2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.global.enums.IdentificationType;
import co.belrario.play.helper.train.model.passenger.request.Passenger;
import co.belrario.play.helper.train.model.service.ApiResponse;
import co.belrario.play.train.adapter.FoodSpinnerAdapter;

import java.util.ArrayList;

public class PassengerViewHolder extends RecyclerView.ViewHolder {

    private final AppCompatSpinner departureFoodSpinner;
    private final AppCompatSpinner returnFoodSpinner;
    private final TextView returnDashLine, departureDashLine, passengerName, returnLabel;
    private FoodSpinnerAdapter departureAdapter;
    private FoodSpinnerAdapter returnAdapter;

    public PassengerViewHolder(View itemView) {
        super(itemView);
        returnLabel = itemView.findViewById(R.id.return_txt);
        returnDashLine = itemView.findViewById(R.id.return_dash_line);
        departureDashLine = itemView.findViewById(R.id.departure_dash_line);
        passengerName = itemView.findViewById(R.id.passenger_name);
        departureFoodSpinner = itemView.findViewById(R.id.select_departure_food);
        returnFoodSpinner = itemView.findViewById(R.id.select_return_food);
    }

    /**
     * position indexes passengers and is captured by both listeners, so a selection goes to the
     * passenger this row was bound for.
     */
    public void bindPassenger(ApiResponse departureFoods, ApiResponse returnFoods, ArrayList<Passenger> passengers, int position, boolean isRoundTrip) {
        // One-way trips hide every return view, including the dash line, so a recycled row keeps
        // no return state.
        if (isRoundTrip) {
            returnFoodSpinner.setVisibility(View.VISIBLE);
            returnLabel.setVisibility(View.VISIBLE);
        } else {
            returnFoodSpinner.setVisibility(View.GONE);
            returnLabel.setVisibility(View.GONE);
            returnDashLine.setVisibility(View.GONE);
        }
        if (isRoundTrip) {
            if (returnFoods != null) {
                returnAdapter = new FoodSpinnerAdapter(returnFoods);
                returnFoodSpinner.setAdapter(returnAdapter);
                returnFoodSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected( AdapterView<?> parent,  View view, int pos, long id) {
                        // The spinner's pos is used directly as an index into returnFoods' service
                        // types, so the spinner items must follow that list's order.
                        passengers.get(position).getOptionalServiceIds().set(1
                                , returnFoods.getResult().getServiceTypes().get(pos).getOptionalServiceId());
                    }

                    @Override
                    public void onNothingSelected( AdapterView<?> parent) {

                    }
                });
                returnFoodSpinner.setVisibility(View.VISIBLE);
                returnDashLine.setVisibility(View.GONE);
            } else {
                // A round trip with no return food list shows the dash line in place of the
                // spinner.
                returnFoodSpinner.setVisibility(View.GONE);
                returnDashLine.setVisibility(View.VISIBLE);
            }
        }
        if (departureFoods != null) {
            departureAdapter = new FoodSpinnerAdapter(departureFoods);
            departureFoodSpinner.setAdapter(departureAdapter);
            departureFoodSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected( AdapterView<?> parent,  View view, int pos, long id) {
                    passengers.get(position).getOptionalServiceIds().set(0
                            , departureFoods.getResult().getServiceTypes().get(pos).getOptionalServiceId());
                }

                @Override
                public void onNothingSelected( AdapterView<?> parent) {

                }
            });
            departureFoodSpinner.setVisibility(View.VISIBLE);
            departureDashLine.setVisibility(View.GONE);
        } else {
            // INVISIBLE rather than GONE keeps the departure spinner's space in the row, unlike
            // the return spinner, which is removed.
            departureFoodSpinner.setVisibility(View.INVISIBLE);
            departureDashLine.setVisibility(View.VISIBLE);
        }
        // Holders of a national number are shown by their Persian first and last name; any other
        // identification type uses the getName and getLastName fields.
        if (passengers.get(position).getIdentification().getType() == IdentificationType.NationalNumber) {
            passengerName.setText(String.format("%s %s", passengers.get(position).getNamePersian(), passengers.get(position).getLastNamePersian()));
        } else {
            passengerName.setText(String.format("%s %s", passengers.get(position).getName(), passengers.get(position).getLastName()));
        }
    }

}
