/*
 * Lets the user narrow a list of train offers by departure hour, price, compartment or salon type
 * and railway company, and publishes the narrowed list through an activity-scoped TrainViewModel.
 * onCreateView reads the unfiltered offers and the shared filter parameters from that view model.
 * It builds the UI from them in initFilterUi and only then attaches listeners. Each checkbox
 * toggle, railway tap or slider release changes the shared filterParams object and calls
 * notifyFilterChanged, which reruns TrainFilterUtil over the full offer list and shows the match
 * count. The apply button sends an apply or clear signal through the view model and navigates
 * back.
 */
package co.belrario.play.train.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.helper.train.TrainOffer;
import co.belrario.play.train.adapter.RailwayAdapter;
import co.belrario.play.train.model.FilterParamsDomesticTrainModel;
import co.belrario.play.train.model.SearchTrainRequest;
import co.belrario.play.train.sort.TrainFilterUtil;
import co.belrario.play.train.viewmodel.TrainViewModel;
import co.belrario.play.format.ViewHelper;
import co.belrario.play.utils.AppConstants;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.NumberFormatUtils;
import co.belrario.play.widget.RecyclerItemClickListener;

import io.apptik.widget.MultiSlider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class TrainFilterFragment extends Fragment implements View.OnClickListener , View.OnTouchListener, CompoundButton.OnCheckedChangeListener, MultiSlider.OnThumbValueChangeListener {

    private ImageView backImage;
    private TextView titleView, startTimeView, endTimeView, startPriceView, endPriceView, clearFiltersView,filterCountView,priceTextView;
    private Button doFiltersButton;
    private AppCompatCheckBox compartmentBox, salonBox;
    private MultiSlider timeSlider, priceSlider;
    private RecyclerView railwayList;
    private RailwayAdapter railwayAdapter;
    /**
     * Static, so every instance of this fragment shares one list; collectAvailablePrices clears it
     * before refilling, so it holds only the latest prices.
     */
    private static List<Long> availablePrices = new ArrayList<>();
    /**
     * Lower bound of the price slider; it and maxPrice stay 0 when no offer has seats, and the
     * slider then spans a zero range.
     */
    private Long minPrice = 0L;
    private Long maxPrice = 0L;
    private RelativeLayout priceLayout;
    private FilterParamsDomesticTrainModel filterParams;
    /**
     * When true the compartment box is forced checked and disabled, and compartment is left out of
     * hasActiveFilters.
     */
    private boolean exclusiveCompartment;
    private SearchTrainRequest searchRequest;
    /**
     * Full unfiltered offers; filtering always starts from this list, never from an earlier
     * result.
     */
    private ArrayList<TrainOffer> trainResults;

    private TrainViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.train_filter_fragment, container, false);

        // Requires the fragment arguments to be set, carrying the search request under
        // trainSearchParamsKey and the isExclusiveCompartment flag.
        searchRequest = getArguments().getParcelable(AppConstants.trainSearchParamsKey);

        initViewModel();

        // Must run after initViewModel and before initFilterUi, since it fills trainResults and
        // filterParams, which the UI setup reads.
        restoreState();

        bindViews(root);

        initFilterUi();

        // Listeners come after initFilterUi because onCheckedChanged flips the stored flag instead
        // of copying the new state, so checking the boxes with listeners attached would invert
        // filterParams.
        bindListeners();

        setupRailwayList();

        ViewHelper.applyTo(root);

        return root;
    }

    private void initViewModel() {
        // Scoped to the activity, so other fragments of that activity see the same offers, filter
        // params and signal LiveData.
        viewModel = ViewModelProviders.of(getActivity()).get(TrainViewModel.class);
    }

    private void restoreState() {
        // filterParams is the object held by the view model, so edits made here are visible
        // through that LiveData without reposting.
        trainResults = (ArrayList<TrainOffer>) viewModel.getTrainResults().getValue();

        filterParams = viewModel.getFilterParams().getValue();

        exclusiveCompartment = getArguments().getBoolean("isExclusiveCompartment");
    }

    private void setupRailwayList() {
        // The listener passes the tapped row view and its adapter position.
        railwayList.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), (view, position) -> {
            toggleRailway(view, position);
        }));
    }

    private void toggleRailway(View view, int position) {
        // position indexes getTrainRailWayName, the list the adapter rows were built from, so the
        // row and the company name line up.
        AppCompatCheckBox checkBox = view.findViewById(R.id.check_box);
        // An unchecked row adds its company to the selection; a checked row removes the first
        // matching entry and stops.
        if (!checkBox.isChecked()) {
            filterParams.getSelectedTrainRailway().add(filterParams.getTrainRailWayName().get(position));
            checkBox.setChecked(true);
            notifyFilterChanged();
        } else {
            for (int i = 0; i < filterParams.getSelectedTrainRailway().size(); i++) {
                if (filterParams.getSelectedTrainRailway().get(i).equals(filterParams.getTrainRailWayName().get(position))) {
                    filterParams.getSelectedTrainRailway().remove(i);
                    checkBox.setChecked(false);
                    notifyFilterChanged();
                    break;
                }
            }
        }

    }

    private void bindViews(View root) {
        startTimeView = root.findViewById(R.id.start_time);
        endTimeView = root.findViewById(R.id.end_time);
        startPriceView = root.findViewById(R.id.start_price);
        endPriceView = root.findViewById(R.id.end_price);
        clearFiltersView = root.findViewById(R.id.clear_filters);
        doFiltersButton = root.findViewById(R.id.do_filters);
        compartmentBox = root.findViewById(R.id.compartment);
        salonBox = root.findViewById(R.id.salon);
        railwayList = root.findViewById(R.id.railway_rv);
        timeSlider = root.findViewById(R.id.time_slider);
        priceSlider = root.findViewById(R.id.price_slider);
        backImage = root.findViewById(R.id.touch_back);
        filterCountView = root.findViewById(R.id.filter_count);
        titleView = root.findViewById(R.id.title);
        priceLayout = root.findViewById(R.id.price_layout);
        priceTextView = root.findViewById(R.id.price_txt);
    }

    private void collectAvailablePrices() {
        // Cleared first because the list is static and outlives each instance.
        availablePrices.clear();
        for (int i = 0; i < trainResults.size(); i++) {
            // Only offers with a nonzero seat count contribute, so sold-out trains do not stretch
            // the price range.
            if (trainResults.get(i).getSeat() != 0) {
                availablePrices.add(trainResults.get(i).getCost());
            }
        }
    }

    private void refreshRailwayNames() {
        // Rebuilds company names in first-seen order with a parallel logo list, so index i in both
        // refers to one company, whose logo comes from its first offer; offers from A, B, A give
        // names [A, B].
        filterParams.getTrainRailWayLogo().clear();
        filterParams.getTrainRailWayName().clear();
        for (int i = 0; i < trainResults.size(); i++) {
            if (!filterParams.getTrainRailWayName().contains(trainResults.get(i).getCompanyName())) {
                filterParams.getTrainRailWayName().add(trainResults.get(i).getCompanyName());
                filterParams.getTrainRailWayLogo().add(trainResults.get(i).getLogoSuffix());
            }
        }

        // Pruning works on a copy because removing from the list being iterated would throw
        // ConcurrentModificationException; selections whose company no longer appears are dropped.
        ArrayList<String> temp = new ArrayList<>(filterParams.getSelectedTrainRailway());
        for (String railway : filterParams.getSelectedTrainRailway()) {
            if (!filterParams.getTrainRailWayName().contains(railway))
                temp.remove(railway);
        }
        filterParams.getSelectedTrainRailway().clear();
        filterParams.getSelectedTrainRailway().addAll(temp);
    }


    private void initFilterUi() {

        collectAvailablePrices();

        refreshRailwayNames();


        //put min and max of available prices
        if (availablePrices.size() > 1) {
            maxPrice = Collections.max(availablePrices);
            minPrice = Collections.min(availablePrices);
        } else if (availablePrices.size() == 1) {
            maxPrice = availablePrices.get(0);
            minPrice = availablePrices.get(0);
        } else {
            // With no prices the price section is hidden and both bounds stay 0; with one price
            // they are equal and the slider range is 0.
            priceLayout.setVisibility(View.GONE);
            priceTextView.setVisibility(View.GONE);
        }

        // custom drawables for slider tracks and thumbs
        timeSlider.setTrackDrawable(getResources().getDrawable(R.drawable.ic_substract));
        timeSlider.getThumb(0).setThumb(getResources().getDrawable(R.drawable.circle_shadow));
        timeSlider.getThumb(1).setThumb(getResources().getDrawable(R.drawable.circle_shadow));
        priceSlider.setTrackDrawable(getResources().getDrawable(R.drawable.ic_substract));
        priceSlider.getThumb(0).setThumb(getResources().getDrawable(R.drawable.circle_shadow));
        priceSlider.getThumb(1).setThumb(getResources().getDrawable(R.drawable.circle_shadow));

        titleView.setText(R.string.filter);
        // values 0 to 23 for times sliders
        timeSlider.setMin(0);
        // Hours 0 to 23; start labels show hour:00 and end labels hour:59, so an end of 23 covers
        // the rest of the day.
        timeSlider.setMax(23);

        // update actual startPrice and endPrice for later filtering
        // only do if delivered list of prices is not empty
        if(availablePrices.size()!=0){
            // A stored 0 means not set yet, so the full available range is filled in; later
            // equality checks against minPrice and maxPrice then read as no price filter.
            if (filterParams.getStartPriceRange() == 0L)
                filterParams.setStartPriceRange(minPrice);
            if (filterParams.getEndPriceRange() == 0L)
                filterParams.setEndPriceRange(maxPrice);
        }

        // The slider works in offsets from minPrice: for prices 120000 to 450000 its range is 0 to
        // 330000, and offset 50000 means 170000.
        priceSlider.setMin(0);
        // to make sure slider covers every price available
        priceSlider.setMax((int) (maxPrice - minPrice));

        // Thumbs move in steps of 10000 price units.
        priceSlider.setStep(10000);

        // In exclusive mode both boxes are locked and compartment shown checked; listeners are not
        // attached yet, so filterParams.getCompartment is unchanged.
        if (exclusiveCompartment) {
            salonBox.setEnabled(false);
            compartmentBox.setEnabled(false);
            compartmentBox.setChecked(true);
        } else {
            compartmentBox.setChecked(filterParams.getCompartment());
            salonBox.setChecked(filterParams.getSalon());
        }
        // The stored ranges set the thumb positions; when they equal the bounds, the thumbs cover
        // the full span.
        Long startPrice = filterParams.getStartPriceRange();
        Long endPrice = filterParams.getEndPriceRange();
        int startTime = filterParams.getStartTimeRange();
        int endTime = filterParams.getEndTimeRange();


        // to check if filters have applied or not
        // if not filterSlider values will covers every available price
        if (startPrice.equals(minPrice) && endPrice.equals(maxPrice)) {
            startPriceView.setText(AppUtils.formatThousands(NumberFormatUtils.toPersianDigits(String.valueOf(minPrice))));
            endPriceView.setText(AppUtils.formatThousands(NumberFormatUtils.toPersianDigits(String.valueOf(maxPrice))));
            // Only the end thumb is moved here; the start thumb keeps its initial position.
            priceSlider.getThumb(1).setValue((int) (maxPrice - minPrice));

        } else {
            startPriceView.setText(AppUtils.formatThousands(NumberFormatUtils.toPersianDigits(String.valueOf(startPrice))));
            endPriceView.setText(AppUtils.formatThousands(NumberFormatUtils.toPersianDigits(String.valueOf(endPrice))));
            priceSlider.getThumb(1).setValue((int) (endPrice - minPrice));
            // Thumbs take offsets, so a stored start of 170000 with minPrice 120000 puts thumb 0
            // at 50000.
            priceSlider.getThumb(0).setValue((int) (startPrice - minPrice));
        }
        // 0 to 23 is the default full-day range, shown with fixed labels and thumbs left as they
        // are.
        if (startTime == 0 && endTime == 23) {
            startTimeView.setText(String.format(Locale.ENGLISH, "%s", "۰۰ :۰۰"));
            endTimeView.setText(String.format(Locale.ENGLISH, "%s", NumberFormatUtils.toPersianDigits("23") + ":۵۹"));
        } else {
            timeSlider.getThumb(0).setValue(startTime);
            timeSlider.getThumb(1).setValue(endTime);
            startTimeView.setText(String.format(Locale.ENGLISH, "%s", NumberFormatUtils.toPersianDigits(String.valueOf(startTime)) + ":۰۰"));
            endTimeView.setText(String.format(Locale.ENGLISH, "%s", NumberFormatUtils.toPersianDigits(String.valueOf(endTime)+ ":۵۹")));
        }


        //list of trainRailway companies
        railwayList.setLayoutManager(new LinearLayoutManager(getActivity()));
        railwayList.setHasFixedSize(true);
        // The adapter's rows follow the order of getTrainRailWayName, which toggleRailway relies
        // on when mapping a position to a name.
        railwayAdapter = new RailwayAdapter(filterParams.getTrainRailWayName(), filterParams.getTrainRailWayLogo(), filterParams.getSelectedTrainRailway());
        railwayList.setAdapter(railwayAdapter);
        railwayList.setNestedScrollingEnabled(false);

        // refresh the filtered results when filters are already active
        if (hasActiveFilters()) {
            // Republishes the filtered list when the screen opens with filters already set, which
            // also fills the count label.
            notifyFilterChanged();
        }
        backImage.setImageResource(R.drawable.ic_close_black_24dp);

    }

    private void bindListeners() {

        doFiltersButton.setOnClickListener(this);
        clearFiltersView.setOnClickListener(this);
        backImage.setOnClickListener(this);
        // listeners for sliders
        timeSlider.setOnThumbValueChangeListener(this);
        priceSlider.setOnThumbValueChangeListener(this);
        timeSlider.setOnTouchListener(this);
        priceSlider.setOnTouchListener(this);
        compartmentBox.setOnCheckedChangeListener(this);
        salonBox.setOnCheckedChangeListener(this);

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.do_filters:
                applyFilters();
                break;
            case R.id.clear_filters:
                // The boxes are unchecked while filterParams is still the old object, so the flips
                // in onCheckedChanged land there; clearAllFilters then replaces it with a fresh
                // object whose flags are false. In exclusive mode the locked compartment box is
                // left alone.
                if (!exclusiveCompartment) {
                    compartmentBox.setChecked(false);
                    salonBox.setChecked(false);
                }
                clearAllFilters();
                break;
            case R.id.touch_back:
                // Leaves without an apply or clear signal; the filtered list published so far
                // stays in the view model.
                Navigation.findNavController(requireView()).navigateUp();
                break;
        }
    }

    private void applyFilters() {
        // With nothing narrowed, a clear signal is sent instead of apply; postValue delivers it
        // later on the main thread, while setValue delivers at once.
        if (hasActiveFilters()){
            viewModel.getApplyFilters().setValue(true);
        } else {
            viewModel.getClearFilters().postValue(true);
        }
        Navigation.findNavController(requireView()).navigateUp();
    }

    private void clearAllFilters() {
        // The name and logo lists are kept, as the same instances, because the set of companies
        // does not change on clear; everything else gets fresh defaults.
        ArrayList<String> trainRailWayNames = filterParams.getTrainRailWayName();
        ArrayList<String> trainRailWayLogos = filterParams.getTrainRailWayLogo();

        filterParams = new FilterParamsDomesticTrainModel();
        filterParams.setTrainRailWayName(trainRailWayNames);
        filterParams.setTrainRailWayLogo(trainRailWayLogos);
        filterParams.setSalon(false);
        filterParams.setCompartment(false);
        // Defaults equal the bounds and the full day, so hasActiveFilters reports false after a
        // clear.
        filterParams.setStartPriceRange(minPrice);
        filterParams.setEndPriceRange(maxPrice);
        filterParams.setStartTimeRange(0);
        filterParams.setEndTimeRange(23);
        filterParams.getSelectedTrainRailway().clear();
        if(!searchRequest.isExclusiveCompartment())
            compartmentBox.setChecked(false);
        salonBox.setChecked(false);
        timeSlider.getThumb(0).setValue(filterParams.getStartTimeRange());
        timeSlider.getThumb(1).setValue(filterParams.getEndTimeRange());
        // Thumb 1 at the full offset and thumb 0 at 0 cover minPrice to maxPrice.
        priceSlider.getThumb(1).setValue((int) (maxPrice - minPrice));
        priceSlider.getThumb(0).setValue(0);
        startPriceView.setText(AppUtils.formatThousands(NumberFormatUtils.toPersianDigits(String.valueOf(filterParams.getStartPriceRange()))));
        endPriceView.setText(AppUtils.formatThousands(NumberFormatUtils.toPersianDigits(String.valueOf(filterParams.getEndPriceRange()))));
        // A new adapter is built because filterParams is a new object with its own selection list.
        railwayAdapter = new RailwayAdapter(filterParams.getTrainRailWayName(), filterParams.getTrainRailWayLogo(), filterParams.getSelectedTrainRailway());
        railwayList.setAdapter(railwayAdapter);
        // clearFilters is set synchronously, while the new params are posted and reach observers
        // later.
        viewModel.getClearFilters().setValue(true);
        viewModel.getFilterParams().postValue(filterParams);
        railwayAdapter.getSelectedNames().clear();
        railwayAdapter.notifyDataSetChanged();
        // Recomputes the list from the fresh defaults; the next line then blanks the count label
        // this call just filled.
        notifyFilterChanged();
        filterCountView.setText("");
    }

    @Override
    public void onValueChanged(MultiSlider multiSlider, MultiSlider.Thumb thumb, int thumbIndex, int value) {
        // Fires while a thumb moves; it only updates labels and filterParams and leaves filtering
        // to onTouch on release. Thumb 0 is the start and thumb 1 the end.
        switch (multiSlider.getId()) {
            case R.id.time_slider:
                if (thumbIndex == 0) {
                    startTimeView.setText(String.format(Locale.ENGLISH, "%s", NumberFormatUtils.toPersianDigits(String.valueOf(value)) + ":۰۰"));
                    filterParams.setStartTimeRange(value);
                } else {
                    endTimeView.setText(String.format(Locale.ENGLISH, "%s", NumberFormatUtils.toPersianDigits(String.valueOf(value)) + ":۵۹"));
                    filterParams.setEndTimeRange(value);
                }
                break;
            case R.id.price_slider:
                if (thumbIndex == 0) {
                    // The slider value is an offset: with minPrice 120000, value 50000 stores and
                    // shows 170000.
                    startPriceView.setText(AppUtils.formatThousands(NumberFormatUtils.toPersianDigits(String.valueOf(minPrice + value))));
                    filterParams.setStartPriceRange(minPrice + value);
                } else {
                    endPriceView.setText(AppUtils.formatThousands(NumberFormatUtils.toPersianDigits(String.valueOf(minPrice + value))));
                    filterParams.setEndPriceRange(minPrice + value);
                }
                break;
        }
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Filtering runs once per finger release rather than on every value change; masking with
        // ACTION_MASK strips pointer-index bits before the action is compared.
        switch (view.getId()) {
            case R.id.price_slider:
            case R.id.time_slider:
                switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        notifyFilterChanged();
                        break;

                }
        }
        // Returning false lets the slider handle the touch itself and move its thumbs.
        return false;
    }


    private void notifyFilterChanged() {
        // Always filters the full trainResults with the current filterParams, so the filters
        // combine rather than stack on an earlier result; setValue must run on the main thread, as
        // these UI callbacks do.
        List<TrainOffer> args = TrainFilterUtil.INSTANCE.applyFilters(filterParams, trainResults);
        viewModel.getFilteredTrainOffers().setValue(args);
        showResultCount(args.size());

    }

    private String formatCountLabel(int count){
        // Builds the count, the R.string.from text and the total in Persian digits; 4 matches out
        // of 12 offers gives 4, that text, then 12.
        return String.format(Locale.ENGLISH, "%s %s %s",NumberFormatUtils.toPersianDigits(
                String.valueOf(count)), getString(R.string.from),
                NumberFormatUtils.toPersianDigits(String.valueOf(trainResults.size())));
    }


    private boolean hasActiveFilters() {

        // True if any filter differs from its default; both the checkbox states and the stored
        // flags are checked, and compartment is ignored in exclusive mode because it is forced on
        // there. Price is compared to minPrice and maxPrice, and time to 0 and 23.
        return ((!exclusiveCompartment && compartmentBox.isChecked())
                || salonBox.isChecked()
                || filterParams.getSelectedTrainRailway().size() != 0
                || (!exclusiveCompartment && filterParams.getCompartment())
                || filterParams.getSalon()
                || !filterParams.getStartPriceRange().equals(minPrice)
                || !filterParams.getEndPriceRange().equals(maxPrice)
                || filterParams.getStartTimeRange() != 0
                || filterParams.getEndTimeRange() != 23);
    }

    private void showResultCount(int count) {
        filterCountView.setText(formatCountLabel(count));
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.compartment:
                // Flips the stored flag instead of using isChecked, so the flag stays right only
                // while it starts in step with the box; that is why initFilterUi sets the boxes
                // before bindListeners.
                if (filterParams.getCompartment()) {
                    filterParams.setCompartment(false);
                } else {
                    filterParams.setCompartment(true);
                }
                notifyFilterChanged();
                break;
            case R.id.salon:
                if (filterParams.getSalon()) {
                    filterParams.setSalon(false);
                } else {
                    filterParams.setSalon(true);
                }
                notifyFilterChanged();
                break;
        }

    }

}
