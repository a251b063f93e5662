/*
 * Binds a UspItem's icon and title into a three-view layout (root LinearLayout in slot 0, icon in
 * 1, title in 2) and routes a tap on the root to HomepageListeners.applyAction with the item's
 * action. setItem stores the HomepageListeners in epoxyModel and sets bit 1; setUspItem stores the
 * UspItem in item and sets bit 2; invalidateAll sets bit 4 for a full pass. executeBindings
 * redraws icon and title when bit 2 or 4 is set, and attaches the click listener only on a full
 * pass.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.belrario.play.f.listener.IndexedClickListener;
import co.belrario.play.global.model.landing.UspItem;
import co.belrario.play.homepage.epoxy.HomepageListeners;
import co.belrario.play.utils.AppUtils;

public class UspItemBindingImpl extends UspItemBindingBase
    implements IndexedClickListener.IndexClickCallback
{

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener mCallback;
    private long mDirtyFlags;

    public UspItemBindingImpl(DataBindingComponent bindingComponent, View view)
    {
        // sIncludes and sViewsWithIds are both null, so all three views are found by layout tag.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private UspItemBindingImpl(DataBindingComponent bindingComponent, View view, Object aobj[])
    {
        super(bindingComponent, view, 0, (ImageView)aobj[1], (TextView)aobj[2], (LinearLayout)aobj[0]);
        // Overwritten with 4 by invalidateAll at the end of this constructor.
        mDirtyFlags = -1L;
        icon.setTag(null);
        title.setTag(null);
        root.setTag(null);
        setRootTag(view);
        mCallback = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this) {
            if (mDirtyFlags != 0L) return true;
        }
        boolean flag = false;
        return flag;
    }

    @Override
    public boolean setVariable(int i, Object obj)
    {
        // 38 is the HomepageListeners variable and 2 is the UspItem; any other id returns false
        // with nothing changed.
        if (38 == i)
        {
            setItem((HomepageListeners)obj);
        } else
        if (2 == i)
        {
            setUspItem((UspItem)obj);
        } else
        {
            return false;
        }
        return true;
    }

    public void setItem(HomepageListeners homepagelisteners)
    {
        epoxyModel = homepagelisteners;
        synchronized (this) {
            // Bit 1 alone requests a pass that redraws nothing, since the listeners are read at
            // tap time in onItemClick.
            mDirtyFlags = 1L | mDirtyFlags;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    public void setUspItem(UspItem uspitem)
    {
        item = uspitem;
        synchronized (this) {
            mDirtyFlags = 2L | mDirtyFlags;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        long l;
        long l1;
        HomepageListeners homepagelisteners;
        UspItem uspitem;
        String s;
        String s1;
        synchronized (this) {
            l = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        homepagelisteners = epoxyModel;
        uspitem = item;
        // Mask 6 is bits 2 and 4. For example, setItem alone leaves l = 1, and 1 & 6 == 0, so icon
        // and title are left as they are; setUspItem gives l = 2 and redraws them.
        l1 = 6L & l;
        s = null;
        s1 = null;
        // A null item leaves s and s1 null, and they are still passed to the views below.
        if (l1 != 0L && uspitem != null)
        {
            s = uspitem.getIcon();
            s1 = uspitem.getTitle();
        }
        if (l1 != 0L)
        {
            AppUtils.loadImageIntoView(icon, s);
            TextViewBindingAdapter.setText(title, s1);
        }
        if ((l & 4L) != 0L)
        {
            root.setOnClickListener(mCallback);
        }
    }

    @Override
    public final void onItemClick(int i, View view)
    {
        // Both fields are copied to locals and checked, and the action is forwarded with the
        // tapped view only when both are set. The index i is not consulted because only one
        // callback exists.
        HomepageListeners homepagelisteners = epoxyModel;
        UspItem uspitem = item;
        boolean flag;
        boolean flag1;
        if (homepagelisteners != null)
        {
            flag = true;
        } else
        {
            flag = false;
        }
        if (uspitem != null)
        {
            flag1 = true;
        } else
        {
            flag1 = false;
        }
        if (flag && flag1)
        {
            homepagelisteners.applyAction(view, uspitem.getAction());
        }
    }

    static 
    {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
