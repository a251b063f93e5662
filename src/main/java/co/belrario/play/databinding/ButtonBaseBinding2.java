/*
 * Holds the button and progress bar views of one inflated layout as final fields that a concrete
 * binding fills once through the protected constructor.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonBaseBinding2 extends ViewDataBinding {
    // views
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final ProgressBar progressBar;

    /**
     * localFieldCount goes straight to the base class, which sizes its table of observed-field
     * listeners from it.
     */
    protected ButtonBaseBinding2(Object bindingComponent, View root, int localFieldCount,
                                 MaterialButton button, ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.progressBar = progressBar;
    }
}
