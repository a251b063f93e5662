/*
 * Tells the paged list how to compare hotel items. Two items are the same entry when their hotel
 * ids are equal. DiffUtil then checks their contents with CommonUtils.objectsEqual to decide
 * whether the row must be redrawn.
 */
package co.belrario.play.internationalhotel.adapter;

import androidx.recyclerview.widget.DiffUtil;

import co.belrario.play.helper.retrofit.hotel.HotelSearchResponse;
import co.belrario.play.utils.CommonUtils;

public class ItemDiffCallback extends DiffUtil.ItemCallback<HotelSearchResponse.HotelItem> {

    @Override
    public boolean areItemsTheSame(HotelSearchResponse.HotelItem oldItem, HotelSearchResponse.HotelItem newItem) {
        return oldItem.getHotelId().equals(newItem.getHotelId());
    }

    @Override
    public boolean areContentsTheSame(HotelSearchResponse.HotelItem oldItem, HotelSearchResponse.HotelItem newItem) {
        return CommonUtils.objectsEqual(oldItem, newItem);
    }

}
