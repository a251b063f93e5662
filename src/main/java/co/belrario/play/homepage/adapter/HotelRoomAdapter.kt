/*
 * Shows a fixed list of hotel rooms in a RecyclerView, one inflated item binding per holder,
 * handing each holder its room plus the phone number and meal plan shared by every row.
 */
package co.belrario.play.homepage.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belrario.play.databinding.HotelRoomItemBinding as AdapterHotelRoomItemBinding
import co.belrario.play.internationalhotel.model.IntHotelOrderDetailResult
import co.belrario.play.homepage.viewholder.HotelRoomViewHolder

class HotelRoomAdapter(private val items: List<IntHotelOrderDetailResult.Room>, private val phoneNumber: String, private val mealPlan: String) : RecyclerView.Adapter<HotelRoomViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HotelRoomViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself when it lays
        // out the holder.
        val binding = AdapterHotelRoomItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HotelRoomViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HotelRoomViewHolder, position: Int) {
        holder.bind(items[holder.adapterPosition],phoneNumber,mealPlan)
    }
}
