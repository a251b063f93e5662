/*
 * Edits the domestic-flight result filter held in a FilterState shared through an activity-scoped
 * FlightFilterViewModel. On creation it reads the current state and drops selected airlines or
 * aircraft that are no longer available. It then sets up the class checkboxes, an hour slider from
 * 0 to 23, a price slider measured as an offset from the minimum price, and airline and aircraft
 * lists. Each change edits filterState's params in place, and applyFilter pushes the same object
 * back through updateResult. The observed LiveData then refreshes the result count. Checkbox and
 * list taps apply at once; slider moves update the labels live and apply only when the finger
 * lifts.
 */
package co.belrario.play.domesticflight.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import co.belrario.play.R;
import co.belrario.play.databinding.DomesticFlightFilterBinding;
import co.belrario.play.domesticflight.adapter.AircraftAdapter;
import co.belrario.play.domesticflight.adapter.AirlineFilterAdapter;
import co.belrario.play.domesticflight.model.AirlineItem;
import co.belrario.play.domesticflight.model.ClearFilterEvent;
import co.belrario.play.domesticflight.model.FilterState;
import co.belrario.play.domesticflight.viewmodel.FlightFilterViewModel;
import co.belrario.play.format.ViewHelper;
import co.belrario.play.global.fragment.BaseFilterFragment;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.NumberFormatUtils;
import co.belrario.play.widget.RecyclerItemClickListener;

import io.apptik.widget.MultiSlider;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DomesticFlightFilterFragment extends BaseFilterFragment implements View.OnTouchListener, MultiSlider.OnThumbValueChangeListener {

    private FlightFilterViewModel viewModel;
    private DomesticFlightFilterBinding binding;
    private AirlineFilterAdapter airlineAdapter;
    private AircraftAdapter aircraftAdapter;
    private FilterState filterState;
    /**
     * Price bounds taken from filterState. The price slider works in offsets from minPrice, so
     * minPrice is added back to every slider value.
     */
    private Long minPrice;
    private Long maxPrice;

    /**
     * Set by filterAirlines and filterAircrafts when pruning removed a selection, so
     * bindFilterState can apply the filter once.
     */
    private boolean airlinesChanged = false;
    private boolean aircraftChanged = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_domestic_flight_filter,
                container,
                false);

        binding.setFragment(this);

        ViewHelper.initView(binding.getRoot());

        // The order matters. The view model must exist before observing and binding.
        // bindFilterState must build the adapters and filterState before the listeners can use
        // them. Slider listeners are attached only after the initial thumb placement, so that
        // placement never reaches onValueChanged.
        initViewModel();
        observeFilter();
        bindFilterState();
        setSliderListeners();
        setAircraftTouchListener();
        setAirlineTouchListener();
        setResetListener();

        return binding.getRoot();
    }

    private void bindFilterState() {

        // Expects the shared LiveData to already hold a value; a null value throws here.
        filterState = viewModel.getResultLiveData().getValue();

        // The selected list is rewritten in place with clear and addAll, so any holder of that
        // list object sees the pruned result. For example, selected [A, B] with only A still
        // available becomes [A] and sets airlinesChanged.
        List<String> list = filterAirlines(filterState.getFilterParams().getAirlines(), filterState.getAirlines());
        filterState.getFilterParams().getAirlines().clear();
        filterState.getFilterParams().getAirlines().addAll(list);

        list = filterAircrafts(filterState.getFilterParams().getAircrafts(), filterState.getAircrafts());
        filterState.getFilterParams().getAircrafts().clear();
        filterState.getFilterParams().getAircrafts().addAll(list);

        // Applies once for both prunes so the result count matches the reduced selection. The
        // flags are reset first so later binds start clean.
        if (aircraftChanged || airlinesChanged) {
            airlinesChanged = false;
            aircraftChanged = false;
            applyFilter();
        }

        binding.toolbar.touchBack.setImageResource(R.drawable.ic_close_black_24dp);

        binding.timeSlider.setTrackDrawable(getResources().getDrawable(R.drawable.ic_substract));
        binding.timeSlider.getThumb(0).setThumb(getResources().getDrawable(R.drawable.circle_shadow));
        binding.timeSlider.getThumb(1).setThumb(getResources().getDrawable(R.drawable.circle_shadow));

        binding.priceSlider.setTrackDrawable(getResources().getDrawable(R.drawable.ic_substract));
        binding.priceSlider.getThumb(0).setThumb(getResources().getDrawable(R.drawable.circle_shadow));
        binding.priceSlider.getThumb(1).setThumb(getResources().getDrawable(R.drawable.circle_shadow));

        binding.toolbar.title.setText(R.string.filter);

        binding.timeSlider.setMin(0);
        binding.timeSlider.setMax(23);

        maxPrice = filterState.getMaxPrice();
        minPrice = filterState.getMinPrice();

        // A zero in the filter params means no price bound was chosen yet, so it is filled with
        // the state's full bound.
        if (filterState.getFilterParams().getMinPrice() == 0)
            filterState.getFilterParams().setMinPrice(minPrice);

        if (filterState.getFilterParams().getMaxPrice() == 0)
            filterState.getFilterParams().setMaxPrice(maxPrice);

        binding.priceSlider.setMin(0);
        // The slider runs from 0 to maxPrice minus minPrice in steps of 10000. For example, prices
        // from 1,200,000 to 3,000,000 give a slider maximum of 1,800,000.
        binding.priceSlider.setMax((int) (maxPrice - minPrice));
        binding.priceSlider.setStep(10000);

        binding.charterCheckbox.setChecked(filterState.getFilterParams().isCharter());
        binding.systemCheckbox.setChecked(filterState.getFilterParams().isSystem());
        binding.economyCheckbox.setChecked(filterState.getFilterParams().isEconomy());
        binding.businessCheckbox.setChecked(filterState.getFilterParams().isBusiness());

        int minPriceInt, maxPriceInt, minTimeInt, maxTimeInt;
        minPriceInt = (int) (filterState.getFilterParams().getMinPrice());
        maxPriceInt = (int) (filterState.getFilterParams().getMaxPrice());

        minTimeInt = filterState.getFilterParams().getMinTime();
        maxTimeInt = filterState.getFilterParams().getMaxTime();

        // With the full price range selected, both labels show the bounds and only the upper thumb
        // is moved, to the range end. Otherwise both thumbs sit at offsets: a chosen minimum of
        // 1,500,000 with minPrice 1,200,000 puts thumb 0 at 300,000.
        if (minPriceInt == minPrice && maxPriceInt == maxPrice) {
            binding.startPrice.setText(AppUtils.formatThousands(NumberFormatUtils.toPersianDigits(String.valueOf(minPrice))));
            binding.endPrice.setText(AppUtils.formatThousands(NumberFormatUtils.toPersianDigits(String.valueOf(maxPrice))));
            binding.priceSlider.getThumb(1).setValue((int) (maxPrice - minPrice));
        } else {
            binding.startPrice.setText(AppUtils.formatThousands(NumberFormatUtils.toPersianDigits(String.valueOf(minPriceInt))));
            binding.endPrice.setText(AppUtils.formatThousands(NumberFormatUtils.toPersianDigits(String.valueOf(maxPriceInt))));
            binding.priceSlider.getThumb(1).setValue((int) (maxPriceInt - minPrice));
            binding.priceSlider.getThumb(0).setValue((int) (minPriceInt - minPrice));
        }

        // The default range of hours 0 to 23 leaves the thumbs untouched and shows fixed full-day
        // labels. Any other range places both thumbs at the stored hours and labels them with the
        // hour plus a fixed minute suffix.
        if (minTimeInt == 0 && maxTimeInt == 23) {
            binding.startTime.setText(String.format(Locale.ENGLISH, "%s", "\u06f0\u06f0 :\u06f0\u06f0"));
            binding.endTime.setText(String.format(Locale.ENGLISH, "%s", NumberFormatUtils.toPersianDigits("23") + ":\u06f5\u06f9"));
        } else {
            binding.timeSlider.getThumb(0).setValue(minTimeInt);
            binding.timeSlider.getThumb(1).setValue(maxTimeInt);
            binding.startTime.setText(String.format(Locale.ENGLISH, "%s", NumberFormatUtils.toPersianDigits(String.valueOf(minTimeInt)) + ":\u06f0\u06f0"));
            binding.endTime.setText(String.format(Locale.ENGLISH, "%s", NumberFormatUtils.toPersianDigits(maxTimeInt + ":\u06f5\u06f9")));
        }

        binding.airlineRv
                .setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.airlineRv.setHasFixedSize(true);

        // Each adapter gets the available items and the live selected list from the params, the
        // same lists the click handlers edit.
        airlineAdapter = new AirlineFilterAdapter(filterState.getAirlines(), filterState.getFilterParams().getAirlines());

        binding.airlineRv.setAdapter(airlineAdapter);
        binding.airlineRv.setNestedScrollingEnabled(false);

        binding.aircraftRv
                .setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.aircraftRv.setHasFixedSize(true);

        aircraftAdapter = new AircraftAdapter(filterState.getAircrafts(), filterState.getFilterParams().getAircrafts());
        binding.aircraftRv.setAdapter(aircraftAdapter);
        binding.aircraftRv.setNestedScrollingEnabled(false);

    }

    /**
     * This fragment is both value listener and touch listener for both sliders: values update
     * labels and params, and touches decide when to apply.
     */
    private void setSliderListeners() {
        binding.timeSlider.setOnThumbValueChangeListener(this);
        binding.priceSlider.setOnThumbValueChangeListener(this);
        binding.priceSlider.setOnTouchListener(this);
        binding.timeSlider.setOnTouchListener(this);

    }

    private void setAircraftTouchListener() {
        binding.aircraftRv.addOnItemTouchListener(
                new RecyclerItemClickListener(
                        getContext(),
                        (view, position) -> onAircraftClicked(view, position)));
    }

    /**
     * The row's checkbox state decides the action. If unchecked, the aircraft at this position is
     * added to the selection and applied. If checked, the first equal entry is removed and
     * applied. If no entry matches, nothing changes and the box stays checked.
     */
    private void onAircraftClicked(View view, int position) {

        AppCompatCheckBox checkBox = view.findViewById(R.id.aircraft_checkbox);

        if (!checkBox.isChecked()) {
            filterState.getFilterParams().getAircrafts().add(filterState.getAircrafts().get(position));
            checkBox.setChecked(true);
            applyFilter();

        } else {

            for (int i = 0; i < filterState.getFilterParams().getAircrafts().size(); i++) {
                if (filterState.getFilterParams().getAircrafts().get(i).equals(filterState.getAircrafts().get(position))) {
                    filterState.getFilterParams().getAircrafts().remove(i);
                    checkBox.setChecked(false);
                    applyFilter();
                    break;
                }

            }

        }

    }

    private void setAirlineTouchListener() {
        binding.airlineRv.addOnItemTouchListener(
                new RecyclerItemClickListener(getContext(),
                        (view, position) -> onAirlineClicked(view, position)));
    }

    /**
     * Same toggle as for aircraft, but the selection stores the airline's code rather than the
     * item itself.
     */
    private void onAirlineClicked(View view, int position) {

        AppCompatCheckBox checkBox = view.findViewById(R.id.airline_checkbox);

        if (!checkBox.isChecked()) {
            filterState.getFilterParams().getAirlines().add(filterState.getAirlines().get(position).getCode());
            checkBox.setChecked(true);
            applyFilter();
        } else {

            for (int i = 0; i < filterState.getFilterParams().getAirlines().size(); i++) {
                if (filterState.getFilterParams().getAirlines().get(i).equals(filterState.getAirlines().get(position).getCode())) {
                    filterState.getFilterParams().getAirlines().remove(i);
                    checkBox.setChecked(false);
                    applyFilter();
                    break;
                }
            }
        }
    }

    private void setResetListener() {

        // The toolbar button, given a close icon in bindFilterState, only leaves the screen.
        // Changes already pushed through applyFilter stay in the shared state.
        binding.toolbar.touchBack.setOnClickListener(view -> {
            onResetClicked(view);
        });

    }

    private void onResetClicked(View view) {
        backPressed();
    }

    /**
     * Flips the checkbox and the matching param together, then applies at once. The other three
     * toggles follow the same pattern.
     */
    public void toggleCharter() {

        boolean state = !binding.charterCheckbox.isChecked();
        binding.charterCheckbox.setChecked(state);
        filterState.getFilterParams().setCharter(state);
        applyFilter();

    }

    public void toggleSystem() {

        boolean state = !binding.systemCheckbox.isChecked();
        binding.systemCheckbox.setChecked(state);
        filterState.getFilterParams().setSystem(state);
        applyFilter();

    }

    public void toggleEconomy() {

        boolean state = !binding.economyCheckbox.isChecked();
        binding.economyCheckbox.setChecked(state);
        filterState.getFilterParams().setEconomy(state);
        applyFilter();

    }

    public void toggleBusiness() {

        boolean state = !binding.businessCheckbox.isChecked();
        binding.businessCheckbox.setChecked(state);
        filterState.getFilterParams().setBusiness(state);
        applyFilter();

    }

    @Override
    public void onValueChanged(MultiSlider multiSlider, MultiSlider.Thumb thumb, int thumbIndex, int value) {

        // The price value is an offset, so it is stored and shown as minPrice plus value: value
        // 300,000 with minPrice 1,200,000 gives 1,500,000. Time values are stored as the hour
        // itself. Nothing is applied here; that waits for the touch release in onTouch.
        switch (multiSlider.getId()) {

            case R.id.price_slider:

                if (thumbIndex == 0) {
                    binding.startPrice.setText(AppUtils.formatThousands(NumberFormatUtils.toPersianDigits(String.valueOf(minPrice + value))));
                    filterState.getFilterParams().setMinPrice(minPrice + value);
                } else {
                    binding.endPrice.setText(AppUtils.formatThousands(NumberFormatUtils.toPersianDigits(String.valueOf(minPrice + value))));
                    filterState.getFilterParams().setMaxPrice(minPrice + value);
                }
                break;

            case R.id.time_slider:

                if (thumbIndex == 0) {
                    binding.startTime.setText(String.format(Locale.ENGLISH, "%s", NumberFormatUtils.toPersianDigits(String.valueOf(value)) + ":\u06f0\u06f0"));
                    filterState.getFilterParams().setMinTime(value);
                } else {
                    binding.endTime.setText(String.format(Locale.ENGLISH, "%s", NumberFormatUtils.toPersianDigits(String.valueOf(value)) + ":\u06f5\u06f9"));
                    filterState.getFilterParams().setMaxTime(value);
                }

                break;

        }

    }

    public void onClearClicked() {
        resetFilter();
    }

    public void onFilterClicked() {
        backPressed();
    }

    /*
     *
     * sliders
     * */

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Applies the filter once when the finger lifts from either slider, instead of on every
        // value change. It returns false so the slider still handles the touch itself.
        switch (v.getId()) {
            case R.id.price_slider:
            case R.id.time_slider: {

                switch (event.getAction() & MotionEvent.ACTION_MASK) {

                    case MotionEvent.ACTION_UP:
                        applyFilter();
                        break;
                }

            }
            break;
        }
        return false;

    }

    /*
     *
     * filtering
     * */

    public void applyFilter() {
        // Marks the state as not cleared and pushes the same shared FilterState object back to the
        // view model.
        filterState.setCleared(false);
        viewModel.updateResult(filterState);
    }

    public void initViewModel() {

        // With getActivity() null, no view model is set.
        if (getActivity() == null) return;

        // Scoped to getActivity() rather than to this fragment.
        viewModel = ViewModelProviders
                .of(getActivity())
                .get(FlightFilterViewModel.class);
    }

    public void observeFilter() {
        // Bound to the view's lifecycle, so the observer goes away with the view. Each emission
        // updates only the result count text.
        viewModel.getResultLiveData().observe(getViewLifecycleOwner(), filterState -> onFilterChanged(filterState));
    }

    private void onFilterChanged(FilterState filterState) {
        showResultCount(filterState.getResultCount(), filterState.getTotalCount());
    }

    /**
     * Keeps the selected codes that match an available airline code, in selection order. A code
     * matching several available items is added once per match. Any size difference from the input
     * sets airlinesChanged.
     */
    private List<String> filterAirlines(List<String> airlines, List<AirlineItem> filteredAirlines) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < airlines.size(); i++) {
            for (int j = 0; j < filteredAirlines.size(); j++) {
                if (filteredAirlines.get(j).getCode().equals(airlines.get(i)))
                    list.add(airlines.get(i));
            }
        }

        if (list.size() != airlines.size()) airlinesChanged = true;

        return list;
    }

    /**
     * Same pruning as filterAirlines, comparing aircraft strings directly. A difference in size
     * sets aircraftChanged.
     */
    private List<String> filterAircrafts(List<String> aircrafts, List<String> availableAircrafts) {

        List<String> list = new ArrayList<>();

        for (int i = 0; i < aircrafts.size(); i++) {

            for (int j = 0; j < availableAircrafts.size(); j++) {
                if (availableAircrafts.get(j).equals(aircrafts.get(i)))
                    list.add(aircrafts.get(i));
            }
        }

        if (list.size() != aircrafts.size()) aircraftChanged = true;

        return list;
    }

    public void showResultCount(int resultCount, int totalCount) {
        binding.filterCount
                .setText(getResultText(totalCount, resultCount));
    }

    /**
     * Resets the checkboxes and slider thumbs, then replaces the params with a new
     * ClearFilterEvent holding the full price bounds and empty selections. Adapter selections are
     * cleared too. It calls updateResult directly rather than applyFilter, because applyFilter
     * would set cleared back to false.
     */
    public void resetFilter() {

        binding.charterCheckbox.setChecked(false);
        binding.systemCheckbox.setChecked(false);
        binding.economyCheckbox.setChecked(false);
        binding.businessCheckbox.setChecked(false);

        binding.timeSlider.getThumb(0).setValue(0);
        binding.timeSlider.getThumb(1).setValue(23);

        binding.priceSlider.getThumb(1).setValue((int) (maxPrice - minPrice));
        binding.priceSlider.getThumb(0).setValue(0);

        // These labels read the params before they are replaced below, so they show the prices
        // stored at that moment.
        binding.startPrice.setText(AppUtils.formatThousands(NumberFormatUtils.toPersianDigits(String.valueOf(filterState.getFilterParams().getMinPrice()))));
        binding.endPrice.setText(AppUtils.formatThousands(NumberFormatUtils.toPersianDigits(String.valueOf(filterState.getFilterParams().getMaxPrice()))));

        filterState.setCleared(true);
        filterState.setFilterCount(0);
        filterState.setFilterParams(new ClearFilterEvent());
        filterState.getFilterParams().setMinPrice(minPrice);
        filterState.getFilterParams().setMaxPrice(maxPrice);
        filterState.getFilterParams().getAircrafts().clear();
        filterState.getFilterParams().getAirlines().clear();
        airlineAdapter.clearSelection();
        aircraftAdapter.clearSelection();
        viewModel.updateResult(filterState);
    }

}
