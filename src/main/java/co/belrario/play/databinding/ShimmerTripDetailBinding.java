/*
 * Holds the LinearLayout root and the ShimmerFrameLayout of a trip-detail placeholder layout. The
 * constructor stores each one once in a public final field so callers reach them directly.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerTripDetailBinding extends ViewDataBinding {

    public final LinearLayout root;

    public final ShimmerFrameLayout shimmerViewContainer;

    protected ShimmerTripDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout root,
            ShimmerFrameLayout shimmerViewContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.shimmerViewContainer = shimmerViewContainer;
    }
}
