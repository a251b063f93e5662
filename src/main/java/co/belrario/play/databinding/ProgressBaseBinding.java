/*
 * Exposes a progress bar and its relative-layout container from one layout as final fields set
 * once by a subclass.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RelativeLayout progressContainer;
    /** The container under the name the screens read it by. */
    public final RelativeLayout loadingLayout;

    protected ProgressBaseBinding(Object bindingComponent, View root, int localFieldCount
            , ProgressBar progressBar, RelativeLayout progressContainer) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.progressContainer = progressContainer;
        // Both fields refer to the one view object, so a visibility or tag change made through
        // either applies to the same container.
        this.loadingLayout = progressContainer;
    }
}
