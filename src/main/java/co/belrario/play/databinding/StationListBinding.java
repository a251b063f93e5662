/*
 * Concrete binding for the station-list layout. Static tables tell mapBindings how to fill a
 * 39-slot array: slot 0 is the root, slot 1 a private container layout, slot 3 the included
 * toolbar, and slots 2 and 4 to 38 are views found by id. The private constructor casts those
 * slots into the superclass's 38 positional parameters, clears layout tags, marks the root and
 * calls invalidateAll, which cascades to the toolbar. Rebinding sets nothing on this binding's own
 * views; executeBindings just clears the dirty bits and runs the toolbar binding.
 */
package co.belrario.play.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.belrario.play.R;

public class StationListBinding extends AbstractStationListBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 39 is the slot count, one past the highest slot listed in sViewsWithIds (38).
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(39);
        // Only the root (slot 0) has an include: the toolbar in slot 3.
        sIncludes.setIncludes(
            0, new String[] {"toolbar_from_to"}, new int[] {3}, new int[] { R.layout.toolbar_from_to});
        sViewsWithIds = new android.util.SparseIntArray();
        // R.id.loading takes slot 2, below the include, so every slot from 2 to 38 except 3 is an
        // id lookup.
        sViewsWithIds.put(R.id.loading, 2);
        sViewsWithIds.put(R.id.train_title, 4);
        sViewsWithIds.put(R.id.train_info, 5);
        sViewsWithIds.put(R.id.station_list_loading_error, 6);
        sViewsWithIds.put(R.id.refresh_station, 7);
        sViewsWithIds.put(R.id.animation_station, 8);
        sViewsWithIds.put(R.id.station_message, 9);
        sViewsWithIds.put(R.id.train_station_list, 10);
        sViewsWithIds.put(R.id.divider, 11);
        sViewsWithIds.put(R.id.show_all_station, 12);
        sViewsWithIds.put(R.id.relative_group, 13);
        sViewsWithIds.put(R.id.relative_right, 14);
        sViewsWithIds.put(R.id.train_logo, 15);
        sViewsWithIds.put(R.id.train_name, 16);
        sViewsWithIds.put(R.id.relative_middle, 17);
        sViewsWithIds.put(R.id.train_number_txt, 18);
        sViewsWithIds.put(R.id.wagon_type_txt, 19);
        sViewsWithIds.put(R.id.train_capacity_txt, 20);
        sViewsWithIds.put(R.id.price_txt, 21);
        sViewsWithIds.put(R.id.relative_left, 22);
        sViewsWithIds.put(R.id.train_number, 23);
        sViewsWithIds.put(R.id.wagon_type, 24);
        sViewsWithIds.put(R.id.wagon_capacity, 25);
        sViewsWithIds.put(R.id.price, 26);
        sViewsWithIds.put(R.id.wagon_feature, 27);
        sViewsWithIds.put(R.id.img_aircondition, 28);
        sViewsWithIds.put(R.id.aircondition, 29);
        sViewsWithIds.put(R.id.img_media, 30);
        sViewsWithIds.put(R.id.media, 31);
        sViewsWithIds.put(R.id.food_title, 32);
        sViewsWithIds.put(R.id.food_rv, 33);
        sViewsWithIds.put(R.id.no_food_image, 34);
        sViewsWithIds.put(R.id.no_food_title, 35);
        sViewsWithIds.put(R.id.bg_btn, 36);
        sViewsWithIds.put(R.id.select_ticket, 37);
        sViewsWithIds.put(R.id.ticket_type, 38);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout containerLayout;

    public StationListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings builds the slot array before the private constructor casts it. The count 39
        // must match the IncludedLayouts size above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    /**
     * Beyond the first eight arguments noted below, loading comes from slot 2, rootLayout from 0,
     * toolbarFromTo from the include in 3, and selectTicket from 37. The last two arguments,
     * wagonType and wagonTypeTxt, come from 24 and 19.
     */
    private StationListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow parameter order. The first eight are aircondition (slot 29),
        // loadingAnimation 8 (animation_station), bgBtn 36, divider 11, foodRv 33 (food_rv),
        // foodTitle 32, imgAircondition 28 and imgMedia 30 (img_media).
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[29]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[30]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[31]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[7]
            , (androidx.percentlayout.widget.PercentRelativeLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.google.android.material.button.MaterialButton) bindings[37]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[38]
            , (co.belrario.play.databinding.TripItemBindingBase) bindings[3]
            , (android.widget.TextView) bindings[20]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[19]
            );
        // Slot 1 is not a superclass parameter, so it lives only in this private field.
        this.containerLayout = (android.widget.RelativeLayout) bindings[1];
        // Tags on slots 1 and 0 are cleared once mapped, and setRootTag links the root view to
        // this binding.
        this.containerLayout.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll calls toolbarFromTo.invalidateAll, so it must run after every field is
        // stored.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the one bit this class uses. After construction the flags hold 0x2, so
                // hasPendingBindings is true until executeBindings sets them to 0.
                mDirtyFlags = 0x2L;
        }
        toolbarFromTo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts, so the result is true while either
        // binding has work left.
        if (toolbarFromTo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are handled for this layout: any id is accepted, nothing is stored and true
        // is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same lifecycle owner as this binding.
        toolbarFromTo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock lets a rebind requested during execution set new bits
        // rather than be cleared.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The toolbar is the only binding with work to run here.
        executeBindingsOn(toolbarFromTo);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
