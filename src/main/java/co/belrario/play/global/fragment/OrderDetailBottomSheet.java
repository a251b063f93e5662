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

/**
 * Shows order details as a bottom sheet. International flights get tabbed pages in onCreateView,
 * and other business types get a view built in setupDialog.
 */
public class OrderDetailBottomSheet extends BottomSheetDialogFragment {

    private BusinessType businessType;
    private SearchInternationalFlightRequest searchRequest;
    private Proposal proposal;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Relies on businessType having been set in setupDialog. While it is anything other than
        // InternationalFlight, no view is inflated here and the dialog keeps the content from
        // setupDialog.
        if(businessType != BusinessType.InternationalFlight)
            return null;
        View view = inflater.inflate(R.layout.fragment_int_flight_order_detail, container);
        setupViewPager(view);

        return view;
    }

    private void setupViewPager(View view) {
        searchRequest = q().getParcelable(AppConstants.internationalFlightSearchParamsKey);
        proposal = q().getParcelable(AppConstants.internationalFlightProposalKey);

        // One Bundle is handed to all four pages, so they all read the same search request and
        // proposal.
        Bundle arg = new Bundle();
        arg.putParcelable(AppConstants.internationalFlightSearchParamsKey, searchRequest);
        arg.putParcelable(AppConstants.internationalFlightProposalKey, proposal);

        TicketRulesFragment ticketRulesFragment;
        TermsFragment rulesFragment;
        PriceDetailFragment priceDetailFragment;
        FlightInfoFragment flightDetailFragment;

        ViewPager viewPager = view.findViewById(R.id.info_vp);
        TabLayout tabLayout = view.findViewById(R.id.tab);
        FragmentTabAdapter pagerAdapter = new FragmentTabAdapter(A());

        rulesFragment = new TermsFragment();
        ticketRulesFragment = new TicketRulesFragment();
        priceDetailFragment = new PriceDetailFragment();
        flightDetailFragment = new FlightInfoFragment();

        ticketRulesFragment.g(arg);
        flightDetailFragment.g(arg);
        priceDetailFragment.g(arg);
        rulesFragment.g(arg);

        // The page order is 0 price, 1 terms, 2 ticket rules, 3 flight info. The indices checked
        // in the page listener below depend on this order.
        pagerAdapter.addFragment(priceDetailFragment, a(R.string.peice_detail_int_flight));
        pagerAdapter.addFragment(rulesFragment, a(R.string.rules_int_flight));
        pagerAdapter.addFragment(ticketRulesFragment, a(R.string.ticket_rule));
        pagerAdapter.addFragment(flightDetailFragment, a(R.string.ticket_detail));
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Set currentItem bellow of viewPager.setAdapter(pagerAdapter)
        viewPager.setOffscreenPageLimit(4);
        viewPager.setCurrentItem(pagerAdapter.b() - 1);
        viewPager.a(new ViewPager.f() {
            @Override
            public void a(int i, float v, int i1) {

            }

            @Override
            public void a(int i) {
                // Index 2 is ticketRulesFragment and index 1 is rulesFragment in the order added
                // above. Fare rules and policy load only when those pages are reached, and
                // reordering the tabs breaks this mapping.
                if (i == 2) {
                    ticketRulesFragment.loadFareRules();
                } else if(i == 1){
                    rulesFragment.loadPolicy();
                }
            }

            @Override
            public void b(int i) {

            }
        });

    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // "__businessType" defaults to 0 when the argument is absent. This must run before
        // onCreateView, which reads businessType.
        businessType = BusinessType.findTypeNameByValue(q().getInt("__businessType", 0));
        // International flights skip setContentView here, so the view inflated in onCreateView is
        // used instead.
        if(businessType == BusinessType.InternationalFlight)
            return;
        // The factory view for each business type must contain every id that populateDetails looks
        // up for that type, or findViewById returns null and setText throws.
        View contentView = OrderDetailViewFactory.createOrderDetailView(businessType, t());

        dialog.setContentView(contentView);

        populateDetails(contentView);
    }

    private void populateDetails(View view) {
        // Every key falls back to "" when absent. Keys must match the ones the caller put,
        // including "arrival_tme_key".
        switch(businessType) {
            case DomesticFlight:
                ((TextView) view.findViewById(R.id.origin)).setText(q().getString("originCityName", ""));
                ((TextView) view.findViewById(R.id.destination)).setText(q().getString("destinationCityName", ""));
                ((TextView) view.findViewById(R.id.origin_name)).setText(q().getString("originCityName", ""));
                ((TextView) view.findViewById(R.id.destination_name)).setText(q().getString("destinationCityName", ""));
                ((TextView) view.findViewById(R.id.date)).setText(q().getString("date_time_key", ""));
                ((TextView) view.findViewById(R.id.leave_time)).setText(q().getString("leave_time_key", ""));
                ((TextView) view.findViewById(R.id.arrival_time)).setText(q().getString("arrival_tme_key", ""));
                ((TextView) view.findViewById(R.id.duration)).setText(q().getString("duration_key", ""));
                ((TextView) view.findViewById(R.id.provider_name)).setText(q().getString("provider_name_key", ""));
                ((TextView) view.findViewById(R.id.aircraft)).setText(q().getString("aircraft_key", ""));
                ((TextView) view.findViewById(R.id.baggage)).setText(q().getString("baggage_key", ""));
                ((TextView) view.findViewById(R.id.system_key_name)).setText(q().getString("flight_system_key", ""));
                ((TextView) view.findViewById(R.id.class_price)).setText(q().getString("refund_identity_key", ""));
                ((TextView) view.findViewById(R.id.flight_class)).setText(q().getString("flight_class_key", ""));
                ((TextView) view.findViewById(R.id.flight_number)).setText(q().getString("flight_number_key", ""));
                // The logo is loaded from the "providerLogo" argument, and an empty string is
                // passed when it is missing.
                AppUtils.loadImageDiskCache(q().getString("providerLogo", ""), view.findViewById(R.id.provider_logo));
                break;
            case DomesticBus:
                ((TextView) view.findViewById(R.id.origin)).setText(q().getString("originCityName", ""));
                ((TextView) view.findViewById(R.id.destination)).setText(q().getString("destinationCityName", ""));
                ((TextView) view.findViewById(R.id.origin_name)).setText(q().getString("originCityName", ""));
                ((TextView) view.findViewById(R.id.destination_name)).setText(q().getString("destinationCityName", ""));
                ((TextView) view.findViewById(R.id.date)).setText(q().getString("date_time_key", ""));
                ((TextView) view.findViewById(R.id.leave_time)).setText(q().getString("leave_time_key", ""));
                ((TextView) view.findViewById(R.id.provider_name)).setText(q().getString("provider_name_key", ""));
                ((TextView) view.findViewById(R.id.description)).setText(q().getString("bus_description_key", ""));
                ((TextView) view.findViewById(R.id.bus_type)).setText(q().getString("bus_type_key", ""));
                ((TextView) view.findViewById(R.id.dropping_point)).setText(q().getString("bus_dropping_point_key", ""));
                AppUtils.loadImageDiskCache(q().getString("providerLogo", ""), view.findViewById(R.id.provider_logo));
                break;
            case DomesticTrain:
                ((TextView) view.findViewById(R.id.origin)).setText(q().getString("originCityName", ""));
                ((TextView) view.findViewById(R.id.destination)).setText(q().getString("destinationCityName", ""));
                ((TextView) view.findViewById(R.id.origin_name)).setText(q().getString("originCityName", ""));
                ((TextView) view.findViewById(R.id.destination_name)).setText(q().getString("destinationCityName", ""));
                ((TextView) view.findViewById(R.id.date)).setText(q().getString("date_time_key", ""));
                ((TextView) view.findViewById(R.id.leave_time)).setText(q().getString("leave_time_key", ""));
                ((TextView) view.findViewById(R.id.arrival_time)).setText(q().getString("arrival_tme_key", ""));
                ((TextView) view.findViewById(R.id.duration)).setText(q().getString("duration_key", ""));
                ((TextView) view.findViewById(R.id.provider_name)).setText(q().getString("provider_name_key", ""));
                ((TextView) view.findViewById(R.id.salon_name)).setText(q().getString("train_salon_name", ""));
                AppUtils.loadImageDiskCache(q().getString("providerLogo", ""), view.findViewById(R.id.provider_logo));
                // Only trains show reserved seat names. The list may be null if
                // "train_reserve_seat_name_key" was not supplied.
                this.setupSeatNameList(view, q().getStringArrayList("train_reserve_seat_name_key"));
                break;
            // Other business types keep the factory view with no fields filled.
            default:
                break;
        }
    }

    private void setupSeatNameList(View view, ArrayList<String> seatNames) {
        RecyclerView seatNameList = view.findViewById(R.id.reserve_seat_name_list);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(t());
        // FlexDirection.ROW with FlexWrap.WRAP lets seat names flow left to right and move to a
        // new line when a row is full.
        layoutManager.f(FlexDirection.ROW);
        layoutManager.n(FlexWrap.WRAP);
        seatNameList.setLayoutManager(layoutManager);
        // The list's own size does not change when adapter content changes, which lets
        // RecyclerView skip re-measuring it.
        seatNameList.setHasFixedSize(true);
        SeatNameAdapter adapter = new SeatNameAdapter(seatNames);
        seatNameList.setAdapter(adapter);
    }
}
