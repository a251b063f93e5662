package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of adapter_profile_list_item: icon and name of a profile action.
 */
public abstract class AdapterProfileListItemBinding extends ViewDataBinding {

    public final ImageView icon;
    public final TextView name;

    protected AdapterProfileListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView icon
            , TextView name
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.name = name;
    }
}
