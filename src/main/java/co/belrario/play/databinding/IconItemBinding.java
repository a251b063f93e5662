/*
 * Binds a city entry to a clickable row that shows the city name and passes taps to an
 * OnItemClickListener along with a stored position. Three setters store the position, the click
 * listener and the city, and set bits 0x1, 0x2 and 0x4. executeBindings writes the name when the
 * city bit or the first-pass bit is set, and attaches the click listener only on the first pass.
 * It fills the inherited title, icon and root fields.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public class IconItemBinding extends ContentItemBinding implements co.belrario.play.f.listener.IndexedClickListener.IndexClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The icon is found by id into slot 2. No data is bound to it, so its tag is not cleared.
        sViewsWithIds.put(R.id.icon, 2);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback15;

    public IconItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private IconItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is title, slot 2 icon and slot 0 the ConstraintLayout stored as root.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[0]
            );
        this.title.setTag(null);
        // this.root is the inherited layout field, not the constructor's root parameter, which
        // goes to setRootTag on the next line.
        this.root.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new co.belrario.play.f.listener.IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 marks the first full pass. Because the 0xc mask in executeBindings() includes it, the next
                // pass both sets the title and attaches the click listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 21, 3 and 14 go to the three setters. A wrong object type for a matched id throws
        // ClassCastException at the cast.
        if (21 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (3 == variableId) {
            setWidgetItem((co.belrario.play.widget.OnItemClickListener) variable);
        }
        else if (14 == variableId) {
            setFlightItem((co.belrario.play.domesticflight.model.CityListResponse.City) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Bits: 0x1 position, 0x2 widgetItem, 0x4 flightItem, 0x8 first pass. executeBindings() never tests
            // 0x1 or 0x2 on their own, because position and widgetItem are read only when a click
            // happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setWidgetItem(co.belrario.play.widget.OnItemClickListener WidgetItem) {
        this.mWidgetItem = WidgetItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setFlightItem(co.belrario.play.domesticflight.model.CityListResponse.City FlightItem) {
        this.mFlightItem = FlightItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        // read widgetItem
        co.belrario.play.widget.OnItemClickListener widgetItem = mWidgetItem;
        // read flightItem
        co.belrario.play.domesticflight.model.CityListResponse.City flightItem = mFlightItem;
        // read flightItem.name
        java.lang.String flightItemName = null;

        if ((dirtyFlags & 0xcL) != 0) {



                // A null city leaves the name null, and that null is what the title is set to.
                if (flightItem != null) {
                    // read flightItem.name
                    flightItemName = flightItem.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, flightItemName);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // mCallback15 is a single instance built in the constructor, so attaching it on the
            // first pass is enough.
            this.root.setOnClickListener(mCallback15);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View view) {
        // position
        java.lang.Integer position1 = mPosition;
        // widgetItem
        co.belrario.play.widget.OnItemClickListener widgetItem = mWidgetItem;
        // widgetItem != null
        boolean widgetItemJavaLangObjectNull = false;



        // True when a listener is set. Without a listener, or without a root, a tap does nothing.
        widgetItemJavaLangObjectNull = (widgetItem) != (null);
        if (widgetItemJavaLangObjectNull && root != null) {

            root.getId();
            // The listener's own position argument is not passed on. Instead, the stored mPosition
            // is sent together with the root layout's id and the tapped view.
            widgetItem.onItemClick(position1, root.getId(), view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
