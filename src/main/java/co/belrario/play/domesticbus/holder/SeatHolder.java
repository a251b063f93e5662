/*
 * Binds one cell of a bus seat map by comparing the seat's status string with SeatStatus constant
 * names. A null seat or Blank status hides the cell but keeps its space. Available shows the seat
 * number on an accent frame. BookedForFemale shows the woman icon, and any other status shows the
 * man icon, both on a gray frame. Every cell, hidden ones included, gets a click listener that
 * reports its position.
 */
package co.belrario.play.domesticbus.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.domesticbus.enums.SeatStatus;
import co.belrario.play.domesticbus.model.BusSeatMapResult;
import co.belrario.play.utils.NumberFormatUtils;
import co.belrario.play.widget.OnItemClickListener;

public class SeatHolder extends RecyclerView.ViewHolder {

    private FrameLayout root;
    private TextView seatNumber;
    private ImageView genderIcon;

    public SeatHolder(View itemView) {
        super(itemView);
        root = itemView.findViewById(R.id.root);
        seatNumber = itemView.findViewById(R.id.seat_number);
        genderIcon = itemView.findViewById(R.id.gender_unavailable_seat);
    }

    public void bind(BusSeatMapResult seat, OnItemClickListener onItemClickListener, int position) {
        // Status is matched by enum name, so the integer codes in SeatStatus play no part here. A
        // non-null seat with a null status string throws at equals.
        if (seat == null || seat.getStatus().equals(SeatStatus.Blank.name()))
            root.setVisibility(View.INVISIBLE);
        else {
            if (seat.getStatus().equals(SeatStatus.Available.name())) {
                root.setVisibility(View.VISIBLE);
                genderIcon.setVisibility(View.GONE);
                root.setBackgroundResource(R.drawable.frame_accent_bus);
                // Clears any compound drawable so that no icon stays beside the number on a
                // recycled cell.
                seatNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                seatNumber.setText(NumberFormatUtils.toPersianDigits(String.valueOf(seat.getNumber())));
            } else if (seat.getStatus().equals(SeatStatus.BookedForFemale.name())) {
                root.setVisibility(View.VISIBLE);

                genderIcon.setVisibility(View.VISIBLE);
                genderIcon.setImageResource(R.drawable.ic_woman);
                root.setBackgroundResource(R.drawable.gray_frame_seat_bus);
                seatNumber.setText("");
            } else {
                root.setVisibility(View.VISIBLE);
                genderIcon.setVisibility(View.VISIBLE);
                genderIcon.setImageResource(R.drawable.ic_man_bus);
                root.setBackgroundResource(R.drawable.gray_frame_seat_bus);
                seatNumber.setText("");
            }
        }

        // This runs for hidden cells too, so the listener is attached to every cell.
        setSeatClickListener(onItemClickListener, position, itemView);
    }

    private void setSeatClickListener(final OnItemClickListener listener, final int position, final View seatView) {
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time, the root view's id and the whole item
                // view.
                listener.onItemClick(position, root.getId(), seatView);
            }
        });
    }
}
