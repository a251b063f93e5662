/*
 * Binds one hotel package offer. The data binding receives this holder, the offer, both listeners
 * and the position, which covers everything forwardRoomSelection and forwardAction take. The
 * holder itself fills the nested room-detail list, the total-price line and the refund label. The
 * two forward methods only pass their arguments on to the given listener.
 */
package co.belrario.play.internationalhotel.holder;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.databinding.IntHotelPackageRoomItemBinding;
import co.belrario.play.helper.GlobalApplication;
import co.belrario.play.helper.retrofit.hotel.HotelResponse.HotelRoom;
import co.belrario.play.helper.retrofit.hotel.HotelResponse.SearchRequest;
import co.belrario.play.internationalhotel.adapter.RoomDetailAdapter;
import co.belrario.play.internationalhotel.listener.OnPassengerNameChangedListener;
import co.belrario.play.internationalhotel.listener.OnPassengerSelectedListener;
import co.belrario.play.utils.FormatUtils;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.NumberFormatUtils;

import java.util.Locale;

public class RoomViewHolder extends RecyclerView.ViewHolder {

  private IntHotelPackageRoomItemBinding binding;

  private LinearLayoutManager layoutManager;

  public RoomViewHolder(IntHotelPackageRoomItemBinding binding) {
    super(binding.getRoot());
    this.binding = binding;
    this.layoutManager = new LinearLayoutManager(GlobalApplication.getAppContext(),
            RecyclerView.VERTICAL, false);
  }

  public void bindRoom(HotelRoom selection, SearchRequest searchRequest,
                       OnPassengerSelectedListener selectionListener, OnPassengerNameChangedListener policyListener, int position) {
    // Note the pairing: the selection listener goes into the hotelPackage variable and the policy
    // listener into room. Renaming either binding variable has to keep this pairing.
    binding.setListener(this);
    binding.setSelection(selection);
    binding.setHotelPackage(selectionListener);
    binding.setRoom(policyListener);
    binding.setPosition(position);
    // This reuses the layout manager created in the constructor. A new RoomDetailAdapter is built
    // on every bind from the offer and the search request.
    binding.roomItemList.setLayoutManager(layoutManager);
    binding.roomItemList.setAdapter(new RoomDetailAdapter(selection, searchRequest));
    binding.roomItemList.setNestedScrollingEnabled(false);
    // Here the digits are converted to Persian before thousands grouping, so formatThousands
    // receives already converted digits.
    binding.totalPrice.setText(String.format(Locale.ENGLISH,
            "%s %s", AppUtils.formatThousands(NumberFormatUtils.toPersianDigits(String.valueOf(selection.getPrice()))),
            FormatUtils.getCurrencyUnit()));
    // The text reads as the sum label, the stay length and the night label. Example: getStayNo of
    // 3 gives the sum label, the Persian digit 3 and the night label.
    binding.totalPriceText.setText(String.format(Locale.ENGLISH,
            "%s %s %s",
            GlobalApplication.getAppContext().getString(R.string.sum_text),
            NumberFormatUtils.toPersianDigits(String.valueOf(searchRequest.getStayNo())),
            GlobalApplication.getAppContext().getString(R.string.night)));
    // Both the text and the color are set in each branch, so a recycled row never keeps the color
    // from the other branch.
    if (selection.getNonRefundable()) {
      binding.actionText.setText(GlobalApplication.getAppContext().getString(R.string.no_refundable));
      binding.actionText.setTextColor(GlobalApplication.getAppContext().getResources().getColor(R.color.red_500));
    } else {
      binding.actionText.setText(GlobalApplication.getAppContext().getString(R.string.rules_of_refund));
      binding.actionText.setTextColor(GlobalApplication.getAppContext().getResources().getColor(R.color.black_54));
    }
  }

  /**
   * Passes the position and offer to onPassengerSelected unchanged.
   */
  public void forwardRoomSelection(int position, HotelRoom selection, OnPassengerSelectedListener selectionListener) {
    selectionListener.onPassengerSelected(position, selection);
  }

  /**
   * Passes the position and option id to onPassengerNameChanged unchanged.
   */
  public void forwardAction(OnPassengerNameChangedListener policyListener, int position, String optionId) {
    policyListener.onPassengerNameChanged(position, optionId);
  }
}
