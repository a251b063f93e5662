/*
 * Shows the outbound and, for round trips, the return legs of one flight proposal, both read from
 * the fragment arguments. setupViews first caches the lengths of the caption strings and reads the
 * request and proposal. It then calls bindFlightDetails, which stores a styled code-share caption
 * on each segment, before the RecyclerView adapters are built. The airline-type label comes from
 * the configuration for point proposals and from the charter/system strings otherwise. For one-way
 * requests the return list, title and total time are hidden, and no return captions are built.
 */
package co.belrario.play.internationalflight.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.global.repository.ConfigRepository;
import co.belrario.play.helper.retrofit.flight.itinerary.segment.FlightSegment;
import co.belrario.play.internationalflight.adapter.InternationalFlightAdapter;
import co.belrario.play.internationalflight.model.Proposal;
import co.belrario.play.internationalflight.model.SearchInternationalFlightRequest;
import co.belrario.play.utils.AppConstants;
import co.belrario.play.utils.AppUtils;

import java.util.Locale;

public class FlightInfoFragment extends androidx.fragment.app.Fragment {

    private TextView returnTitle;
    private RecyclerView departureRv;
    private RecyclerView returnRv;
    private SearchInternationalFlightRequest request;
    private Proposal proposal;
    private TextView departureTotalTime, returnTotalTime;
    /**
     * Character counts of the caption string resources, used as span offsets in
     * buildSharedFlightText; they stay 0 until setupViews runs, so captions must not be built
     * before that.
     */
    private int prePrefixLength = 0;
    private int sharedFlightLength = 0;
    private int middleTextLength = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_international_flight_info, container, false);
        bindViews(rootView);
        setupViews();
        return rootView;
    }

    private void bindViews(View rootView) {
        returnTitle = rootView.findViewById(R.id.return_title_txt);
        departureRv = rootView.findViewById(R.id.departure_rv);
        returnRv = rootView.findViewById(R.id.return_rv);
        returnTotalTime = rootView.findViewById(R.id.return_total_time);
        departureTotalTime = rootView.findViewById(R.id.departure_total_time);
    }

    private void setupViews() {
        // These lengths are read before bindFlightDetails runs, because the span ranges in
        // buildSharedFlightText are computed from them.
        prePrefixLength = getString(R.string.pre_text_shared_flight).length();
        middleTextLength = getString(R.string.middle_text_shared_flight).length();
        sharedFlightLength = getString(R.string.shared_flight).length();
        // The request is read here because bindFlightDetails needs request.isTwoWays() to decide
        // whether to caption the return segments.
        request = getArguments().getParcelable(AppConstants.internationalFlightSearchParamsKey);
        proposal = getArguments().getParcelable(AppConstants.proposalKey);



        // Captions are attached to the segment objects before the adapters receive the flight
        // groups, so the adapters see segments that already carry their captions.
        bindFlightDetails(proposal);

        // point proposals show the configured charter name, or the default label when it is empty
        String airlineType;
        if (proposal.getPoint()){
            ConfigRepository repository = ConfigRepository.getInstance();
            String airlineName = repository.getConfigure().getInternationalAlibabaCharter();
            if (TextUtils.isEmpty(airlineName)) {
                airlineType = getString(R.string.alibaba_charter);
            } else {
                // Reads the same configured value that was just checked, so it equals airlineName.
                airlineType = ConfigRepository.getInstance().getConfigure().getInternationalAlibabaCharter();
            }
        } else {
            airlineType = getString(proposal.getIsCharter() ? R.string.charter : R.string.system);
        }

        departureTotalTime.setText(AppUtils.formatDuration(proposal.getLeavingFlightGroup().getDurationMin()));
        // The outbound adapter gets the leaving group as its first group argument and null as the
        // second; the return adapter below swaps these.
        InternationalFlightAdapter departureAdapter = new InternationalFlightAdapter(
                getContext(), request.getClassType(), proposal.getIsRefundable(),
                airlineType, proposal.getLeavingFlightGroup(), null);
        departureRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        departureRv.setAdapter(departureAdapter);
        // Nested scrolling is turned off so each list scrolls with the enclosing layout instead of
        // on its own.
        departureRv.setNestedScrollingEnabled(false);

        // The returning group is only touched here when the request is two-way; the else branch
        // hides every return widget instead.
        if (request.isTwoWays()) {
            returnTotalTime.setText(AppUtils.formatDuration(proposal.getReturningFlightGroup().getDurationMin()));
            InternationalFlightAdapter returnAdapter = new InternationalFlightAdapter(
                    getContext(), request.getClassType(), proposal.getIsRefundable(),
                    airlineType, null, proposal.getReturningFlightGroup());
            returnRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            returnRv.setAdapter(returnAdapter);
            returnRv.setNestedScrollingEnabled(false);
        } else {
            returnRv.setVisibility(View.GONE);
            returnTitle.setVisibility(View.GONE);
            returnTotalTime.setVisibility(View.GONE);
        }
    }

    /**
     * Walks the leaving segments, and the returning segments when the request is two-way, and sets
     * each segment's caption from its marketing and operating carriers; segments flown by their
     * marketing carrier get a null caption.
     */
    private void bindFlightDetails(Proposal proposal) {
        for (int j = 0; j < proposal.getLeavingFlightGroup().getFlightDetails().size(); j++) {
            proposal.getLeavingFlightGroup().getFlightDetails().get(j).setShareFlightCaption(
                    buildSharedFlightText(
                            proposal.getLeavingFlightGroup().getFlightDetails().get(j).getMarketingCarrier(),
                            proposal.getLeavingFlightGroup().getFlightDetails().get(j).getOperatingCarrier(),
                            proposal.getLeavingFlightGroup().getFlightDetails().get(j).getMarketingCarrierName(),
                            proposal.getLeavingFlightGroup().getFlightDetails().get(j).getAirlineName(),
                            hasChangeNotice(proposal.getLeavingFlightGroup().getFlightDetails().get(j))
                    )
            );
        }

        if (request.isTwoWays()) {
            for (int k = 0; k < proposal.getReturningFlightGroup().getFlightDetails().size(); k++) {
                proposal.getReturningFlightGroup().getFlightDetails().get(k).setShareFlightCaption(
                        buildSharedFlightText(
                                proposal.getReturningFlightGroup().getFlightDetails().get(k).getMarketingCarrier(),
                                proposal.getReturningFlightGroup().getFlightDetails().get(k).getOperatingCarrier(),
                                proposal.getReturningFlightGroup().getFlightDetails().get(k).getMarketingCarrierName(),
                                proposal.getReturningFlightGroup().getFlightDetails().get(k).getAirlineName(),
                                hasChangeNotice(proposal.getReturningFlightGroup().getFlightDetails().get(k))
                        )
                );
            }
        }
    }

    /**
     * True for train or bus segments; buildSharedFlightText then uses the transportation variant
     * of the middle text.
     */
    private boolean hasChangeNotice(FlightSegment flightSegment){
        return flightSegment.getIsTrain() || flightSegment.getIsBus();
    }

    /**
     * Builds the code-share caption, or returns null when the marketing and operating carrier
     * codes are equal.
     */
    private SpannableString buildSharedFlightText(String pCarrier, String oCarrier,
                                                  String airlineOperateFromName,
                                                  String airlineOperateToName,
                                                  boolean hasChangeNotice){
        SpannableString caption;

        if (pCarrier.equals(oCarrier)){
            return null;
        } else {
            // Six single-space-separated parts: shared label, pre-text, marketing airline name,
            // middle text, operating airline name, closing text; the span offsets below depend on
            // exactly this order and spacing.
            caption = new SpannableString(String.format(Locale.ENGLISH, "%s %s %s %s %s %s",
                    getString(R.string.shared_flight),
                    getString(R.string.pre_text_shared_flight),
                    airlineOperateFromName,
                    (hasChangeNotice) ?
                            getString(R.string.middle_text_shared_flight_transportation):
                            getString(R.string.middle_text_shared_flight),
                    airlineOperateToName,
                    getString(R.string.for_text_shared_flight)
            ));

            // The shared label occupies [0, sharedFlightLength) and is drawn bold in the caption
            // color.
            caption.setSpan(new StyleSpan(Typeface.BOLD), 0, sharedFlightLength, 0);
            caption.setSpan(new ForegroundColorSpan(
                    getResources().getColor(R.color.shared_flight_caption_color)), 0, sharedFlightLength, 0);
            // The marketing name starts after the label, pre-text and two spaces; e.g. label 5,
            // pre-text 3 and name "Foo" give the range 10 to 13.
            caption.setSpan(new StyleSpan(Typeface.BOLD), sharedFlightLength + prePrefixLength + 2,
                    sharedFlightLength + prePrefixLength + airlineOperateFromName.length() + 2, 0);
            caption.setSpan(new ForegroundColorSpan(
                            getResources().getColor(R.color.black_87)), sharedFlightLength + prePrefixLength + 2,
                    sharedFlightLength + prePrefixLength + airlineOperateFromName.length() + 2, 0);
            // The operating name skips four spaces in total; continuing the example with a middle
            // length of 2 and name "Bar", the range is 5+3+3+2+4 = 17 to 20.
            caption.setSpan(new StyleSpan(Typeface.BOLD), sharedFlightLength + prePrefixLength +
                            airlineOperateFromName.length() + middleTextLength + 4,
                    sharedFlightLength + prePrefixLength + airlineOperateFromName.length() + middleTextLength +
                            airlineOperateToName.length() + 4, 0);
            caption.setSpan(new ForegroundColorSpan(
                            getResources().getColor(R.color.black_87)), sharedFlightLength + prePrefixLength +
                            airlineOperateFromName.length() + middleTextLength + 4,
                    sharedFlightLength + prePrefixLength + airlineOperateFromName.length() + middleTextLength +
                            airlineOperateToName.length() + 4, 0);

            return caption;
        }
    }
}
