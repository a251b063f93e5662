/*
 * Filter screen for international-flight search results. It reads the filter settings and the full
 * proposal list from a FilterViewModel shared with the activity. The user can change stop-count
 * and charter/system checkboxes, departure and return hour sliders, and a stop-duration slider,
 * and the airline selection is held in the params. After each checkbox toggle or slider move, the
 * change is written into the params model, the hour bounds and stop limit are copied into local
 * fields, filterProposals runs over the original list, and both the result and the params are
 * published back to the view model. The header shows how many proposals match out of the total.
 */
package co.belrario.play.internationalflight.fragment;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.format.ViewHelper;
import co.belrario.play.helper.retrofit.flight.itinerary.segment.FlightSegment;
import co.belrario.play.internationalflight.adapter.AirlineFilterAdapter;
import co.belrario.play.internationalflight.holder.FilterViewModel;
import co.belrario.play.internationalflight.model.InternationalFlightFilterParamsModel;
import co.belrario.play.internationalflight.model.ProposalViewObject;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.NumberFormatUtils;

import io.apptik.widget.MultiSlider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class InternationalFlightFilterFragment extends androidx.fragment.app.Fragment implements View.OnClickListener,
        MultiSlider.OnThumbValueChangeListener {

    private TextView
            nonStopText,
            oneStopText,
            twoStopText,
            systemText,
            charterText,
            returnTimeTitle,
            doFiltersText,
            clearFiltersText,
            startTimeStopText,
            filterCountText,
            titleText,
            startTimeText,
            endTimeText,
            startTimeReturnText,
            endTimeReturnText;

    private AppCompatCheckBox
            nonStopCheckBox,
            oneStopCheckBox,
            twoStopCheckBox,
            systemCheckBox,
            charterCheckBox;

    private ImageView
            noonReturn,
            morningMoonReturn,
            nightMoonReturn,
            backButton;

    public MultiSlider departureSlider, returnSlider, stopSlider;

    private RecyclerView airlineRecycler;

    private AirlineFilterAdapter airlineAdapter;

    private DisplayMetrics dm = new DisplayMetrics();

    private List<Boolean> checkedFlags = new ArrayList<>(Arrays.asList(new Boolean[10]));
    /**
     * Starts as a fresh model but is replaced by the view model's instance in setFilterParams;
     * after that, edits here change the same object the view model handed out.
     */
    private InternationalFlightFilterParamsModel filterParams=new  InternationalFlightFilterParamsModel();

    /**
     * Full unfiltered list from the view model. Every filter pass starts from it, and the filter
     * count uses its size as the total.
     */
    private ArrayList<ProposalViewObject> originalProposals;
    /**
     * Currently shown subset. hasActiveFilters compares its size with the original list to tell
     * whether a filter is still in effect.
     */
    public ArrayList<ProposalViewObject> filteredProposals;

    private boolean returnSectionVisible;

    /**
     * Hour bounds (0 to 23) used by matchesFilter, mirrored from filterParams. The value -1 means
     * not yet set or reset, which makes both hour checks in matchesFilter skip.
     */
    private int startDepartureRange = -1;
    private int endDepartureRange = -1;
    private int startReturnRange = -1;
    private int endReturnRange = -1;

    /**
     * Stop-count choices, copied from the checkboxes by readCheckboxes just before each filtering
     * pass.
     */
    private boolean
            filterTwoStop,
            filterOneStop,
            filterNonStop;

    /**
     * Largest total stop duration allowed per leg, computed as AppUtils.divideByRatio of the stop
     * slider value times 60. The duration check runs only while this is above 0.
     */
    private int stopDurationLimit;
    public FilterViewModel viewModel;

    /**
     * Kept as fields so onDestroyView can remove the same observer instances it registered.
     */
    private final Observer<InternationalFlightFilterParamsModel> filterParamsObserver = this::setFilterParams;
    private final Observer<ArrayList> proposalsObserver = this::setProposals;
    private final Observer<ArrayList> filteredProposalsObserver = this::setFilteredProposals;

    public InternationalFlightFilterFragment() {

        // Non-null from construction, so size checks have a list before the view model delivers
        // one.
        filteredProposals = new ArrayList<>();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_international_filter, container, false);

        ViewHelper.setupView(rootView);

        // bindViews must run first because every later step touches the views. initViewModel comes
        // before bindFilters and updateFilterCount, which read filterParams and the proposal lists
        // that its observers fill.
        bindViews(rootView);

        initViewModel();

        bindFilters();

        updateFilterCount();

        setListeners();

        return rootView;

    }

    private void initViewModel() {

        // Scoped to the activity, so this fragment shares one FilterViewModel instance with the
        // activity and with anything else using that scope.
        viewModel = ViewModelProviders.of(getActivity()).get(FilterViewModel.class);

        // The observers use the activity as their lifecycle owner, so they stay active after this
        // fragment's view is gone; onDestroyView removes them explicitly.
        viewModel.getFilterParams().observe(getActivity(),filterParamsObserver);

        viewModel.getProposals().observe(getActivity(),proposalsObserver);

        viewModel.getFilteredProposals().observe(getActivity(),filteredProposalsObserver);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewModel.getFilterParams().removeObserver(filterParamsObserver);
        viewModel.getProposals().removeObserver(proposalsObserver);
        viewModel.getFilteredProposals().removeObserver(filteredProposalsObserver);
    }


    /**
     * Adopts the view model's params object and refreshes the local hour bounds and stop limit
     * from it, so matchesFilter works with the stored settings.
     */
    private void setFilterParams(InternationalFlightFilterParamsModel model) {

        filterParams = model;

        startDepartureRange = filterParams.getStartDepartureTimeRange();
        endDepartureRange = filterParams.getEndDepartureTimeRange();
        startReturnRange = filterParams.getStartReturnTimeRange();
        endReturnRange = filterParams.getEndReturnTimeRange();
        stopDurationLimit = AppUtils.divideByRatio(filterParams.getStartStopTimeRange()) * 60;
    }

    private void setProposals(ArrayList proposals) {

        // Both fields refer to the same list until a filter pass produces a new one.
        originalProposals = proposals;
        filteredProposals = proposals;

    }

    private void setFilteredProposals(ArrayList proposals) {

        filteredProposals = proposals;

    }

    private void bindViews(View view) {

        nonStopText = view.findViewById(R.id.non_stop);
        oneStopText = view.findViewById(R.id.one_stop);
        twoStopText = view.findViewById(R.id.two_stop);
        systemText = view.findViewById(R.id.system);
        charterText = view.findViewById(R.id.charter);
        nonStopCheckBox = view.findViewById(R.id.non_stop_cb);
        oneStopCheckBox = view.findViewById(R.id.one_stop_cb);
        twoStopCheckBox = view.findViewById(R.id.two_stop_cb);
        systemCheckBox = view.findViewById(R.id.system_cb);
        charterCheckBox = view.findViewById(R.id.charter_cb);
        startTimeText = view.findViewById(R.id.start_time);
        endTimeText = view.findViewById(R.id.end_time);
        startTimeReturnText = view.findViewById(R.id.start_time_return);
        endTimeReturnText = view.findViewById(R.id.end_time_return);
        backButton = view.findViewById(R.id.touch_back);
        titleText = view.findViewById(R.id.title);
        departureSlider = view.findViewById(R.id.time_slider_departure);
        returnSlider = view.findViewById(R.id.time_slider_return);
        stopSlider = view.findViewById(R.id.time_stop);
        doFiltersText = view.findViewById(R.id.do_filters);
        clearFiltersText = view.findViewById(R.id.clear_filters);
        airlineRecycler = view.findViewById(R.id.airline_rv);
        startTimeStopText = view.findViewById(R.id.start_time_stop);
        filterCountText = view.findViewById(R.id.filter_count);
        returnTimeTitle = view.findViewById(R.id.return_time_title);
        morningMoonReturn = view.findViewById(R.id.morning_moon_return);
        noonReturn = view.findViewById(R.id.noon_return);
        nightMoonReturn = view.findViewById(R.id.night_moon_return);
    }

    /**
     * Pushes the current filterParams into the widgets: slider ranges and thumbs, time labels, the
     * stop-duration label, checkbox states and the airline list. It also reveals the return-time
     * controls when returnSectionVisible is set.
     */
    private void bindFilters() {

        backButton.setImageResource(R.drawable.ic_close_black_24dp);
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        Collections.fill(checkedFlags, true);

        titleText.setText(R.string.filter);

        departureSlider.setTrackDrawable(
                getResources().getDrawable(R.drawable.ic_substract));

        departureSlider.getThumb(0).setThumb(getResources()
                        .getDrawable(R.drawable.circle_shadow));
        departureSlider.getThumb(1).setThumb(getResources()
                        .getDrawable(R.drawable.circle_shadow));

        returnSlider.setTrackDrawable(
                getResources().getDrawable(R.drawable.ic_substract));

        returnSlider.getThumb(0).setThumb(
                getResources().getDrawable(R.drawable.circle_shadow));
        returnSlider.getThumb(1).setThumb(
                getResources().getDrawable(R.drawable.circle_shadow));

        stopSlider.setTrackDrawable(
                getResources().getDrawable(R.drawable.ic_substract));

        stopSlider.getThumb(0).setThumb(
                getResources().getDrawable(R.drawable.circle_shadow));

        // Both time sliders span whole hours 0 to 23; thumb 0 is the start of the range and thumb
        // 1 is the end.
        departureSlider.setMin(0);
        departureSlider.setMax(23);

        returnSlider.setMin(0);
        returnSlider.setMax(23);

        // The full-day default only needs labels. The start label gets zero minutes and the end
        // label 59 minutes, so the range 0 to 23 reads as the whole day.
        if (filterParams.getStartDepartureTimeRange() == 0 &&
                filterParams.getEndDepartureTimeRange() == 23) {

            startTimeText.setText(NumberFormatUtils.toPersianDigits("00") + ":۰۰");
            endTimeText.setText(NumberFormatUtils.toPersianDigits("23") + ":۵۹");

        } else {

            departureSlider.getThumb(0)
                    .setValue(filterParams.getStartDepartureTimeRange());
            departureSlider.getThumb(1)
                    .setValue(filterParams.getEndDepartureTimeRange());

            startTimeText.setText(NumberFormatUtils.toPersianDigits(String.valueOf(
                    filterParams.getStartDepartureTimeRange())) + ":۰۰");
            endTimeText.setText(NumberFormatUtils.toPersianDigits(String.valueOf(
                    filterParams.getEndDepartureTimeRange())) + ":۵۹");

        }

        if (filterParams.getStartReturnTimeRange() == 0 &&
                filterParams.getEndReturnTimeRange() == 23) {

            startTimeReturnText.setText(NumberFormatUtils.toPersianDigits("00") + ":۰۰");
            endTimeReturnText.setText(NumberFormatUtils.toPersianDigits("23") + ":۵۹");

        } else {

            returnSlider.getThumb(0)
                    .setValue(filterParams.getStartReturnTimeRange());
            returnSlider.getThumb(1)
                    .setValue(filterParams.getEndReturnTimeRange());

            startTimeReturnText.setText(
                    NumberFormatUtils.toPersianDigits(String.valueOf(
                    filterParams.getStartReturnTimeRange())) + ":۰۰");

            endTimeReturnText.setText(NumberFormatUtils.toPersianDigits(String.valueOf(
                    filterParams.getEndReturnTimeRange())) + ":۵۹");

        }

        stopSlider.setEnabled(true);

        // The stop label is written only for a positive stop value, leaving the layout's own text
        // when the value is 0.
        stopSlider.getThumb(0)
                .setValue(filterParams.getStartStopTimeRange());

        //---------------------------Init time text for stop-----------------------------------

        if (filterParams.getStartStopTimeRange()>0) {
            startTimeStopText.setText(
                    AppUtils.formatScaledNumber(filterParams.getStartStopTimeRange()) + " ساعت");
        }

        // The thumbs are set again unconditionally, so the sliders match filterParams whichever
        // branch ran above.
        returnSlider.getThumb(0)
                .setValue(filterParams.getStartReturnTimeRange());
        returnSlider.getThumb(1)
                .setValue(filterParams.getEndReturnTimeRange());

        departureSlider.getThumb(0)
                .setValue(filterParams.getStartDepartureTimeRange());
        departureSlider.getThumb(1)
                .setValue(filterParams.getEndDepartureTimeRange());

        // Checkbox states come from fixed indexes in the params list: 0 non-stop, 1 one-stop, 2
        // two-stop, 3 charter, 4 system. toggleCheckbox and onClick use the same indexes.
        nonStopCheckBox.setChecked((filterParams.getCheckboxArrayFilter().get(0)));
        oneStopCheckBox.setChecked((filterParams.getCheckboxArrayFilter().get(1)));
        twoStopCheckBox.setChecked((filterParams.getCheckboxArrayFilter().get(2)));

        charterCheckBox.setChecked((filterParams.getCheckboxArrayFilter().get(3)));
        systemCheckBox.setChecked((filterParams.getCheckboxArrayFilter().get(4)));

        airlineAdapter = new AirlineFilterAdapter(this,
                filterParams.getFlightNameLogoMap());

        LinearLayoutManager llm = new LinearLayoutManager(getContext());

        airlineRecycler.setLayoutManager(llm);
        airlineRecycler.setItemAnimator(new DefaultItemAnimator());
        airlineRecycler.setNestedScrollingEnabled(false);
        airlineRecycler.setHasFixedSize(true);
        airlineRecycler.setAdapter(airlineAdapter);

        if (returnSectionVisible) {

            returnSlider.setVisibility(View.VISIBLE);
            returnTimeTitle.setVisibility(View.VISIBLE);
            endTimeReturnText.setVisibility(View.VISIBLE);
            startTimeReturnText.setVisibility(View.VISIBLE);
            noonReturn.setVisibility(View.VISIBLE);
            morningMoonReturn.setVisibility(View.VISIBLE);
            nightMoonReturn.setVisibility(View.VISIBLE);
        }
    }


    private void setListeners() {
        
        backButton.setOnClickListener(this);
        // All three sliders report to onValueChanged, which tells them apart by view id.
        departureSlider.setOnThumbValueChangeListener(this);
        returnSlider.setOnThumbValueChangeListener(this);
        stopSlider.setOnThumbValueChangeListener(this);
        doFiltersText.setOnClickListener(this);
        clearFiltersText.setOnClickListener(this);
        nonStopText.setOnClickListener(this);
        oneStopText.setOnClickListener(this);
        twoStopText.setOnClickListener(this);
        systemText.setOnClickListener(this);
        charterText.setOnClickListener(this);
    }


    /**
     * Returns an empty list when there is no source data and the original list itself when no
     * filter is active. Otherwise it returns a new list of the proposals that pass matchesFilter.
     */
    private ArrayList<ProposalViewObject> filterProposals() {

        ArrayList<ProposalViewObject> filterList = new ArrayList<>();

        if (originalProposals == null) return filterList;

        if (!hasActiveFilters()) return originalProposals;

        // The stop flags are read fresh from the checkboxes so the loop below uses their current
        // state.
        readCheckboxes();

        for (ProposalViewObject proposal : originalProposals) {

            if (matchesFilter(proposal)) {
                filterList.add(proposal);
            }
        }

        return filterList;
    }

    /**
     * Applies the checks in order and rejects at the first failure: charter/system, stop count,
     * departure hour, return hour, stop duration, then airline. A proposal with no returning
     * flight group is treated as one-way.
     */
    private boolean matchesFilter(ProposalViewObject proposal) {

        boolean passed = true;
        boolean isOneWayOrReturn = (proposal.getReturningFlightGroup() == null);

        // Charter wins if both boxes are checked; with neither checked, both kinds pass.
        if (isCharterSelected()) {

            passed &= proposal.getIsCharter();

        } else if (isSystemSelected()) {

            passed &= !proposal.getIsCharter();
        }

        if (!passed) return false;

        // The stop choices are alternatives, so a proposal passes if it fits any checked one. A
        // missing flight group counts as 0 stops.
        if (filterNonStop || filterOneStop || filterTwoStop) {

            int firstFlightStop = (proposal.getLeavingFlightGroup() != null)
                    ? proposal.getLeavingFlightGroup().getNumberOfStop()
                    : 0;

            int returnFlightStop = (proposal.getReturningFlightGroup() != null)
                    ? proposal.getReturningFlightGroup().getNumberOfStop()
                    : 0;

            // Non-stop needs 0 stops on both legs. One-stop needs 1 on both legs, or 1 on the
            // leaving leg of a one-way trip. Two-stop needs at least 2 on either leg. For example,
            // leaving 1 and returning 0 on a round trip matches none of them.
            boolean matchNonStop = filterNonStop &&
                    firstFlightStop == 0 && returnFlightStop == 0;

            boolean matchOneStop = filterOneStop &&
                    ((firstFlightStop == 1 && returnFlightStop == 1) ||
                            firstFlightStop == 1 && isOneWayOrReturn);

            boolean matchTwoStop = filterTwoStop &&
                    (firstFlightStop >= 2 || returnFlightStop >= 2);

            if (!(matchNonStop || matchOneStop || matchTwoStop)) {

                return false;
            }
        }

     // The check runs when a leaving group exists and the start hour is above 0, or when the end
     // hour lies strictly between 0 and 23. Bounds are inclusive: with range 6 to 10, a departure
     // at 10:45 parses to hour 10 and passes, while one at 11:00 is rejected.
     if (
                (proposal.getLeavingFlightGroup() != null
                        && (startDepartureRange > 0)
                        || (endDepartureRange > 0 && endDepartureRange < 23))
        ) {

                int departHour =
                        parseHour(
                                proposal
                                        .getLeavingFlightGroup()
                                        .getDepartureDateTime()
                        );

                if (departHour < startDepartureRange) return false;
                if (departHour > endDepartureRange) return false;
            }


     // Runs only when a returning group exists, applied to the returning group's departure time.
     if (
                (proposal.getReturningFlightGroup() != null
                        && ((startReturnRange > 0)
                        || (endReturnRange > 0 && endReturnRange < 23)))
        )
            {


            // Uses the same inclusive hour bounds as the departure check, applied to the returning
            // group's departure hour.
            int returnHour =
                    parseHour(
                            proposal
                                    .getReturningFlightGroup()
                                    .getDepartureDateTime()
                    );

            if (returnHour < startReturnRange) return false;
            if (returnHour > endReturnRange) return false;
        }


        // Each leg's total stop duration must stay at or below the limit; a missing leg counts as
        // 0.
        if (stopDurationLimit > 0) {

            int totalLeaveStop = 0;
            int totalReturnStop = 0;

            if (proposal.getLeavingFlightGroup() != null) {
                totalLeaveStop =
                        proposal.getLeavingFlightGroup().getStopDurationTotal();
            }

            if (proposal.getReturningFlightGroup() != null) {
                totalReturnStop =
                        proposal.getReturningFlightGroup().getStopDurationTotal();
            }

            if (totalLeaveStop > stopDurationLimit ||
                    totalReturnStop > stopDurationLimit) {

                return false;
            }
        }

        // The airline filter applies only when the selection is non-empty. A one-way proposal must
        // use a selected airline on its leaving leg; a round trip may match on either leg.
        if (filterParams.getSelectedAirline() != null &&
                filterParams.getSelectedAirline().size() > 0) {

            if (isOneWayOrReturn) {

                boolean found = hasSelectedAirline(
                        proposal.getLeavingFlightGroup().getFlightDetails()
                );

                passed &= found;

            } else {

                boolean foundFirst = hasSelectedAirline(
                        proposal.getLeavingFlightGroup().getFlightDetails()
                );

                boolean foundReturn = hasSelectedAirline(
                        proposal.getReturningFlightGroup().getFlightDetails()
                );

                passed &= (foundFirst || foundReturn);
            }
        }

        return passed;
    }

    /**
     * Extract hour from departure datetime string
     */
    private int parseHour(String dateTime) {

        try {

            // Takes the piece after the first T and before the first colon, so a time part of
            // 08:35:00 gives 8. Any failure, including null input or a missing T, returns 0.
            String timePart = dateTime.split("T")[1].trim();

            return Integer.parseInt(timePart.split(":")[0]);

        } catch (Exception e) {

            return 0;
        }
    }

    /**
     * True when any segment's airline name is in the selected set; an empty segment list gives
     * false.
     */
    private boolean hasSelectedAirline(List<FlightSegment> list) {

        boolean found = false;

        for (FlightSegment segment : list) {

            if (filterParams.getSelectedAirline().contains(segment.getAirlineName())) {

                found = true;

            }
        }
        return found;
    }

    private void readCheckboxes() {

        // All three flags are cleared first so that an unchecked box cannot keep an earlier true.
        filterTwoStop = filterOneStop = filterNonStop = false;

        if (twoStopCheckBox.isChecked()) {

            filterTwoStop = true;
        }

        if (oneStopCheckBox.isChecked()) {

            filterOneStop = true;
        }

        if (nonStopCheckBox.isChecked()) {

            filterNonStop = true;

        }
    }

    private boolean isCharterSelected() {

        if (charterCheckBox.isChecked()) return true;

        return false;

    }

    private boolean isSystemSelected() {

        if (systemCheckBox.isChecked()) return true;

        return false;
    }

    /**
     * Restores defaults in the params and hands them to the view model. It then unchecks every
     * box, moves the thumbs to the default positions, and replaces the airline adapter with a new
     * one built from the logo map. Finally it sets the local bounds to -1 so matchesFilter skips
     * the hour checks.
     */
    public void resetFilters() {

        clearFilterParams();

        nonStopCheckBox.setChecked(false);
        oneStopCheckBox.setChecked(false);
        twoStopCheckBox.setChecked(false);

        charterCheckBox.setChecked(false);
        systemCheckBox.setChecked(false);

        departureSlider.getThumb(0)
                .setValue(filterParams.getStartDepartureTimeRange());

        departureSlider.getThumb(1)
                .setValue(filterParams.getEndDepartureTimeRange());

        returnSlider.getThumb(0)
                .setValue(filterParams.getStartReturnTimeRange());
        returnSlider.getThumb(1)
                .setValue(filterParams.getEndReturnTimeRange());

        stopSlider.getThumb(0)
                .setValue(filterParams.getStartStopTimeRange());


        airlineRecycler.setAdapter(
                new AirlineFilterAdapter(this,
                        filterParams.getFlightNameLogoMap()));

        startDepartureRange = -1;
        endDepartureRange = -1;
        startReturnRange = -1;
        endReturnRange = -1;

    }

    private void clearFilterParams() {

        // The airline selection and the checkbox list are cleared in place rather than replaced,
        // so every holder of these lists sees the change.
        filterParams.getSelectedAirline().clear();

        Collections.fill(filterParams.getCheckboxArrayFilter(),false);

        // Defaults are 0 to 23 for both hour ranges, with the stop value at 0.
        filterParams.setStartDepartureTimeRange(0);
        filterParams.setEndDepartureTimeRange(23);
        filterParams.setStartReturnTimeRange(0);
        filterParams.setEndReturnTimeRange(23);
        filterParams.setStartStopTimeRange(0);
        filterParams.setEndStopTimeRange(23);

        viewModel.updateFilterParams(filterParams);

    }

    @Override
    public void onClick(View view) {

        // Tapping a label text toggles its checkbox by index. The apply button filters and then
        // closes the screen. The clear button restores the original list, publishes it, refreshes
        // the count and closes.
        switch (view.getId()) {

            case R.id.touch_back:

                getActivity().onBackPressed();

                break;

            case R.id.non_stop:

                toggleCheckbox(0);

                break;

            case R.id.one_stop:

                toggleCheckbox(1);

                break;

            case R.id.two_stop:

                toggleCheckbox(2);

                break;

            case R.id.charter:

                toggleCheckbox(3);

                break;

            case R.id.system:

                toggleCheckbox(4);

                break;

            case R.id.do_filters:

                applyFilters();

                getActivity().onBackPressed();

                break;

            case R.id.clear_filters:

                resetFilters();

                // The unfiltered list is published directly rather than running a filter pass.
                filteredProposals = originalProposals;

                viewModel.updateFilteredProposals(filteredProposals);

                updateFilterCount();

                getActivity().onBackPressed();

                break;

        }
    }

    /**
     * filteredProposals must be assigned before updateFilterCount, which reads its size.
     */
    public void applyFilters() {

        filteredProposals = filterProposals();

        viewModel.updateFilteredProposals(filteredProposals);

        viewModel.updateFilterParams(filterParams);

        updateFilterCount();

    }

    /**
     * Flips the checkbox at the given index and mirrors the new state into the params list.
     * Charter (3) and system (4) are exclusive, so toggling either one clears the other. The
     * params are published and the filters rerun after every toggle.
     */
    private void toggleCheckbox(int selectedIndex) {

        switch (selectedIndex) {

            case 0:

                if (nonStopCheckBox.isChecked()) {

                    nonStopCheckBox.setChecked(false);

                    filterParams.getCheckboxArrayFilter().set(0,false);

                } else {

                    nonStopCheckBox.setChecked(true);

                    filterParams.getCheckboxArrayFilter().set(0,true);

                }

                break;

            case 1:

                if (oneStopCheckBox.isChecked()) {

                    oneStopCheckBox.setChecked(false);

                    filterParams.getCheckboxArrayFilter().set(1,false);

                } else {

                    oneStopCheckBox.setChecked(true);

                    filterParams.getCheckboxArrayFilter().set(1,true);

                }

                break;

            case 2:

                if (twoStopCheckBox.isChecked()) {

                    twoStopCheckBox.setChecked(false);

                    filterParams.getCheckboxArrayFilter().set(2,false);

                } else {

                    twoStopCheckBox.setChecked(true);

                    filterParams.getCheckboxArrayFilter().set(2,true);

                }

                break;

            case 3:

                if (charterCheckBox.isChecked()) {

                    charterCheckBox.setChecked(false);

                    filterParams.getCheckboxArrayFilter().set(3,false);

                } else {

                    charterCheckBox.setChecked(true);

                    filterParams.getCheckboxArrayFilter().set(3,true);

                }

                systemCheckBox.setChecked(false);

                filterParams.getCheckboxArrayFilter().set(4,false);

                break;

            case 4:

                if (systemCheckBox.isChecked()) {

                    systemCheckBox.setChecked(false);

                    filterParams.getCheckboxArrayFilter().set(4,false);

                } else {

                    systemCheckBox.setChecked(true);

                    filterParams.getCheckboxArrayFilter().set(4,true);

                }

                charterCheckBox.setChecked(false);

                filterParams.getCheckboxArrayFilter().set(3,false);

                break;
        }

        viewModel.updateFilterParams(filterParams);

        applyFilters();

    }

    /**
     * Updates the label and the params field for the moved thumb, where index 0 is the start thumb
     * and any other index is the end. It then recopies all hour bounds and the stop limit from the
     * params, so every slider move reruns the filter with the current settings.
     */
    @Override
    public void onValueChanged(MultiSlider multiSlider, MultiSlider.Thumb thumb, int index, int value) {

        switch (multiSlider.getId()) {

            case R.id.time_slider_departure:

                if (index == 0) {

                    startTimeText.setText(
                            NumberFormatUtils.toPersianDigits(AppUtils.padWithZero(String.valueOf(value))) + ":۰۰");

                    filterParams.setStartDepartureTimeRange(value);

                } else {

                    endTimeText.setText(
                            NumberFormatUtils.toPersianDigits(AppUtils.padWithZero(String.valueOf(value))) + ":۵۹");

                    filterParams.setEndDepartureTimeRange(value);
                }

                break;

            case R.id.time_slider_return:

                if (index == 0) {

                    startTimeReturnText.setText(
                            NumberFormatUtils.toPersianDigits(AppUtils.padWithZero(String.valueOf(value))) + ":۰۰");
                    filterParams.setStartReturnTimeRange(value);

                } else {

                    endTimeReturnText.setText(
                            NumberFormatUtils.toPersianDigits(AppUtils.padWithZero(String.valueOf(value))) + ":۵۹");

                    filterParams.setEndReturnTimeRange(value);
                }

                break;

            case R.id.time_stop:

                // Only thumb 0 of the stop slider changes the stored stop value.
                if (index == 0) {

                    startTimeStopText.setText(AppUtils.formatScaledNumber(value) + " ساعت");

                    filterParams.setStartStopTimeRange(value);
                }

                if (filterParams.getStartStopTimeRange() == 0) stopDurationLimit = -1;

                break;

        }

        startDepartureRange = filterParams.getStartDepartureTimeRange();
        endDepartureRange = filterParams.getEndDepartureTimeRange();
        startReturnRange = filterParams.getStartReturnTimeRange();
        endReturnRange = filterParams.getEndReturnTimeRange();
        // The limit is recomputed from the stored stop value after a move on any of the three
        // sliders.
        stopDurationLimit = AppUtils.divideByRatio(filterParams.getStartStopTimeRange()) * 60;

        applyFilters();

    }

    /**
     * True when any checkbox, airline or non-default slider value is set. With everything at
     * defaults it is still true if the shown list's size differs from the original, for example 12
     * shown out of 40.
     */
    private boolean hasActiveFilters() {

        if (!isSystemSelected()
                && !isCharterSelected()
                && !oneStopCheckBox.isChecked()
                && !twoStopCheckBox.isChecked()
                && !nonStopCheckBox.isChecked()
                && filterParams.getSelectedAirline().size() <= 0
                && filterParams.getStartDepartureTimeRange() == 0
                && filterParams.getEndDepartureTimeRange() == 23
                && filterParams.getStartReturnTimeRange() <= 0
                && filterParams.getEndReturnTimeRange() == 23
                && filterParams.getStartStopTimeRange() == 0
        ) {


            return filteredProposals != null &&
                    filteredProposals.size() != originalProposals.size();
        }

        return true;

    }

    private void updateFilterCount() {

        filterCountText.setText(buildFilterCountText());
    }

    /**
     * Formats the count and the total in Persian digits inside parentheses, around the from
     * string; 12 matches of 40 gives 12 and 40. With no active filter the count equals the total.
     */
    private String buildFilterCountText() {

        int count = hasActiveFilters() ? filteredProposals.size() : originalProposals.size();

        return String.format(Locale.ENGLISH,"(%s %s %s)",
                NumberFormatUtils.toPersianDigits(String.valueOf(count)),
                getString(R.string.from),
                NumberFormatUtils.toPersianDigits(String.valueOf(originalProposals.size())));

    }

}
