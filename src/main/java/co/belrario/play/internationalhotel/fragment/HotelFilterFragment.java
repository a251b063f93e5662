/*
 * Runs a hotel search filter screen for price range, star rating, accommodation type, guest score
 * and facility. All edits go into one working list of Filter entries, with at least one entry per
 * type, plus three lists of selected row positions. initFilters fills in any missing types. The
 * star rows and price slider edit entries in place, and applySelection turns list positions into
 * filter values. setFilterData must be called before the view is created, because onCreateView
 * reads filterData without a null check; applyFilterModel is optional. On back or apply, the price
 * is saved, empty entries are dropped, and the result goes to the host activity through
 * onFilterSelected before the fragment is popped.
 */
package co.belrario.play.internationalhotel.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.helper.retrofit.model.internationalhotel.HotelAvailableParam.Filter;
import co.belrario.play.helper.retrofit.hotel.HotelSearchResponse.HotelSearchInfo;
import co.belrario.play.helper.retrofit.hotel.HotelGroup;
import co.belrario.play.internationalhotel.activity.InternationalHotelListActivity;
import co.belrario.play.internationalhotel.adapter.KindAdapter;
import co.belrario.play.internationalhotel.enums.FilterType;
import co.belrario.play.internationalhotel.listener.OnFilterApplyListener;
import co.belrario.play.internationalhotel.listener.OnFilterSelectedListener;
import co.belrario.play.internationalhotel.model.SelectedFilterModel;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.NumberFormatUtils;

import io.apptik.widget.MultiSlider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Handles clicks on its own buttons and rows, and is passed as the first argument to every
 * KindAdapter it creates.
 */
public class HotelFilterFragment extends Fragment implements View.OnClickListener, OnFilterApplyListener {

    private RecyclerView kindRecyclerView;
    private RecyclerView favouriteRecyclerView;
    private RecyclerView optionsRecyclerView;

    private KindAdapter kindAdapter;
    private KindAdapter favouriteAdapter;
    private KindAdapter optionsAdapter;

    public Button applyButton;

    /**
     * Price bounds from the search data. The slider works in offsets from minPrice, so its range
     * is 0 to maxPrice - minPrice.
     */
    public int minPrice;
    public int maxPrice;
    /**
     * Current slider selection in absolute prices. When both equal the bounds, savePriceFilter
     * stores no price range.
     */
    private int selectedMinPrice;
    private int selectedMaxPrice;
    /**
     * Fifteen star icons in five rows, where row n holds n icons (1, 2-3, 4-6, 7-10, 11-15);
     * updateStarColors tints each row as a group.
     */
    private ImageView iconOne;
    private ImageView iconTwo;
    private ImageView iconThree;
    private ImageView iconFour;
    private ImageView iconFive;
    private ImageView iconSix;
    private ImageView iconSeven;
    private ImageView iconEight;
    private ImageView iconNine;
    private ImageView iconTen;
    private ImageView iconEleven;
    private ImageView iconTwelve;
    private ImageView iconThirteen;
    private ImageView iconFourteen;
    private ImageView iconFifteen;

    public MultiSlider priceSlider;
    private ImageView backButton;
    private TextView titleView;
    private TextView startPriceView;
    private TextView endPriceView;
    private LinearLayout oneStarLayout;
    private LinearLayout twoStarLayout;
    private LinearLayout threeStarLayout;
    private LinearLayout fourStarLayout;
    private LinearLayout fiveStarLayout;
    public TextView clearFiltersView;

    private TextView facilitiesTitleView;
    private TextView scoreTitleView;
    /**
     * Supplies price bounds, accommodations and facilities, each with its stats map; it must be
     * set before onCreateView runs.
     */
    private HotelSearchInfo filterData;
    /**
     * Working entries. Price holds an empty list or a single [min, max] list, star holds strings
     * in pairs such as "3" and "3.5", score holds a [low, high] pair of strings, accommodation
     * holds id strings and facility holds group keys.
     */
    private List<Filter> filterList;
    private OnFilterSelectedListener filterListener;
    /**
     * Selected row positions for each list. These index the names the adapters show, not the ids
     * or keys themselves.
     */
    private List<Integer> facilityIndexes;
    private List<Integer> scoreIndexes;
    private List<Integer> accommodationIndexes;
    private TextView filterCountView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: views are bound before use, initFilters must run before any star, price
        // or count code reads filterList, and initPriceRange sets the bounds and listener the
        // later steps use.
        View view = inflater.inflate(R.layout.fragment_hotel_filter, container, false);

        bindViews(view);

        showTitle();

        initFilters();

        initPriceRange();

        setClickListeners();

        setThumbListener();

        setupPriceSlider();

        setupAccommodationList(getAccommodationNames(), accommodationIndexes);

        setupScoreList(getScoreNames(), scoreIndexes);

        setupFacilityList(getFacilityNames(), facilityIndexes);

        // Runs last so the restored price and star highlights land on views that are already
        // configured.
        applyFilterStates();

        return view;
    }

    public void applyFilters() {
        // The price must be saved before collecting, because collectFilters keeps any entry whose
        // value is non-empty, and the default price value [[]] stays non-empty until
        // savePriceFilter replaces it.
        savePriceFilter();
        filterListener.onFilterSelected(new SelectedFilterModel(collectFilters(), accommodationIndexes, scoreIndexes, facilityIndexes));
    }

    private void setupPriceSlider() {
        // The price is saved only when a finger lifts, not on every thumb move; masking with
        // ACTION_MASK strips the pointer index bits before the compare.
        priceSlider.setOnTouchListener((view, motionEvent) ->
        {
            final int action = motionEvent.getAction();
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    savePriceFilter();
                    showFilterCount(countSelectedFilters());
                    break;
            }
            // Returning false leaves the event to the slider itself, so dragging still moves the
            // thumbs.
            return false;
        });
    }

    /**
     * Rebuilds the slider and star rows from filterList: each price entry restores the slider, and
     * each star entry re-highlights every star found in any star entry.
     */
    private void applyFilterStates() {
        if (filterList != null)
        {
            for (int i = 0; i < filterList.size(); i++)
            {
                switch (filterList.get(i).getFilterType())
                {
                    case price:
                        restorePriceFilter();
                        break;
                    case star:
                        restoreStarFilters();
                        break;
                }
            }
        }
        showFilterCount(countSelectedFilters());
    }

    /**
     * Replaces the working state with a saved model. Each index list goes through applySelection,
     * which rewrites the matching entry's value from the positions; its accommodation branch reads
     * filterData, so that must already be set. A null model changes nothing.
     */
    public void applyFilterModel(SelectedFilterModel filterModel)
    {
        if (filterModel != null )
        {
            filterList = filterModel.getFilterList();
            accommodationIndexes = filterModel.getAccommodationIndex();
            scoreIndexes = filterModel.getScoreIndex();
            facilityIndexes = filterModel.getFacilitiesIndex();
            applySelection(accommodationIndexes, FilterType.accommodation);
            applySelection(scoreIndexes, FilterType.score);
            applySelection(facilityIndexes, FilterType.facility);
        }
    }

    public void setFilterData(HotelSearchInfo hotelSearchInfo) {
        filterData = hotelSearchInfo;
    }

    private void showTitle() {
        titleView.setText(getContext().getString(R.string.filter));
    }

    /**
     * Keeps accommodations in source order, but only those whose id, as a string, has a non-null
     * entry in the stats map. applySelection builds its key list with the same test, so name i
     * here matches key i there. Returns an empty list when filterData or the stats map is null.
     */
    private List<String> getAccommodationNames() {
        List<String> result = new ArrayList<>();

        if (filterData != null && filterData.getAccommodationsStat() != null) {
            for (int i = 0; i < filterData.getAccommodations().size(); i++) {
                if (filterData.getAccommodationsStat().get(
                        String.valueOf(filterData.getAccommodations().get(i).getAccommodationId())) != null) {
                    result.add(
                            filterData.getAccommodations().get(i).getName().getDisplayText());
                }
            }
        }

        return result;
    }

    private List<String> getScoreNames() {
        // Positions in this array are the indexes getStarRange maps to score bands.
        return Arrays.asList(getResources().getStringArray(R.array.score_array));
    }

    private List<String> getFacilityNames() {
        List<String> result = new ArrayList<>();
        // Built from getListedFacilities, so name i and listed facility i are the same group,
        // which lets applySelection turn positions back into group keys.
        for (HotelGroup facility : getListedFacilities()) {
            result.add(facility.getName().getDisplayText());
        }

        return result;
    }

    /** The facilities the list shows, in its order: only those whose group key appears in the stats map. */
    private List<HotelGroup> getListedFacilities() {
        List<HotelGroup> result = new ArrayList<>();
        if (filterData != null && filterData.getFacilitiesStat() != null) {
            for (HotelGroup facility : filterData.getFacilities()) {
                if (filterData.getFacilitiesStat().get(String.valueOf(facility.getGroupKey())) != null) {
                    result.add(facility);
                }
            }
        }

        return result;
    }

    /**
     * Builds a fresh adapter over the given names and selected positions; resetFilters calls this
     * again with new empty lists. Nested scrolling is turned off for the list.
     */
    private void setupAccommodationList(List<String> mList, List<Integer> selectedIndexes) {
        kindRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        kindRecyclerView.setHasFixedSize(true);
        kindAdapter = new KindAdapter(this, mList, selectedIndexes, FilterType.accommodation);
        kindRecyclerView.setAdapter(kindAdapter);
        kindRecyclerView.setNestedScrollingEnabled(false);
    }

    private void setupScoreList(List<String> mList, List<Integer> selectedIndexes) {
        favouriteRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        favouriteRecyclerView.setHasFixedSize(true);
        // The score list lives in favouriteRecyclerView.
        favouriteAdapter = new KindAdapter(this, mList, selectedIndexes, FilterType.score);
        favouriteRecyclerView.setAdapter(favouriteAdapter);
        favouriteRecyclerView.setNestedScrollingEnabled(false);
    }

    private void setupFacilityList(List<String> mList, List<Integer> selectedIndexes) {
        optionsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        optionsRecyclerView.setHasFixedSize(true);
        // The facility list lives in optionsRecyclerView.
        optionsAdapter = new KindAdapter(this, mList, selectedIndexes, FilterType.facility);
        optionsRecyclerView.setAdapter(optionsAdapter);
        optionsRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Makes sure filterList holds at least one entry for each filter type. Defaults are appended
     * only for missing types, so entries restored from a model keep their values and order. Price
     * gets [[]] and star an empty list; accommodation, score and facility get no value set.
     */
    private void initFilters() {
        boolean priceFilterSet = false;
        boolean starFilterSet = false;
        boolean facilityFilterSet = false;
        boolean accommodationFilterSet = false;
        boolean scoreFilterSet = false;

        if (filterList == null) {
            filterList = new ArrayList<>();
        }

        if (filterList.size() > 0)
        {
            for (int i = 0; i < filterList.size(); i++)
            {
                switch (filterList.get(i).getFilterType())
                {
                    case price:
                        priceFilterSet = true;
                        break;
                    case star:
                        starFilterSet = true;
                        break;
                    case score:
                        scoreFilterSet = true;
                        break;
                    case facility:
                        facilityFilterSet = true;
                        break;
                    case accommodation:
                        accommodationFilterSet = true;
                        break;
                }
            }
        }

        if (!priceFilterSet)
        {
            Filter priceFilter = new Filter();
            priceFilter.setFilterType(FilterType.price);
            priceFilter.setValue(new ArrayList<>());
            // The inner empty list gives the price value a slot at element 0, while
            // countSelectedFilters, which looks inside that element, still counts no price filter.
            priceFilter.getValue().add(new ArrayList<>());
            filterList.add(priceFilter);
        }
        if (!accommodationFilterSet)
        {
            Filter accommodationFilter = new Filter();
            accommodationFilter.setFilterType(FilterType.accommodation);
            filterList.add(accommodationFilter);
        }
        if (!scoreFilterSet)
        {
            Filter scoreFilter = new Filter();
            scoreFilter.setFilterType(FilterType.score);
            filterList.add(scoreFilter);
        }
        if (!facilityFilterSet)
        {
            Filter facilityFilter = new Filter();
            facilityFilter.setFilterType(FilterType.facility);
            filterList.add(facilityFilter);
        }
        if (!starFilterSet)
        {
            Filter starFilter = new Filter();
            starFilter.setFilterType(FilterType.star);
            starFilter.setValue(new ArrayList<>());
            filterList.add(starFilter);
        }
    }

    /**
     * Casts the host activity to the listener and resets the slider to the full range. It creates
     * the three index lists only when facilityIndexes is null, so lists set by applyFilterModel
     * survive.
     */
    private void initPriceRange() {
        // The cast throws ClassCastException unless getActivity() returns an InternationalHotelListActivity.
        filterListener = (InternationalHotelListActivity) getActivity();
        if (facilityIndexes == null) {
            facilityIndexes = new ArrayList<>();
            scoreIndexes = new ArrayList<>();
            accommodationIndexes = new ArrayList<>();
        }

        // The int cast drops any fraction from the bounds.
        maxPrice = (int) filterData.getMaxPrice();
        minPrice = (int) filterData.getMinPrice();
        selectedMinPrice = minPrice;
        selectedMaxPrice = maxPrice;
        // For example, with minPrice 500000 and maxPrice 2500000 the slider runs from 0 to 2000000
        // in steps of 10000, with the thumbs at the two ends.
        priceSlider.setMin(0);
        priceSlider.setMax(maxPrice - minPrice);
        priceSlider.setStep(10000);
        priceSlider.setTrackDrawable(getResources().getDrawable(R.drawable.ic_substract));
        priceSlider.getThumb(0).setThumb(getResources().getDrawable(R.drawable.circle_shadow));
        priceSlider.getThumb(1).setThumb(getResources().getDrawable(R.drawable.circle_shadow));
        priceSlider.getThumb(1).setValue(maxPrice - minPrice);
        priceSlider.getThumb(0).setValue(0);
        // Labels show prices with Persian digits and thousands grouping.
        startPriceView.setText(AppUtils.formatThousands(AppUtils.toPersianDigits(String.valueOf(minPrice))));
        endPriceView.setText(AppUtils.formatThousands(AppUtils.toPersianDigits(String.valueOf(maxPrice))));
    }

    /**
     * Looks up every view, gives the slider thumbs their drawable, and forces the score and
     * facility sections visible.
     */
    private void bindViews(View view) {
        titleView = view.findViewById(R.id.title);
        backButton = view.findViewById(R.id.touch_back);
        kindRecyclerView = view.findViewById(R.id.kind_rv);
        favouriteRecyclerView = view.findViewById(R.id.favourite_rv);
        optionsRecyclerView = view.findViewById(R.id.options_rv);
        applyButton = view.findViewById(R.id.do_filters);
        oneStarLayout = view.findViewById(R.id.one_star);
        twoStarLayout = view.findViewById(R.id.two_star);
        threeStarLayout = view.findViewById(R.id.three_star);
        fourStarLayout = view.findViewById(R.id.four_star);
        fiveStarLayout = view.findViewById(R.id.five_star);
        startPriceView = view.findViewById(R.id.start_price);
        endPriceView = view.findViewById(R.id.end_price);
        priceSlider = view.findViewById(R.id.price_slider);
        clearFiltersView = view.findViewById(R.id.clear_filters);
        filterCountView = view.findViewById(R.id.filter_count);
        iconOne = view.findViewById(R.id.one);
        iconTwo = view.findViewById(R.id.two);
        iconThree = view.findViewById(R.id.three);
        iconFour = view.findViewById(R.id.four);
        iconFive = view.findViewById(R.id.five);
        iconSix = view.findViewById(R.id.six);
        iconSeven = view.findViewById(R.id.seven);
        iconEight = view.findViewById(R.id.eight);
        iconNine = view.findViewById(R.id.nine);
        iconTen = view.findViewById(R.id.ten);
        iconEleven = view.findViewById(R.id.eleven);
        iconTwelve = view.findViewById(R.id.twelve);
        iconThirteen = view.findViewById(R.id.thirteen);
        iconFourteen = view.findViewById(R.id.fourteen);
        iconFifteen = view.findViewById(R.id.fifteen);
        scoreTitleView = view.findViewById(R.id.score_title);
        facilitiesTitleView = view.findViewById(R.id.facilities_title);

        priceSlider.getThumb(0).setThumb(getResources().getDrawable(R.drawable.circle_shadow));
        priceSlider.getThumb(1).setThumb(getResources().getDrawable(R.drawable.circle_shadow));

        facilitiesTitleView.setVisibility(View.VISIBLE);
        scoreTitleView.setVisibility(View.VISIBLE);
        favouriteRecyclerView.setVisibility(View.VISIBLE);
        optionsRecyclerView.setVisibility(View.VISIBLE);
    }

    private void setClickListeners() {
        // Back, apply, the five star rows and clear all go to onClick.
        backButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        oneStarLayout.setOnClickListener(this);
        twoStarLayout.setOnClickListener(this);
        threeStarLayout.setOnClickListener(this);
        fourStarLayout.setOnClickListener(this);
        fiveStarLayout.setOnClickListener(this);
        clearFiltersView.setOnClickListener(this);
    }

    private void setThumbListener() {
        // Converts a thumb offset back to an absolute price. For example, with minPrice 500000,
        // thumb 0 at 300000 shows and stores 800000. Thumb 0 drives the lower bound and any other
        // thumb the upper bound.
        priceSlider.setOnThumbValueChangeListener((multiSlider, thumb, thumbIndex, value) -> {
            if (thumbIndex == 0) {
                startPriceView.setText(AppUtils.formatThousands(AppUtils.toPersianDigits(String.valueOf(minPrice + value))));
                selectedMinPrice = value + minPrice;
            } else {
                endPriceView.setText(AppUtils.formatThousands(AppUtils.toPersianDigits(String.valueOf(minPrice + value))));
                selectedMaxPrice = value + minPrice;
            }
        });
    }

    /**
     * Tints the n icons of star row n white when selected and clears the tint otherwise; star
     * values outside 1 to 5 change nothing.
     */
    private void updateStarColors(int star, boolean isSelected) {
        if (isSelected)
        {
            switch (star)
            {
                case 1:
                    iconOne.setColorFilter(Color.WHITE);
                    break;
                case 2:
                    iconTwo.setColorFilter(Color.WHITE);
                    iconThree.setColorFilter(Color.WHITE);
                    break;
                case 3:
                    iconFour.setColorFilter(Color.WHITE);
                    iconFive.setColorFilter(Color.WHITE);
                    iconSix.setColorFilter(Color.WHITE);
                    break;
                case 4:
                    iconSeven.setColorFilter(Color.WHITE);
                    iconEight.setColorFilter(Color.WHITE);
                    iconNine.setColorFilter(Color.WHITE);
                    iconTen.setColorFilter(Color.WHITE);
                    break;
                case 5:
                    iconEleven.setColorFilter(Color.WHITE);
                    iconTwelve.setColorFilter(Color.WHITE);
                    iconThirteen.setColorFilter(Color.WHITE);
                    iconFourteen.setColorFilter(Color.WHITE);
                    iconFifteen.setColorFilter(Color.WHITE);
                    break;
            }
        } else {
            switch (star)
            {
                case 1:
                    iconOne.clearColorFilter();
                    break;
                case 2:
                    iconTwo.clearColorFilter();
                    iconThree.clearColorFilter();
                    break;
                case 3:
                    iconFour.clearColorFilter();
                    iconFive.clearColorFilter();
                    iconSix.clearColorFilter();
                    break;
                case 4:
                    iconSeven.clearColorFilter();
                    iconEight.clearColorFilter();
                    iconNine.clearColorFilter();
                    iconTen.clearColorFilter();
                    break;
                case 5:
                    iconEleven.clearColorFilter();
                    iconTwelve.clearColorFilter();
                    iconThirteen.clearColorFilter();
                    iconFourteen.clearColorFilter();
                    iconFifteen.clearColorFilter();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.touch_back:
                savePriceFilter();
                // Same steps as applyFilters.
                filterListener.onFilterSelected(new SelectedFilterModel(collectFilters(), accommodationIndexes, scoreIndexes, facilityIndexes));
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.do_filters:
                applyFilters();
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.one_star:
                // Toggling reads filterList, not the view colour, so the row always follows the
                // stored value.
                if (isStarSelected(1))
                {
                    removeStarFilter(1);
                    setStarSelected(oneStarLayout, false, 1);
                } else {
                    addStarFilter(1);
                    setStarSelected(oneStarLayout, true, 1);
                }
                showFilterCount(countSelectedFilters());
                break;
            case R.id.two_star:
                if (isStarSelected(2))
                {
                    removeStarFilter(2);
                    setStarSelected(twoStarLayout, false, 2);
                } else {
                    addStarFilter(2);
                    setStarSelected(twoStarLayout, true, 2);
                }
                showFilterCount(countSelectedFilters());
                break;
            case R.id.three_star:
                if (isStarSelected(3))
                {
                    removeStarFilter(3);
                    setStarSelected(threeStarLayout, false, 3);
                } else {
                    addStarFilter(3);
                    setStarSelected(threeStarLayout, true, 3);
                }
                showFilterCount(countSelectedFilters());
                break;
            case R.id.four_star:
                if (isStarSelected(4))
                {
                    removeStarFilter(4);
                    setStarSelected(fourStarLayout, false, 4);
                } else {
                    addStarFilter(4);
                    setStarSelected(fourStarLayout, true, 4);
                }
                showFilterCount(countSelectedFilters());
                break;
            case R.id.five_star:
                if (isStarSelected(5))
                {
                    removeStarFilter(5);
                    setStarSelected(fiveStarLayout, false, 5);
                } else {
                    addStarFilter(5);
                    setStarSelected(fiveStarLayout, true, 5);
                }
                showFilterCount(countSelectedFilters());
                break;
            case R.id.clear_filters:
                resetFilters();
                showFilterCount(countSelectedFilters());
                break;
        }
    }

    /**
     * Background and icon tints change together, so a row and its icons stay in step.
     */
    private void setStarSelected(LinearLayout starView, boolean isSelected, int starNumber)
    {
        if (isSelected){
            starView.setBackgroundColor(getResources().getColor(R.color.accent));
        } else {
            starView.setBackgroundColor(Color.WHITE);
        }
        updateStarColors(starNumber, isSelected);
    }

    /**
     * Clears filterList first so initFilters at the end builds a fresh default list rather than
     * adding to the old one. The slider, price labels and star rows go back to unselected, and the
     * three lists get new adapters over new empty index lists.
     */
    private void resetFilters() {
        filterList = null;

        startPriceView.setText(AppUtils.formatThousands(AppUtils.toPersianDigits(String.valueOf(minPrice))));
        selectedMinPrice = minPrice;
        endPriceView.setText(AppUtils.formatThousands(AppUtils.toPersianDigits(String.valueOf(maxPrice))));
        selectedMaxPrice = maxPrice;
        priceSlider.getThumb(1).setValue(maxPrice - minPrice);
        priceSlider.getThumb(0).setValue(0);

        setStarSelected(oneStarLayout, false, 1);
        setStarSelected(twoStarLayout, false, 2);
        setStarSelected(threeStarLayout, false, 3);
        setStarSelected(fourStarLayout, false, 4);
        setStarSelected(fiveStarLayout, false, 5);

        filterCountView.setText("");
        accommodationIndexes = new ArrayList<>();
        scoreIndexes = new ArrayList<>();
        facilityIndexes = new ArrayList<>();

        setupAccommodationList(getAccommodationNames(), accommodationIndexes);

        setupScoreList(getScoreNames(), scoreIndexes);

        setupFacilityList(getFacilityNames(), facilityIndexes);

        // Must stay last: the star rows and savePriceFilter need the star and price entries it
        // creates.
        initFilters();
    }
    
    /**
     * Matches only the bare star string such as "3", not its "3.5" partner, and looks through
     * every star entry, not just the first.
     */
    private boolean isStarSelected(int star)
    {
        //Search the filter list for defined star filter
        for (int i = 0; i < filterList.size(); i++)
        {
            if (filterList.get(i).getFilterType() == FilterType.star)
            {
                for (int j = 0; j < filterList.get(i).getValue().size(); j++)
                {
                    // equals is called against a String, so a star stored as a number would not
                    // match.
                    if (filterList.get(i).getValue().get(j).equals(String.valueOf(star)))
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    
    /**
     * Adds the star and its half step to the first star entry only. For example, 4 adds "4" and
     * "4.5", so each selected star takes two values. Nothing is added if no star entry exists;
     * onClick adds only after isStarSelected returns false, so the pair is not added twice.
     */
    private void addStarFilter(int star)
    {
        for (int i = 0; i < filterList.size(); i++)
        {
            if (filterList.get(i).getFilterType() == FilterType.star)
            {
                filterList.get(i).getValue().add(String.valueOf(star));
                filterList.get(i).getValue().add(String.valueOf((double) star + 0.5));
                break;
            }
        }
    }
    
    /**
     * Rebuilds each star entry's value without the star's two strings, keeping the other stars in
     * order. Example: removing 3 from ["3", "3.5", "4", "4.5"] leaves ["4", "4.5"].
     */
    private void removeStarFilter(int star)
    {
        
        for (int i = 0; i < filterList.size(); i++)
        {
            if (filterList.get(i).getFilterType() == FilterType.star)
            {
                List<Object> newList = new ArrayList<>();
                for (int j = 0; j < filterList.get(i).getValue().size(); j++)
                {
                    if ((!filterList.get(i).getValue().get(j).equals(String.valueOf(star))) && (!filterList.get(i).getValue().get(j).equals(String.valueOf((double)star + 0.5))))
                    {
                        newList.add(filterList.get(i).getValue().get(j));
                    }
                }
                filterList.get(i).setValue(newList);
            }
        }
        
    }

    @Override
    public void onFilterApply(List<Integer> selectedList, FilterType type) {
        applySelection(selectedList, type);
        showFilterCount(countSelectedFilters());
    }

    /**
     * Turns selected positions into filter values for one type and stores both. The index field
     * takes the given list object itself, and the value goes into the first filterList entry of
     * that type. If filterList is null or has no entry of that type, only the index field changes.
     */
    private void applySelection(List<Integer> selectedList, FilterType type) {
        List<Object> selectedFilterList = new ArrayList<>();
        int matchingFilterIndex = -1;
        switch (type) {
            case facility:
                // Index i is the i-th listed facility.
                List<HotelGroup> facilities = getListedFacilities();
                for (int i = 0; i < selectedList.size(); i++) {
                    selectedFilterList.add(facilities.get(selectedList.get(i)).getGroupKey());
                }

                facilityIndexes = selectedList;
                break;
            case score:
                // Only the first and last selected indexes are used. The value is element 0 of the
                // last index's pair and element 1 of the first index's pair. Selecting only index
                // 0 gives ["9", "10"]. An empty selection leaves the value empty.
                if (selectedList.size() > 0) {
                    // Example: positions [1, 3] take "6" from position 3 and "9" from position 1,
                    // giving ["6", "9"].
                    selectedFilterList.add(getStarRange(selectedList.get(selectedList.size() - 1)).get(0));
                    selectedFilterList.add(getStarRange(selectedList.get(0)).get(1));
                }

                scoreIndexes = selectedList;
                break;
            case accommodation:
                // Uses the same stats test as getAccommodationNames so positions line up; the
                // stored values are accommodation ids as strings.
                List<String> accommodationKeys = new ArrayList<>();
                for (int i = 0; i < filterData.getAccommodations().size(); i++) {
                    String accommodationKey = String.valueOf(filterData.getAccommodations().get(i).getAccommodationId());
                    if (filterData.getAccommodationsStat().get(accommodationKey) != null) {
                        accommodationKeys.add(accommodationKey);
                    }
                }
                for (int i = 0; i < selectedList.size(); i++) {
                    selectedFilterList.add(accommodationKeys.get(selectedList.get(i)));
                }

                accommodationIndexes = selectedList;
                break;
        }

        // The loop condition also covers a null filterList, which leaves matchingFilterIndex at
        // -1.
        for (int i = 0; filterList != null && i < filterList.size(); i++)
        {
            if (filterList.get(i).getFilterType() == type)
            {
                matchingFilterIndex = i;
                break;
            }
        }

        if (matchingFilterIndex >= 0) {
            filterList.get(matchingFilterIndex).setValue(selectedFilterList);
        }
    }

    /**
     * Maps a score list position to its [low, high] band as strings. Positions 0 to 3 cover
     * one-point bands from 9-10 down to 6-7, and position 4 covers 0 to 6. Any other position
     * gives an empty list.
     */
    private List<String> getStarRange(int startNumber) {
        List<String> starList = new ArrayList<>();
        switch (startNumber) {
            case 0:
                starList.add("9");
                starList.add("10");
                break;
            case 1:
                starList.add("8");
                starList.add("9");
                break;
            case 2:
                starList.add("7");
                starList.add("8");
                break;
            case 3:
                starList.add("6");
                starList.add("7");
                break;
            case 4:
                starList.add("0");
                starList.add("6");
                break;
        }
        return starList;
    }

    /**
     * Replaces the first price entry's value. It is empty when the selection spans the full range,
     * and otherwise a single [min, max] list of absolute prices. Example: with bounds 500000 and
     * 2500000 and a selection of 800000 to 2500000, the value is [[800000, 2500000]]. An empty
     * value drops out of collectFilters and is not counted.
     */
    private void savePriceFilter() {


        for (int i = 0; i < filterList.size(); i++)
        {
            if (filterList.get(i).getFilterType() == FilterType.price)
            {
                filterList.get(i).setValue(new ArrayList<>());
                if (selectedMinPrice != minPrice || selectedMaxPrice != maxPrice)
                {
                    List<Integer> priceRange = new ArrayList<>();
                    priceRange.add(selectedMinPrice);
                    priceRange.add(selectedMaxPrice);
                    filterList.get(i).getValue().add(priceRange);
                }
                break;
            }
        }
    }

    /**
     * Moves the thumbs to a saved [min, max], turning prices into offsets by subtracting minPrice.
     * Only the first price entry with a non-empty value is used; an empty inner list leaves the
     * slider as it is.
     */
    private void restorePriceFilter() {


        for (int i = 0; i < filterList.size(); i++)
        {
            if ((filterList.get(i).getFilterType() == FilterType.price) && filterList.get(i).getValue() != null && filterList.get(i).getValue().size() > 0)
            {
                // The raw cast expects element 0 to be a list, as savePriceFilter writes it.
                ArrayList priceRange = (ArrayList)filterList.get(i).getValue().get(0);
                if (priceRange.size() > 0)
                {
                    // Elements go through String.valueOf and then Integer.valueOf, so they may be
                    // stored either as Integer or as digit strings.
                    priceSlider.getThumb(1).setValue(Integer.valueOf(String.valueOf(priceRange.get(1))) - minPrice);
                    priceSlider.getThumb(0).setValue(Integer.valueOf(String.valueOf(priceRange.get(0))) - minPrice);
                }
                break;
            }
        }
    }
    
    /**
     * Highlights each star found in filterList and leaves unselected stars as they are, so it only
     * adds highlights.
     */
    private void restoreStarFilters()
    {
        if (isStarSelected(1))
        {
            setStarSelected(oneStarLayout, true, 1);
        }
        if (isStarSelected(2))
        {
            setStarSelected(twoStarLayout, true, 2);
        }
        if (isStarSelected(3))
        {
            setStarSelected(threeStarLayout, true, 3);
        }
        if (isStarSelected(4))
        {
            setStarSelected(fourStarLayout, true, 4);
        }
        if (isStarSelected(5))
        {
            setStarSelected(fiveStarLayout, true, 5);
        }
    }

    /**
     * Counts selections for the badge. Each star pair counts once, so ["3", "3.5", "5", "5.5"]
     * gives 2. Score, accommodation and facility add the size of their index list when their value
     * is non-empty, so two score positions count 2 even though the value holds one pair. Price
     * adds one when it holds a [min, max] list. Entries with a null value add nothing.
     */
    private int countSelectedFilters() {
        int filterCount = 0;

        if (filterList != null) {
            for (int i = 0; i < filterList.size(); i++) {
                if (filterList.get(i).getValue() != null) {
                    if ((filterList.get(i).getFilterType() == FilterType.star) && filterList.get(i).getValue().size() > 0) {
                        filterCount += filterList.get(i).getValue().size() / 2;
                    } else if ((filterList.get(i).getFilterType() == FilterType.score) && filterList.get(i).getValue().size() > 0) {
                        filterCount += scoreIndexes.size();
                    } else if ((filterList.get(i).getFilterType() == FilterType.accommodation) && filterList.get(i).getValue().size() > 0) {
                        filterCount += accommodationIndexes.size();
                    } else if ((filterList.get(i).getFilterType() == FilterType.facility) && filterList.get(i).getValue().size() > 0) {
                        filterCount += facilityIndexes.size();
                    } else if (filterList.get(i).getFilterType() == FilterType.price && filterList.get(i).getValue() != null && filterList.get(i).getValue().size() > 0) {
                        if (filterList.get(i).getValue().get(0) != null && ((ArrayList)filterList.get(i).getValue().get(0)).size() > 0)
                        {
                            filterCount++;
                        }
                    }
                }
            }
        }

        return filterCount;
    }

    /**
     * Shows "(n label)" with n in Persian digits; a count of zero clears the text.
     */
    private void showFilterCount(int filterCount) {
        if (filterCount != 0) {
            filterCountView.setText(String.format("(%s %s)", AppUtils.toPersianDigits(String.valueOf(filterCount)), getString(R.string.selected_filter)));
        } else {
            filterCountView.setText("");
        }
    }

    /**
     * Returns only the entries whose value is non-empty, or null when there are none or filterList
     * is null. When something is kept, filterList itself is replaced by the pruned list, so types
     * without a value lose their entry until initFilters runs again.
     */
    private List<Filter> collectFilters() {
        if (filterList != null) {
        
            List<Filter> newFilterList = new ArrayList<>();
            boolean hasFilters = false;
            
            for (int i = 0; i < filterList.size(); i++)
            {
                if (filterList.get(i).getValue() != null && filterList.get(i).getValue().size() > 0)
                {
                    newFilterList.add(filterList.get(i));
                    hasFilters = true;
                }
            }

            if (!hasFilters) {
                return null;
            } else {
                filterList = newFilterList;
                return filterList;
            }
        } else {
            return null;
        }
    }
}
