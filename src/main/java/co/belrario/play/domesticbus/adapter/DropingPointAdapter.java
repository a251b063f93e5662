/*
 * RecyclerView adapter that draws a timeline of dropping points, one String per row, using
 * RouteTimelineHolder. Each bind passes the row's point and index together with the selected
 * index, the list size and the from and to labels. This gives each holder enough to tell where it
 * sits in the timeline. Every value is fixed at construction.
 */
package co.belrario.play.domesticbus.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.domesticbus.holder.RouteTimelineHolder;

import java.util.List;

public class DropingPointAdapter extends RecyclerView.Adapter<RouteTimelineHolder> {

    private List<String> droppingPoints;
    /**
     * Set once in the constructor with no setter, so the selection cannot change without building
     * a new adapter.
     */
    private int selectedPosition;
    private String fromLabel;
    private String toLabel;

    public DropingPointAdapter(List<String> droppingPoints, int selectedPosition, String fromLabel, String toLabel) {
        this.droppingPoints = droppingPoints;
        this.selectedPosition = selectedPosition;
        this.fromLabel = fromLabel;
        this.toLabel = toLabel;
    }

    @Override
    public int getItemCount() {
        return droppingPoints != null ? droppingPoints.size() : 0;
    }

    @NonNull
    @Override
    public RouteTimelineHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        return new RouteTimelineHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_droping_point_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RouteTimelineHolder holder, int position) {
        // With three points and selectedPosition 1, for example, the rows receive positions 0, 1
        // and 2, each with selected 1 and size 3.
        holder.bind(droppingPoints.get(position), position, selectedPosition, droppingPoints.size(), fromLabel, toLabel);
    }
}
