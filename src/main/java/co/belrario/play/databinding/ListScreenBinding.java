package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * Base binding for the cheapest-price calendar strip: the price list, the previous/next week
 * buttons with their month names, the error layout with its retry button, and the included
 * loading layout.
 */
public abstract class ListScreenBinding extends ViewDataBinding {
    public final TextView preMonth;
    public final ImageView preWeek;
    public final TextView nextMonth;
    public final ImageView nextWeek;
    public final RelativeLayout cheapestErrorLayout;
    public final RelativeLayout rootLayout;
    public final RecyclerView list;
    public final SimpleRelativeBaseBinding loadingBinding;
    public final MaterialButton retryButton;

    /**
     * Arguments are matched by position. A subclass must pass list, rootLayout,
     * cheapestErrorLayout, nextMonth, nextWeek, preMonth, preWeek, retryButton, loadingBinding.
     */
    protected ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView list, RelativeLayout rootLayout, RelativeLayout cheapestErrorLayout, TextView nextMonth, ImageView nextWeek, TextView preMonth, ImageView preWeek, MaterialButton retryButton, SimpleRelativeBaseBinding loadingBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.rootLayout = rootLayout;
        this.cheapestErrorLayout = cheapestErrorLayout;
        this.nextMonth = nextMonth;
        this.nextWeek = nextWeek;
        this.preMonth = preMonth;
        this.preWeek = preWeek;
        this.retryButton = retryButton;
        this.loadingBinding = loadingBinding;
        // The included loading binding is registered with this one as its container.
        setContainedBinding(this.loadingBinding);
    }
}
