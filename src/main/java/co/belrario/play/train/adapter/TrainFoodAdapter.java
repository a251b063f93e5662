/*
 * Lists food service types as rows, binding each one through FoodViewHolder.bindFood.
 */
package co.belrario.play.train.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.helper.train.model.service.ServiceType;
import co.belrario.play.train.adapter2.FoodViewHolder;

import java.util.List;

public class TrainFoodAdapter extends RecyclerView.Adapter<FoodViewHolder>{


    private List<ServiceType> foods;

    public TrainFoodAdapter(List<ServiceType> foods) {

        this.foods = foods;
    }

    @Override
    public FoodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_train_food_item, parent, false);

        return new FoodViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FoodViewHolder holder, int position) {
        holder.bindFood(foods.get(position));
    }

    @Override
    public int getItemCount() {

        // A null list counts as zero rows, so onBindViewHolder is never reached for it.
        return foods == null ? 0 : foods.size();
    }

    // Every position is its own view type
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
