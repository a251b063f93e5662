/*
 * Shows a small seat-map icon chosen by status. A null seat or Blank status hides it while keeping
 * its space, Available shows a blue circle, and every other status, booked ones included, shows an
 * unchecked outline.
 */
package co.belrario.play.domesticbus.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.domesticbus.enums.SeatStatus;
import co.belrario.play.domesticbus.model.BusSeatMapResult;

public class SeatIconHolder extends RecyclerView.ViewHolder {

    private ImageView seatIcon;

    public SeatIconHolder(View itemView) {
        super(itemView);
        seatIcon = itemView.findViewById(R.id.seat);
    }

    public void bind(BusSeatMapResult data) {
        // The null check on data runs first, so getStatus is never called on null. A null status
        // string still throws at equals.
        if (data == null || data.getStatus().equals(SeatStatus.Blank.name()))
            seatIcon.setVisibility(View.INVISIBLE);
        else {
            if (data.getStatus().equals(SeatStatus.Available.name())) {
                seatIcon.setVisibility(View.VISIBLE);
                seatIcon.setImageResource(R.drawable.blue_circle);
            } else {
                seatIcon.setVisibility(View.VISIBLE);
                seatIcon.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp);
            }
        }
    }
}
