/*
 * Concrete binding for a train station list row that shows a TrainStationListResult's station name
 * in the title and its time in the subtitle. Two dirty bits drive updates: setStation sets 0x1 and
 * invalidateAll sets 0x2. executeBindings takes and clears the flags under the lock, then rewrites
 * both texts when either bit is set. The constructor resolves the views once and then requests the
 * first pass.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.belrario.play.R;
import co.belrario.play.train.model.TrainStationListResult;

public class TrainStationItemBindingImpl extends TrainStationItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the line and dot views are id-mapped; slots 1 and 2 are the two TextViews passed to
        // the base class.
        sViewsWithIds.put(R.id.top_line, 3);
        sViewsWithIds.put(R.id.below_line, 4);
        sViewsWithIds.put(R.id.blue_dot, 5);
    }

    // views
    @NonNull
    private final ConstraintLayout root;

    private long dirtyFlags = -1;

    public TrainStationItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TrainStationItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[4]
                , (ImageView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (View) bindings[3]
        );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // Title and subtitle tags are cleared along with the root's, since these views receive
        // bound values.
        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 35 is the id of the station variable
        if (35 == variableId) {
            setStation((TrainStationListResult) variable);
        } else {
            // Unknown ids return false, so the caller can tell the variable was not taken.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setStation(@Nullable TrainStationListResult station) {
        this.station = station;
        synchronized (this) {
            // Bit 0x1 records a station change; it is ORed in so a pending invalidateAll bit is
            // kept.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TrainStationListResult station = this.station;
        String stationTime = null;
        java.lang.String stationStationName = null;

        // Mask 0x3 covers both bits: after invalidateAll alone the flags are 0x2, after setStation
        // alone 0x1, and either gives a nonzero result.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null station leaves both strings null, so both texts are set from null.
            if (station != null) {
                // read station.time
                stationTime = station.getTime();
                // read station.stationName
                stationStationName = station.getStationName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.title, stationStationName);
            TextViewBindingAdapter.setText(this.subtitle, stationTime);
        }
    }
}
