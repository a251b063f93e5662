/*
 * Shows railway companies as rows with a name, a logo and a check box. Three lists are indexed by
 * the same position, so logoUrls must be at least as long as railwayNames. A row is checked when
 * its name appears in selectedNames, and getSelectedNames returns that same list object.
 */
package co.belrario.play.train.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.utils.AppUtils;

import java.util.ArrayList;

public class RailwayAdapter extends RecyclerView.Adapter<RailwayAdapter.ViewHolder> {

    /**
     * Parallel lists: the name and logo at index i describe the same company.
     */
    private final ArrayList<String> railwayNames;
    private final ArrayList<String> logoUrls;
    private final ArrayList<String> selectedNames;

    public RailwayAdapter(ArrayList<String> railwayNames,
                          ArrayList<String> logoUrls, ArrayList<String> selectedNames) {
        this.railwayNames = railwayNames;
        this.logoUrls = logoUrls;
        this.selectedNames = selectedNames;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_railway_item, parent, false);
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.nameView.setText(railwayNames.get(position));
        // The stored logo value is passed through trainImageUrl before the image is loaded with
        // disk caching.
        AppUtils.loadImageDiskCache(AppUtils.trainImageUrl(logoUrls.get(position)), holder.logoView);

        // Checked state is matched by name, not by index, so two rows with the same name show the
        // same state.
        if (selectedNames.contains(railwayNames.get(position)))
            holder.checkBox.setChecked(true);
        else
            holder.checkBox.setChecked(false);

    }

    @Override
    public int getItemCount() {return railwayNames.size();}

    /**
     * Returns the reference given to the constructor, not a copy; the adapter itself never changes
     * it.
     */
    public ArrayList<String> getSelectedNames(){
        return selectedNames;
    }

    // Every position is its own view type
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private ImageView logoView;
        private AppCompatCheckBox checkBox;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            nameView = itemView.findViewById(R.id.railway_name);
            logoView = itemView.findViewById(R.id.railway_logo);
            checkBox = itemView.findViewById(R.id.check_box);
        }
    }

}
