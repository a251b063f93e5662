/*
 * Binds the password login bottom sheet to a LoginWithPasswordBottomSheet presenter and a
 * passwordVisible flag. The constructor maps 12 slots, passes them to the base class, builds three
 * click listeners and marks everything dirty. Setters set dirty bits and request a rebind.
 * executeBindings then wires the listeners and shows or hides three views from passwordVisible
 * before running the included loading button binding. Clicks return through onItemClick, which
 * calls the presenter current at click time.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import co.belrario.play.R;
import co.belrario.play.homepage.bottomsheet.LoginWithPasswordBottomSheet;

import com.google.android.material.textfield.TextInputLayout;

public class PasswordLoginBottomSheetBinding extends BottomSheetOtpPasswordBinding implements co.belrario.play.f.listener.IndexedClickListener.IndexClickCallback {

	private static final ViewDataBinding.IncludedLayouts INCLUDES;
	private static final SparseIntArray VIEWS_WITH_IDS;

	static {
		// Slot 5 holds the included loading button's binding, passed to the base class as
		// ButtonBaseBinding2; views found by plain id take slots 6 to 11.
		INCLUDES = new ViewDataBinding.IncludedLayouts(12);
		INCLUDES.setIncludes(0, 
			new String[] {"loading_button"}, 
			new int[] {5}, 
			new int[] {R.layout.loading_button});
		VIEWS_WITH_IDS = new SparseIntArray();
		VIEWS_WITH_IDS.put(R.id.title, 6);
		VIEWS_WITH_IDS.put(R.id.title_divider, 7);
		VIEWS_WITH_IDS.put(R.id.description, 8);
		VIEWS_WITH_IDS.put(R.id.text_input_layout_password, 9);
		VIEWS_WITH_IDS.put(R.id.password_input, 10);
		VIEWS_WITH_IDS.put(R.id.login_divider, 11);
	}

	/**
	 * Bit 0x2 marks a changed passwordVisible, 0x4 a changed presenter and 0x8 a full rebind. A
	 * presenter change needs no view work because clicks read the field directly.
	 */
	private long mDirtyFlags = -1L;

	private final ConstraintLayout rootLayout;

	private final View.OnClickListener captionClickListener;

	private final View.OnClickListener forgotPasswordClickListener;

	private final View.OnClickListener visibilityToggleClickListener;

	public PasswordLoginBottomSheetBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 12, INCLUDES, VIEWS_WITH_IDS));
	}

	private PasswordLoginBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 1
		, (ImageView) bindings[1]
		, (View) bindings[3]
		, (AppCompatTextView) bindings[8]
		, (TextView) bindings[2]
		, (co.belrario.play.databinding.ButtonBaseBinding2) bindings[5]
		, (View) bindings[11]
		, (AppCompatEditText) bindings[10]
		, (TextView) bindings[4]
		, (TextInputLayout) bindings[9]
		, (TextView) bindings[6]
		, (AppCompatImageView) bindings[7]
		);
		// Clearing the tags removes the markers mapBindings used to find these views.
		this.visibilityToggle.setTag(null);
		this.divider.setTag(null);
		this.caption.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.forgotPasswordText.setTag(null);
		setRootTag(root);
		// listeners
		this.captionClickListener = new co.belrario.play.f.listener.IndexedClickListener(this, 2);
		this.forgotPasswordClickListener = new co.belrario.play.f.listener.IndexedClickListener(this, 3);
		this.visibilityToggleClickListener = new co.belrario.play.f.listener.IndexedClickListener(this, 1);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// The full-rebind bit also satisfies the 0xa mask, so visibility is recomputed as well
			// as the listeners set.
			mDirtyFlags = 8;
		}
		loadingButton.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// Also reports pending work when only the included loading button is dirty.
		if (loadingButton.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable)  {
		boolean variableSet = true;
		// The ids match the notifyPropertyChanged calls: 27 for passwordVisible and 10 for the
		// presenter; any other id returns false.
		if (27 == variableId) {
			setPasswordVisible((Boolean) variable);
		}
		else if (10 == variableId) {
			setPresenter((LoginWithPasswordBottomSheet) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setPasswordVisible(Boolean passwordVisible) {
		// A null value is accepted; executeBindings unboxes it as false.
		this.passwordVisible = passwordVisible;
		synchronized(this) {
			mDirtyFlags |= 2;
		}
		notifyPropertyChanged(27);
		super.requestRebind();
	}

	@Override
	public void setPresenter(LoginWithPasswordBottomSheet presenter) {
		this.presenter = presenter;
		synchronized(this) {
			mDirtyFlags |= 4;
		}
		notifyPropertyChanged(10);
		super.requestRebind();
	}

	@Override
	public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// Forwarded so the included loading button observes the same lifecycle.
		loadingButton.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Read and cleared under the lock, so a setter running meanwhile leaves its bit for
			// the next pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.Boolean passwordVisible = this.passwordVisible;
		LoginWithPasswordBottomSheet presenter = this.presenter;
		// Starts at 0, which is View.VISIBLE, but it is applied only inside a block that assigns
		// it first.
		int presenterJavaLangBooleanTrueViewVISIBLEViewGONE = 0;

		if ((dirtyFlags & 0xaL) != 0) {

				// read androidx.databinding.ViewDataBinding.safeUnbox(passwordVisible)
				boolean passwordVisibleAndroidxDatabindingViewDataBindingSafeUnboxPasswordVisible = androidx.databinding.ViewDataBinding.safeUnbox(passwordVisible);
			if ((dirtyFlags & 0xaL) != 0) {
				if (passwordVisibleAndroidxDatabindingViewDataBindingSafeUnboxPasswordVisible) {
						dirtyFlags |= 0x20L;
				}
				else {
						dirtyFlags |= 0x10L;
				}
			}


				// read androidx.databinding.ViewDataBinding.safeUnbox(passwordVisible) ? View.VISIBLE : View.GONE
				presenterJavaLangBooleanTrueViewVISIBLEViewGONE = ((passwordVisibleAndroidxDatabindingViewDataBindingSafeUnboxPasswordVisible) ? (View.VISIBLE) : (View.GONE));
		}
		// Listeners are set only on a full rebind and stay attached through later passes.
		if ((dirtyFlags & 0x8L) != 0) {
			this.visibilityToggle.setOnClickListener(this.visibilityToggleClickListener);
			this.caption.setOnClickListener(this.captionClickListener);
			this.forgotPasswordText.setOnClickListener(this.forgotPasswordClickListener);
		}
		// The same value goes to the divider, the caption and the forgot-password text, so they
		// appear and disappear together.
		if ((dirtyFlags & 0xaL) != 0) {
			this.divider.setVisibility(presenterJavaLangBooleanTrueViewVISIBLEViewGONE);
			this.caption.setVisibility(presenterJavaLangBooleanTrueViewVISIBLEViewGONE);
			this.forgotPasswordText.setVisibility(presenterJavaLangBooleanTrueViewVISIBLEViewGONE);
		}
		// The loading button's pending work runs after this layout's own updates.
		executeBindingsOn(loadingButton);
	}
	// Listener Stub Implementations
	@Override
	public final void onItemClick(int itemId, View view) {
	    // localize variables for thread safety
		LoginWithPasswordBottomSheet presenter = this.presenter;
		// presenter != null
		boolean presenterJavaLangObjectNull = false;

		// With no presenter a click is ignored, and an index other than 1, 2 or 3 matches no case.
		switch(itemId) {
			case 1: {
				presenterJavaLangObjectNull = (presenter) != (null);
				if (presenterJavaLangObjectNull) {
					presenter.onVisibilityToggleClick();
				}
				break;
			}
			case 3: {
				presenterJavaLangObjectNull = (presenter) != (null);
				if (presenterJavaLangObjectNull) {
					presenter.onForgotPasswordClick();
				}
				break;
			}
			case 2: {
				presenterJavaLangObjectNull = (presenter) != (null);
				if (presenterJavaLangObjectNull) {
					presenter.onCaptionClick();
				}
				break;
			}
		}
	}
}
