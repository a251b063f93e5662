/*
 * Abstract binding for the flight results screen. It holds fourteen parts passed in by a subclass:
 * seven included bindings and seven plain views. Each include is registered with
 * setContainedBinding right after it is assigned, so rebinds it requests run through this binding.
 * The fragment variable is protected, so the subclass's setFragment and executeBindings use it
 * directly.
 */
package co.belrario.play.databinding;

import android.view.View;

public abstract class FlightResultsBaseBinding extends androidx.databinding.ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final co.belrario.play.databinding.ListScreenBinding cheapestCalendarBinding;
    @androidx.annotation.NonNull
    public final co.belrario.play.databinding.DepartureInfoBindingBase departureInfoBinding;
    @androidx.annotation.NonNull
    public final co.belrario.play.databinding.EmptyCtaAltBinding emptyStateBinding;
    @androidx.annotation.NonNull
    public final co.belrario.play.databinding.ErrorBaseBinding errorBinding;
    @androidx.annotation.NonNull
    public final co.belrario.play.databinding.FilterBarWithDisableBinding filterSortBinding;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @androidx.annotation.NonNull
    public final androidx.core.widget.ContentLoadingProgressBar progressBar;
    @androidx.annotation.NonNull
    public final android.widget.ImageView imageView;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rootLayout;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView secondElevation;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout suggestionLayout;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView suggestionElevation;
    @androidx.annotation.NonNull
    public final co.belrario.play.databinding.FlightSuggestionsBinding suggestionBinding;
    @androidx.annotation.NonNull
    public final co.belrario.play.databinding.TripSummaryBindingBase toolbarFromTo;
    // variables
    @androidx.annotation.Nullable
    protected co.belrario.play.domesticflight.fragment.DomesticFlightAvailableFragment mFragment;

    /**
     * Several parameters share a type: two RelativeLayouts, two AppCompatImageViews and two
     * includes of other shared types. Passing them in a different order still compiles but binds
     * the wrong views, so a subclass must keep exactly this order.
     */
    protected FlightResultsBaseBinding(@androidx.annotation.Nullable Object bindingComponent, @androidx.annotation.NonNull View root, int localFieldCount
        , co.belrario.play.databinding.ListScreenBinding cheapestCalendarBinding
        , co.belrario.play.databinding.DepartureInfoBindingBase departureInfoBinding
        , co.belrario.play.databinding.EmptyCtaAltBinding emptyStateBinding
        , co.belrario.play.databinding.ErrorBaseBinding errorBinding
        , co.belrario.play.databinding.FilterBarWithDisableBinding filterSortBinding
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.core.widget.ContentLoadingProgressBar progressBar
        , android.widget.ImageView imageView
        , android.widget.RelativeLayout rootLayout
        , androidx.appcompat.widget.AppCompatImageView secondElevation
        , android.widget.RelativeLayout suggestionLayout
        , androidx.appcompat.widget.AppCompatImageView suggestionElevation
        , co.belrario.play.databinding.FlightSuggestionsBinding suggestionBinding
        , co.belrario.play.databinding.TripSummaryBindingBase toolbarFromTo
    ) {
        // localFieldCount goes straight to ViewDataBinding unchanged.
        super(bindingComponent, root, localFieldCount);
        this.cheapestCalendarBinding = cheapestCalendarBinding;
        // Each include is registered right after it is assigned, so it is never stored without
        // being tied to this binding.
        setContainedBinding(this.cheapestCalendarBinding);
        this.departureInfoBinding = departureInfoBinding;
        setContainedBinding(this.departureInfoBinding);
        this.emptyStateBinding = emptyStateBinding;
        setContainedBinding(this.emptyStateBinding);
        this.errorBinding = errorBinding;
        setContainedBinding(this.errorBinding);
        this.filterSortBinding = filterSortBinding;
        setContainedBinding(this.filterSortBinding);
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.imageView = imageView;
        this.rootLayout = rootLayout;
        this.secondElevation = secondElevation;
        this.suggestionLayout = suggestionLayout;
        this.suggestionElevation = suggestionElevation;
        // suggestionBinding and toolbarFromTo are includes too, so they are registered the same
        // way as the first five.
        this.suggestionBinding = suggestionBinding;
        setContainedBinding(this.suggestionBinding);
        this.toolbarFromTo = toolbarFromTo;
        setContainedBinding(this.toolbarFromTo);
    }
    /**
     * The only abstract member. A subclass stores the fragment in mFragment and schedules its own
     * rebind.
     */
    public abstract void setFragment(@androidx.annotation.Nullable co.belrario.play.domesticflight.fragment.DomesticFlightAvailableFragment Fragment);
}
