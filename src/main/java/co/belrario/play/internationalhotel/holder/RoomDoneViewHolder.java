/*
 * Renders the summary row of one room in the room-pax list: the room number, the room title, and a
 * done mark shown only when that room's passengers are filled in.
 */
package co.belrario.play.internationalhotel.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import co.belrario.play.R;
import co.belrario.play.internationalhotel.model.RoomPax;

import java.util.ArrayList;

public class RoomDoneViewHolder extends BaseRoomPaxViewHolder {

  private TextView roomNumberText, roomDescriptionText;
  private ImageView doneImage;

  public RoomDoneViewHolder(View itemView) {
    super(itemView);
    doneImage = itemView.findViewById(R.id.done_img);
    roomNumberText = itemView.findViewById(R.id.room_number_title_tv);
    roomDescriptionText = itemView.findViewById(R.id.room_description_tv);
  }

  @Override
  public void bind(int position, Object item, ArrayList roomPaxList) {
    // Only the RoomPax item is used. The position and roomPaxList are ignored, and an item of any
    // other type throws ClassCastException.
    RoomPax roomPax = (RoomPax) item;
    // Visibility is set on every bind so a recycled row does not keep the previous room's state.
    if (roomPax.isFillPax()) {
      doneImage.setVisibility(View.VISIBLE);
    } else {
      doneImage.setVisibility(View.GONE);
    }
    roomNumberText.setText(roomPax.getRoomNumber());
    roomDescriptionText.setText(roomPax.getRoomTitle());
  }
}
