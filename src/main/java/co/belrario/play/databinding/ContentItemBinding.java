/*
 * Abstract binding for a list row with a title text, an icon and a ConstraintLayout root, plus
 * three variables: a click listener, a position and a city item. The constructor only stores the
 * view references. The setters are abstract, so a concrete subclass decides how each value reaches
 * the views.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.domesticflight.model.CityListResponse;
import co.belrario.play.widget.OnItemClickListener;

public abstract class ContentItemBinding extends ViewDataBinding {

    /**
     * Backing fields for the three variables. Nothing in this class writes them, so they stay null
     * until a subclass sets them.
     */
    protected OnItemClickListener mWidgetItem;

    protected Integer mPosition;

    protected CityListResponse.City mFlightItem;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ConstraintLayout root;

    protected ContentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 TextView title, ImageView icon, ConstraintLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.icon = icon;
        this.root = root;
    }

    public abstract void setWidgetItem(@Nullable OnItemClickListener widgetItem);

    public abstract void setPosition(@Nullable Integer position);

    public abstract void setFlightItem(@Nullable CityListResponse.City flightItem);
}
