/*
 * Holds the views of the available-bus screen and a protected fragment slot. A subclass builds it
 * by passing views taken from its slot array into the constructor, and must implement setFragment.
 * The constructor stores each view in a public final field and registers every included-layout
 * binding as a child.
 */
package co.belrario.play.databinding;

import android.view.View;

public abstract class BusAvailableBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Protected, so subclasses store the fragment here through setFragment. Nothing in this class
     * reads it.
     */
    protected co.belrario.play.domesticbus.fragment.BusAvailableFragment mFragment;

    public final androidx.recyclerview.widget.RecyclerView busList;
    public final co.belrario.play.databinding.EmptyCtaAltBinding emptyStateTrip;
    public final co.belrario.play.databinding.ErrorBaseBinding layoutError;
    public final android.view.View fakeViewSort;
    public final co.belrario.play.databinding.FilterBarWithDisableBinding filterSortLayout;
    public final android.widget.FrameLayout firstFragment;
    public final androidx.core.widget.ContentLoadingProgressBar horizontalProgressbar;
    public final android.widget.RelativeLayout rootLayout;
    public final android.view.View secondElevation;
    public final co.belrario.play.databinding.TripSummaryBindingBase toolbarFromTo;
    public final co.belrario.play.databinding.FlightSuggestionsBinding suggestionLayout;

    protected BusAvailableBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView busList
        , co.belrario.play.databinding.EmptyCtaAltBinding emptyStateTrip
        , co.belrario.play.databinding.ErrorBaseBinding layoutError
        , android.view.View fakeViewSort
        , co.belrario.play.databinding.FilterBarWithDisableBinding filterSortLayout
        , android.widget.FrameLayout firstFragment
        , androidx.core.widget.ContentLoadingProgressBar horizontalProgressbar
        , android.widget.RelativeLayout rootLayout
        , android.view.View secondElevation
        , co.belrario.play.databinding.TripSummaryBindingBase toolbarFromTo
        , co.belrario.play.databinding.FlightSuggestionsBinding suggestionLayout
    ) {
        // The base class receives the binding component, the root view and the count of local
        // fields. The other arguments are only stored here.
        super(_bindingComponent, _root, _localFieldCount);
        this.busList = busList;
        this.emptyStateTrip = emptyStateTrip;
        // setContainedBinding registers an included binding as a child of this one. It is called
        // right after each of the five included bindings is assigned (empty state, error,
        // filter/sort bar, toolbar summary, suggestions), never for plain views.
        setContainedBinding(this.emptyStateTrip);
        this.layoutError = layoutError;
        setContainedBinding(this.layoutError);
        this.fakeViewSort = fakeViewSort;
        this.filterSortLayout = filterSortLayout;
        setContainedBinding(this.filterSortLayout);
        this.firstFragment = firstFragment;
        this.horizontalProgressbar = horizontalProgressbar;
        this.rootLayout = rootLayout;
        this.secondElevation = secondElevation;
        this.toolbarFromTo = toolbarFromTo;
        setContainedBinding(this.toolbarFromTo);
        this.suggestionLayout = suggestionLayout;
        setContainedBinding(this.suggestionLayout);
    }
    /**
     * Implemented by the subclass, which decides whether setting the fragment marks anything
     * dirty.
     */
    public abstract void setFragment(co.belrario.play.domesticbus.fragment.BusAvailableFragment Fragment);
}
