/*
 * Binds the airport timetable screen's views to an AirportTimetableActivity. The constructor maps
 * the inflated tree into numbered slots, passes them to the base class, creates four click
 * listeners and marks everything dirty. Setters record what changed in mDirtyFlags and request a
 * rebind. executeBindings later reads and clears those bits under the object lock, wires listeners
 * and the tab and pager setup, then runs the included toolbar binding. Clicks come back through
 * onItemClick, which reads the activity at click time, so the listeners never need rewiring when
 * the activity changes.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import co.belrario.play.R;
import co.belrario.play.f.listener.IndexedClickListener;
import co.belrario.play.domesticflight.activity.AirportTimetableActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public class AirportTimetableBinding2 extends AirportTimetableBinding implements IndexedClickListener.IndexClickCallback {

	private static final ViewDataBinding.IncludedLayouts INCLUDES;
	private static final SparseIntArray VIEWS_WITH_IDS;

	static {
		// Twelve slots in all; slot 7 holds the binding of the included toolbar layout, which the
		// base class receives as a TouchBackBinding.
		INCLUDES = new ViewDataBinding.IncludedLayouts(12);
		INCLUDES.setIncludes(0, 
			new String[] {"toolbar"}, 
			new int[] {7}, 
			new int[] {R.layout.toolbar});
		// Views found by plain id go to slots 8 to 11, so mapBindings can place them without
		// binding tags.
		VIEWS_WITH_IDS = new SparseIntArray();
		VIEWS_WITH_IDS.put(R.id.update_icon, 8);
		VIEWS_WITH_IDS.put(R.id.rotate_animation, 9);
		VIEWS_WITH_IDS.put(R.id.last_update, 10);
		VIEWS_WITH_IDS.put(R.id.keyword, 11);
	}

	/**
	 * Bit 0x2 marks a changed activity and bit 0x8 a full rebind; executeBindings tests 0xa for
	 * the pager, so the pager is rebuilt on either bit, while listeners and tabs are set only on
	 * 0x8.
	 */
	private long mDirtyFlags = -1L;

	private final ConstraintLayout rootLayout;

	private final View.OnClickListener updateClickListener;

	private final View.OnClickListener backClickListener;

	private final View.OnClickListener refreshClickListener;

	private final View.OnClickListener retryClickListener;

	public AirportTimetableBinding2(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 12, INCLUDES, VIEWS_WITH_IDS));
	}

	private AirportTimetableBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The casts follow the slot numbers above; for example slot 3 is the ViewPager, slot 1 the
		// TabLayout and slot 7 the toolbar binding.
		super(bindingComponent, root, 1
		, (AppCompatEditText) bindings[11]
		, (TextView) bindings[10]
		, (ViewPager) bindings[3]
		, (FloatingActionButton) bindings[4]
		, (ImageView) bindings[9]
		, (ImageView) bindings[6]
		, (ImageView) bindings[5]
		, (TabLayout) bindings[1]
		, (TouchBackBinding) bindings[7]
		, (ImageView) bindings[8]
		, (RelativeLayout) bindings[2]
		);
		this.rootLayout = (ConstraintLayout) bindings[0];
		// Clearing the tags removes the markers mapBindings used to locate these views.
		this.rootLayout.setTag(null);
		this.viewPager.setTag(null);
		this.fab.setTag(null);
		this.infoButton.setTag(null);
		this.helpButton.setTag(null);
		this.tabLayout.setTag(null);
		this.lastUpdateLayout.setTag(null);
		setRootTag(root);
		// listeners
		this.updateClickListener = new IndexedClickListener(this, 3);
		this.backClickListener = new IndexedClickListener(this, 4);
		this.refreshClickListener = new IndexedClickListener(this, 1);
		this.retryClickListener = new IndexedClickListener(this, 2);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Assigning instead of OR-ing replaces any pending bits with the full-rebind bit,
			// which also falls inside the 0xa mask, so every branch of executeBindings runs.
			mDirtyFlags = 8;
		}
		// The toolbar keeps its own dirty state, so it is invalidated separately.
		toolbar.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// Pending if this binding has any dirty bit left or the included toolbar still has
			// work.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		if (toolbar.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable)  {
		boolean variableSet = true;
		if (1 == variableId) {
			// Id 1 matches the notifyPropertyChanged call in setActivity; any id other than 1 or
			// 40 returns false, so the caller learns the variable does not belong here.
			setActivity((AirportTimetableActivity) variable);
		}
		else if (40 == variableId) {
			setFragmentManager((androidx.fragment.app.FragmentManager) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setActivity(AirportTimetableActivity activity) {
		this.activity = activity;
		synchronized(this) {
			mDirtyFlags |= 2;
		}
		notifyPropertyChanged(1);
		super.requestRebind();
	}

	@Override
	public void setFragmentManager(androidx.fragment.app.FragmentManager fragmentManager) {
		// Only stores the reference; no dirty bit or rebind request follows, and executeBindings
		// does not read this field.
		this.fragmentManager = fragmentManager;
	}

	@Override
	public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// Forwarded so the included toolbar observes the same lifecycle.
		toolbar.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Copying and clearing under the lock means a setter running meanwhile sets its bit
			// for the next pass instead of losing it.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		AirportTimetableActivity activity = this.activity;
		// Example: after only setActivity the flags are 0x2; 0x2 & 0xa is nonzero, so setupPager
		// runs, but 0x2 & 0x8 is zero, so the listeners are left as they are.
		if ((dirtyFlags & 0xaL) != 0) {
			AirportTimetableActivity.setupPager(this.viewPager, activity);
		}
		if ((dirtyFlags & 0x8L) != 0) {
			this.fab.setOnClickListener(this.retryClickListener);
			this.infoButton.setOnClickListener(this.backClickListener);
			this.helpButton.setOnClickListener(this.updateClickListener);
			AirportTimetableActivity.setupTabs(this.tabLayout, this.viewPager);
			this.lastUpdateLayout.setOnClickListener(this.refreshClickListener);
		}
		// The toolbar's pending bindings run after this layout's own updates.
		executeBindingsOn(toolbar);
	}
	// Listener Stub Implementations
	@Override
	public final void onItemClick(int itemId, View view) {
	    // localize variables for thread safety
		AirportTimetableActivity activity1 = activity;
		// activity != null
		boolean activityJavaLangObjectNull = false;

		// With no activity set, a click does nothing. Cases 1 and 2 both call refresh, and an
		// index outside 1 to 4 matches no case.
		switch(itemId) {
			case 1: {
				activityJavaLangObjectNull = (activity1) != (null);
				if (activityJavaLangObjectNull) {
					activity1.refresh();
				}
				break;
			}
			case 2: {
				activityJavaLangObjectNull = (activity1) != (null);
				if (activityJavaLangObjectNull) {
					activity1.refresh();
				}
				break;
			}
			case 3: {
				activityJavaLangObjectNull = (activity1) != (null);
				if (activityJavaLangObjectNull) {
					activity1.update();
				}
				break;
			}
			case 4: {
				activityJavaLangObjectNull = (activity1) != (null);
				if (activityJavaLangObjectNull) {
					activity1.goBack();
				}
				break;
			}
		}
	}
}
