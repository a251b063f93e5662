/*
 * Shows a filter screen for bus search results and edits one BusFilterParamsModel taken from the
 * activity-scoped BusAvailableViewModel. onCreateView gets that params object and subscribes to
 * filter results to show counts. It then fills a departure-hour slider (0 to 23), a price slider
 * and a provider checkbox list from the model. The price slider measures offsets from the minimum
 * price. Slider drags update the model and labels as they move, but the filter is sent to the view
 * model only when the finger lifts; provider taps send it at once. Reset swaps in a fresh filter
 * model covering the full price range.
 */
package co.belrario.play.domesticbus.fragment;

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
import co.belrario.play.databinding.BusFilterBinding;
import co.belrario.play.domesticbus.adapter.AirlineFilterAdapter;
import co.belrario.play.domesticbus.model.BusFilterModel;
import co.belrario.play.domesticbus.model.BusFilterParamsModel;
import co.belrario.play.domesticbus.model.BusProvider;
import co.belrario.play.domesticbus.viewmodel.BusAvailableViewModel;
import co.belrario.play.format.ViewHelper;
import co.belrario.play.global.fragment.BaseFilterFragment;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.NumberFormatUtils;
import co.belrario.play.widget.RecyclerItemClickListener;

import io.apptik.widget.MultiSlider;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BusFilterFragment extends BaseFilterFragment implements View.OnTouchListener, MultiSlider.OnThumbValueChangeListener {
    private BusFilterBinding binding;
    private BusAvailableViewModel filterViewModel;
    private BusFilterParamsModel filterParams;
    private AirlineFilterAdapter adapter;
    /**
     * Price bounds of the current results, copied from the params in applyFilterModel. The price
     * slider runs from 0 to maxPrice - minPrice, and every thumb value becomes a price by adding
     * minPrice.
     */
    private long maxPrice, minPrice;
    /**
     * Set by filterValidProviders when some saved provider tokens match no available provider.
     * applyFilterModel then re-applies the pruned filter once and clears the flag.
     */
    private boolean filtersChanged = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_filter_bus, container, false);
        binding.setFragment(this);
        ViewHelper.initView(binding.getRoot());
        initViewModel();
        // Takes the params LiveData's current value and keeps that one object; every handler below
        // mutates it in place. This depends on initViewModel having found an activity, because
        // filterViewModel is used directly here.
        filterParams = filterViewModel.getFilterParams().getValue();

        // Order matters: the sliders get their ranges and thumb positions in applyFilterModel
        // before setupSliderListeners attaches this fragment. So those initial setValue calls are
        // not routed through onValueChanged.
        observeFilterModel();
        applyFilterModel(filterParams);
        setupSliderListeners();
        setupProviderList(filterParams);
        setupCloseButton();

        return binding.getRoot();
    }

    private void setupCloseButton() {
        binding.toolbar.touchBack.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        backPressed();
    }

    /**
     * Row taps are caught by a RecyclerItemClickListener on the list rather than by the checkbox.
     * The captured params object is the same one held in the field.
     */
    private void setupProviderList(final BusFilterParamsModel filterParams) {
        binding.providerRv.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), (view, position) -> onProviderToggled(filterParams, view, position)));
    }

    /**
     * Toggles the provider at the tapped position. An unchecked box adds that provider's token to
     * the selected list; a checked box removes the first matching token. Either branch updates the
     * box and applies the filter at once. If a checked box finds no matching token, nothing
     * changes and no filter is sent.
     */
    private void onProviderToggled(BusFilterParamsModel filterParams, View view, int position) {
        AppCompatCheckBox check = view.findViewById(R.id.airline_checkbox);
        if (!check.isChecked()) {
            filterParams.getFilterModel().getProviders().add(filterParams.getProviderList().get(position).getProviderToken());
            check.setChecked(true);
            applyFilters();
        } else {
            for (int i = 0; i < filterParams.getFilterModel().getProviders().size(); i++) {
                if (filterParams.getFilterModel().getProviders().get(i).equals(filterParams.getProviderList().get(position).getProviderToken())) {
                    filterParams.getFilterModel().getProviders().remove(i);
                    check.setChecked(false);
                    applyFilters();
                    break;
                }
            }
        }
    }

    /**
     * Prunes saved provider selections, then sets up the sliders, labels and provider list from
     * the params. A stored start or end price of 0 counts as unset and becomes the full bound.
     * Example: min 200000, max 850000, saved start 300000 and end 0 gives end 850000, slider max
     * 650000, and thumbs at 100000 and 650000.
     */
    private void applyFilterModel(BusFilterParamsModel filterParams) {
        List<String> filterValidProviders = filterValidProviders(this.filterParams.getFilterModel().getProviders(), this.filterParams.getProviderList());
        // Replaces the list's contents instead of the list object, so the adapter built below
        // holds the pruned selections.
        this.filterParams.getFilterModel().getProviders().clear();
        this.filterParams.getFilterModel().getProviders().addAll(filterValidProviders);

        // Re-applies only when pruning dropped tokens, so the view model gets the selection
        // without tokens that match no current provider.
        if (filtersChanged) {
            filtersChanged = false;
            applyFilters();
        }

        binding.timeSlider.setTrackDrawable(getResources().getDrawable(R.drawable.ic_substract));
        binding.timeSlider.getThumb(0).setThumb(getResources().getDrawable(R.drawable.circle_shadow));
        binding.timeSlider.getThumb(1).setThumb(getResources().getDrawable(R.drawable.circle_shadow));

        binding.priceSlider.setTrackDrawable(getResources().getDrawable(R.drawable.ic_substract));
        binding.priceSlider.getThumb(0).setThumb(getResources().getDrawable(R.drawable.circle_shadow));
        binding.priceSlider.getThumb(1).setThumb(getResources().getDrawable(R.drawable.circle_shadow));

        binding.toolbar.title.setText(R.string.filter);

        binding.timeSlider.setMin(0);
        // Whole hours only; the end label appends :59, so choosing 23 covers the last hour of the
        // day.
        binding.timeSlider.setMax(23);

        maxPrice = filterParams.getMaxPrice();
        minPrice = filterParams.getMinPrice();

        if (filterParams.getFilterModel().getStartPrice() == 0) {
            filterParams.getFilterModel().setStartPrice(minPrice);
        }
        if (filterParams.getFilterModel().getEndPrice() == 0) {
            filterParams.getFilterModel().setEndPrice(maxPrice);
        }

        binding.priceSlider.setMin(0);
        // MultiSlider takes int values, so the slider spans only the price spread, cast to int,
        // instead of absolute prices.
        binding.priceSlider.setMax((int) (maxPrice - minPrice));
        // Thumbs move in steps of 10000 price units within that offset range.
        binding.priceSlider.setStep(10000);

        int startPrice = (int) filterParams.getFilterModel().getStartPrice();
        int endPrice = (int) filterParams.getFilterModel().getEndPrice();
        int startTime = filterParams.getFilterModel().getStartTime();
        int endTime = filterParams.getFilterModel().getEndTime();

        // When the saved filter spans the full range, only the end thumb is moved to the top and
        // the labels show the bounds. Otherwise both thumbs are placed at their offsets from
        // minPrice.
        if (startPrice == minPrice && endPrice == maxPrice) {
            binding.startPrice.setText(AppUtils.formatThousands(AppUtils.toPersianDigits(String.valueOf(minPrice))));
            binding.endPrice.setText(AppUtils.formatThousands(AppUtils.toPersianDigits(String.valueOf(maxPrice))));
            binding.priceSlider.getThumb(1).setValue((int) (maxPrice - minPrice));
        } else {
            binding.startPrice.setText(AppUtils.formatThousands(AppUtils.toPersianDigits(String.valueOf(startPrice))));
            binding.endPrice.setText(AppUtils.formatThousands(AppUtils.toPersianDigits(String.valueOf(endPrice))));
            binding.priceSlider.getThumb(1).setValue((int) (endPrice - minPrice));
            binding.priceSlider.getThumb(0).setValue((int) (startPrice - minPrice));
        }

        // The full-day range keeps the default thumb positions and shows fixed labels for the
        // start and end of the day.
        if (startTime == 0 && endTime == 23) {
            binding.startTime.setText(String.format(Locale.ENGLISH, "%s", "۰۰ :۰۰"));
            binding.endTime.setText(String.format(Locale.ENGLISH, "%s", AppUtils.toPersianDigits("23") + ":۵۹"));
        } else {
            binding.timeSlider.getThumb(0).setValue(startTime);
            binding.timeSlider.getThumb(1).setValue(endTime);
            binding.startTime.setText(String.format(Locale.ENGLISH, "%s", AppUtils.toPersianDigits(String.valueOf(startTime)) + ":۰۰"));
            binding.endTime.setText(String.format(Locale.ENGLISH, "%s", AppUtils.toPersianDigits(String.valueOf(endTime)) + ":۵۹"));
        }

        binding.providerRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.providerRv.setHasFixedSize(true);
        // The adapter gets the live selection list, the same one the toggle handler adds to and
        // removes from.
        adapter = new AirlineFilterAdapter(filterParams.getProviderList(), filterParams.getFilterModel().getProviders());
        binding.providerRv.setAdapter(adapter);
        binding.providerRv.setNestedScrollingEnabled(false);
        binding.toolbar.touchBack.setImageResource(R.drawable.ic_close_black_24dp);
    }

    /**
     * Keeps each selected token that equals some available provider's token, in selection order.
     * Example: selected [A, X] with available tokens [A, B] returns [A]. The sizes differ, so
     * filtersChanged is set.
     */
    private List<String> filterValidProviders(List<String> selectedProviders, List<BusProvider> availableProviders) {
        List<String> filteredTokens = new ArrayList<>();

        for (int i = 0; i < selectedProviders.size(); i++) {
            for (int j = 0; j < availableProviders.size(); j++) {
                if (availableProviders.get(j).getProviderToken().equals(selectedProviders.get(i))) {
                    filteredTokens.add(selectedProviders.get(i));
                }
            }
        }

        if (filteredTokens.size() != selectedProviders.size()) {
            filtersChanged = true;
        }

        return filteredTokens;
    }

    private void setupSliderListeners() {
        binding.timeSlider.setOnThumbValueChangeListener(this);
        binding.priceSlider.setOnThumbValueChangeListener(this);
        binding.priceSlider.setOnTouchListener(this);
        binding.timeSlider.setOnTouchListener(this);
    }

    /**
     * Follows live thumb movement. Price thumbs are turned back into prices by adding minPrice;
     * time thumbs are stored as hours. Only the labels and the shared model change here, and
     * onTouch sends the filter. Example: minPrice 200000 with thumb 0 at 150000 stores a start
     * price of 350000.
     */
    @Override
    public void onValueChanged(MultiSlider multiSlider, MultiSlider.Thumb thumb, int thumbIndex, int value) {
        switch (multiSlider.getId()) {
            case R.id.price_slider:
                switch (thumbIndex) {
                    case 0:
                        binding.startPrice.setText(AppUtils.formatThousands(AppUtils.toPersianDigits(String.valueOf(minPrice + value))));
                        filterParams.getFilterModel().setStartPrice(minPrice + value);
                        break;
                    // Any thumb other than index 0 is treated as the end thumb.
                    default:
                        binding.endPrice.setText(AppUtils.formatThousands(AppUtils.toPersianDigits(String.valueOf(minPrice + value))));
                        filterParams.getFilterModel().setEndPrice(minPrice + value);
                        break;
                }
                break;
            case R.id.time_slider:
                switch (thumbIndex) {
                    case 0:
                        binding.startTime.setText(String.format(Locale.ENGLISH, "%s", AppUtils.toPersianDigits(String.valueOf(value)) + ":۰۰"));
                        filterParams.getFilterModel().setStartTime(value);
                        break;
                    default:
                        binding.endTime.setText(String.format(Locale.ENGLISH, "%s", AppUtils.toPersianDigits(String.valueOf(value)) + ":۵۹"));
                        filterParams.getFilterModel().setEndTime(value);
                        break;
                }
                break;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.price_slider:
            case R.id.time_slider:
                final int action = motionEvent.getAction();
                switch (action & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        applyFilters();
                        break;
                }
                break;
        }
        return false;
    }

    public void onResetClick() {
        resetFilters();
    }

    /**
     * Same effect as the toolbar close button: it calls backPressed.
     */
    public void restoreFilters() {
        backPressed();
    }

    public void initViewModel() {
        // Returns early, leaving filterViewModel unset, when getActivity() is null.
        if (getActivity() == null) {
            return;
        }

        filterViewModel = ViewModelProviders.of(getActivity()).get(BusAvailableViewModel.class);
    }

    public void observeFilterModel() {
        filterViewModel.getFilterResult().observe(getViewLifecycleOwner(), this::onFilterModelChanged);
    }

    /**
     * Shows the total and filtered counts from each result the view model publishes, for as long
     * as this fragment's view lifecycle lasts.
     */
    private void onFilterModelChanged(BusFilterParamsModel model) {
        updateResultCount(model.getAvailableSize(), model.getFilteredSize());
    }

    public void updateResultCount(int size, int filteredSize) {
        binding.filterCount.setText(getResultText(size, filteredSize));
    }

    /**
     * Sets clearFilters to false, so a normal apply is marked differently from resetFilters, which
     * sets it to true.
     */
    public void applyFilters() {
        filterParams.setClearFilters(false);
        filterViewModel.applyFilter(filterParams);
    }

    /**
     * Moves the thumbs back to the full range, then replaces the filter model with a fresh one
     * bounded by minPrice and maxPrice. The thumbs move before the swap, so any value callbacks
     * they trigger write into the old model, which is then dropped. The old selection list is
     * cleared and notified, and a new adapter is bound to the new model's list, because the old
     * adapter still holds the old list. The filtered size is zeroed and clearFilters is set to
     * true before applying.
     */
    public void resetFilters() {
        binding.timeSlider.getThumb(0).setValue(0);
        binding.timeSlider.getThumb(1).setValue(23);
        binding.priceSlider.getThumb(1).setValue((int) (maxPrice - minPrice));
        binding.priceSlider.getThumb(0).setValue(0);
        binding.startPrice.setText(AppUtils.formatThousands(AppUtils.toPersianDigits(String.valueOf(filterParams.getFilterModel().getStartPrice()))));
        binding.endPrice.setText(AppUtils.formatThousands(AppUtils.toPersianDigits(String.valueOf(filterParams.getFilterModel().getEndPrice()))));
        filterParams.getFilterModel().getProviders().clear();
        adapter.notifyDataSetChanged();
        filterParams.setFilterModel(new BusFilterModel());
        filterParams.getFilterModel().setStartPrice(minPrice);
        filterParams.getFilterModel().setEndPrice(maxPrice);
        adapter = new AirlineFilterAdapter(filterParams.getProviderList(), filterParams.getFilterModel().getProviders());
        binding.providerRv.setAdapter(adapter);
        filterParams.setFilteredSize(0);
        filterParams.setClearFilters(true);
        filterViewModel.applyFilter(filterParams);
    }
}
