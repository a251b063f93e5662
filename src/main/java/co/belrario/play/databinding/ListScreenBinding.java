package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * Base binding for a list screen with header, footer, empty and retry views. The loading footer is
 * an included layout.
 */
public abstract class ListScreenBinding extends ViewDataBinding {
    public final TextView actionText;
    public final ImageView actionIcon;
    public final TextView emptyText;
    public final ImageView emptyIcon;
    public final RelativeLayout footerContainer;
    public final RelativeLayout headerContainer;
    public final RecyclerView list;
    public final SimpleRelativeBaseBinding loadingFooter;
    public final MaterialButton retryButton;

    /**
     * Arguments are matched by position. A subclass must pass list, headerContainer,
     * footerContainer, emptyText, emptyIcon, actionText, actionIcon, retryButton, loadingFooter.
     */
    protected ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, TextView textView, ImageView imageView, TextView textView2, ImageView imageView2, MaterialButton materialButton, SimpleRelativeBaseBinding simpleRelativeBaseBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = recyclerView;
        this.headerContainer = relativeLayout;
        this.footerContainer = relativeLayout2;
        this.emptyText = textView;
        this.emptyIcon = imageView;
        this.actionText = textView2;
        this.actionIcon = imageView2;
        this.retryButton = materialButton;
        this.loadingFooter = simpleRelativeBaseBinding;
        // The included footer binding is registered with this one as its container.
        setContainedBinding(this.loadingFooter);
    }
}
