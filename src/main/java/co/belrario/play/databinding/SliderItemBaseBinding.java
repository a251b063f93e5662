/*
 * Abstract binding base for a slider card. It exposes the background ImageView as a public final
 * field, and it keeps the presenter and slider variables in protected fields that a subclass's
 * setters write and its bind pass reads.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.global.model.landing.SliderItem;
import co.belrario.play.homepage.epoxy.HomepageListeners;

public abstract class SliderItemBaseBinding extends ViewDataBinding {

    protected HomepageListeners presenter;
    protected SliderItem slider;

    // layout
    @NonNull
    public final ImageView backgroundImage;

    protected SliderItemBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                 @NonNull ImageView backgroundImage) {

        super(bindingComponent, root, localFieldCount);
        this.backgroundImage = backgroundImage;
    }
}
