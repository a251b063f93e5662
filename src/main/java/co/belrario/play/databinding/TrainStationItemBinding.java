package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.train.model.TrainStationListResult;

/**
 * Base for a train station row. It exposes the top and below lines, the blue dot, title and
 * subtitle, and holds the station for a subclass to bind.
 */
public abstract class TrainStationItemBinding extends ViewDataBinding {

    // layout
    @NonNull
    public final View belowLine;
    @NonNull
    public final ImageView blueDot;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final View topLine;

    protected TrainStationListResult station;

    protected TrainStationItemBinding(Object bindingComponent, View root, int localFieldCount,
                                 @NonNull View belowLine,
                                 @NonNull ImageView blueDot,
                                 @NonNull TextView title,
                                 @NonNull TextView subtitle,
                                 @NonNull View topLine) {

        super(bindingComponent, root, localFieldCount);
        this.belowLine = belowLine;
        this.blueDot = blueDot;
        this.title = title;
        this.subtitle = subtitle;
        this.topLine = topLine;
    }

    /**
     * Implementations store the station and schedule a rebind. Null is allowed.
     */
    public abstract void setStation(@Nullable TrainStationListResult station);
}
