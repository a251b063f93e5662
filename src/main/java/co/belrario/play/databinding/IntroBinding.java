/*
 * Drives a view pager and a skip control from six bindable variables. Each setter stores its
 * value, sets its own dirty bit under the lock and requests a rebind. executeBindings then applies
 * only the adapter, current page and page-change listener to the pager, each when its own bit or
 * the full-rebind bit is set. The header layout, activity and pager variables change no view; a
 * click on the skip control reads them and passes the header and the pager's current item to the
 * activity.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import co.belrario.play.R;
import co.belrario.play.f.listener.IndexedClickListener;
import co.belrario.play.global.activity.IntroActivity;
import co.belrario.play.widget.IRANSansBoldTextView;

public class IntroBinding extends IntroBaseBinding implements IndexedClickListener.IndexClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 3 to 7 come from these ids; slots 1 and 2 hold views found through their binding
        // tags, and slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dots_layout, 3);
        sViewsWithIds.put(R.id.background_rv, 4);
        sViewsWithIds.put(R.id.action_tv, 5);
        sViewsWithIds.put(R.id.next_img, 6);
        sViewsWithIds.put(R.id.done_img, 7);
    }

    // one bit per variable; 0x40 requests a full rebind
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    // listeners
    private final View.OnClickListener clickListener;

    public IntroBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private IntroBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[2]
                , (IRANSansBoldTextView) bindings[5]
                , (RelativeLayout) bindings[4]
                , (ImageView) bindings[7]
                , (LinearLayout) bindings[3]
                , (ImageView) bindings[6]
                , (ViewPager) bindings[1]
        );
        // skipLayout is slot 2 and introPager slot 1; their tags are cleared along with the root's
        // once mapBindings has used them.
        this.skipLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.introPager.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new IndexedClickListener(this, 1);
        // The first pass starts from only the full-rebind bit, so it attaches the click listener
        // and applies the adapter, the page and the page-change listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any variable bits, but 0x40 is part of every mask in executeBindings, so
            // a full pass still applies every bound view.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each accepted id calls its setter, which marks dirty and requests a rebind; unknown ids
        // return false, and a value of the wrong type throws ClassCastException.
        if (31 == variableId) {
            setHeaderLayout((RelativeLayout) variable);
        } else if (10 == variableId) {
            setActivity((IntroActivity) variable);
        } else if (3 == variableId) {
            setPageChangeListener((ViewPager.OnPageChangeListener) variable);
        } else if (11 == variableId) {
            setCurrentPage((Integer) variable);
        } else if (37 == variableId) {
            setPageAdapter((IntroActivity.IntroPageAdapter) variable);
        } else if (53 == variableId) {
            setPager((ViewPager) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHeaderLayout(@Nullable RelativeLayout headerLayout) {
        this.headerLayout = headerLayout;
        // Setting the bit under the same lock that executeBindings uses keeps a change made during
        // a pass from being cleared without being applied.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property observers are notified with the same id that setVariable matches, before the
        // rebind is scheduled.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setActivity(@Nullable IntroActivity activity) {
        this.activity = activity;
        synchronized (this) {
            // Bit 0x2 is in none of the masks in executeBindings, so a new activity changes no
            // view; onItemClick reads it at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setPageChangeListener(@Nullable ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
        synchronized (this) {
            // Only the listener binding checks this bit, through mask 0x44.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setCurrentPage(@Nullable Integer currentPage) {
        this.currentPage = currentPage;
        synchronized (this) {
            // For example, setCurrentPage(2) sets 0x8; the next pass matches mask 0x48, unboxes 2
            // and calls bindCurrentPage, while the 0x50 and 0x44 masks miss.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setPageAdapter(@Nullable IntroActivity.IntroPageAdapter pageAdapter) {
        this.pageAdapter = pageAdapter;
        synchronized (this) {
            // Picked up only by mask 0x50.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setPager(@Nullable ViewPager pager) {
        this.pager = pager;
        synchronized (this) {
            // As with the activity, the pager bit triggers no view update; only onItemClick uses
            // the value.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every variable is copied to a local once, so the calls below all see one snapshot even
        // if a setter runs meanwhile.
        RelativeLayout headerLayout = this.headerLayout;
        IntroActivity activity = this.activity;
        ViewPager.OnPageChangeListener pageChangeListener = this.pageChangeListener;
        Integer currentPage = this.currentPage;
        IntroActivity.IntroPageAdapter pageAdapter = this.pageAdapter;
        ViewPager pager = this.pager;
        int currentPageInt0 = 0;
        // safeUnbox turns a null page into 0, so a cleared current page binds page 0.
        if ((dirtyFlags & 0x48L) != 0) {
            currentPageInt0 = ViewDataBinding.safeUnbox(currentPage);
        }
        // The click listener is attached only on a full pass; the field is final, so it never
        // changes afterwards.
        if ((dirtyFlags & 0x40L) != 0) {
            this.skipLayout.setOnClickListener(clickListener);
        }
        // Within one pass the adapter is bound before the current page, and the page-change
        // listener is bound last.
        if ((dirtyFlags & 0x50L) != 0) {
            IntroActivity.bindPageAdapter(this.introPager, pageAdapter);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            IntroActivity.bindCurrentPage(this.introPager, currentPageInt0);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            IntroActivity.bindPageChangeListener(this.introPager, pageChangeListener);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // position is ignored; the call goes through only when both activity and pager are
        // non-null, and headerLayout is passed even if it is null.
        RelativeLayout headerLayout = this.headerLayout;
        IntroActivity activity = this.activity;
        boolean activityJavaLangObjectNull = false;
        boolean pagerJavaLangObjectNull = false;
        ViewPager pager = this.pager;

        // Each flag is true when its object is non-null.
        activityJavaLangObjectNull = (activity) != (null);
        pagerJavaLangObjectNull = (pager) != (null);
        if ((activityJavaLangObjectNull) && (pagerJavaLangObjectNull)) {
            activity.onActionClick(headerLayout, pager.getCurrentItem());
        }
    }
}
