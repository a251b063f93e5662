/*
 * Holds the animation view and the title view as public final fields, set once in the constructor.
 * Subclasses find the views and pass them in already cast.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class AnimationTitleBindingBase extends ViewDataBinding {
    public final LottieAnimationView animationView;
    public final TextView title;

    protected AnimationTitleBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                        LottieAnimationView animationView, TextView title) {

        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.title = title;
    }

}
