/*
 * Abstract binding base for a skeleton loading layout. It exposes the image container and a
 * ShimmerFrameLayout as public final fields fixed at construction. A subclass maps the inflated
 * views and passes them in.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class LandingSkeletonBaseBinding extends ViewDataBinding {

    // layout
    @NonNull
    public final LinearLayout imageContainer;
    @NonNull
    public final ShimmerFrameLayout shimmerView;

    protected LandingSkeletonBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                 @NonNull LinearLayout imageContainer,
                                 @NonNull ShimmerFrameLayout shimmerView) {

        super(bindingComponent, root, localFieldCount);
        this.imageContainer = imageContainer;
        this.shimmerView = shimmerView;
    }
}
