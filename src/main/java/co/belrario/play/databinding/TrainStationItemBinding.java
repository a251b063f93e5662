package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.train.model.TrainStationListResult;

/**
 * Base for a train station row. It exposes the dividers, image, title and subtitle, and holds the
 * station for a subclass to bind.
 */
public abstract class TrainStationItemBinding extends ViewDataBinding {

    // layout
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final View bottomDivider;

    protected TrainStationListResult station;

    protected TrainStationItemBinding(Object bindingComponent, View root, int localFieldCount,
                                 @NonNull View divider,
                                 @NonNull ImageView image,
                                 @NonNull TextView title,
                                 @NonNull TextView subtitle,
                                 @NonNull View bottomDivider) {

        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.bottomDivider = bottomDivider;
    }

    /**
     * Implementations store the station and schedule a rebind. Null is allowed.
     */
    public abstract void setStation(@Nullable TrainStationListResult station);
}
