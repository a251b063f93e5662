/*
 * Base type for a grid collection header. It holds the title and subtitle TextViews, the layout
 * that wraps them and the GridCollection that the subclass binds. The subclass writes
 * mGridCollection in its setter and reads it in executeBindings.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import co.belrario.play.global.model.landing.GridCollection;

public abstract class GridCollectionBinding extends ViewDataBinding {
    public final TextView subtitle;
    public final TextView title;
    public final LinearLayout titleDesLayout;
    protected GridCollection mGridCollection;

    protected GridCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView subtitle, TextView title, LinearLayout titleDesLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subtitle = subtitle;
        this.title = title;
        this.titleDesLayout = titleDesLayout;
    }
}
