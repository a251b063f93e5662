/*
 * Base for the holders of the room-passenger list. Each subclass fills its views from its item,
 * its adapter position and the whole RoomPax list passed to bind.
 */
package co.belrario.play.internationalhotel.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.internationalhotel.model.RoomPax;

import java.util.ArrayList;

public abstract class BaseRoomPaxViewHolder<T> extends RecyclerView.ViewHolder {

  public BaseRoomPaxViewHolder(View itemView) {
    super(itemView);
  }

  public abstract void bind(int position, T item, ArrayList<RoomPax> roomPaxList);
}
