package co.belrario.play.databinding;

import android.view.View;

/**
 * Base for the domestic flight results screen. It holds seven included bindings and the views
 * around them, all supplied by the subclass constructor. The fragment variable is nullable and set
 * only through setFragment.
 */
public abstract class FlightResultsBaseBinding extends androidx.databinding.ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final co.belrario.play.databinding.ListScreenBinding filterBinding;
    @androidx.annotation.NonNull
    public final co.belrario.play.databinding.DepartureInfoBindingBase sortBinding;
    @androidx.annotation.NonNull
    public final co.belrario.play.databinding.EmptyCtaAltBinding emptyStateBinding;
    @androidx.annotation.NonNull
    public final co.belrario.play.databinding.ErrorBaseBinding errorBinding;
    @androidx.annotation.NonNull
    public final co.belrario.play.databinding.FilterBarWithDisableBinding summaryBinding;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @androidx.annotation.NonNull
    public final androidx.core.widget.ContentLoadingProgressBar progressBar;
    @androidx.annotation.NonNull
    public final android.widget.ImageView imageView;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout emptyContainer;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView emptyIcon;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout errorContainer;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView errorIcon;
    @androidx.annotation.NonNull
    public final co.belrario.play.databinding.FlightSuggestionsBinding noResultsBinding;
    @androidx.annotation.NonNull
    public final co.belrario.play.databinding.TripSummaryBindingBase sortHeaderBinding;
    // variables
    @androidx.annotation.Nullable
    protected co.belrario.play.domesticflight.fragment.DomesticFlightAvailableFragment mFragment;

    protected FlightResultsBaseBinding(@androidx.annotation.Nullable Object bindingComponent, @androidx.annotation.NonNull View root, int localFieldCount
        , co.belrario.play.databinding.ListScreenBinding filterBinding
        , co.belrario.play.databinding.DepartureInfoBindingBase sortBinding
        , co.belrario.play.databinding.EmptyCtaAltBinding emptyStateBinding
        , co.belrario.play.databinding.ErrorBaseBinding errorBinding
        , co.belrario.play.databinding.FilterBarWithDisableBinding summaryBinding
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.core.widget.ContentLoadingProgressBar progressBar
        , android.widget.ImageView imageView
        , android.widget.RelativeLayout emptyContainer
        , androidx.appcompat.widget.AppCompatImageView emptyIcon
        , android.widget.RelativeLayout errorContainer
        , androidx.appcompat.widget.AppCompatImageView errorIcon
        , co.belrario.play.databinding.FlightSuggestionsBinding noResultsBinding
        , co.belrario.play.databinding.TripSummaryBindingBase sortHeaderBinding
    ) {
        // Each included binding is registered right after it is assigned, so this binding's
        // rebinds and lifecycle reach it. recyclerView, progressBar and the image and container
        // views are plain views and are not registered.
        super(bindingComponent, root, localFieldCount);
        this.filterBinding = filterBinding;
        setContainedBinding(this.filterBinding);
        this.sortBinding = sortBinding;
        setContainedBinding(this.sortBinding);
        this.emptyStateBinding = emptyStateBinding;
        setContainedBinding(this.emptyStateBinding);
        this.errorBinding = errorBinding;
        setContainedBinding(this.errorBinding);
        this.summaryBinding = summaryBinding;
        setContainedBinding(this.summaryBinding);
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.imageView = imageView;
        this.emptyContainer = emptyContainer;
        this.emptyIcon = emptyIcon;
        this.errorContainer = errorContainer;
        this.errorIcon = errorIcon;
        // noResultsBinding and sortHeaderBinding are includes too, so they are registered the same
        // way as the first five.
        this.noResultsBinding = noResultsBinding;
        setContainedBinding(this.noResultsBinding);
        this.sortHeaderBinding = sortHeaderBinding;
        setContainedBinding(this.sortHeaderBinding);
    }
    public abstract void setFragment(@androidx.annotation.Nullable co.belrario.play.domesticflight.fragment.DomesticFlightAvailableFragment Fragment);
}
