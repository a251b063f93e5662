/*
 * Binds the splash layout to a SplashActivity by locating eleven views and attaching two click
 * listeners. Each click is forwarded to whatever activity is held at that moment. The activity
 * setter ORs 0x1 into dirtyFlags, and invalidateAll sets 0x2. executeBindings acts only on 0x2, so
 * the listeners are attached on the first pass and after each full invalidation. No view content
 * is bound from the activity.
 */
package co.belrario.play.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.belrario.play.R;
import co.belrario.play.f.listener.IndexedClickListener;
import co.belrario.play.domesticflight.activity.SplashActivity;

import com.google.android.material.button.MaterialButton;

public class SplashScreenBinding extends SplashBinding implements IndexedClickListener.IndexClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    @NonNull
    private final View.OnClickListener nextClickListener;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final View.OnClickListener skipClickListener;
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        // Eight views are found by id into slots 3 to 10; the root, the CTA button and the title
        // text fill slots 0 to 2 by their binding tags.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.welcome_message, 3);
        viewIdMap.put(R.id.dots_layout, 4);
        viewIdMap.put(R.id.error_layout, 5);
        viewIdMap.put(R.id.error_message, 6);
        viewIdMap.put(R.id.versioncode, 7);
        viewIdMap.put(R.id.white_target_view, 8);
        viewIdMap.put(R.id.white_circle, 9);
        viewIdMap.put(R.id.avatar, 10);
    }

    public SplashScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
    }

    private SplashScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slots go to the base constructor in its parameter order: 10 avatar, 4 dots, 2 title, 5
        // error layout, 6 error message, 1 CTA button, 7 version, 3 welcome, 9 circle and 8 target
        // view.
        super(bindingComponent, root, 0,
                (ImageView) bindings[10],
                (LinearLayout) bindings[4],
                (TextView) bindings[2],
                (LinearLayout) bindings[5],
                (TextView) bindings[6],
                (MaterialButton) bindings[1],
                (TextView) bindings[7],
                (TextView) bindings[3],
                (ImageView) bindings[9],
                (View) bindings[8]);
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ctaButton.setTag(null);
        setRootTag(root);
        // Ids 2 and 1 select the cases in onItemClick: 2 runs reportProblem and 1 runs
        // retryConfig.
        this.skipClickListener = new IndexedClickListener(this, 2);
        this.nextClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 0x2, the only bit executeBindings checks.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 10 is handled, with a cast to SplashActivity; any other id reports false.
        if (10 == variableId) {
            setActivity((SplashActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable SplashActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            // Bit 0x1 only marks a pending change, and executeBindings ignores it, because the
            // listeners read the activity at click time.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are swapped out under the lock, so a setter running alongside this pass leaves its
        // bit for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SplashActivity activity = this.activity;
        // Example: after construction the flags are 0x2, so the title text gets the id 2 listener
        // and the CTA button the id 1 listener; a later setActivity alone sets 0x1 and leaves both
        // untouched.
        if ((dirtyFlags & 0x2L) != 0) {
            this.titleText.setOnClickListener(this.skipClickListener);
            this.ctaButton.setOnClickListener(this.nextClickListener);
        }
    }

    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // An unknown source id or a null activity makes the click a no-op.
        SplashActivity activity = this.activity;
        switch(sourceId) {
            case 2: {
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.reportProblem();
                }
                break;
            }
            case 1: {
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.retryConfig();
                }
                break;
            }
        }
    }
}
