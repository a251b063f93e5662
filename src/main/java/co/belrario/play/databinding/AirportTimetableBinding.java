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

/**
 * Screen binding with two nullable variables, activity and fragmentManager. The toolbar is an
 * included TouchBackBinding.
 */
public abstract class AirportTimetableBinding extends ViewDataBinding {
                @NonNull
    public final AppCompatEditText searchInput;
                @NonNull
    public final TextView title;
                @NonNull
    public final ViewPager viewPager;
                @NonNull
    public final FloatingActionButton fab;
                @NonNull
    public final ImageView backButton;
                @NonNull
    public final ImageView infoButton;
                @NonNull
    public final ImageView helpButton;
                @NonNull
    public final TabLayout tabLayout;
                @NonNull
    public final TouchBackBinding toolbar;
                @NonNull
    public final ImageView closeButton;
                @NonNull
    public final RelativeLayout container;

    @Bindable
    protected AirportTimetableActivity activity;
    @Bindable
    protected androidx.fragment.app.FragmentManager fragmentManager;

    protected AirportTimetableBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatEditText searchInput
        , TextView title
        , ViewPager viewPager
        , FloatingActionButton fab
        , ImageView backButton
        , ImageView infoButton
        , ImageView helpButton
        , TabLayout tabLayout
        , TouchBackBinding toolbar
        , ImageView closeButton
        , RelativeLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchInput = searchInput;
        this.title = title;
        this.viewPager = viewPager;
        this.fab = fab;
        this.backButton = backButton;
        this.infoButton = infoButton;
        this.helpButton = helpButton;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        // Registering the toolbar makes it bound as part of this binding.
        setContainedBinding(this.toolbar);
        this.closeButton = closeButton;
        this.container = container;
    }

    /**
     * Implemented by the concrete binding. Null is accepted.
     */
    public abstract void setActivity(@Nullable AirportTimetableActivity activity);

    public abstract void setFragmentManager(@Nullable androidx.fragment.app.FragmentManager fragmentManager);
}
