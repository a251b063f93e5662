/*
 * Exposes the loading-button layout's single MaterialButton under two names, both set from the one
 * constructor argument, so either field points to the same view.
 */
package co.belrario.play.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class LoadingButtonBinding extends ViewDataBinding {
    public final MaterialButton button;
    /** The button under the name the screens read it by. */
    public final MaterialButton nextStepBtn;

    protected LoadingButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton materialButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = materialButton;
        this.nextStepBtn = materialButton;
    }
}
