/*
 * Abstract binding for the airport timetable screen. It exposes the search input, tab layout,
 * ViewPager, a floating action button, several image buttons, the last update text and its layout,
 * and an included TouchBackBinding toolbar. It also declares two bindable variables, the
 * AirportTimetableActivity and a FragmentManager, whose setters a concrete subclass implements.
 * The constructor stores the views and registers the toolbar as a contained binding.
 */
package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import co.belrario.play.domesticflight.activity.AirportTimetableActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public abstract class AirportTimetableBinding extends ViewDataBinding {
                @NonNull
    public final AppCompatEditText searchInput;
                @NonNull
    public final TextView lastUpdateText;
                @NonNull
    public final ViewPager viewPager;
                @NonNull
    public final FloatingActionButton fab;
                @NonNull
    public final ImageView rotateAnimation;
                @NonNull
    public final ImageView infoButton;
                @NonNull
    public final ImageView helpButton;
                @NonNull
    public final TabLayout tabLayout;
                @NonNull
    public final TouchBackBinding toolbar;
                @NonNull
    public final ImageView updateIcon;
                @NonNull
    public final RelativeLayout lastUpdateLayout;

    /**
     * Bindable variable that layout expressions can read; it is assigned through setActivity in a
     * subclass.
     */
    @Bindable
    protected AirportTimetableActivity activity;
    /**
     * Bindable variable holding the FragmentManager, assigned through setFragmentManager.
     */
    @Bindable
    protected androidx.fragment.app.FragmentManager fragmentManager;

    protected AirportTimetableBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatEditText searchInput
        , TextView lastUpdateText
        , ViewPager viewPager
        , FloatingActionButton fab
        , ImageView rotateAnimation
        , ImageView infoButton
        , ImageView helpButton
        , TabLayout tabLayout
        , TouchBackBinding toolbar
        , ImageView updateIcon
        , RelativeLayout lastUpdateLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchInput = searchInput;
        this.lastUpdateText = lastUpdateText;
        this.viewPager = viewPager;
        this.fab = fab;
        this.rotateAnimation = rotateAnimation;
        this.infoButton = infoButton;
        this.helpButton = helpButton;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        // The toolbar is a nested binding, so it is registered as a child right after it is
        // assigned.
        setContainedBinding(this.toolbar);
        this.updateIcon = updateIcon;
        this.lastUpdateLayout = lastUpdateLayout;
    }

    /**
     * Accepts null, per its annotation.
     */
    public abstract void setActivity(@Nullable AirportTimetableActivity activity);

    public abstract void setFragmentManager(@Nullable androidx.fragment.app.FragmentManager fragmentManager);
}
