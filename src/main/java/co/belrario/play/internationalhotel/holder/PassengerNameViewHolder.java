/*
 * Renders one passenger row of a room as the full name followed by an adult or child label in
 * parentheses. The passenger is taken from the RoomPax item according to the adapter position.
 */
package co.belrario.play.internationalhotel.holder;

import android.view.View;
import android.widget.TextView;

import co.belrario.play.R;
import co.belrario.play.internationalflight.enums.PassengerType;
import co.belrario.play.internationalhotel.model.RoomPax;

import java.util.ArrayList;

public class PassengerNameViewHolder extends BaseRoomPaxViewHolder {

  private TextView nameText, typeText;

  public PassengerNameViewHolder(View itemView) {
    super(itemView);
    nameText = itemView.findViewById(R.id.name_tv);
    typeText = itemView.findViewById(R.id.passenger_type_tv);
  }

  @Override
  public void bind(int position, Object item, ArrayList roomPaxList) {
    // The item must be a RoomPax, or the cast throws ClassCastException. roomPaxList is not read.
    RoomPax roomPax = (RoomPax) item;
    // The position is shifted by one, so position 1 maps to passengers[0]. Binding position 0 here
    // would call get(-1) and throw.
    nameText.setText(String.format("%s %s", roomPax.getPassengers().get(position - 1).getName(),
            roomPax.getPassengers().get(position - 1).getLastName()));
    // Any pax type other than PassengerType.Adult is labelled with the child string.
    typeText.setText(String.format("(%s)",
            roomPax.getPassengers().get(position - 1).getPassengerAge().getPaxType().equals(PassengerType.Adult)
                    ? itemView.getContext().getString(R.string.adult)
                    : itemView.getContext().getString(R.string.child)));
  }
}
