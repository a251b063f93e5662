// Stand-in for androidx.databinding:databinding-runtime (not served): DataBinderMapper.
// A mapper turns an inflated layout (its root view and layout id) into its binding object.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    /** The binding for a layout with one root view, or null when this mapper does not know the layout. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** The binding for a layout with several root views (a merge layout), or null. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    /** The layout id for a root tag such as "layout/name_0"; 0 when unknown (the app's mapper keeps no such table). */
    public int getLayoutId(String tag) {
        return 0;
    }

    /** The name of a variable id; null when unknown (the app has no BR class). */
    public String convertBrIdToString(int id) {
        return null;
    }

    /** Mappers of the libraries this one depends on. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
