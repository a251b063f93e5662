/*
 * Holds the dialog's description, title, progress bar and two buttons as public final fields set
 * once by the constructor. It also holds a mutable OrderStatusDialog view model, which subclasses
 * assign through the abstract setViewModel.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import co.belrario.play.global.dialog.OrderStatusDialog;

public abstract class LoadingDialogBindingBase extends ViewDataBinding {
    public final TextView description;
    public final Button firstButton;
    public final ProgressBar loading;
    /**
     * Null until setViewModel runs in a subclass, so click handling must check it first.
     */
    protected OrderStatusDialog mViewModel;
    public final Button secondButton;
    public final TextView title;

    protected LoadingDialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                       TextView description, Button firstButton, ProgressBar loading, Button secondButton, TextView title) {

        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.firstButton = firstButton;
        this.loading = loading;
        this.secondButton = secondButton;
        this.title = title;
    }

    public abstract void setViewModel(OrderStatusDialog viewModel);
}
