package co.belrario.play.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import co.belrario.play.internationalhotel.activity.InternationalHotelDetailActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for the hotel detail screen. It combines plain views, three included layout bindings and
 * an activity reference.
 */
public abstract class HotelDetailBindingBase extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final View scrim;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final ErrorBaseBinding headerInclude;
    @NonNull
    public final ImageView shareButton;
    @NonNull
    public final ImageView favoriteButton;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final RelativeLayout toolbarContainer;
    @NonNull
    public final ViewPager imagePager;
    @NonNull
    public final ViewPager reviewPager;
    @NonNull
    public final ProgressBaseBinding bottomInclude;
    @NonNull
    public final ImageView galleryButton;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final ImageView navigateButton;
    @NonNull
    public final ImageView callButton;
    /**
     * Typed as the abstract base, so any TripSummaryBindingBase subclass can be supplied.
     */
    @NonNull
    public final TripSummaryBindingBase tripSummaryBinding;
    @NonNull
    public final ImageView mapButton;
    /**
     * Starts null and is changed only through the abstract setActivity.
     */
    protected InternationalHotelDetailActivity activity;
    /**
     * Fields are assigned in parameter order. Each included binding is registered right after its
     * field is set.
     */
    protected HotelDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, View scrim, TextView titleText, ImageView backButton, CollapsingToolbarLayout collapsingToolbar, ErrorBaseBinding headerInclude, ImageView shareButton, ImageView favoriteButton, TabLayout tabLayout, RelativeLayout toolbarContainer, ViewPager imagePager, ViewPager reviewPager, ProgressBaseBinding bottomInclude, ImageView galleryButton, CoordinatorLayout coordinatorLayout, ImageView navigateButton, ImageView callButton, TripSummaryBindingBase tripSummaryBinding, ImageView mapButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.scrim = scrim;
        this.titleText = titleText;
        this.backButton = backButton;
        this.collapsingToolbar = collapsingToolbar;
        this.headerInclude = headerInclude;
        // Marks headerInclude as contained by this binding. bottomInclude and tripSummaryBinding
        // get the same treatment below.
        setContainedBinding(this.headerInclude);
        this.shareButton = shareButton;
        this.favoriteButton = favoriteButton;
        this.tabLayout = tabLayout;
        this.toolbarContainer = toolbarContainer;
        this.imagePager = imagePager;
        this.reviewPager = reviewPager;
        this.bottomInclude = bottomInclude;
        setContainedBinding(this.bottomInclude);
        this.galleryButton = galleryButton;
        this.coordinatorLayout = coordinatorLayout;
        this.navigateButton = navigateButton;
        this.callButton = callButton;
        this.tripSummaryBinding = tripSummaryBinding;
        setContainedBinding(this.tripSummaryBinding);
        this.mapButton = mapButton;
    }
    /**
     * Subclasses decide how the activity is stored and whether setting it schedules a rebind.
     */
    public abstract void setActivity(@Nullable InternationalHotelDetailActivity activity);
}
