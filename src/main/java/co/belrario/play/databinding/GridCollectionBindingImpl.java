/*
 * Fills a collection header from a GridCollection: the title text, the subtitle text and its
 * visibility, and the visibility of a "more" text. setGridCollection stores the model, sets bit
 * 0x1 and requests a rebind, and invalidateAll sets the first-pass bit 0x2. executeBindings copies
 * and clears the flags under the lock. Under mask 0x3 it reads the three fields, works out both
 * visibilities and applies all four view updates together. A null collection leaves the title and
 * subtitle text null and hides both optional views.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;

public class GridCollectionBindingImpl extends GridCollectionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // title_des_layout is found by id into slot 4 and never has its tag cleared, unlike the
        // four tagged views.
        sViewsWithIds.put(R.id.title_des_layout, 4);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * moreText has no setter, and only its visibility is changed here.
     */
    private final TextView moreText;

    public GridCollectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private GridCollectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is subtitle, slot 1 title and slot 4 the wrapping layout. Slots 0 (the outer
        // layout) and 3 (the more text) are kept in private fields of this class.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.subtitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.moreText = (TextView) bindings[3];
        this.moreText.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 gridCollection, 0x2 first pass. Bits 0x4 to 0x80 are set only on the
                // local copy in executeBindings() to record which branch was taken.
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
        if (29 == variableId) {
            setGridCollection((co.belrario.play.global.model.landing.GridCollection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGridCollection(co.belrario.play.global.model.landing.GridCollection GridCollection) {
        // The field is assigned before the flag is set, so the pass this request triggers sees the
        // new value.
        this.mGridCollection = GridCollection;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The collection is read into a local once, so every field in this pass comes from the
        // same object.
        co.belrario.play.global.model.landing.GridCollection gridCollection = mGridCollection;
        // read gridCollection.subtitle
        java.lang.String gridCollectionSubtitle = null;
        // read gridCollectionSubtitle == null
        boolean gridCollectionSubtitleJavaLangObjectNull = false;
        // read gridCollection.title
        java.lang.String gridCollectionTitle = null;
        // read gridCollection.hasMore
        boolean gridCollectionHasMore = false;
        // read gridCollectionSubtitle.empty
        boolean gridCollectionSubtitleEmpty = false;
        // subtitle is null or empty
        boolean gridCollectionSubtitleNullOrEmpty = false;
        // visibility of the subtitle
        int visible = 0;
        // visibility of the "more" text
        int moreVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                if (gridCollection != null) {
                    // read gridCollection.subtitle
                    gridCollectionSubtitle = gridCollection.getSubtitle();
                    // read gridCollection.title
                    gridCollectionTitle = gridCollection.getTitle();
                    // read gridCollection.hasMore
                    gridCollectionHasMore = gridCollection.getHasMore();
                }
            // The hasMore branch bits 0x40 and 0x80 are recorded, but nothing later in executeBindings() tests
            // them.
            if((dirtyFlags & 0x3L) != 0) {
                if(gridCollectionHasMore) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read gridCollectionSubtitle == null
                gridCollectionSubtitleJavaLangObjectNull = (gridCollectionSubtitle) == (null);
                // The "more" text shows only when hasMore is true, and a null collection hides it.
                moreVisibility = gridCollectionHasMore ? View.VISIBLE : View.GONE;
                if((dirtyFlags & 0x3L) != 0) {
                    if(gridCollectionSubtitleJavaLangObjectNull) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
        }

        // Bit 0x4 is set only when the subtitle is non-null, so isEmpty is never called on null.
        if (((dirtyFlags & 0x4L) != 0)) {

                if(gridCollectionSubtitle != null) {
                    // read gridCollectionSubtitle.empty
                    gridCollectionSubtitleEmpty = gridCollectionSubtitle.isEmpty();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // A null subtitle gives true at once, without consulting isEmpty.
                gridCollectionSubtitleNullOrEmpty = gridCollectionSubtitleJavaLangObjectNull ? true : gridCollectionSubtitleEmpty;
                if((dirtyFlags & 0x3L) != 0) {
                    if(gridCollectionSubtitleNullOrEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // The subtitle is hidden when null or empty. For example, "" gives GONE and
                // "Tours" gives VISIBLE.
                visible = gridCollectionSubtitleNullOrEmpty ? View.GONE : View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // All four updates run when either the first-pass bit or the collection bit is set, so
            // a new collection always rewrites both texts and both visibilities.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, gridCollectionSubtitle);
            this.subtitle.setVisibility(visible);
            this.moreText.setVisibility(moreVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, gridCollectionTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
