/*
 * Shows one hotel's detail screen: an image gallery in a collapsing app bar, a three-tab pager for
 * address, details and rooms, and a hand-off to the passenger screen once a room is picked.
 * onCreate reads the search parameters from the intent. If the destination is itself a hotel, it
 * first runs a search to get a session and hotel id; otherwise it takes both ids from the intent.
 * loadDetails then requests the hotel detail. The first successful response after each search is
 * bound to the views and tabs. Later responses only replace the room list, and scheduleRetry polls
 * again while the server reports results as not final. One Handler carries both the polls and the
 * gallery auto-scroll, so clearing it stops both. The session lifetime from the first detail
 * response is checked on resume and before a room is taken further.
 */
package co.belrario.play.internationalhotel.activity;

import alibaba.calendar.activity.CalendarActivity;
import alibaba.calendar.helper.CalendarConfig;
import alibaba.calendar.utils.AbstractDate;
import alibaba.calendar.utils.CivilDate;
import alibaba.calendar.utils.PersianDate;
import alibaba.calendar.enums.CalendarType;
import alibaba.calendar.interfaces.ICallbackSelectDay;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import co.belrario.play.R;
import co.belrario.play.analytics.TrackerManager;
import co.belrario.play.enums.AnalyticsTracker;
import co.belrario.play.format.MapNavigationKt;
import co.belrario.play.format.ViewHelper;
import co.belrario.play.global.activity.BaseActivity;
import co.belrario.play.global.callback.LoadCallback;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.enums.NavigationType;
import co.belrario.play.global.enums.PermissionId;
import co.belrario.play.global.enums.RequestCode;
import co.belrario.play.global.observer.DataObserver;
import co.belrario.play.helper.Calendar2;
import co.belrario.play.helper.GlobalApplication;
import co.belrario.play.helper.retrofit.model.internationalhotel.HotelSearchParam;
import co.belrario.play.helper.retrofit.model.internationalhotel.HotelDetailParam;
import co.belrario.play.helper.retrofit.hotel.HotelResponse;
import co.belrario.play.helper.retrofit.hotel.LocalizedText;
import co.belrario.play.homepage.HomepageActivity;
import co.belrario.play.internationalhotel.adapter.FragmentTabAdapter;
import co.belrario.play.internationalhotel.fragment.AddressInfoFragment;
import co.belrario.play.internationalhotel.fragment.DetailInfoFragment;
import co.belrario.play.internationalhotel.fragment.HotelRoomListFragment;
import co.belrario.play.internationalhotel.helper.DetailPagerAdapter;
import co.belrario.play.internationalhotel.gallery.ImageTransformer;
import co.belrario.play.internationalhotel.listener.OnRoomSelectedListener;
import co.belrario.play.internationalhotel.model.HotelExtraSearchParams;
import co.belrario.play.internationalhotel.model.SearchDirectModel;
import co.belrario.play.internationalhotel.enums.LocationType;
import co.belrario.play.internationalhotel.viewmodel.HotelDetailViewModel;
import co.belrario.play.internationalhotel.widget.HotelSliderViewPager;
import co.belrario.play.preferences.ScreenNames;
import co.belrario.play.preferences.UserPreferences;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.CommonUtils;
import co.belrario.play.utils.FormatUtils;
import co.belrario.play.utils.NumberFormatUtils;
import co.belrario.play.utils.PermissionHelper;
import co.belrario.play.analytics2.ScreenTracker;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Acts as its own calendar callback, click listener for the back, date, root and error views, and
 * room listener for the rooms tab, so all three paths share the fields below.
 */
public class InternationalHotelDetailActivity extends BaseActivity implements ICallbackSelectDay, View.OnClickListener, OnRoomSelectedListener {

    private HotelSearchParam searchParams;
    private HotelDetailViewModel viewModel;
    private HotelSliderViewPager imageViewPager;
    private DetailPagerAdapter imagePagerAdapter;
    private FragmentTabAdapter tabAdapter;
    private HotelRoomListFragment roomsFragment;
    private DetailInfoFragment detailFragment;
    private AddressInfoFragment addressFragment;
    /**
     * Filled only by showImages. It drives the "n/N" caption and supplies the header image URL
     * passed to the passenger screen.
     */
    private List<HotelResponse.HotelImage> hotelImages = new ArrayList<>();
    private RelativeLayout toolbar;
    private TextView topTitle;
    private ImageView backButton;
    private ImageView oneStarView;
    private ImageView twoStarView;
    private ImageView threeStarView;
    private ImageView fourStarView;
    private ImageView fiveStarView;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    private View bgScrim;
    private View scrim;

    /**
     * Pixels the app bar must scroll up from fully open to reach its resting position. It is set
     * in setupImageLayout and is the boundary onAppBarOffsetChanged uses for galleryExpanded.
     */
    private int collapseThreshold;
    /**
     * Delay in milliseconds between room polls, returned by getRefreshInterval.
     */
    private int refreshIntervalMs;
    private CoordinatorLayout rootLayout;
    private RelativeLayout loadingLayout;
    private RelativeLayout errorLayout;
    private ImageView changeDateButton;
    private ImageView errorIcon;
    private TextView errorMessage;
    private DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * Null until the first usable detail response, and set back to null by each new date search.
     * Most branches test it to decide between first-load handling and room-refresh handling.
     */
    private HotelResponse hotelDetail;
    /**
     * When empty, onCreate skips loading. The hotel-destination path fills it later from the
     * search response.
     */
    private String sessionId;
    private String hotelId;
    private TextView captionView;

    /**
     * Counts scheduled polls. It is reset only when a date search succeeds, so one session gets at
     * most maxRetries polls that check hasRetriesLeft.
     */
    private int retryCount = 0;
    private int maxRetries = 5;

    /**
     * Created lazily on the UI thread and shared by scheduleRetry and the gallery auto-scroll.
     */
    private Handler handler;
    private Runnable autoScrollTask;

    /**
     * Holds what CivilDate or PersianDate toJdn returns, or the values the calendar hands back.
     * These are the preselected range when the calendar is opened again.
     */
    private long checkInMillis = 0;
    private long checkOutMillis = 0;

    /**
     * Session lifetime in milliseconds, and the elapsedRealtime reading when it was stored. While
     * the expiry is 0, onResume shows no expiry dialog.
     */
    private long sessionExpiryMs;
    private long sessionStartMs;
    /**
     * Written by onAppBarOffsetChanged and read by onBackPressed.
     */
    private boolean galleryExpanded;
    /**
     * Written into the destination type by updateSearchParams on every date search.
     */
    private String hotelLabel;

    @Override
    protected void onStart() {
        super.onStart();
        ScreenTracker.trackScreen(ScreenTracker.DetailScreen.INTERNATIONAL_HOTEL_DETAIL);
    }

    /**
     * The order of calls matters. bindViews must run before readIntentParams, which may show
     * loadingLayout, and readIntentParams must run before convertDates, which reads searchParams.
     * initWindowMetrics must fill displayMetrics before setupImageLayout sizes the gallery from
     * it. The analytics event is wrapped so a tracker failure is only logged and does not stop the
     * screen from opening.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hotelLabel = "Hotel";
        sessionStartMs = 0;
        sessionExpiryMs = 0;
        galleryExpanded = false;
        // 5000 ms between room polls.
        refreshIntervalMs = 5000;
        setContentView(R.layout.activity_international_hotel_detail);
        ViewHelper.setupWindow(getWindow(), getWindow().getDecorView().getRootView());

        initViewModel();
        bindViews();
        readIntentParams();
        convertDates(searchParams.getCheckIn(), searchParams.getCheckOut());
        initWindowMetrics();
        setClickListeners();
        setupImageLayout();

        // In the hotel-destination path sessionId is still unset here, and the search callback
        // starts loadDetails instead.
        if (!TextUtils.isEmpty(sessionId)) {
            loadDetails();
        }

        GlobalApplication.setScreenName("InternationalHotelDetail");
        UserPreferences.saveLastUserStatus(ScreenNames.internationalHotelDetailScreen);
        try {
            TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.Hotel, "view_item", null);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void initViewModel() {
        this.viewModel = ViewModelProviders.of(this).get(HotelDetailViewModel.class);
    }

    /**
     * Both extras are expected. The code dereferences searchParams and its destination at once,
     * and extraSearchParams on the first bind.
     */
    private void readIntentParams() {
        this.searchParams = getIntent().getParcelableExtra("international_hotel_search_params_key");
        this.extraSearchParams = getIntent().getParcelableExtra("hotel_extra_params");

        // Here the destination names a hotel, so there is no session yet. The full-screen loader
        // is shown and a search for the stored dates is started; its success sets sessionId and
        // hotelId and loads the detail.
        if (searchParams.getDestination().getType().equals(LocationType.HOTEL.getValue())) {
            AppUtils.setLayoutVisible(loadingLayout, true);
            this.hotelId = searchParams.getDestination().getId();
            searchHotelsByDates(searchParams.getCheckIn(), searchParams.getCheckOut());
        } else {
            hotelId = getIntent().getStringExtra("hotelId");
            sessionId = getIntent().getStringExtra("sessionId");
        }
    }

    /**
     * Makes the toolbar see-through so the gallery shows under it, and fills displayMetrics for
     * setupImageLayout.
     */
    private void initWindowMetrics() {
        this.toolbar.setBackgroundColor(Color.TRANSPARENT);
        getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
    }

    private void setClickListeners() {
        this.backButton.setOnClickListener(this);
        this.changeDateButton.setOnClickListener(this);
        this.rootLayout.setOnClickListener(this);
        this.errorLayout.setOnClickListener(this);
    }

    /**
     * Rounds the star value to a whole number with "%.0f" in the English locale, which keeps ASCII
     * digits so Integer.valueOf can parse it. For example, 3.5 formats as "4" and gives 4.0. It
     * returns 0 when the detail, result, hotel or star is missing.
     */
    private float getHotelStarRating() {
        if (this.hotelDetail != null && this.hotelDetail.getResult() != null &&
                this.hotelDetail.getResult().getHotel() != null && this.hotelDetail.getResult().getHotel().getStar() != null) {
            return Integer.valueOf(String.format(Locale.ENGLISH, "%.0f", this.hotelDetail.getResult().getHotel().getStar())).intValue();
        }
        return 0;
    }

    /**
     * Makes the app bar as tall as the screen. The rest position leaves a band of width × 0.5625
     * visible. On a 1080×1920 screen: threshold = 1920 − 607 = 1313. The gallery is 723 px tall
     * (1080 × 0.67) and sits 594 px above the bar's bottom (1080 × 0.55), moving with parallax
     * while the bar scrolls.
     */
    private void setupImageLayout() {
        this.appBarLayout.getLayoutParams().height = this.displayMetrics.heightPixels;
        this.collapseThreshold = displayMetrics.heightPixels - (int) (displayMetrics.widthPixels * 0.5625);

        CollapsingToolbarLayout.LayoutParams params =
                new CollapsingToolbarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (displayMetrics.widthPixels * 0.67));
        params.setMargins(0, 0, 0, (int) (displayMetrics.widthPixels * 0.55));
        params.gravity = Gravity.BOTTOM;
        params.setCollapseMode(CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PARALLAX);
        imageViewPager.setLayoutParams(params);

        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            onAppBarOffsetChanged(appBarLayout, verticalOffset);
        });
        // Posted so the scroll runs after layout, when the behaviour and scroll range exist. The
        // screen opens already scrolled to the threshold rather than showing the full-height
        // gallery.
        collapsingToolbar.post(() -> scrollToCollapsed());
    }

    /**
     * Maps the app bar offset to scrim alpha and to galleryExpanded. The flag is true while the
     * bar is open wider than collapseThreshold (offset 0 up to the threshold). It is false from
     * the threshold to fully scrolled. onBackPressed reads it to decide between scrolling back and
     * leaving.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The fully scrolled case is tested first, so it counts as collapsed without touching the
        // scrims even though it also passes the threshold test.
        if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
            galleryExpanded = false;
        } else if (verticalOffset == 0) {
            galleryExpanded = true;
        } else if (Math.abs(verticalOffset) >= collapseThreshold) {
            // The two scrims cross-fade over one fifth of the scroll range past the threshold,
            // using integer division for the fifth. Example: range 1700 gives a divisor of 340. At
            // offset −1483 with threshold 1313, |1313 − 1483| = 170, so bgScrim is 0.5 and scrim
            // is 0.5.
            bgScrim.setAlpha((float) Math.abs(collapseThreshold + verticalOffset) / (appBarLayout.getTotalScrollRange() / 5));
            scrim.setAlpha(1 - ((float) Math.abs(verticalOffset + collapseThreshold) / (appBarLayout.getTotalScrollRange() / 5)));
            galleryExpanded = false;
        } else {
            bgScrim.setAlpha(0);
            scrim.setAlpha(1);
            galleryExpanded = true;
        }
    }

    /**
     * Goes through scrollAppBarTo, so it animates from fully open down to the threshold.
     */
    private void scrollToCollapsed() {
        this.scrollAppBarTo(collapseThreshold);
    }

    /**
     * AppUtils.setStarRating receives the rounded star value and the five star views in order from
     * five down to one.
     */
    private void updateStarRating() {
        AppUtils.setStarRating(getHotelStarRating(),
                this.fiveStarView, this.fourStarView, this.threeStarView, this.twoStarView, this.oneStarView);
    }

    /**
     * The coordinates array is read as [longitude, latitude], so index 1 goes first into LatLng. A
     * missing location, a missing array, or one with other than two entries gives (0, 0). It needs
     * hotelDetail, its result and its hotel to be non-null.
     */
    private LatLng getHotelLatLng() {
        if (this.hotelDetail.getResult().getHotel().getLocation() != null &&
                this.hotelDetail.getResult().getHotel().getLocation().getCoordinates() != null && this.hotelDetail.getResult().getHotel().getLocation().getCoordinates().length == 2) {
            return new LatLng(this.hotelDetail.getResult().getHotel().getLocation().getCoordinates()[1], this.hotelDetail.getResult().getHotel().getLocation().getCoordinates()[0]);
        } else {
            return new LatLng(0d, 0d);
        }
    }

    /**
     * Index-matched to the fragment order in setupViewPager: address, details, rooms.
     */
    private int[] tabIcons = {
            R.drawable.ic_location_ico,
            R.drawable.ic_show_detail,
            R.drawable.ic_bed
    };

    /**
     * Assumes the TabLayout already has at least as many tabs as icons, which setupWithViewPager
     * provides for the three fragments.
     */
    private void setupTabIcons(TabLayout tabLayout) {
        for (int i = 0; i < tabIcons.length; i++) {
            tabLayout.getTabAt(i).setIcon(tabIcons[i]);
        }
    }

    /**
     * Runs once, because bindHotelData only calls it while tabAdapter is null. The caption
     * listener on the gallery is therefore registered once.
     */
    private void setupViewPager() {
        TabLayout tabLayout = findViewById(R.id.hotel_detail_tab);
        ViewPager viewPager = findViewById(R.id.info_vp);

        this.tabAdapter = new FragmentTabAdapter(getSupportFragmentManager());
        this.addressFragment = new AddressInfoFragment();
        this.detailFragment = new DetailInfoFragment();
        this.roomsFragment = new HotelRoomListFragment();

        this.tabAdapter.addFragment(this.addressFragment, getString(R.string.address_text));
        this.tabAdapter.addFragment(this.detailFragment, getString(R.string.detail_text));
        this.tabAdapter.addFragment(this.roomsFragment, getString(R.string.rooms));
        // The rooms fragment reports choices back through onRoomSelected.
        this.roomsFragment.setListener(this);

        viewPager.setAdapter(tabAdapter);
        tabLayout.setupWithViewPager(viewPager);
        setupTabIcons(tabLayout);

        // Opens on the last tab, the rooms list. A limit of 3 keeps all three fragments alive, so
        // bindDetailFragments and the polls can update any of them while another tab shows.
        viewPager.setCurrentItem(tabAdapter.getCount() - 1);
        viewPager.setOffscreenPageLimit(3);

        imageViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The caption is 1-based: the third of eight images shows "3/8" after
                // NumberFormatUtils.toPersianDigits.
                if (hotelImages != null && hotelImages.size() != 0) {
                    captionView.setText(String.format(Locale.ENGLISH, "%s/%s",
                            NumberFormatUtils.toPersianDigits(String.valueOf(position + 1)),
                            NumberFormatUtils.toPersianDigits(String.valueOf(hotelImages.size()))
                    ));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Runs on every bind, including after a date change. It gives the rooms fragment the latest
     * session and hotel ids, strips HTML from the description, instruction and mandatory-fee
     * texts, and trims the address.
     */
    private void bindDetailFragments() {
        this.roomsFragment.setHotelData(this.hotelDetail.getResult().getRequest(), this.hotelId, this.sessionId, this.searchParams);
        this.detailFragment.showDetails(FormatUtils.stripHtml(getDescriptionText()),
                this.hotelDetail.getResult().getHotel().getFacilities(),
                FormatUtils.stripHtml(getInstructionText()),
                FormatUtils.stripHtml(getMandatoryFeeText()));

        this.addressFragment.showLocation(getHotelLatLng(),
                getHotelName(),
                this.hotelDetail.getResult().getHotel().getAddress().trim());
    }

    /**
     * The En text is used unless CommonUtils.isDomestic says the business type is domestic; then
     * the Fa text is used. The three getters below follow the same rule for their fields.
     */
    private String getHotelName() {
        return !CommonUtils.isDomestic(extraSearchParams.getHotelBusinessType()) ?
                this.hotelDetail.getResult().getHotel().getName().getEn() :
                this.hotelDetail.getResult().getHotel().getName().getFa();
    }

    private String getDescriptionText() {
        return !CommonUtils.isDomestic(extraSearchParams.getHotelBusinessType()) ?
                this.hotelDetail.getResult().getHotel().getDescription().getEn() :
                this.hotelDetail.getResult().getHotel().getDescription().getFa();
    }

    private String getInstructionText() {
        return !CommonUtils.isDomestic(extraSearchParams.getHotelBusinessType()) ?
                this.hotelDetail.getResult().getHotel().getInstruction().getEn() :
                this.hotelDetail.getResult().getHotel().getInstruction().getFa();
    }

    private String getMandatoryFeeText() {
        return !CommonUtils.isDomestic(extraSearchParams.getHotelBusinessType()) ?
                this.hotelDetail.getResult().getHotel().getMandatoryFee().getEn() :
                this.hotelDetail.getResult().getHotel().getMandatoryFee().getFa();
    }

    private void bindViews() {
        this.imageViewPager = findViewById(R.id.image_vp);
        this.toolbar = findViewById(R.id.toolbar);
        this.topTitle = findViewById(R.id.top_txt);
        this.backButton = findViewById(R.id.touch_back);
        this.oneStarView = findViewById(R.id.one_star);
        this.twoStarView = findViewById(R.id.two_star);
        this.threeStarView = findViewById(R.id.three_star);
        this.fourStarView = findViewById(R.id.four_star);
        this.fiveStarView = findViewById(R.id.five_star);
        this.appBarLayout = findViewById(R.id.app_bar_layout);
        this.bgScrim = findViewById(R.id.bg_scrim);
        this.scrim = findViewById(R.id.scrim);
        this.collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        this.changeDateButton = findViewById(R.id.change_date);
        this.errorIcon = findViewById(R.id.error_icon);
        this.errorMessage = findViewById(R.id.error_message);
        this.errorLayout = findViewById(R.id.error_layout);
        this.rootLayout = findViewById(R.id.root);
        this.loadingLayout = findViewById(R.id.loading_layout);
        this.errorLayout = findViewById(R.id.error_layout);
        this.captionView = findViewById(R.id.caption);
    }

    /**
     * Accepts "y/m/d" or "y-m-d" strings and splits them into year, month and day. For SHAMSI it
     * first converts with AppUtils.toPersianDate. For any other calendar type the switch leaves
     * both fields unchanged. A string with fewer than three parts or non-numeric parts makes the
     * parse throw.
     */
    private void convertDates(String checkIn, String checkOut) {
        switch (CalendarConfig.Companion.getCalendarType()) {
            case GREGORIAN:
                String newCheckIn = checkIn.replace("/", "-");
                String newCheckOut = checkOut.replace("/", "-");
                this.checkInMillis = new CivilDate(Integer.parseInt(newCheckIn.split("-")[0]),
                        Integer.parseInt(newCheckIn.split("-")[1]),
                        Integer.parseInt(newCheckIn.split("-")[2])).toJdn();
                this.checkOutMillis = new CivilDate(Integer.parseInt(newCheckOut.split("-")[0]),
                        Integer.parseInt(newCheckOut.split("-")[1]),
                        Integer.parseInt(newCheckOut.split("-")[2])).toJdn();
                break;
            case SHAMSI:
                String checkInResult = AppUtils.toPersianDate(checkIn);
                String newCheckInResult = checkInResult.replace("/", "-");
                String checkOutResult = AppUtils.toPersianDate(checkOut);
                String newCheckOutResult = checkOutResult.replace("/", "-");

                this.checkInMillis = new PersianDate(Integer.parseInt(newCheckInResult.split("-")[0]),
                        Integer.parseInt(newCheckInResult.split("-")[1]),
                        Integer.parseInt(newCheckInResult.split("-")[2])).toJdn();
                this.checkOutMillis = new PersianDate(Integer.parseInt(newCheckOutResult.split("-")[0]),
                        Integer.parseInt(newCheckOutResult.split("-")[1]),
                        Integer.parseInt(newCheckOutResult.split("-")[2])).toJdn();
                break;
        }
    }

    /**
     * The full-screen loader and a session-start reset happen only when nothing is loaded yet.
     * Polls after the first load run silently behind the rooms tab's own progress state.
     */
    private void loadDetails() {

        if (this.hotelDetail == null) {
            AppUtils.setLayoutVisible(loadingLayout, true);
            this.sessionStartMs = 0;
        }
        AppUtils.hideView(this.errorLayout);

        loadHotelDetails(this.sessionId, this.hotelId);
    }

    /**
     * A new observer is attached for each request. A null response goes to showFallbackError,
     * which may poll again. A response flagged with an error goes to showError, and a transport
     * failure goes to showLoadError; neither of these two retries.
     */
    private void loadHotelDetails(String sessionId, String hotelId) {

        HotelDetailParam searchRequest = new HotelDetailParam(sessionId, hotelId);

        viewModel.getHotelDetail(searchRequest).observe(this, new DataObserver<HotelResponse>(new LoadCallback<HotelResponse>() {
            @Override
            public void onSuccess(HotelResponse response) {
                if (response == null) {
                    showFallbackError(getString(R.string.false_service));
                } else if (!response.hasError()) {
                    onHotelLoaded(response);
                } else {
                    showError(getString(R.string.false_service));
                }
            }

            @Override
            public void onError(Exception t, String error) {
                showLoadError(error);
            }
        }));
    }

    /**
     * With nothing loaded, the error layout appears with the message, or failed_message when the
     * message is empty. With a detail already shown but no rooms, the rooms tab shows its empty
     * state. Rooms already listed stay as they are.
     */
    private void showError(String message) {
        AppUtils.hideView(loadingLayout);
        setProgressVisible(false);
        if (hotelDetail == null) {
            AppUtils.showLayoutWithIcon(errorLayout, errorIcon, errorMessage, R.drawable.ic_info_24dp,
                    TextUtils.isEmpty(message) ? getString(R.string.failed_message) : message);
        } else if (hotelDetail.getResult() == null || hotelDetail.getResult().getRooms() == null ||
                hotelDetail.getResult().getRooms().size() == 0) {
            roomsFragment.showEmptyState(true, getString(R.string.no_exist_room_in_this_period_time), getString(R.string.please_select_another_date), true);
        }
    }

    /**
     * Works in two modes. Once a detail is held, a response only replaces the room list. A
     * response without rooms polls again or, once retries are spent, shows the empty state. A
     * final result stops the progress; a partial one is shown and polled again. In the first-load
     * mode the response becomes hotelDetail and is bound to the views.
     */
    private void onHotelLoaded(HotelResponse response) {
        if (this.hotelDetail != null && this.hotelDetail.getResult() != null) {
            if (response == null || response.getResult() == null || response.getResult().getRooms() == null) {
                if (hasRetriesLeft()) {
                    scheduleRetry();
                } else {
                    setProgressVisible(false);
                    if (this.hotelDetail.getResult().getRooms() == null || this.hotelDetail.getResult().getRooms().size() == 0) {
                        roomsFragment.showEmptyState(true, getString(R.string.no_exist_room_in_this_period_time), getString(R.string.please_select_another_date), true);
                    }
                }
                return;
            } else {
                // The new rooms replace the stored list, so a later error or empty check reflects
                // the latest poll.
                this.hotelDetail.getResult().setRooms(response.getResult().getRooms());

                if (response.getResult().getFinalResult()) {
                    setProgressVisible(false);
                    if (this.hotelDetail.getResult().getRooms().size() == 0) {
                        roomsFragment.showEmptyState(true, getString(R.string.no_exist_room_in_this_period_time), getString(R.string.please_select_another_date), true);
                    } else {
                        roomsFragment.updateOptions(response.getResult().getRooms(), false);
                    }
                } else {
                    roomsFragment.updateOptions(response.getResult().getRooms(), false);
                    if (hasRetriesLeft()) {
                        scheduleRetry();
                    } else {
                        setProgressVisible(false);
                    }
                }
                return;
            }
        } else {
            if (response != null && response.getResult() != null) {
                AppUtils.setLayoutVisible(loadingLayout, false);
                this.hotelDetail = response;

                // cancelAutoScroll clears every pending post on the shared handler, poll or
                // scroll. showImages then starts the scroll again if it builds the gallery.
                if (autoScrollTask != null) {
                    cancelAutoScroll();
                }

                // Starts the session clock from this first detail response.
                setSessionTimestamp(response.getResult().getSessionExpire());
                // Bound even before rooms arrive, so the rooms tab exists for the polls that follow.
                bindHotelData(this.hotelDetail);
                if (this.hotelDetail.getResult().getRooms() != null) {
                    if (this.hotelDetail.getResult().getFinalResult()) {
                        setProgressVisible(false);
                        roomsFragment.updateOptions(this.hotelDetail.getResult().getRooms(), false);
                    } else {
                        // Partial rooms on the first load are not shown yet; the next poll goes
                        // through the refresh branch above, which displays them.
                        scheduleRetry();
                    }
                } else if (hasRetriesLeft()) {
                    scheduleRetry();
                } else {
                    setProgressVisible(false);
                    roomsFragment.showEmptyState(true, getString(R.string.no_exist_room_in_this_period_time), getString(R.string.please_select_another_date), true);
                }
                return;
            }

            // Reached only when the response or its result is null. It polls again while attempts
            // remain; after that it swaps the loader for the error layout.
            if (hasRetriesLeft()) {
                scheduleRetry();
            } else {
                setProgressVisible(false);
                AppUtils.setLayoutVisible(loadingLayout, false);
                AppUtils.showLayoutWithIcon(errorLayout, errorIcon, errorMessage, R.drawable.ic_info_24dp,
                        getString(R.string.failed_message));
            }
        }
    }

    /**
     * Used for a null response. It keeps polling while hasRetriesLeft holds. After that, a loaded
     * hotel without rooms shows the empty rooms state, and a screen with no hotel shows the error
     * layout with the message.
     */
    private void showFallbackError(String message) {
        if (hasRetriesLeft()) {
            scheduleRetry();
        } else {
            setProgressVisible(false);
            if (this.hotelDetail != null) {
                if (this.hotelDetail.getResult() == null || this.hotelDetail.getResult().getRooms() == null ||
                        this.hotelDetail.getResult().getRooms().size() == 0) {
                    roomsFragment.showEmptyState(true, getString(R.string.no_exist_room_in_this_period_time), getString(R.string.please_select_another_date), true);
                }
            } else {
                AppUtils.showLayoutWithIcon(errorLayout, errorIcon, errorMessage, R.drawable.ic_info_24dp, message);
            }
        }
    }

    /**
     * Transport failures stop the loader and progress and do not poll again. What is shown depends
     * only on whether a detail and its rooms exist.
     */
    private void showLoadError(String message) {
        AppUtils.setLayoutVisible(loadingLayout, false);
        setProgressVisible(false);

        if (this.hotelDetail == null) {
            AppUtils.showLayoutWithIcon(errorLayout, errorIcon, errorMessage, R.drawable.ic_info_24dp, message);
        } else if (this.hotelDetail.getResult() == null || hotelDetail.getResult().getRooms() == null ||
                hotelDetail.getResult().getRooms().size() == 0) {
            roomsFragment.showEmptyState(true, getString(R.string.no_exist_room_in_this_period_time), getString(R.string.please_select_another_date), true);
        }
    }

    /**
     * roomsFragment is only created once a detail has been bound, so nothing is forwarded before
     * it exists.
     */
    private void setProgressVisible(Boolean visible) {
        if (this.roomsFragment != null) {
            this.roomsFragment.setLoading(visible);
        }
    }

    /**
     * With maxRetries 5: after the fifth scheduled poll retryCount is 5 and this returns false.
     */
    private boolean hasRetriesLeft() {
        return this.retryCount < this.maxRetries;
    }

    /**
     * Counts the attempt before posting. The poll runs loadDetails after getRefreshInterval ms on
     * the shared handler, so onBackPressed, onDestroy and cancelAutoScroll all drop a pending
     * poll.
     */
    private void scheduleRetry() {
        setProgressVisible(true);
        if (this.handler == null) {
            this.handler = new Handler();
        }

        ++this.retryCount;

        this.handler.postDelayed(() -> {
                    loadDetails();
                },
                getRefreshInterval());
    }

    private int getRefreshInterval() {
        return refreshIntervalMs;
    }

    /**
     * Called by the calendar screen through CalendarActivity.selectDayListener. The first day is
     * the check-in and the second, when present, the check-out; both are compared with the stored
     * "/" dates rewritten with "-". A new search and a room reset happen only if either date
     * changed.
     */
    @Override
    public void onCallbackSelect(List<AbstractDate> days, List<AbstractDate> nights, List<String> daysPersian, List<String> nightsPersian,
                   CalendarType calendarEnum, long checkInDateMillis, long checkOutDateMillis) {

        // Stored before the comparison, so reopening the calendar shows the last pick even when
        // the search is skipped.
        this.checkInMillis = checkInDateMillis;
        this.checkOutMillis = checkOutDateMillis;

        String checkInString = days.get(0).toString();
        String checkOutString = "";

        if (days.size() > 1) {
            checkOutString = days.get(1).toString();
        }

        if (!checkInString.equals(searchParams.getCheckIn().replace("/", "-")) ||
                !checkOutString.equals(searchParams.getCheckOut().replace("/", "-"))) {

            AppUtils.setLayoutVisible(this.loadingLayout, true);

            if (roomsFragment != null) {
                roomsFragment.reset();
            }

            searchHotelsByDates(checkInString, checkOutString);

        }
    }

    @Override
    public void onClick(View v) {
        // Back goes through onBackPressed, so it may only collapse the gallery. Tapping the error
        // layout repeats the detail load with the current session and hotel ids.
        switch (v.getId()) {
            case R.id.touch_back:
                onBackPressed();
                break;
            case R.id.change_date:
                // The calendar reports back through this static listener by calling
                // onCallbackSelect, not through onActivityResult.
                CalendarActivity.selectDayListener = this;
                // Seeds the calendar with the current range before it is started.
                new Calendar2().initCalendar(this, false, this.checkInMillis, this.checkOutMillis, false);
                startActivity(new Intent(this, CalendarActivity.class));
                break;
            case R.id.error_layout:
                loadDetails();
                AppUtils.hideView(this.errorLayout);
                AppUtils.setLayoutVisible(loadingLayout, true);
                break;
        }
    }

    /**
     * Null or empty image lists leave the gallery unbuilt, so imagePagerAdapter stays null and a
     * later bind tries again. The list is copied into hotelImages, the caption starts at "1/N",
     * and auto-scroll starts.
     */
    private void showImages(List<HotelResponse.HotelImage> images) {
        if (images != null && images.size() != 0) {
            this.hotelImages.clear();
            this.hotelImages.addAll(images);
            this.imageViewPager.setOffscreenPageLimit(4);
            ImageTransformer imageTransformer = new ImageTransformer(R.id.image);
            this.imageViewPager.setPageTransformer(false, imageTransformer);
            this.imagePagerAdapter = new DetailPagerAdapter(getSupportFragmentManager(), images);
            this.imageViewPager.setAdapter(imagePagerAdapter);

            captionView.setText(String.format(Locale.ENGLISH, "%s/%s",
                    NumberFormatUtils.toPersianDigits(String.valueOf(1)),
                    NumberFormatUtils.toPersianDigits(String.valueOf(hotelImages.size()))
            ));

            startImageAutoScroll();
        }
    }

    /**
     * updateStarRating reads hotelDetail, so this must run after hotelDetail is set.
     */
    private void setHotelName(String hotelName) {
        this.topTitle.setText(hotelName);
        updateStarRating();
    }

    /**
     * The title and tabs are built only once, and the gallery only until it has images. After a
     * date change only the fragments are rebound, so the title and images from the first load stay
     * on screen.
     */
    private void bindHotelData(HotelResponse response) {

        if (this.tabAdapter == null) {
            boolean isEnglish = !CommonUtils.isDomestic(extraSearchParams.getHotelBusinessType());
            LocalizedText hotelNameInfo = response.getResult().getHotel().getName();
            String name = isEnglish ? hotelNameInfo.getEn() : hotelNameInfo.getFa();
            setHotelName(name);
            setupViewPager();
        }

        if (this.imagePagerAdapter == null) {
            showImages(this.hotelDetail.getResult().getHotel().getImages());
        }

        bindDetailFragments();
    }

    /**
     * Animates the behaviour's offset from 0, fully open, to −verticalOffset over 500 ms. The
     * AccelerateDecelerateInterpolator set last is the one that applies. If the app bar has no
     * Behavior, nothing moves.
     */
    private void scrollAppBarTo(final int verticalOffset) {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
        if (behavior != null) {
            ValueAnimator valueAnimator = ValueAnimator.ofInt();
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.addUpdateListener(valueAnimator1 -> applyScrollAnimation(behavior, valueAnimator1));
            valueAnimator.setIntValues(0, -verticalOffset);
            valueAnimator.setDuration(500);
            valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            valueAnimator.start();
        }
    }

    /**
     * Moving the behaviour offset alone shifts the bar; requestLayout makes the coordinator re-lay
     * out the views that depend on it.
     */
    private void applyScrollAnimation(AppBarLayout.Behavior behavior, ValueAnimator animator) {
        behavior.setTopAndBottomOffset((Integer) animator.getAnimatedValue());
        appBarLayout.requestLayout();
    }

    /**
     * While the gallery is open past the threshold, back scrolls it to the rest position instead
     * of leaving. Otherwise all handler posts are dropped before the screen closes.
     */
    @Override
    public void onBackPressed() {
        if (galleryExpanded) {
            scrollAppBarTo(collapseThreshold);
        } else {
            cancelAutoScroll();
            if (this.handler != null) {
                this.handler.removeCallbacksAndMessages(null);
            }
            super.onBackPressed();
        }
    }

    /**
     * Only the location request is handled here. A grant opens navigation to the hotel; a denial
     * shows the helper's message on the root view.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PermissionId.LOCATION.getValue()) {
            if (PermissionHelper.isGranted(grantResults)) {
                openMap();
            } else {
                PermissionHelper.showDeniedMessage(findViewById(R.id.root), InternationalHotelDetailActivity.this);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Uses the same name choice and coordinates as the address tab, so it needs a loaded
     * hotelDetail.
     */
    private void openMap() {
        MapNavigationKt.openNavigateToHotel(this,
                getHotelName(),
                getHotelLatLng(),
                NavigationType.HOTEL.getValue());
    }

    /**
     * Accepts dates with "/" or "-" and rebuilds them as year/month/day, passing month and day
     * through AppUtils.padWithZero. It then stores them in searchParams and starts a new search for
     * this hotel.
     */
    private void searchHotelsByDates(String checkIn, String checkOut) {

        // Both separators are accepted, so calendar output ("-") and stored params ("/") can both
        // be passed in.
        if (checkIn.contains("-")) {
            checkIn = checkIn.replace("-", "/");
        }

        if (checkOut.contains("-")) {
            checkOut = checkOut.replace("-", "/");
        }

        // The year is kept as it is; month and day are passed through AppUtils.padWithZero. A
        // string with fewer than three parts throws on the split index.
        String checkInString = String.format(Locale.ENGLISH, "%s/%s/%s",
                checkIn.split("/")[0],
                AppUtils.padWithZero(checkIn.split("/")[1]),
                AppUtils.padWithZero(checkIn.split("/")[2]));

        String checkOutString = String.format(Locale.ENGLISH, "%s/%s/%s",
                checkOut.split("/")[0],
                AppUtils.padWithZero(checkOut.split("/")[1]),
                AppUtils.padWithZero(checkOut.split("/")[2]));

        // This changes the existing searchParams object, so the dates sent to the passenger screen
        // follow the latest search.
        this.searchParams = updateSearchParams(this.searchParams, checkInString, checkOutString);

        viewModel.searchHotels(this.searchParams).observe(this, new DataObserver<SearchDirectModel>(new LoadCallback<SearchDirectModel>() {

            @Override
            public void onSuccess(SearchDirectModel response) {
                if (response == null) {
                    AppUtils.setLayoutVisible(loadingLayout, false);
                    AppUtils.showLayoutWithIcon(errorLayout, errorIcon, errorMessage, R.drawable.ic_info_24dp,
                            getString(R.string.false_service));
                } else if (response.hasError()) {
                    AppUtils.setLayoutVisible(loadingLayout, false);
                    AppUtils.showLayoutWithIcon(errorLayout, errorIcon, errorMessage, R.drawable.ic_info_24dp,
                            getString(R.string.false_service));
                } else {
                    if (response.getResult() != null) {

                        // Clearing hotelDetail makes the next response take the first-load path
                        // and rebind the fragments. Resetting retryCount gives the new session a
                        // full set of polls.
                        hotelDetail = null;
                        retryCount = 0;
                        sessionId = response.getResult().getSessionId();
                        hotelId = response.getResult().getHotelId();
                        loadDetails();

                    } else {
                        AppUtils.setLayoutVisible(loadingLayout, false);
                        AppUtils.showLayoutWithIcon(errorLayout, errorIcon, errorMessage, R.drawable.ic_info_24dp,
                                getString(R.string.false_service));
                    }
                }
            }

            @Override
            public void onError(Exception error, String message) {
                AppUtils.setLayoutVisible(loadingLayout, false);
                AppUtils.showLayoutWithIcon(errorLayout, errorIcon, errorMessage, R.drawable.ic_info_24dp,
                        message);
            }
        }));
    }

    /**
     * Mutates and returns the same object. The destination id becomes the current hotelId and its
     * type becomes hotelLabel, so later searches target this one hotel.
     */
    private HotelSearchParam updateSearchParams(HotelSearchParam oldParams, String checkInString, String checkOutString) {
        oldParams.setCheckIn(checkInString);
        oldParams.setCheckOut(checkOutString);
        oldParams.getDestination().setId(this.hotelId);
        oldParams.getDestination().setType(hotelLabel);
        return oldParams;
    }

    /**
     * The server value is treated as a lifetime in seconds: 1200 becomes 1,200,000 ms. The start
     * is taken from elapsedRealtime, which keeps counting through device sleep and ignores
     * wall-clock changes.
     */
    private void setSessionTimestamp(long sessionTimeStampSeconds) {
        sessionExpiryMs = sessionTimeStampSeconds * 1000;
        sessionStartMs = SystemClock.elapsedRealtime();
    }

    /**
     * The dialog's button sends the user to the homepage through openHomepage.
     */
    private void showSessionExpired() {
        CommonUtils.showAlertDialog(getString(R.string.international_hotel_session_expired),
                getString(R.string.search_again),
                InternationalHotelDetailActivity.this,
                (dialog, which) -> openHomepage(dialog, which));
    }

    /**
     * CLEAR_TOP with NEW_TASK brings the homepage forward and removes activities above it in its
     * task. The extra carries the GetHotelAvailable request code.
     */
    private void openHomepage(DialogInterface dialog, int which) {
        Intent intent = new Intent(InternationalHotelDetailActivity.this, HomepageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("request_available_key", RequestCode.GetHotelAvailable.getValue());
        startActivity(intent);
    }

    /**
     * Example: with a 1,200,000 ms lifetime, the session stays valid until more than 1,200,000 ms
     * have passed since setSessionTimestamp. With both values at 0 it is never valid, which
     * onResume filters out with its expiry check.
     */
    private boolean isSessionValid() {
        return SystemClock.elapsedRealtime() - sessionStartMs <= sessionExpiryMs;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The expiry check keeps the dialog from appearing before any session has been stored.
        if (!isSessionValid() && sessionExpiryMs > 0) {
            showSessionExpired();
        }
    }

    /**
     * Read from the intent. It decides between En and Fa texts and is forwarded unchanged to the
     * passenger screen.
     */
    private HotelExtraSearchParams extraSearchParams;

    /**
     * The task moves one page forward and wraps to page 0 after the last. Its finally block
     * re-posts it every 7000 ms even if the advance throws. Because runAutoScroll runs it at once,
     * a gallery of several images moves to the second image right after being built.
     */
    private void startImageAutoScroll() {
        if (this.handler == null) {
            this.handler = new Handler();
        }

        autoScrollTask = () -> {
            try {
                int currentItem = this.imageViewPager.getCurrentItem() + 1;
                if (currentItem > (this.imageViewPager.getAdapter().getCount() - 1)) {
                    this.imageViewPager.setCurrentItem(0);
                } else {
                    this.imageViewPager.setCurrentItem(currentItem);
                }
            } finally {
                this.handler.postDelayed(autoScrollTask, 7000);
            }
        };
        runAutoScroll();
    }

    private void runAutoScroll() {
        this.autoScrollTask.run();
    }

    /**
     * Removes every callback and message on the shared handler, so pending room polls are dropped
     * along with the auto-scroll.
     */
    private void cancelAutoScroll() {
        if (this.handler == null) {
            return;
        }
        this.handler.removeCallbacksAndMessages(null);
    }

    /**
     * Stops the self-reposting scroll task and any poll so nothing runs against the destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelAutoScroll();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The "Selected" event is sent only when the destination type matches the hotel location type;
     * the add-to-cart events are always sent. Moving on requires a valid session; the passenger
     * screen gets the room, search params, ids, star value, and the first image URL or "" when
     * there are no images.
     */
    @Override
    public void onRoomSelected(HotelResponse.HotelRoom selectedPackage) {

        if (this.searchParams.getDestination().getType().equals(LocationType.HOTEL.getValue())) {
            trackSelectedPackage(selectedPackage);
        }

        trackAddToCart(selectedPackage);
        trackAddToCartEvents();

        // Check if there is still time until session expires
        if (isSessionValid()) {
            Intent intent = new Intent(InternationalHotelDetailActivity.this, InternationalHotelPassengerActivity.class);
            intent.putExtra("selected_package_key", selectedPackage)
                    .putExtra("international_hotel_search_params_key", searchParams)
                    .putExtra("sessionId", sessionId)
                    .putExtra("hotelId", hotelId)
                    .putExtra("int_hotel_star_key", this.hotelDetail.getResult().getHotel().getStar())
                    .putExtra("int_hotel_header_image_key",
                            this.hotelImages.size() != 0 ? this.hotelImages.get(0).getUrl() : "")
                    .putExtra("hotel_extra_params", extraSearchParams);

            startActivity(intent);
        } else {
            showSessionExpired();
        }
    }

    /**
     * Failures of these tracker calls are logged so they do not block the move to the passenger
     * screen.
     */
    private void trackAddToCartEvents() {
        try {
            TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.Hotel, "add_to_cart", null);
            TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.Hotel, "add_to_cart_international_hotel", null);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    private void trackAddToCart(HotelResponse.HotelRoom selectedPackage) {
        TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.WEB_ENGAGE,
                BusinessType.Hotel,
                "Added To Cart - International Hotel",
                buildAddToCartParams(selectedPackage));
    }

    private void trackSelectedPackage(HotelResponse.HotelRoom selectedPackage) {
        TrackerManager.INSTANCE.sendEvent(AnalyticsTracker.WEB_ENGAGE,
                BusinessType.Hotel,
                "Selected - International Hotel",
                buildSelectedParams(selectedPackage));
    }

    /**
     * Latitude comes from index 1 and longitude from index 0, as in getHotelLatLng. Without
     * exactly two coordinates both keys are left out rather than sent as zero.
     */
    private Map<String, Object> buildSelectedParams(HotelResponse.HotelRoom selectedPackage) {
        Map<String, Object> params = new HashMap<>();
        if (this.hotelDetail.getResult().getHotel().getLocation() != null &&
                this.hotelDetail.getResult().getHotel().getLocation().getCoordinates() != null && this.hotelDetail.getResult().getHotel().getLocation().getCoordinates().length == 2) {
            params.put("Hotel Location Lat", this.hotelDetail.getResult().getHotel().getLocation().getCoordinates()[1]);
            params.put("Hotel Location Lon", this.hotelDetail.getResult().getHotel().getLocation().getCoordinates()[0]);
        }
        params.put("Hotel Name", getHotelName());
        params.put("Hotel Rate", this.hotelDetail.getResult().getHotel().getScore());
        params.put("Hotel Star", this.hotelDetail.getResult().getHotel().getStar());
        params.put("Price", selectedPackage.getPrice());

        return params;
    }

    /**
     * Builds the same keys and values as buildSelectedParams for the "Added To Cart" event.
     */
    private Map<String, Object> buildAddToCartParams(HotelResponse.HotelRoom selectedPackage) {
        Map<String, Object> params = new HashMap<>();
        if (this.hotelDetail.getResult().getHotel().getLocation() != null &&
                this.hotelDetail.getResult().getHotel().getLocation().getCoordinates() != null && this.hotelDetail.getResult().getHotel().getLocation().getCoordinates().length == 2) {
            params.put("Hotel Location Lat", this.hotelDetail.getResult().getHotel().getLocation().getCoordinates()[1]);
            params.put("Hotel Location Lon", this.hotelDetail.getResult().getHotel().getLocation().getCoordinates()[0]);
        }
        params.put("Hotel Name", getHotelName());
        params.put("Hotel Rate", this.hotelDetail.getResult().getHotel().getScore());
        params.put("Hotel Star", this.hotelDetail.getResult().getHotel().getStar());
        params.put("Price", selectedPackage.getPrice());

        return params;
    }

}
