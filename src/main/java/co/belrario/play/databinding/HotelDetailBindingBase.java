/*
 * Keeps typed, final references to every view of a hotel detail screen (app bar, collapsing
 * toolbar, title, back button, tab strip, image and review pagers, five star images, two scrims)
 * plus three nested bindings for the error, loading and trip-summary sections. A subclass passes
 * all of them once through the protected constructor, so callers reach each view directly without
 * lookups. The only field that can change later is the activity reference, which subclasses handle
 * through setActivity.
 */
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

public abstract class HotelDetailBindingBase extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final View bgScrim;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final ErrorBaseBinding errorBinding;
    @NonNull
    public final ImageView fiveStar;
    @NonNull
    public final ImageView fourStar;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final RelativeLayout hotelStarLayout;
    @NonNull
    public final ViewPager imagePager;
    @NonNull
    public final ViewPager reviewPager;
    @NonNull
    public final ProgressBaseBinding loadingBinding;
    @NonNull
    public final ImageView oneStar;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final ImageView scrim;
    @NonNull
    public final ImageView threeStar;
    @NonNull
    public final TripSummaryBindingBase tripSummaryBinding;
    @NonNull
    public final ImageView twoStar;
    /**
     * Never assigned in this class, so it stays null until a subclass's setActivity stores
     * something.
     */
    protected InternationalHotelDetailActivity activity;
    /**
     * Arguments are matched only by position and many share a type (seven ImageViews, two
     * ViewPagers), so swapping two of the same type compiles but wires a view to the wrong field.
     */
    protected HotelDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, View bgScrim, TextView titleText, ImageView backButton, CollapsingToolbarLayout collapsingToolbar, ErrorBaseBinding errorBinding, ImageView fiveStar, ImageView fourStar, TabLayout tabLayout, RelativeLayout hotelStarLayout, ViewPager imagePager, ViewPager reviewPager, ProgressBaseBinding loadingBinding, ImageView oneStar, CoordinatorLayout coordinatorLayout, ImageView scrim, ImageView threeStar, TripSummaryBindingBase tripSummaryBinding, ImageView twoStar) {
        // ViewDataBinding sizes its observable-field tracking from _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.bgScrim = bgScrim;
        this.titleText = titleText;
        this.backButton = backButton;
        this.collapsingToolbar = collapsingToolbar;
        this.errorBinding = errorBinding;
        // Marks errorBinding as contained by this binding. loadingBinding and tripSummaryBinding
        // get the same treatment below.
        setContainedBinding(this.errorBinding);
        this.fiveStar = fiveStar;
        this.fourStar = fourStar;
        this.tabLayout = tabLayout;
        this.hotelStarLayout = hotelStarLayout;
        this.imagePager = imagePager;
        this.reviewPager = reviewPager;
        this.loadingBinding = loadingBinding;
        setContainedBinding(this.loadingBinding);
        this.oneStar = oneStar;
        this.coordinatorLayout = coordinatorLayout;
        this.scrim = scrim;
        this.threeStar = threeStar;
        this.tripSummaryBinding = tripSummaryBinding;
        setContainedBinding(this.tripSummaryBinding);
        this.twoStar = twoStar;
    }
    /**
     * Accepts null; what it stores or triggers is up to the subclass.
     */
    public abstract void setActivity(@Nullable InternationalHotelDetailActivity activity);
}
