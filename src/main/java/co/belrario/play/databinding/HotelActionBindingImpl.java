/*
 * Binds a map action row to a HotelListAdapter presenter. The panel is hidden in tablet layouts, a
 * tap on the outer layout calls openGmsSettings and a tap on the button calls openGmsStore.
 * setPresenter sets bit 0x1 and invalidateAll sets 0x2. executeBindings attaches both listeners
 * only on a 0x2 pass and works out the panel visibility again when either bit is set. onItemClick
 * reads mPresenter at tap time and does nothing while it is null.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public class HotelActionBindingImpl extends HotelActionBinding implements co.belrario.play.f.listener.IndexedClickListener.IndexClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // map_logo and map_des are found by id into slots 3 and 4. No data is bound to them and
        // their tags are never cleared.
        sViewsWithIds.put(R.id.map_logo, 3);
        sViewsWithIds.put(R.id.map_des, 4);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback23;
    private final android.view.View.OnClickListener mCallback24;

    public HotelActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private HotelActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 becomes mapDescription, 3 mapLogo, 0 mapLayout, 1 mapPanel and 2 mapButton.
        super(bindingComponent, root, 0
            , (co.belrario.play.widget.IRANSansTextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            );
        this.mapLayout.setTag(null);
        this.mapPanel.setTag(null);
        this.mapButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new co.belrario.play.f.listener.IndexedClickListener(this, 1);
        // The second argument is the sourceId that onItemClick switches on: 1 for the layout
        // listener and 2 for the button listener.
        mCallback24 = new co.belrario.play.f.listener.IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Mask 0x3 includes 0x2, so the first pass also sets the panel visibility, which
                // stays VISIBLE until a presenter reports a tablet layout.
                mDirtyFlags = 0x2L;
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
        if (9 == variableId) {
            setPresenter((co.belrario.play.internationalhotel.adapter.HotelListAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(co.belrario.play.internationalhotel.adapter.HotelListAdapter Presenter) {
        // A new presenter only changes the visibility. The listeners already attached use it
        // because they read mPresenter on each tap.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The presenter is copied to a local once, so the tablet check and the visibility use the
        // same instance.
        co.belrario.play.internationalhotel.adapter.HotelListAdapter presenter = mPresenter;
        // read presenter.isTabletLayout()
        boolean presenterIsTabletLayout = false;
        // visibility of the map panel
        int visible = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null presenter isTabletLayout is not called and the flag stays false.
                if (presenter != null) {
                    // read presenter.isTabletLayout()
                    presenterIsTabletLayout = presenter.isTabletLayout();
                }
            // 0x4 and 0x8 record the tablet branch on the local copy. Nothing later in executeBindings() tests
            // them.
            if((dirtyFlags & 0x3L) != 0) {
                if(presenterIsTabletLayout) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // The panel is GONE on a tablet layout and VISIBLE otherwise, including
                // when no presenter is set.
                visible = presenterIsTabletLayout ? View.GONE : View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            // Each listener is built once in the constructor and attached again only when
            // invalidateAll has set 0x2.
            this.mapLayout.setOnClickListener(mCallback23);
            this.mapButton.setOnClickListener(mCallback24);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mapPanel.setVisibility(visible);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View view) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // Any other sourceId matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                // presenter
                co.belrario.play.internationalhotel.adapter.HotelListAdapter presenter = mPresenter;


                // The flag is true when the presenter is non-null, despite its name.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.openGmsSettings();
                }
                break;
            }
            case 2: {
                // presenter
                co.belrario.play.internationalhotel.adapter.HotelListAdapter presenter = mPresenter;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.openGmsStore();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
        flag 2 (0x4L): android.view.View.VISIBLE
        flag 3 (0x8L): android.view.View.GONE
    flag mapping end*/
}
