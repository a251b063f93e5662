/*
 * Abstract binding base for a search card layout. The title, description, caption, search button
 * and search icon are held as public final fields. Each is set once from the constructor arguments
 * a subclass passes after mapping the inflated views.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class SearchCardBaseBinding extends ViewDataBinding {

    // layout
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView description;
    @NonNull
    public final MaterialButton searchButton;
    @NonNull
    public final ImageView searchIcon;
    @NonNull
    public final TextView caption;

    /**
     * The argument order differs from the slot order the subclass uses, so each cast there must
     * line up with the parameter it fills.
     */
    protected SearchCardBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                 TextView title,
                                 TextView description,
                                 MaterialButton searchButton,
                                 ImageView searchIcon,
                                 TextView caption) {

        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.description = description;
        this.searchButton = searchButton;
        this.searchIcon = searchIcon;
        this.caption = caption;
    }
}
