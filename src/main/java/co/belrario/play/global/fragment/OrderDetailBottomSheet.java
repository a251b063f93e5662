/*
 * Shows the details of an order in a bottom sheet, in one of two ways depending on the
 * "__businessType" argument. setupDialog decodes that type; for non-international types it builds
 * the content with OrderDetailViewFactory and fills it from string arguments. For an international
 * flight it returns early, and onCreateView instead inflates a four-tab ViewPager whose pages
 * share one bundle holding the search request and proposal. onCreateView reads businessType, so it
 * depends on setupDialog having run first while the dialog is prepared.
 */
package co.belrario.play.global.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import co.belrario.play.R;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.viewfactory.OrderDetailViewFactory;
import co.belrario.play.homepage.adapter.SeatNameAdapter;
import co.belrario.play.internationalflight.fragment.FlightInfoFragment;
import co.belrario.play.internationalflight.fragment.PriceDetailFragment;
import co.belrario.play.internationalflight.fragment.TermsFragment;
import co.belrario.play.internationalflight.fragment.TicketRulesFragment;
import co.belrario.play.internationalflight.model.Proposal;
import co.belrario.play.internationalflight.model.SearchInternationalFlightRequest;
import co.belrario.play.internationalhotel.adapter.FragmentTabAdapter;
import co.belrario.play.utils.AppConstants;
import co.belrario.play.utils.AppUtils;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class OrderDetailBottomSheet extends BottomSheetDialogFragment {

    /**
     * Set only in setupDialog and read by onCreateView and populateDetails.
     */
    private BusinessType businessType;
    private SearchInternationalFlightRequest searchRequest;
    private Proposal proposal;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning null leaves the dialog showing the view that setupDialog installed with
        // setContentView.
        if(businessType != BusinessType.InternationalFlight)
            return null;
        View view = inflater.inflate(R.layout.fragment_int_flight_order_detail, container);
        setupViewPager(view);

        return view;
    }

    private void setupViewPager(View view) {
        // Both values are parcelled again into a single bundle, and that same bundle is handed to
        // all four child fragments.
        searchRequest = getArguments().getParcelable(AppConstants.internationalFlightSearchParamsKey);
        proposal = getArguments().getParcelable(AppConstants.internationalFlightProposalKey);

        Bundle arg = new Bundle();
        arg.putParcelable(AppConstants.internationalFlightSearchParamsKey, searchRequest);
        arg.putParcelable(AppConstants.internationalFlightProposalKey, proposal);

        TicketRulesFragment ticketRulesFragment;
        TermsFragment rulesFragment;
        PriceDetailFragment priceDetailFragment;
        FlightInfoFragment flightDetailFragment;

        ViewPager viewPager = view.findViewById(R.id.info_vp);
        TabLayout tabLayout = view.findViewById(R.id.tab);
        // Built on the child fragment manager, so the pages belong to this sheet rather than to
        // the host activity.
        FragmentTabAdapter pagerAdapter = new FragmentTabAdapter(getChildFragmentManager());

        rulesFragment = new TermsFragment();
        ticketRulesFragment = new TicketRulesFragment();
        priceDetailFragment = new PriceDetailFragment();
        flightDetailFragment = new FlightInfoFragment();

        ticketRulesFragment.setArguments(arg);
        flightDetailFragment.setArguments(arg);
        priceDetailFragment.setArguments(arg);
        rulesFragment.setArguments(arg);

        // The order of addFragment calls fixes the tab indexes: 0 price detail, 1 terms, 2 ticket
        // rules, 3 flight info. onPageSelected below depends on these indexes.
        pagerAdapter.addFragment(priceDetailFragment, getString(R.string.peice_detail_int_flight));
        pagerAdapter.addFragment(rulesFragment, getString(R.string.rules_int_flight));
        pagerAdapter.addFragment(ticketRulesFragment, getString(R.string.ticket_rule));
        pagerAdapter.addFragment(flightDetailFragment, getString(R.string.ticket_detail));
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Set currentItem bellow of viewPager.setAdapter(pagerAdapter)
        viewPager.setOffscreenPageLimit(4);
        // With four pages this opens index 3, the flight info tab. The page change listener is
        // attached afterwards, so this initial selection does not trigger it.
        viewPager.setCurrentItem(pagerAdapter.getCount() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Fare rules and policy load only when their tab is selected. They load again on
                // each later selection of that tab, and the price and flight info tabs load
                // nothing here.
                if (position == 2) {
                    ticketRulesFragment.loadFareRules();
                } else if(position == 1){
                    rulesFragment.loadPolicy();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // A missing argument decodes from 0 through BusinessType.findTypeNameByValue.
        businessType = BusinessType.findTypeNameByValue(getArguments().getInt("__businessType", 0));
        // Returning before setContentView leaves the content to onCreateView's pager.
        if(businessType == BusinessType.InternationalFlight)
            return;
        // The factory chooses the layout per business type. populateDetails then looks up ids that
        // layout must contain for that type.
        View contentView = OrderDetailViewFactory.createOrderDetailView(businessType, requireContext());

        dialog.setContentView(contentView);

        populateDetails(contentView);
    }

    private void populateDetails(View view) {
        // Every value defaults to an empty string, so a missing argument clears the field instead
        // of leaving layout text. Origin and destination city names each fill two views, and any
        // type not listed here is left unfilled.
        switch(businessType) {
            case DomesticFlight:
                ((TextView) view.findViewById(R.id.origin)).setText(getArguments().getString("originCityName", ""));
                ((TextView) view.findViewById(R.id.destination)).setText(getArguments().getString("destinationCityName", ""));
                ((TextView) view.findViewById(R.id.origin_name)).setText(getArguments().getString("originCityName", ""));
                ((TextView) view.findViewById(R.id.destination_name)).setText(getArguments().getString("destinationCityName", ""));
                ((TextView) view.findViewById(R.id.date)).setText(getArguments().getString("date_time_key", ""));
                ((TextView) view.findViewById(R.id.leave_time)).setText(getArguments().getString("leave_time_key", ""));
                ((TextView) view.findViewById(R.id.arrival_time)).setText(getArguments().getString("arrival_tme_key", ""));
                ((TextView) view.findViewById(R.id.duration)).setText(getArguments().getString("duration_key", ""));
                ((TextView) view.findViewById(R.id.provider_name)).setText(getArguments().getString("provider_name_key", ""));
                ((TextView) view.findViewById(R.id.aircraft)).setText(getArguments().getString("aircraft_key", ""));
                ((TextView) view.findViewById(R.id.baggage)).setText(getArguments().getString("baggage_key", ""));
                ((TextView) view.findViewById(R.id.system_key_name)).setText(getArguments().getString("flight_system_key", ""));
                ((TextView) view.findViewById(R.id.class_price)).setText(getArguments().getString("refund_identity_key", ""));
                ((TextView) view.findViewById(R.id.flight_class)).setText(getArguments().getString("flight_class_key", ""));
                ((TextView) view.findViewById(R.id.flight_number)).setText(getArguments().getString("flight_number_key", ""));
                AppUtils.loadImageDiskCache(getArguments().getString("providerLogo", ""), view.findViewById(R.id.provider_logo));
                break;
            case DomesticBus:
                ((TextView) view.findViewById(R.id.origin)).setText(getArguments().getString("originCityName", ""));
                ((TextView) view.findViewById(R.id.destination)).setText(getArguments().getString("destinationCityName", ""));
                ((TextView) view.findViewById(R.id.origin_name)).setText(getArguments().getString("originCityName", ""));
                ((TextView) view.findViewById(R.id.destination_name)).setText(getArguments().getString("destinationCityName", ""));
                ((TextView) view.findViewById(R.id.date)).setText(getArguments().getString("date_time_key", ""));
                ((TextView) view.findViewById(R.id.leave_time)).setText(getArguments().getString("leave_time_key", ""));
                ((TextView) view.findViewById(R.id.provider_name)).setText(getArguments().getString("provider_name_key", ""));
                ((TextView) view.findViewById(R.id.description)).setText(getArguments().getString("bus_description_key", ""));
                ((TextView) view.findViewById(R.id.bus_type)).setText(getArguments().getString("bus_type_key", ""));
                ((TextView) view.findViewById(R.id.dropping_point)).setText(getArguments().getString("bus_dropping_point_key", ""));
                AppUtils.loadImageDiskCache(getArguments().getString("providerLogo", ""), view.findViewById(R.id.provider_logo));
                break;
            case DomesticTrain:
                ((TextView) view.findViewById(R.id.origin)).setText(getArguments().getString("originCityName", ""));
                ((TextView) view.findViewById(R.id.destination)).setText(getArguments().getString("destinationCityName", ""));
                ((TextView) view.findViewById(R.id.origin_name)).setText(getArguments().getString("originCityName", ""));
                ((TextView) view.findViewById(R.id.destination_name)).setText(getArguments().getString("destinationCityName", ""));
                ((TextView) view.findViewById(R.id.date)).setText(getArguments().getString("date_time_key", ""));
                ((TextView) view.findViewById(R.id.leave_time)).setText(getArguments().getString("leave_time_key", ""));
                ((TextView) view.findViewById(R.id.arrival_time)).setText(getArguments().getString("arrival_tme_key", ""));
                ((TextView) view.findViewById(R.id.duration)).setText(getArguments().getString("duration_key", ""));
                ((TextView) view.findViewById(R.id.provider_name)).setText(getArguments().getString("provider_name_key", ""));
                ((TextView) view.findViewById(R.id.salon_name)).setText(getArguments().getString("train_salon_name", ""));
                AppUtils.loadImageDiskCache(getArguments().getString("providerLogo", ""), view.findViewById(R.id.provider_logo));
                // Only the train layout carries a seat-name list, so it is set up only in this
                // case.
                this.setupSeatNameList(view, getArguments().getStringArrayList("train_reserve_seat_name_key"));
                break;
            default:
                break;
        }
    }

    private void setupSeatNameList(View view, ArrayList<String> seatNames) {
        RecyclerView seatNameList = view.findViewById(R.id.reserve_seat_name_list);
        // A row-direction, wrapping flexbox lets the seat names flow side by side and break onto
        // new lines when they run out of width.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(requireContext());
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        seatNameList.setLayoutManager(layoutManager);
        // setHasFixedSize tells the RecyclerView that adapter content changes do not alter its own
        // size, which suits a list that is filled once here.
        seatNameList.setHasFixedSize(true);
        SeatNameAdapter adapter = new SeatNameAdapter(seatNames);
        seatNameList.setAdapter(adapter);
    }
}
