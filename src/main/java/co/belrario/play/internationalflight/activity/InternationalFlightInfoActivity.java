/*
 * Shows the details of one international flight proposal before booking. onCreate reads the
 * proposal and search request from the launching intent and fills the route and date header. It
 * then requests the full proposal by its id. A successful response replaces the proposal field
 * with a ProposalViewObject and builds four tabs whose fragments share one argument bundle.
 * Failures show an error layout that retries the request when tapped. The select button sends a
 * logged-in, ready user, or a guest after a successful login result, to the passenger-entry screen
 * with the search request and the loaded proposal.
 */
package co.belrario.play.internationalflight.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import retrofit2.Call;
import retrofit2.Response;

import co.belrario.play.R;
import co.belrario.play.analytics.TrackerManager;
import co.belrario.play.analytics2.ScreenTracker;
import co.belrario.play.enums.AnalyticsTracker;
import co.belrario.play.format.ViewHelper;
import co.belrario.play.global.activity.BaseActivity;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.enums.RequestCode;
import co.belrario.play.helper.retrofit.ApiClient;
import co.belrario.play.helper.retrofit.BaseApiCallback;
import co.belrario.play.helper.retrofit.api.InternationalFlightApi;
import co.belrario.play.helper.retrofit.flight.itinerary.segment.ProposalResponse;
import co.belrario.play.internationalflight.fragment.FlightInfoFragment;
import co.belrario.play.internationalflight.fragment.PriceDetailFragment;
import co.belrario.play.internationalflight.fragment.TermsFragment;
import co.belrario.play.internationalflight.fragment.TicketRulesFragment;
import co.belrario.play.internationalflight.model.Proposal;
import co.belrario.play.internationalflight.model.ProposalViewObject;
import co.belrario.play.internationalflight.model.SearchInternationalFlightRequest;
import co.belrario.play.internationalhotel.adapter.FragmentTabAdapter;
import co.belrario.play.otp.bottomsheet.BaseOtpLoginBottomSheet;
import co.belrario.play.otp.bottomsheet.OtpLoginBottomSheet;
import co.belrario.play.preferences.ScreenNames;
import co.belrario.play.preferences.UserPreferences;
import co.belrario.play.utils.AppConstants;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.CommonUtils;
import co.belrario.play.utils.NumberFormatUtils;
import co.belrario.play.utils.PersianDateConverter;

import com.google.android.material.tabs.TabLayout;

/**
 * The activity is its own click listener, so one onClick handles the select button, the back
 * control and the error layout, switching on the view id.
 */
public class InternationalFlightInfoActivity extends BaseActivity
        implements View.OnClickListener {

    /**
     * Starts as the Proposal passed in the intent, whose id drives the request. After a successful
     * load it holds the ProposalViewObject that the tabs and passenger entry receive.
     */
    private Proposal proposal;
    private ImageView errorIcon, arrowIcon, backButton;
    private TextView fromText, toText, dateText, errorMessage;
    private RelativeLayout errorLayout, loadingLayout, selectLayout;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private Button selectTicketButton;
    private View shadowButton;
    private SearchInternationalFlightRequest searchRequest;
    private Call<ProposalResponse> proposalCall;
    /**
     * Created in initData before the first formatDate call and reused for every weekday lookup.
     */
    private PersianDateConverter calendar;
    /**
     * Kept as fields so the page-change listener can ask these two fragments to load their content
     * when their tabs are selected.
     */
    private Fragment ticketRuleFragment;
    private Fragment rulesFragment;

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from the passenger screen, so the screen view is
        // tracked each time.
        ScreenTracker.trackScreen(ScreenTracker.DetailScreen.INTERNATIONAL_FLIGHT_DETAIL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_international_flight_info);
        // Views must be bound before initData writes the header texts. initData must run before
        // loadProposal because the request uses the proposal id read from the intent.
        bindViews();
        initData();
        bindListeners();
        loadProposal();
        UserPreferences.saveLastUserStatus(ScreenNames.internationalFlightDetailScreen);

        TrackerManager.instance.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.InternationalFlight,
                "view_item", null);

        ViewHelper.makeTransparentStatusBar(getWindow(), getWindow().getDecorView().getRootView());
    }


    private void bindListeners() {
        selectTicketButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        errorLayout.setOnClickListener(this);
    }


    private void bindViews() {
        tabLayout = findViewById(R.id.hotel_detail_tab);
        viewPager = findViewById(R.id.info_vp);
        selectTicketButton = findViewById(R.id.select_ticket);
        fromText = findViewById(R.id.from);
        toText = findViewById(R.id.to);
        dateText = findViewById(R.id.date);
        backButton = findViewById(R.id.touch_back);
        errorMessage = findViewById(R.id.error_message);
        errorIcon = findViewById(R.id.error_icon);
        errorLayout = findViewById(R.id.error_layout);
        loadingLayout = findViewById(R.id.loading_layout);
        arrowIcon = findViewById(R.id.ic_arrow);
        selectLayout = findViewById(R.id.select_layout);
        shadowButton = findViewById(R.id.btn_shadow);
    }


    private void initData() {
        // Both extras are required: searchRequest is dereferenced just below and proposal in
        // loadProposal, so a missing extra throws a NullPointerException.
        proposal = getIntent().getParcelableExtra(AppConstants.proposalKey);
        searchRequest = getIntent().getParcelableExtra(AppConstants.internationalFlightSearchParamsKey);
        String originCity = AppUtils.getFarsiName(searchRequest.getOriginCityModel());
        String destinationCity = AppUtils.getFarsiName(searchRequest.getDestinationCityModel());
        // Falls back to the city model's own name when getFarsiName returns an empty string.
        fromText.setText(originCity.isEmpty() ? searchRequest.getOriginCityModel().getCity().getName() : originCity);
        toText.setText(destinationCity.isEmpty() ? searchRequest.getDestinationCityModel().getCity().getName() : destinationCity);
        calendar = new PersianDateConverter();

        dateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        if (searchRequest.isTwoWays()) {
            arrowIcon.setImageResource(R.drawable.ic_two_way);
            String departureDate = AppUtils.toPersianDate(searchRequest.getDepartureDate());
            // The Persian date is split on "/" and read as year, month and day, so index 1 gives
            // the month name and index 2 the day.
            String[] dateParts = departureDate.split("/");
            String returnDate = AppUtils.toPersianDate(searchRequest.getReturnDate());
            String[] returnDateParts = returnDate.split("/");
            String formattedDay = dateParts[2];
            String returnFormattedDay = returnDateParts[2];
            // حذف صفر جلوی روز در تاریخ رفت
            if (formattedDay.startsWith(NumberFormatUtils.toPersianDigits("0"))) {
                formattedDay = formattedDay.replace(NumberFormatUtils.toPersianDigits("0"), "");
            }

            // حذف صفر جلوی روز در تاریخ برگشت
            if (returnFormattedDay.startsWith(NumberFormatUtils.toPersianDigits("0"))) {
                returnFormattedDay = returnFormattedDay.replace(NumberFormatUtils.toPersianDigits("0"), "");
            }
            // Builds weekday, two spaces, then day and month name for the departure, then " - "
            // and the same for the return, followed by the total passenger count. For example,
            // adult "2", child "1" and infant "0" parse and add up to 3, which is written in
            // Persian digits. Integer.valueOf throws NumberFormatException if any count is not a
            // number.
            String form = formatDate(AppUtils.toPersianDate(searchRequest.getDepartureDate())) + "  " + NumberFormatUtils.toPersianDigits(formattedDay + " " + AppUtils.getLocalizedMonthName(this, dateParts[1])) + "  -  " +
                    formatDate(AppUtils.toPersianDate(searchRequest.getReturnDate())) + "  " + NumberFormatUtils.toPersianDigits(returnFormattedDay + " " + AppUtils.getLocalizedMonthName(this, returnDateParts[1])) + "، " +
                    NumberFormatUtils.toPersianDigits(String.valueOf(Integer.valueOf(searchRequest.getAdult()) + Integer.valueOf(searchRequest.getChild()) + Integer.valueOf(searchRequest.getInfant()))) + " مسافر";

            dateText.setText(form);
        } else {
            String departureDate = AppUtils.toPersianDate(searchRequest.getDepartureDate());
            String[] dateParts = departureDate.split("/");
            String formattedDay = dateParts[2];
            // One-way trips show only the departure part and the passenger count. Here the day
            // part is used as split, so a leading zero stays.
            String date = formatDate(AppUtils.toPersianDate(searchRequest.getDepartureDate())) + "  " + NumberFormatUtils.toPersianDigits(formattedDay + " " + AppUtils.getLocalizedMonthName(this, dateParts[1])) + "، " +
                    NumberFormatUtils.toPersianDigits(String.valueOf(Integer.valueOf(searchRequest.getAdult()) + Integer.valueOf(searchRequest.getChild()) + Integer.valueOf(searchRequest.getInfant()))) + " مسافر";
            dateText.setText(date);
        }

    }


    private void loadProposal() {
        // The loading layout stays shown for the whole request. onSuccess hides it before looking
        // at the body, while the failure path hides it in showFailure.
        AppUtils.setLayoutVisible(loadingLayout, true);
        final BaseApiCallback<ProposalResponse> callback = new BaseApiCallback<ProposalResponse>() {
            @Override
            public void onSuccess(Call<ProposalResponse> call, Response<ProposalResponse> response, String message) {
                ProposalResponse proposalResponse = response.body();
                AppUtils.setLayoutVisible(loadingLayout, false);
                if (proposalResponse != null) {
                    if (proposalResponse.isSuccess()) {
                        onProposalReceived(proposalResponse);
                    } else {
                        // A response flagged unsuccessful shows the server's error message, or the
                        // generic false_service text when that message is null.
                        showApiError(proposalResponse.getError().getMessage() != null ?
                                proposalResponse.getError().getMessage() :
                                getString(R.string.false_service));
                    }
                } else {
                    // A null body is reported with the message passed in by BaseApiCallback.
                    showError(message);
                }
            }

            @Override
            public void onError(Call<ProposalResponse> call, Throwable throwable, String message) {
                showFailure(message);
            }
        };

        // The call is kept in proposalCall so cancelRequest can cancel it. A retry replaces it
        // with a new call.
        proposalCall = ApiClient.getInstance()
                .create(InternationalFlightApi.class)
                .getProposal(proposal.getProposalId());

        proposalCall.enqueue(callback);
    }

    private void showError(String message) {
        AppUtils.showLayoutWithIcon(errorLayout, errorIcon, errorMessage, R.drawable.airplane_flight_tickets, message);
    }

    private void onProposalReceived(ProposalResponse proposalResponse) {
        // The field is replaced before setupTabs, so the fragments and any later passenger entry
        // get the loaded view object rather than the intent's Proposal.
        this.proposal = new ProposalViewObject(proposalResponse.getResult());
        setupTabs();
    }


    private void showApiError(String message) {
        AppUtils.showLayoutWithIcon(errorLayout, errorIcon, errorMessage, R.drawable.airplane_flight_tickets, message);
    }

    /**
     * showError and showApiError run after onSuccess has already hidden the loading layout, but
     * this failure path has not, so it hides the layout itself.
     */
    private void showFailure(String message) {
        AppUtils.showLayoutWithIcon(errorLayout, errorIcon, errorMessage, R.drawable.airplane_flight_tickets, message);
        AppUtils.setLayoutVisible(loadingLayout, false);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_ticket:
                // Guests get the OTP login sheet with complete-profile set to "false". A Login
                // result with RESULT_OK in onActivityResult continues to openPassengerEntry.
                if (!CommonUtils.isUserLoggedIn()) {
                    BaseOtpLoginBottomSheet baseOtpLoginBottomSheet = new OtpLoginBottomSheet();
                    Bundle bundle = new Bundle();
                    bundle.putString("complete-profile", "false");
                    baseOtpLoginBottomSheet.setArguments(bundle);
                    baseOtpLoginBottomSheet.show(getSupportFragmentManager(),
                            baseOtpLoginBottomSheet.getTag());

                } else {
                    // A logged-in user who is not ready is routed to the app-update check and does
                    // not reach passenger entry.
                    if (!CommonUtils.isUserReady(true)) {
                        CommonUtils.checkAppUpdate(this);
                        return;
                    }
                    openPassengerEntry();

                }
                break;
            case R.id.touch_back:
                onBackPressed();
                break;
            case R.id.error_layout:
                // Tapping the error layout hides it and repeats the whole request, which shows the
                // loading layout again.
                AppUtils.hideView(errorLayout);
                loadProposal();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, any pending proposal request is cancelled before the
        // activity finishes.
        super.onBackPressed();
        cancelRequest();
        finish();
    }

    private void cancelRequest() {
        if (proposalCall != null) {
            proposalCall.cancel();
        }
    }

    /**
     * Public because it is reached both from the select button and from onActivityResult after
     * login. It sends one WebEngage and two Firebase add-to-cart events, then opens the passenger
     * screen with the origin and destination codes, the two-way flag, the search request and the
     * current proposal.
     */
    public void openPassengerEntry() {
        trackAddToCart();

        TrackerManager.instance.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.InternationalFlight,
                "add_to_cart", null);

        TrackerManager.instance.sendEvent(AnalyticsTracker.FIREBASE, BusinessType.InternationalFlight,
                "add_to_cart_international_flight", null);

        Intent intent = new Intent(this, InternationalAddPassengerActivity.class);
        intent.putExtra(AppConstants.originCodeKey, searchRequest.getOriginCityModel().getCode());
        // The destination code travels under busDestinationCodeKey, so the receiving screen must
        // read it with that key.
        intent.putExtra(AppConstants.busDestinationCodeKey, searchRequest.getDestinationCityModel().getCode());
        intent.putExtra("isTwoWay", searchRequest.isTwoWays());
        intent.putExtra(AppConstants.internationalFlightSearchParamsKey, searchRequest);
        intent.putExtra(AppConstants.proposalKey, proposal);
        startActivity(intent);
    }

    private void trackAddToCart() {
        // Track add to cart event
        TrackerManager.instance.sendEvent(AnalyticsTracker.WEB_ENGAGE, BusinessType.InternationalFlight,
                "Added To Cart - International Flights", null);
    }


    private void setupTabs() {
        // Called on each successful load. The addFragment order below fixes the tab indices used
        // by the page listener: 0 price detail, 1 terms, 2 ticket rules, 3 flight info.
        final FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());

        // Create the bundle passed to the fragments
        Bundle sparam = new Bundle();
        // This one bundle instance is set as the arguments of all four fragments.
        sparam.putParcelable(AppConstants.internationalFlightSearchParamsKey, searchRequest);
        sparam.putParcelable(AppConstants.proposalKey, proposal);

        // Initialize fragments
        ticketRuleFragment = new TicketRulesFragment();
        rulesFragment = new TermsFragment();
        PriceDetailFragment priceDetailFragment = new PriceDetailFragment();
        FlightInfoFragment ticketDetailFragment = new FlightInfoFragment();

        // Set arguments for fragments
        ticketRuleFragment.setArguments(sparam);
        rulesFragment.setArguments(sparam);
        ticketDetailFragment.setArguments(sparam);
        priceDetailFragment.setArguments(sparam);

        // Add fragments to the adapter
        adapter.addFragment(priceDetailFragment, getString(R.string.peice_detail_int_flight));
        adapter.addFragment(rulesFragment, getString(R.string.rules));
        adapter.addFragment(ticketRuleFragment, getString(R.string.ticket_rule));
        adapter.addFragment(ticketDetailFragment, getString(R.string.ticket_detail));

        // Setup ViewPager and TabLayout
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        // Set ViewPager properties
        viewPager.setOffscreenPageLimit(4);
        // The offscreen limit of 4 covers all three non-selected pages, so every fragment stays
        // created while swiping. With four tabs, count - 1 is 3, so the screen opens on the flight
        // info tab and neither lazily loaded tab is selected yet.
        viewPager.setCurrentItem(adapter.getCount() - 1);

        // Set a listener to handle page changes
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Called when the page is scrolled
            }

            // Terms and ticket rules fetch their content only when their tab is selected.
            // Positions 2 and 1 must match the addFragment order, and the casts rely on the two
            // fields holding those fragment types.
            @Override
            public void onPageSelected(int position) {
                // Called when the page changes
                if (position == 2) {
                    ((TicketRulesFragment) ticketRuleFragment).loadFareRules();
                } else if (position == 1) {
                    ((TermsFragment) rulesFragment).loadPolicy();

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Called when the scroll state changes
            }
        });

        // Make the selection layout and shadow button visible
        selectLayout.setVisibility(View.VISIBLE);
        // The select bar and its shadow are made visible here, once a proposal has loaded and the
        // tabs exist.
        shadowButton.setVisibility(View.VISIBLE);

    }

    /**
     * Returns the Persian weekday name for a "year/month/day" string. The month is lowered by one
     * before calendar.set, so a month part of 7 is set as 6. The first three characters of
     * getTime().toString() become the key passed to getPersianWeekdayName.
     */
    private String formatDate(String date) {
        String[] dateParts = date.split("/");
        calendar.set(Integer.valueOf(dateParts[0]), Integer.valueOf(dateParts[1]) - 1, Integer.valueOf(dateParts[2]));
        String day = calendar.getTime().toString();
        return AppUtils.getPersianWeekdayName(day.substring(0, 3));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a Login result with RESULT_OK continues to passenger entry, and super still
        // receives every result.
        if (requestCode == RequestCode.Login.getValue() && resultCode == RESULT_OK) {
            openPassengerEntry();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
