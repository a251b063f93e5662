/*
 * Declares the views of the bus search form (origin, destination and date inputs with their
 * layouts, swap and search buttons, a custom scroll view) and two included bindings, the message
 * layout and the base search header. It also provides static inflate methods that build the
 * binding from the fragment_bus_search layout. A subclass supplies the views through the
 * constructor and implements setFragment.
 */
package co.belrario.play.databinding;

import android.view.View;

public abstract class FragmentBusSearchBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Protected fragment reference, set only through the subclass's setFragment and read during
     * binding and clicks.
     */
    protected co.belrario.play.domesticbus.fragment.BusSearchFragment mFragment;

    public final androidx.appcompat.widget.AppCompatEditText dateEditText;
    public final androidx.constraintlayout.widget.ConstraintLayout busCardView;
    public final androidx.appcompat.widget.AppCompatEditText destinationEditText;
    public final androidx.appcompat.widget.AppCompatEditText originEditText;
    public final android.widget.ImageView swapButton;
    public final com.google.android.material.button.MaterialButton searchButton;
    public final android.view.View colorfulBackground;
    public final android.view.View gapView;
    public final com.google.android.material.textfield.TextInputLayout dateLayout;
    public final com.google.android.material.textfield.TextInputLayout destinationLayout;
    public final com.google.android.material.textfield.TextInputLayout originLayout;
    public final co.belrario.play.databinding.CloseMessageBaseBinding messageLayout;
    public final co.belrario.play.widget.CustomScrollView scrollView;
    public final co.belrario.play.databinding.FragmentBaseSearchBinding fragmentBaseSearch;

    protected FragmentBusSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatEditText dateEditText
        , androidx.constraintlayout.widget.ConstraintLayout busCardView
        , androidx.appcompat.widget.AppCompatEditText destinationEditText
        , androidx.appcompat.widget.AppCompatEditText originEditText
        , android.widget.ImageView swapButton
        , com.google.android.material.button.MaterialButton searchButton
        , android.view.View colorfulBackground
        , android.view.View gapView
        , com.google.android.material.textfield.TextInputLayout dateLayout
        , com.google.android.material.textfield.TextInputLayout destinationLayout
        , com.google.android.material.textfield.TextInputLayout originLayout
        , co.belrario.play.databinding.CloseMessageBaseBinding messageLayout
        , co.belrario.play.widget.CustomScrollView scrollView
        , co.belrario.play.databinding.FragmentBaseSearchBinding fragmentBaseSearch
    ) {
        // The base stores the component, root and local field count. Each view below is kept in a
        // public final field.
        super(_bindingComponent, _root, _localFieldCount);
        this.dateEditText = dateEditText;
        this.busCardView = busCardView;
        this.destinationEditText = destinationEditText;
        this.originEditText = originEditText;
        this.swapButton = swapButton;
        this.searchButton = searchButton;
        this.colorfulBackground = colorfulBackground;
        this.gapView = gapView;
        this.dateLayout = dateLayout;
        this.destinationLayout = destinationLayout;
        this.originLayout = originLayout;
        this.messageLayout = messageLayout;
        // Registers the message layout as a child binding. The header is registered the same way
        // after its assignment below.
        setContainedBinding(this.messageLayout);
        this.scrollView = scrollView;
        this.fragmentBaseSearch = fragmentBaseSearch;
        setContainedBinding(this.fragmentBaseSearch);
    }

    /**
     * Uses the default binding component from DataBindingUtil, so callers do not need to supply
     * one.
     */
    public static FragmentBusSearchBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentBusSearchBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates R.layout.fragment_bus_search with the given parent and attach
        // flag. The result is cast to this type, so a layout bound to another binding class would
        // throw ClassCastException.
        return (FragmentBusSearchBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, co.belrario.play.R.layout.fragment_bus_search, root, attachToRoot, bindingComponent);
    }

    /**
     * The subclass decides what setting the fragment marks dirty.
     */
    public abstract void setFragment(co.belrario.play.domesticbus.fragment.BusSearchFragment Fragment);
}
