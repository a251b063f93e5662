/*
 * Abstract base that pairs a RecyclerView with error and loading includes. The constructor stores
 * all three and registers both includes with setContainedBinding, so their rebinds run through
 * this binding.
 */
package co.belrario.play.databinding;

import android.view.View;

public abstract class RecyclerBaseBinding extends androidx.databinding.ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @androidx.annotation.NonNull
    public final co.belrario.play.databinding.ErrorBaseBinding errorBinding;
    @androidx.annotation.NonNull
    public final co.belrario.play.databinding.ProgressBaseBinding loadingBinding;

    /**
     * The order is list, error, loading. DepartureTimetableBinding passes slots 3, 2 and 1 in that
     * order.
     */
    protected RecyclerBaseBinding(@androidx.annotation.Nullable Object bindingComponent, @androidx.annotation.NonNull View root, int localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , co.belrario.play.databinding.ErrorBaseBinding errorBinding
        , co.belrario.play.databinding.ProgressBaseBinding loadingBinding
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.errorBinding = errorBinding;
        setContainedBinding(this.errorBinding);
        this.loadingBinding = loadingBinding;
        setContainedBinding(this.loadingBinding);
    }
}
