/*
 * Shows one room choice from a hotel search: the room name, an ordinal room label, the nightly
 * price, the meal plan, and the adult and child counts. The counts come from the search-request
 * room at the same position. The position indexes both the label and search.getRooms(), so the
 * search must hold a room for every bound position.
 */
package co.belrario.play.internationalhotel.holder;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.databinding.IntHotelRoomItemBinding;
import co.belrario.play.helper.GlobalApplication;
import co.belrario.play.helper.retrofit.hotel.HotelResponse.RoomPrice;
import co.belrario.play.helper.retrofit.hotel.HotelResponse.SearchRequest;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.FormatUtils;
import co.belrario.play.utils.NumberFormatUtils;

import java.util.Locale;

public class RoomInfoViewHolder extends RecyclerView.ViewHolder {

  private IntHotelRoomItemBinding binding;

  public RoomInfoViewHolder(IntHotelRoomItemBinding binding) {
    super(binding.getRoot());
    this.binding = binding;
  }

  public void bind(RoomPrice selection, int position, String mealPlan, SearchRequest search) {
    binding.roomName.setText(selection.getName());
    binding.roomNumber.setText(String.format(Locale.ENGLISH, "%s %s", GlobalApplication.getAppContext().getString(R.string.room), FormatUtils.getOrdinalCountLabel(position + 1)));
    // The price is rounded to a whole number by %.0f, parsed to long, grouped by
    // AppUtils.formatThousands and then converted to Persian digits. Example: 1234567.6 becomes
    // "1234568" before grouping.
    binding.pricePerNight.setText(String.format(Locale.ENGLISH, "%s: %s %s", GlobalApplication.getAppContext().getString(R.string.price_per_night), NumberFormatUtils.toPersianDigits(AppUtils.formatThousands(String.valueOf(Long.parseLong(String.format(Locale.ENGLISH, "%.0f", selection.getPricePerNight()))))), FormatUtils.getCurrencyUnit()));
    // A null or empty meal plan leaves both meal fields blank and so avoids calling toUpperCase on
    // it.
    binding.foodService.setText(TextUtils.isEmpty(mealPlan) ? "" : mealPlan.toUpperCase());
    // The counts are the sizes of the adults and children lists, not any separate count field.
    binding.adultGuestCount.setText(NumberFormatUtils.toPersianDigits(String.valueOf(search.getRooms().get(position).getAdults().size())));
    binding.childGuestCount.setText(NumberFormatUtils.toPersianDigits(String.valueOf(search.getRooms().get(position).getChildren().size())));
    binding.foodServiceDescription.setText(!TextUtils.isEmpty(mealPlan) ? FormatUtils.getBoardTypeLabel(mealPlan.toUpperCase()) : "");
  }
}
