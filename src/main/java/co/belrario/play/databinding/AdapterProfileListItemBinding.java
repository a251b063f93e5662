/*
 * Holds the icon and name views of the profile action row and inflates that layout. The class
 * declares no variables, so callers fill both views through these final fields.
 */
package co.belrario.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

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

    /**
     * DataBindingUtil returns whichever binding type it maps to this layout. With attachToRoot
     * true the row is added to root; with false, root only supplies layout parameters.
     */
    public static AdapterProfileListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.adapter_profile_list_item, root, attachToRoot);
    }
}
