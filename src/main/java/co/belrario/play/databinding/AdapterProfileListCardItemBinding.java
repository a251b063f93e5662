/*
 * Keeps the card's list view, set once by a subclass, and inflates the card layout with the
 * default binding component.
 */
package co.belrario.play.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of adapter_profile_list_card_item: a card holding a list of profile actions.
 */
public abstract class AdapterProfileListCardItemBinding extends ViewDataBinding {

    /**
     * The card's only bound view.
     */
    public final RecyclerView listItems;

    protected AdapterProfileListCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView listItems
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listItems = listItems;
    }

    public static AdapterProfileListCardItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The cast only narrows inflateInternal's result to this type; with attachToRoot true, the
        // view is also added to root.
        return (AdapterProfileListCardItemBinding) ViewDataBinding.inflateInternal(inflater, co.belrario.play.R.layout.adapter_profile_list_card_item, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
