/*
 * Lists FlightStatus rows for one flight direction. The direction chosen in the constructor goes
 * to the factory for every new row, so all rows in one adapter share one holder kind. setItems
 * replaces the data and redraws, setListener gives the row click handler, and the static loadImage
 * helper fills an airline logo or a placeholder.
 */
package co.belrario.play.domesticflight.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.domesticflight.enums.FlightDirection;
import co.belrario.play.domesticflight.model.FlightStatus;
import co.belrario.play.domesticflight.viewholder.FlightViewHolderFactory;
import co.belrario.play.domesticflight.viewholder2.BaseFlightViewHolder;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.widget.OnItemClickListener;

import java.util.LinkedList;
import java.util.List;

public class FlightInfoAdapter extends RecyclerView.Adapter<BaseFlightViewHolder> {


    private FlightDirection type;
    private List<FlightStatus> items = new LinkedList<>();
    private OnItemClickListener listener;

    public FlightInfoAdapter(FlightDirection type) {
        this.type = type;
    }

    @Override
    public BaseFlightViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return FlightViewHolderFactory.createViewHolder(parent, type);
    }

    @Override
    public void onBindViewHolder(BaseFlightViewHolder holder, int position) {
        holder.bind(listener, holder.getAdapterPosition(), items.get(holder.getAdapterPosition()));
    }


    /**
     * With a null id the placeholder drawable is shown and no URL is built; otherwise the id is
     * turned into a URL and loaded through the disk-caching loader.
     */
    public static void loadImage(ImageView imageView, String imgId) {
        if (imgId == null) {
            imageView.setImageResource(R.drawable.ic_place_holder_flight);
        } else {
            String imageSrc;
            imageSrc = AppUtils.airlineImageUrl(imgId);
            AppUtils.loadImageDiskCache(imageSrc, imageView);
        }
    }

    public void setItems(List<FlightStatus> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list from setItems yields zero rows here instead of a crash.
        return items != null ? items.size() : 0;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }


}
