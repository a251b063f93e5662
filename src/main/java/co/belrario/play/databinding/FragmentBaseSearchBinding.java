/*
 * Declares the views of the search header (back image, container, separator and title text) and a
 * title string that subclasses store and write to the title view through setTitle.
 */
package co.belrario.play.databinding;

import android.view.View;

public abstract class FragmentBaseSearchBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Set only by a subclass's setTitle. Protected so the subclass's binding step can read it.
     */
    protected String mTitle;

    public final android.widget.ImageView back;
    public final android.widget.FrameLayout container;
    public final android.view.View separatorLine;
    public final android.widget.TextView titleView;

    protected FragmentBaseSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView back
        , android.widget.FrameLayout container
        , android.view.View separatorLine
        , android.widget.TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.container = container;
        this.separatorLine = separatorLine;
        this.titleView = titleView;
    }
    public abstract void setTitle(String Title);
}
