/*
 * Shows one row per passenger and leaves all binding to PassengerViewHolder. Each bind passes the
 * holder both ApiResponse models, the whole passenger list with the row's index, and the editable
 * flag.
 */
package co.belrario.play.train.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.helper.train.model.passenger.request.Passenger;
import co.belrario.play.helper.train.model.service.ApiResponse;
import co.belrario.play.train.adapter2.PassengerViewHolder;

import java.util.ArrayList;

public class SelectFoodAdapter extends RecyclerView.Adapter<PassengerViewHolder>{

    /**
     * Set once in the constructor and passed unchanged to every bind.
     */
    private boolean editable;
    private ArrayList<Passenger> items;
    private ApiResponse primaryModel;
    private ApiResponse secondaryModel;

    public SelectFoodAdapter(ApiResponse primaryModel, ApiResponse secondaryModel
            , ArrayList<Passenger> items, boolean editable) {

        this.primaryModel = primaryModel;
        this.secondaryModel = secondaryModel;
        this.items = items;
        this.editable = editable;
    }

    @Override
    public PassengerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PassengerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_select_food, parent, false));
    }

    @Override
    public void onBindViewHolder(PassengerViewHolder holder, int position) {
        // The holder gets the full list and the index rather than a single Passenger.
        holder.bindPassenger(primaryModel, secondaryModel, items, position, editable);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // Every position is its own view type
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
