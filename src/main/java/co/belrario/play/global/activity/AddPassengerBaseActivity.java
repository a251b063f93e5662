/*
 * Shared base for the passenger-picking screens of the flight, bus, train and hotel flows: it
 * loads the user's saved passengers, shows them in a searchable list and keeps a map of the chosen
 * ones. onCreate fixes the order of setup: bind views, pick single or multiple selection and the
 * add-passenger fragment by the concrete subclass, read intent extras, then fetch the list, whose
 * callback builds the adapter. Selection state (selectedPassengers, identificationTypes,
 * ageCounts) is changed through selectPassenger and deselectPassenger and read by the count text,
 * the confirm tint and the validators. Validation helpers check identity documents, duplicate
 * names or IDs and the product's age and count rules, showing a message and returning false on the
 * first failure.
 */
package co.belrario.play.global.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import retrofit2.Call;
import retrofit2.Response;

import co.belrario.play.R;
import co.belrario.play.format.ViewHelper;
import co.belrario.play.domesticbus.activity.BusAddPassengerActivity;
import co.belrario.play.domesticbus.fragment.BusHideViewsFragment;
import co.belrario.play.domesticflight.activity.DomesticFlightAddPassengerActivity;
import co.belrario.play.domesticflight.fragment.VisibilityToggleFragment;
import co.belrario.play.global.adapter.PassengerAdapter;
import co.belrario.play.global.callback.DurationCallback;
import co.belrario.play.global.enums.AgeType;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.enums.IdentificationType;
import co.belrario.play.global.enums.SelectionPassengerType;
import co.belrario.play.global.fragment.PassengerDetailsFragment;
import co.belrario.play.global.fragment.RefundLayoutFragment;
import co.belrario.play.global.repository.ConfigRepository;
import co.belrario.play.global.model.PassengerValidation;
import co.belrario.play.helper.ProductRulesHelper;
import co.belrario.play.helper.retrofit.ApiClient;
import co.belrario.play.helper.retrofit.BaseApiCallback;
import co.belrario.play.helper.retrofit.api.UserPassengerApi;
import co.belrario.play.helper.retrofit.common.BaseResponse;
import co.belrario.play.helper.retrofit.common.payment.PaymentResponse;
import co.belrario.play.helper.retrofit.model.passenger.PassengerListResponse;
import co.belrario.play.internationalflight.activity.InternationalAddPassengerActivity;
import co.belrario.play.internationalflight.fragment.FlightSummaryFragment;
import co.belrario.play.internationalhotel.activity.InternationalHotelAddPassengerActivity;
import co.belrario.play.internationalhotel.fragment.CountryVisibilityFragment;
import co.belrario.play.train.activity.DomesticTrainInvoiceActivity;
import co.belrario.play.train.activity.TrainAddPassengerActivity;
import co.belrario.play.train.enums.TrainPassengerKind;
import co.belrario.play.train.fragment.TrainInfoModeFragment;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.CommonUtils;
import co.belrario.play.utils.NumberFormatUtils;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static co.belrario.play.global.enums.AgeType.ADULT;
import static co.belrario.play.global.enums.AgeType.CHILD;
import static co.belrario.play.global.enums.AgeType.INFANT;
import static co.belrario.play.global.enums.IdentificationType.NationalNumber;
import static co.belrario.play.global.enums.IdentificationType.Passport;

/**
 * Subclasses supply the per-flow behaviour through onPassengerItemChanged and
 * confirmSelectedPassengers. This class acts as the click listener for its own header and confirm
 * views, and as the DurationCallback that drops a passenger from the selection by id.
 */
public abstract class AddPassengerBaseActivity extends BaseActivity implements View.OnClickListener, DurationCallback {
    /**
     * Holds the same loaded items as addedPassengers. Both lists are passed to the adapter, and a
     * deletion removes the item from addedPassengers here and from the adapter's data through
     * removePassengerById.
     */
    public List<PassengerListResponse.Passenger> passengerList;
    public PassengerAdapter passengerAdapter;
    public TextView checkPersonText;
    public int minInfantAge;
    public boolean isNationalIdRequired;
    /**
     * Selected passengers keyed by passenger id, so selecting the same id twice keeps one entry.
     * Confirm, counts, duplicate checks and the confirm tint all read this map.
     */
    public Map<Long, PassengerListResponse.Passenger> selectedPassengers;
    public boolean isLoading;
    public EditText searchEditText;
    public Button confirmButton;
    public List<PassengerListResponse.Passenger> addedPassengers;
    public int maxInfantCount;
    public int maxChildCount;
    protected String countryCode;
    public boolean isInternational;
    public int maxPassengerCount;
    public int maxAdultCount;
    public String travelDate;
    public LinearLayout checkPersonLayout;
    public RelativeLayout searchLayout;
    public int maxTotalCount;
    public String returnDate;
    public TrainPassengerKind trainPassengerKind;
    public boolean isRoundTrip;
    protected BusinessType businessType;
    public RecyclerView passengerRecyclerView;
    public PassengerListResponse.Passenger selectedPassenger = null;
    public boolean isMultiSelect;
    public boolean isSideMenu = false;
    public boolean isEditMode = false;
    /**
     * Number of selected passengers per age type. It is rebuilt from scratch by
     * countPassengersByAge and changed by one per call through incrementAgeCount and
     * decrementAgeCount.
     */
    public HashMap<AgeType, Integer> ageCounts;
    /**
     * Identification type chosen for each selected passenger id: NationalNumber when the passenger
     * has a valid national code, otherwise Passport.
     */
    public Map<Long, IdentificationType> identificationTypes;
    protected TextView businessCaption;
    protected View captionElevation;
    private ImageView clearIcon;
    private SelectionPassengerType selectionType;
    private PassengerDetailsFragment addPassengerFragment;
    private ImageView addPassengerButton;
    public TextView titleText;
    public RelativeLayout errorLayout;
    public RelativeLayout loadingLayout;
    private TextView errorMessage;
    private ImageView errorIcon;
    private ImageView searchIcon;
    private ImageView touchBackIcon;
    private View acceptBackground;
    private View acceptButtonElevation;
    /**
     * Id of the passenger whose delete request is in flight, kept so the async success callback
     * knows which entry to remove.
     */
    private Long deletedPassengerId;
    private final String sideMenuKey = "isSideMenu";
    /**
     * If the launching intent carries this extra key, readIntentExtras treats the screen as opened
     * from the side menu even when the boolean extra is absent.
     */
    private String navigatorStateKey = "android-support-navigation:ActivityNavigator:current";

    /**
     * Implemented by each subclass to react to a change of a passenger row, given the passenger
     * and the view holder showing it.
     */
    public abstract void onPassengerItemChanged(PassengerListResponse.Passenger passenger, PassengerAdapter.PassengerViewHolder holder);

    // Called when confirm is pressed with at least one selected passenger; subclasses override it.
    public void confirmSelectedPassengers() {

    }

    /**
     * The order matters. setupSelectionType needs confirmButton bound. setupAddFragment and the
     * adapter built after loading read isSideMenu and countryCode, which readIntentExtras sets
     * just before.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passenger_base);
        initCollections();
        bindViews();
        setupSelectionType();
        setupClickListeners();
        setupSearchWatcher();
        readIntentExtras();
        loadPassengers();
        setupAddFragment();
        ViewHelper.setupWindow(getWindow(), getWindow().getDecorView().getRootView());
    }

    /**
     * Updates the header icons on every edit: an empty or blank query shows the forward arrow and
     * the add button, and any other text shows the close icon and hides add. The trimmed text then
     * goes to the adapter's filter. The adapter is null until the passenger list arrives, so
     * typing earlier only toggles the icons.
     */
    private void setupSearchWatcher() {
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (searchEditText.getText().toString().trim().equals("")) {
                    clearIcon.setImageResource(R.drawable.ic_arrow_forward_black_24dp);
                    addPassengerButton.setVisibility(View.VISIBLE);
                } else {
                    clearIcon.setImageResource(R.drawable.ic_close_black_24dp);
                    addPassengerButton.setVisibility(View.GONE);
                }

                if (passengerAdapter != null && passengerAdapter.getFilter() != null) {
                    passengerAdapter.getFilter().filter(searchEditText.getText().toString().trim());
                }
            }
        });
    }

    /**
     * One handler, onClick, serves all five views and tells them apart by view id.
     */
    private void setupClickListeners() {
        searchIcon.setOnClickListener(this);
        addPassengerButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        clearIcon.setOnClickListener(this);
        touchBackIcon.setOnClickListener(this);
    }

    /**
     * Must run before anything reads the collections. The adapter gets references to these lists
     * and maps when it is built.
     */
    private void initCollections() {
        passengerList = new ArrayList<>();
        addedPassengers = new ArrayList<>();
        selectedPassengers = new HashMap<>();
        identificationTypes = new HashMap<>();
        ageCounts = new HashMap<>();
    }

    /**
     * isSideMenu becomes true when either the boolean extra is true or the navigator key is
     * present. In side-menu mode the confirm button and its background and elevation are hidden,
     * so the screen is only for browsing and managing passengers.
     */
    protected void readIntentExtras() {
        isSideMenu = getIntent().getBooleanExtra(sideMenuKey, false);
        if (getIntent().hasExtra(navigatorStateKey))
            isSideMenu = true;

        if (getIntent().hasExtra("country_code"))
            countryCode = getIntent().getExtras().getString("country_code");

        if (isSideMenu) {
            confirmButton.setVisibility(View.GONE);
            acceptButtonElevation.setVisibility(View.GONE);
            acceptBackground.setVisibility(View.GONE);
        }

    }

    /**
     * Looks up every view from activity_passenger_base. It has to run after setContentView and
     * before any listener or text setup.
     */
    private void bindViews() {
        addPassengerButton = findViewById(R.id.relativeAdd);
        confirmButton = findViewById(R.id.passengerConfirmBtn);
        searchIcon = findViewById(R.id.search_view);
        searchLayout = findViewById(R.id.linearSearch);
        searchEditText = findViewById(R.id.tvSearch);
        clearIcon = findViewById(R.id.imgClear);
        errorLayout = findViewById(R.id.error_layout);
        loadingLayout = findViewById(R.id.loading_layout);
        checkPersonLayout = findViewById(R.id.rv_check_person);
        checkPersonText = findViewById(R.id.tv_check_person);
        passengerRecyclerView = findViewById(R.id.passenger_rv);
        touchBackIcon = findViewById(R.id.touch_back);
        errorIcon = findViewById(R.id.error_icon);
        errorMessage = findViewById(R.id.error_message);
        acceptButtonElevation = findViewById(R.id.accept_button_elevation);
        titleText = findViewById(R.id.title);
        businessCaption = findViewById(R.id.business_caption);
        captionElevation = findViewById(R.id.caption_elevation);
        acceptBackground = findViewById(R.id.accept_background);
    }

    /**
     * Creates a new adapter each time it is called. The adapter shares the lists and maps held
     * here, plus the dates, side-menu flag and business type as they are at this moment.
     * showPassengerList calls it once the list is loaded, even when the list is empty, so a search
     * filter can still be applied.
     */
    public void setupRecyclerView() {
        passengerAdapter = new PassengerAdapter(this, addedPassengers, passengerList, selectedPassengers, ageCounts, travelDate, returnDate, isSideMenu, businessType);
        passengerRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        passengerRecyclerView.setLayoutManager(layoutManager);
        passengerRecyclerView.setAdapter(passengerAdapter);
    }

    /**
     * Bus uses single selection, and the four other known subclasses use multiple selection. Any
     * other subclass leaves selectionType null, which falls to the multiple-passenger label below.
     */
    private void setupSelectionType() {
        if (this instanceof DomesticFlightAddPassengerActivity) {
            selectionType = SelectionPassengerType.MultipleSelect;
        } else if (this instanceof BusAddPassengerActivity) {
            selectionType = SelectionPassengerType.SingleSelect;
        } else if (this instanceof InternationalAddPassengerActivity) {
            selectionType = SelectionPassengerType.MultipleSelect;
        } else if (this instanceof TrainAddPassengerActivity) {
            selectionType = SelectionPassengerType.MultipleSelect;
        } else if (this instanceof InternationalHotelAddPassengerActivity) {
            selectionType = SelectionPassengerType.MultipleSelect;
        }

        if (selectionType == SelectionPassengerType.SingleSelect)
            confirmButton.setText(R.string.select_single_passenger_txt);
        else
            confirmButton.setText(R.string.select_multiple_passengers_txt);
    }

    /**
     * Drops the passenger from the selection and refreshes the confirm tint. Unlike
     * deselectPassenger, it leaves identificationTypes and ageCounts unchanged. An id that is not
     * selected does nothing.
     */
    @Override
    public void onDuration(long passengerId) {
        if (selectedPassengers.get(passengerId) != null) {
            selectedPassengers.remove(passengerId);
            updateConfirmButton();
        }

    }


    /**
     * The search icon only reveals the search layout. Back first clears the query, then hides the
     * layout, and only then leaves. The clear icon empties a non-empty query and otherwise acts as
     * back. Confirm calls confirmSelectedPassengers only when at least one passenger is selected,
     * and otherwise shows a prompt.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_view:
                searchLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.relativeAdd:
                showAddPassengerFragment(false);
                break;
            case R.id.touch_back:
                if (!clearSearchOrHideLayout())
                    onBackPressed();
                break;
            case R.id.imgClear:
                if (searchEditText.getText().toString().length() > 0)
                    searchEditText.setText("");
                else
                    onBackPressed();
                break;
            case R.id.passengerConfirmBtn:
                if (selectedPassengers != null && selectedPassengers.values().size() > 0)
                    confirmSelectedPassengers();
                else
                    showMessage(getString(R.string.please_select_a_passenger));
        }
    }

    @Override
    public void onBackPressed() {
        // While the fragment back stack has entries, back pops it and the search box and the activity are
        // left as they are.
        if (getSupportFragmentManager().getBackStackEntryCount() != 0)
            getSupportFragmentManager().popBackStack();
        else {
            if (!clearSearchOrHideLayout()) {
                super.onBackPressed();

            }
        }
    }

    /**
     * Undoes one level of search per call and reports whether it did something. For example, with
     * text in the box and the layout visible, the first back clears the text, the second hides the
     * layout, and the third returns false so the activity closes.
     */
    private boolean clearSearchOrHideLayout() {
        if (searchEditText.getText().toString().length() > 0) {
            searchEditText.setText(getString(R.string.empty_string));
            return true;
        } else if (searchLayout.getVisibility() == View.VISIBLE) {
            searchLayout.setVisibility(View.INVISIBLE);
            return true;
        }
        return false;
    }

    /**
     * Changes only the tint (medium gray when nothing is selected, dark gray otherwise). The
     * button stays clickable, and onClick does the real empty check.
     */
    public void updateConfirmButton() {
        if (selectedPassengers == null || selectedPassengers.size() <= 0)
            ViewCompat.setBackgroundTintList(confirmButton, ContextCompat.getColorStateList(this, R.color.medium_gray));
        else
            ViewCompat.setBackgroundTintList(confirmButton, ContextCompat.getColorStateList(this, R.color.dark_gray));
    }

    /**
     * A null response shows a failure message and opens nothing. Otherwise it starts the train
     * invoice screen with the order id. The incoming intent's extras are copied in after the two
     * puts, so an incoming orderId or __businessType extra would replace the values set here.
     */
    protected void openInvoice(PaymentResponse response) {
        if (response == null) {
            showMessage(getString(R.string.failed_message));
            return;
        }
        Intent intent = new Intent(this, DomesticTrainInvoiceActivity.class);
        intent.putExtra("orderId", response.getResult().getOrderId());
        intent.putExtra("__businessType", BusinessType.DomesticTrain.name());
        intent.putExtras(getIntent());
        startActivity(intent);
    }

    /**
     * The divider viewLine3 is hidden in side-menu mode and on the hotel screen, and is checked
     * again on each resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isSideMenu || this instanceof InternationalHotelAddPassengerActivity)
            findViewById(R.id.viewLine3).setVisibility(View.GONE);
    }

    /**
     * Anchors the snackbar to the confirm button's elevation view inside the root layout, so it
     * shows above the bottom bar.
     */
    protected void showMessage(String message) {
        AppUtils.showAnchoredSnackbar(acceptButtonElevation, findViewById(R.id.root), message);
    }

    /**
     * Picks a new fragment instance by subclass type. Domestic flight uses a different fragment in
     * side-menu mode. Because it is called again from showAddPassengerFragment, the arguments
     * always carry the current businessType and countryCode.
     */
    private void setupAddFragment() {
        if (this instanceof DomesticFlightAddPassengerActivity) {
            if (!isSideMenu) {
                addPassengerFragment = new VisibilityToggleFragment();
            } else {
                addPassengerFragment = new RefundLayoutFragment();
            }
        } else if (this instanceof BusAddPassengerActivity)
            addPassengerFragment = new BusHideViewsFragment();
        else if (this instanceof InternationalAddPassengerActivity)
            addPassengerFragment = new FlightSummaryFragment();
        else if (this instanceof TrainAddPassengerActivity)
            addPassengerFragment = new TrainInfoModeFragment();
        else if (this instanceof InternationalHotelAddPassengerActivity)
            addPassengerFragment = new CountryVisibilityFragment();

        addPassengerFragment.setArguments(buildFragmentArgs(businessType));
    }

    /**
     * Passes businessType under __businessType and the country code from the intent, which may be
     * null.
     */
    private Bundle buildFragmentArgs(BusinessType businessType) {
        Bundle fragmentArguments = new Bundle();
        fragmentArguments.putSerializable("__businessType", businessType);
        fragmentArguments.putString("country_code", countryCode);
        return fragmentArguments;
    }

    /**
     * A null body means no usable response, so the error layout shows the callback's message. An
     * empty item list hides the search icon and shows the no-passenger notice. Otherwise the items
     * fill both lists before the adapter is built. The add-passenger spotlight is shown unless the
     * screen is in side-menu mode or the business is DomesticBus or Hotel. A null businessType
     * still shows it.
     */
    private void showPassengerList(PassengerListResponse passengerListResponse, String message) {
        if (passengerListResponse == null) {
            AppUtils.showLayoutWithIcon(errorLayout, errorIcon, errorMessage, R.drawable.ic_info_outline_black_24dp, message);
            return;
        }
        if (passengerListResponse.getResult().getItems().size() == 0) {
            searchIcon.setVisibility(View.GONE);
            setupRecyclerView();
            AppUtils.showLayoutWithIcon(errorLayout, errorIcon, errorMessage, R.drawable.ic_info_outline_black_24dp, getString(R.string.no_passenger_in_list));
        } else {
            addedPassengers.addAll(passengerListResponse.getResult().getItems());
            passengerList.addAll(passengerListResponse.getResult().getItems());
            setupRecyclerView();
            if (!isSideMenu && (businessType == null || (businessType.getValue() != BusinessType.DomesticBus.getValue() && businessType.getValue() != BusinessType.Hotel.getValue())))
                AppUtils.showSpotlight(this, findViewById(R.id.relativeAdd), "1367", getString(R.string.add_passenger), getString(R.string.add_passenger_caption));
        }
    }

    /**
     * Builds a label joined with an Arabic comma plus space, choosing each part by a count above
     * zero. For example, 2 adults, 0 children and 1 infant gives the adults text, the separator,
     * then the infant text. The presence checks use the returned map and the numbers use
     * ageCounts, which are the same map because countPassengersByAge assigns the field and returns
     * it.
     */
    public void updateCountText() {
        String personChecked = getString(R.string.empty_string);
        if (getSelectedCount() == 0) {
            checkPersonText.setText(personChecked);
            checkPersonLayout.setVisibility(View.GONE);
        } else {
            checkPersonLayout.setVisibility(View.VISIBLE);
            HashMap<AgeType, Integer> ageTypes = countPassengersByAge();
            int numberOfAdults = ageTypes.get(AgeType.ADULT);
            int numberOfChildren = ageTypes.get(AgeType.CHILD);
            int numberOfInfants = ageTypes.get(AgeType.INFANT);
            if (numberOfAdults > 0)
                personChecked = String.format(getString(R.string.adults_count), NumberFormatUtils.formatNumber(ageCounts.get(AgeType.ADULT)));
            if (numberOfChildren > 0) {
                if (!personChecked.trim().isEmpty())
                    personChecked += "، ";
                personChecked += String.format(getString(R.string.child_count), NumberFormatUtils.formatNumber(ageCounts.get(AgeType.CHILD)));
            }
            if (numberOfInfants > 0) {
                if (!personChecked.trim().isEmpty())
                    personChecked += "، ";
                personChecked += String.format(getString(R.string.infant_count), NumberFormatUtils.formatNumber(ageCounts.get(AgeType.INFANT)));
            }
        }

        // Sets the text and plays the short animation only when the trimmed label actually
        // changed, so repeated refreshes with the same counts do not flicker.
        if (!checkPersonText.getText().toString().trim().equals(personChecked.trim())) {
            checkPersonText.setText(personChecked);
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.constant);
            anim.setInterpolator(new LinearInterpolator());
            anim.setDuration(200);
            checkPersonText.startAnimation(anim);
        }
    }

    /**
     * Asks for page 1 with a page size of 1000 and both filters null, which fetches the whole list
     * in one call. The loading overlay is shown before the request and hidden on both success and
     * error.
     */
    private void loadPassengers() {
        AppUtils.setLayoutVisible(loadingLayout, true);
        ApiClient
                .getInstance()
                .create(UserPassengerApi.class)
                .getPassengers(1, 1000, null, null)
                .enqueue(new BaseApiCallback<PassengerListResponse>() {
                    @Override
                    public void onSuccess(Call<PassengerListResponse> call, Response<PassengerListResponse> response, String successMessage) {

                        AppUtils.setLayoutVisible(loadingLayout, false);
                        showPassengerList(response.body(), successMessage);

                    }

                    @Override
                    public void onError(Call<PassengerListResponse> call, Throwable t, String message) {
                        AppUtils.setLayoutVisible(loadingLayout, false);
                        AppUtils.showLayoutWithIcon(errorLayout, errorIcon, errorMessage, R.drawable.ic_info_outline_black_24dp, message);

                    }
                });

    }

    /**
     * Same effect as onDuration. It removes only the map entry and refreshes the tint, so callers
     * that need correct age counts recount afterwards.
     */
    public void removeSelectedPassenger(long passengerId) {
        if (selectedPassengers.get(passengerId) != null) {
            selectedPassengers.remove(passengerId);
            updateConfirmButton();
        }
    }

    /**
     * Stores the edit flag for the fragment to read, then rebuilds the fragment so its arguments
     * are current. popBackStack is queued before this commit, so older entries are cleared first
     * and at most one add-passenger fragment stays on the back stack. The pop animation end plays
     * when it is closed.
     */
    public void showAddPassengerFragment(boolean isEditMode) {
        this.isEditMode = isEditMode;
        setupAddFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.start, R.anim.constant, R.anim.constant, R.anim.end);
        transaction.replace(R.id.SecondFragmentAddPassenger, addPassengerFragment, addPassengerFragment.toString());
        transaction.addToBackStack(null);
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        transaction.commit();
    }

    /**
     * Removes only the first entry with a matching id, then stops, so the loop index never skips
     * after a removal.
     */
    private void removeAddedPassenger(long id) {
        for (int i = 0; i < addedPassengers.size(); i++) {
            if (addedPassengers.get(i).getId() == id) {
                addedPassengers.remove(i);
                break;
            }
        }
    }

    /**
     * On HTTP 200 the passenger is removed from the adapter, from addedPassengers and from the
     * selection, and the adapter resets its age counts in between. Any other code shows the error
     * message from the body when one is present, else the failed-response text, else the
     * callback's message. A transport error only hides the loader.
     */
    public void deletePassenger(PassengerListResponse.Passenger passenger) {
        deletedPassengerId = passenger.getId();
        AppUtils.setLayoutVisible(loadingLayout, true);
        ApiClient
                .getInstance()
                .create(UserPassengerApi.class)
                .deletePassenger(passenger.getId())
                .enqueue(new BaseApiCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Call<BaseResponse> call, Response<BaseResponse> response, String message) {
                        AppUtils.setLayoutVisible(loadingLayout, false);
                        if (response.code() == 200) {

                            showMessage(getString(R.string.passenger_deleted_successfully));
                            passengerAdapter.removePassengerById(deletedPassengerId);
                            removeAddedPassenger(deletedPassengerId);

                            passengerAdapter.resetAgeCounts();
                            removeSelectedPassenger(deletedPassengerId);

                        } else {
                            if (response.body() != null && response.body().getError() != null) {
                                String failedResponseString;
                                failedResponseString = TextUtils.isEmpty(response.body().getError().getMessage()) ? getString(R.string.failed_response) : response.body().getError().getMessage();

                                showMessage(failedResponseString);
                            } else
                                showMessage(message);
                        }
                    }

                    @Override
                    public void onError(Call<BaseResponse> call, Throwable t, String message) {
                        AppUtils.setLayoutVisible(loadingLayout, false);
                    }
                });
    }

    /**
     * A missing key counts as 0, so the first increment stores 1.
     */
    protected void incrementAgeCount(AgeType ageType) {
        ageCounts.put(ageType, getAgeCount(ageType) + 1);
    }

    /**
     * A missing key counts as 0, so decrementing an age type never counted stores -1.
     */
    protected void decrementAgeCount(AgeType ageType) {
        ageCounts.put(ageType, getAgeCount(ageType) - 1);
    }

    /**
     * Age type is measured at travelDate by the product rules. The identification type is picked
     * by hasNationalId, so a passenger with an invalid national code is recorded as Passport. The
     * three updates must stay together with deselectPassenger, which undoes them.
     */
    protected void selectPassenger(PassengerListResponse.Passenger passenger) {
        AgeType ageType = getAgeType(passenger.getBirthDate(), travelDate);
        selectedPassengers.put(passenger.getId(), passenger);
        identificationTypes.put(passenger.getId(), hasNationalId(passenger) ? NationalNumber : Passport);
        incrementAgeCount(ageType);
    }


    protected void deselectPassenger(PassengerListResponse.Passenger passenger) {
        AgeType ageType = getAgeType(passenger.getBirthDate(), travelDate);
        selectedPassengers.remove(passenger.getId());
        identificationTypes.remove(passenger.getId());
        decrementAgeCount(ageType);
    }

    public SelectionPassengerType getSelectionType() {
        return selectionType;
    }

    /**
     * Counts through a freshly built list rather than the map directly.
     */
    protected int getSelectedCount() {
        return getSelectedPassengers().size();
    }

    protected int getAgeCount(AgeType ageType) {
        if (ageCounts.containsKey(ageType))
            return ageCounts.get(ageType);
        return 0;
    }

    /**
     * Returns a new list on every call, so changing it does not touch the selection. Its order
     * follows HashMap iteration, not the order of selection.
     */
    public ArrayList<PassengerListResponse.Passenger> getSelectedPassengers() {
        ArrayList<PassengerListResponse.Passenger> selected = new ArrayList<>();
        if (selectedPassengers.size() > 0)
            for (Map.Entry<Long, PassengerListResponse.Passenger> item : selectedPassengers.entrySet())
                selected.add(item.getValue());

        return selected;
    }

    /**
     * Replaces the ageCounts field with a new map seeded with zero for all four age types, then
     * counts the current selection. The seeding means get never returns null, provided getAgeType
     * returns one of these four values.
     */
    protected HashMap<AgeType, Integer> countPassengersByAge() {
        ageCounts = new HashMap<>();
        ageCounts.put(AgeType.ADULT, 0);
        ageCounts.put(AgeType.CHILD, 0);
        ageCounts.put(AgeType.INFANT, 0);
        ageCounts.put(AgeType.UNKNOWN, 0);

        for (PassengerListResponse.Passenger passenger : getSelectedPassengers()) {
            AgeType ageType = getAgeType(passenger.getBirthDate(), travelDate);
            ageCounts.put(ageType, ageCounts.get(ageType) + 1);
        }
        return ageCounts;
    }

    /**
     * Delegates to the shared ProductRulesHelper built from the configured passenger rules. The
     * same birth and travel dates can give a different age type under another businessType.
     */
    protected AgeType getAgeType(String birthDate, String travelDate) {
        return ProductRulesHelper
                .Companion
                .getInstance(ConfigRepository.getInstance().getConfigure().getPaxRules())
                .getPassengerAgeType(birthDate, travelDate, businessType);
    }

    /**
     * Maps identifications by type, so if a type repeats, the last entry wins. The result is true
     * only when a NationalNumber entry exists, its code is non-empty and
     * AppUtils.isValidNationalCode accepts it.
     */
    protected boolean hasNationalId(PassengerListResponse.Passenger passenger) {
        if (passenger.getIdentifications() == null || passenger.getIdentifications().size() == 0)
            return false;

        IdentificationType idType;
        HashMap<IdentificationType, PassengerListResponse.Identification> passengerIdentification = new HashMap<>();

        for (PassengerListResponse.Identification item : passenger.getIdentifications()) {
            idType = item.getIdentificationType();
            passengerIdentification.put(idType, item);
        }

        if (passengerIdentification.get(NationalNumber) != null) {
            if (TextUtils.isEmpty(passengerIdentification.get(NationalNumber).getCode()))
                return false;
            return AppUtils.isValidNationalCode(passengerIdentification.get(NationalNumber).getCode());
        }
        return false;
    }

    /**
     * True for any non-empty identification list, whatever the types or contents of the entries.
     */
    protected boolean hasIdentityDocuments(PassengerListResponse.Passenger passenger) {
        return (passenger.getIdentifications() != null && passenger.getIdentifications().size() != 0);
    }

    /**
     * A passport is complete when its code, expiry date and place of issue are all non-empty and
     * the passenger's place of birth is non-empty. As in hasNationalId, the last Passport entry in
     * the list is the one checked.
     */
    protected boolean hasCompletePassport(PassengerListResponse.Passenger passenger) {
        if (!hasIdentityDocuments(passenger))
            return false;

        IdentificationType idType;
        HashMap<IdentificationType, PassengerListResponse.Identification> passengerIdentification = new HashMap<>();

        for (PassengerListResponse.Identification item : passenger.getIdentifications()) {
            idType = item.getIdentificationType();
            passengerIdentification.put(idType, item);
        }
        if (passengerIdentification.get(Passport) != null) {
            return !TextUtils.isEmpty(passengerIdentification.get(Passport).getCode()) && !TextUtils.isEmpty(passengerIdentification.get(Passport).getExpiryDate()) && !TextUtils.isEmpty(passengerIdentification.get(Passport).getPlaceOfIssue()) && !TextUtils.isEmpty(passenger.getPlaceOfBirth());
        }

        return false;
    }

    /**
     * Stops at the first Passport entry in list order. If any required passport field or the place
     * of birth is empty, it returns false. Otherwise it returns
     * CommonUtils.isDateDifferenceExceeded on the expiry date and mDate, both in yyyy-MM-dd form.
     * It returns false when no Passport entry exists.
     */
    protected boolean isPassportDateValid(PassengerListResponse.Passenger passenger, String mDate) {
        if (passenger.getIdentifications() == null || passenger.getIdentifications().size() == 0)
            return false;

        for (int i = 0; i < passenger.getIdentifications().size(); i++) {

            if (passenger.getIdentifications().get(i).getIdentificationType() == Passport) {
                if (TextUtils.isEmpty(passenger.getIdentifications().get(i).getCode()) || TextUtils.isEmpty(passenger.getIdentifications().get(i).getExpiryDate()) || TextUtils.isEmpty(passenger.getIdentifications().get(i).getPlaceOfIssue()) || TextUtils.isEmpty(passenger.getPlaceOfBirth())) {
                    return false;
                } else {

                    if (!TextUtils.isEmpty(passenger.getIdentifications().get(i).getCode()))
                        return CommonUtils.isDateDifferenceExceeded(passenger.getIdentifications().get(i).getExpiryDate(), mDate, "yyyy-MM-dd");
                }

            }
        }
        return false;
    }

    /**
     * True when the passenger has a NationalNumber entry or a Passport whose place of issue equals
     * either the irn or the iran string resource.
     */
    protected boolean hasIranianIdentity(PassengerListResponse.Passenger passenger) {
        if (passenger.getIdentifications() == null || passenger.getIdentifications().size() == 0)
            return false;

        for (PassengerListResponse.Identification item : passenger.getIdentifications()) {
            // Returns on the first matching entry. A Passport issued elsewhere does not stop the
            // loop, and any NationalNumber entry counts even if its code is empty. A Passport
            // entry with a null place of issue does not match.
            if (item.getIdentificationType() == Passport && (getString(R.string.irn).equals(item.getPlaceOfIssue()) || getString(R.string.iran).equals(item.getPlaceOfIssue())))
                return true;
            else if (item.getIdentificationType() == NationalNumber)
                return true;
        }
        return false;
    }

    /**
     * Passes when either document is usable: a valid national code or a complete passport.
     * Otherwise it shows the edit-national-code prompt.
     */
    protected boolean checkIdentification(PassengerListResponse.Passenger passenger) {
        if (!hasNationalId(passenger) && !hasCompletePassport(passenger)) {
            showMessage(getString(R.string.edit_select_passenger_edit_national_code));
            return false;
        }
        return true;
    }

    /**
     * Compares every pair of entries and returns the type of the first pair with the same type and
     * equal code, scanning p1's entries in order. It returns null when nothing is shared.
     */
    public IdentificationType findSharedIdentity(PassengerListResponse.Passenger p1, PassengerListResponse.Passenger p2) {
        for (int index = 0; index < p1.getIdentifications().size(); index++) {
            for (int otherIndex = 0; otherIndex < p2.getIdentifications().size(); otherIndex++) {
                if (p1.getIdentifications().get(index).getIdentificationType() == p2.getIdentifications().get(otherIndex).getIdentificationType() && p1.getIdentifications().get(index).getCode().equals(p2.getIdentifications().get(otherIndex).getCode())) {
                    return p1.getIdentifications().get(index).getIdentificationType();
                }
            }
        }
        return null;
    }

    /**
     * Checks the candidate against every selected passenger. Only a shared NationalNumber or
     * Passport blocks it, each with its own message. A shared code of any other identification
     * type lets the loop continue.
     */
    protected boolean checkNoDuplicateIdentity(PassengerListResponse.Passenger passenger) {
        for (Map.Entry<Long, PassengerListResponse.Passenger> item : selectedPassengers.entrySet()) {
            IdentificationType type = findSharedIdentity(passenger, item.getValue());
            if (type != null) {
                if (type == NationalNumber) {
                    showMessage(getString(R.string.DoubleNationalId));
                    return false;
                } else if (type == Passport) {
                    showMessage(getString(R.string.DoublePassportId));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Both Latin names must be non-empty and fully match the regex resource
     * name_familyname_regex_validator. One generic message covers every failure.
     */
    protected boolean validateEnglishName(PassengerListResponse.Passenger passenger) {
        if (TextUtils.isEmpty(passenger.getName()) || TextUtils.isEmpty(passenger.getLastName()) || !passenger.getName().matches(getString(R.string.name_familyname_regex_validator)) || !passenger.getLastName().matches(getString(R.string.name_familyname_regex_validator))) {
            showMessage(getString(R.string.please_enter_passenger_info_correctly));
            return false;
        } else
            return true;
    }

    /**
     * Only checks that the Persian first and last names are non-empty. Their characters are not
     * validated.
     */
    protected boolean validatePersianName(PassengerListResponse.Passenger passenger) {
        if (TextUtils.isEmpty(passenger.getNamePersian()) || TextUtils.isEmpty(passenger.getLastNamePersian())) {
            showMessage(getString(R.string.please_enter_passenger_info_correctly));
            return false;
        } else
            return true;
    }

    /**
     * True only when both passengers have both Persian names, first and last names match ignoring
     * case, and the ids differ. The id check stops a passenger from matching itself when it is
     * already in the selection.
     */
    public boolean isDuplicatePersianName(PassengerListResponse.Passenger passenger, PassengerListResponse.Passenger compedTo) {
        return (!TextUtils.isEmpty(passenger.getNamePersian()) && !TextUtils.isEmpty(passenger.getLastNamePersian())) &&
                (!TextUtils.isEmpty(compedTo.getNamePersian()) && !TextUtils.isEmpty(compedTo.getLastNamePersian())) &&
                passenger.getNamePersian().toLowerCase().equals(compedTo.getNamePersian().toLowerCase()) &&
                passenger.getLastNamePersian().toLowerCase().equals(compedTo.getLastNamePersian().toLowerCase()) &&
                passenger.getId() != compedTo.getId();
    }

    /**
     * Same rule for the Latin names. For example, "Ab"/"Cd" with id 5 against "ab"/"CD" with id 7
     * is a duplicate, but the same names with equal ids are not.
     */
    public boolean isDuplicateEnglishName(PassengerListResponse.Passenger passenger, PassengerListResponse.Passenger comparedTo) {
        return (!TextUtils.isEmpty(passenger.getName()) && !TextUtils.isEmpty(passenger.getLastName())) &&
                (!TextUtils.isEmpty(comparedTo.getName()) && !TextUtils.isEmpty(comparedTo.getLastName())) &&
                passenger.getName().toLowerCase().equals(comparedTo.getName().toLowerCase()) &&
                passenger.getLastName().toLowerCase().equals(comparedTo.getLastName().toLowerCase()) &&
                passenger.getId() != comparedTo.getId();
    }

    /**
     * For each selected passenger, the Persian names are compared before the Latin ones, and the
     * first hit shows its own message and returns false. It uses a plain snackbar on the root
     * instead of the anchored showMessage.
     */
    protected boolean checkDuplicateNames(PassengerListResponse.Passenger passenger) {
        for (Map.Entry<Long, PassengerListResponse.Passenger> item : selectedPassengers.entrySet()) {
            boolean isDuplicate = isDuplicatePersianName(passenger, item.getValue());

            if (isDuplicate) {
                Snackbar.make(findViewById(R.id.root), getString(R.string.DoublePersianNameAndLastName), Snackbar.LENGTH_LONG).show();
                return false;
            }
            isDuplicate = isDuplicateEnglishName(passenger, item.getValue());
            if (isDuplicate) {
                Snackbar.make(findViewById(R.id.root), getString(R.string.DoubleEnglishNameAndLastName), Snackbar.LENGTH_LONG).show();
                return false;
            }
        }
        return true;
    }

    /**
     * The rules helper judges the whole selection at once from three counts under the current
     * businessType. UNKNOWN passengers are not passed.
     */
    private PassengerValidation getCountValidation(int adultCount, int childCount, int infantCount) {
        return ProductRulesHelper
                .Companion
                .getInstance(ConfigRepository.getInstance().getConfigure().getPaxRules())
                .isPassengerRulesSatisfy(adultCount, childCount, infantCount, businessType);
    }

    /**
     * Checks a single passenger against the age rules, passing the gender type along with the age
     * in days.
     */
    private PassengerValidation getAgeValidation(PassengerListResponse.Passenger passenger) {
        // No birth date (the bus form asks none) gives no age: -1, the rules helper's "could not be calculated".
        Long ageInDays = passenger.calculateAgeAt(travelDate);
        return ProductRulesHelper
                .Companion
                .getInstance(ConfigRepository.getInstance().getConfigure().getPaxRules())
                .isPassengerRulesSatisfy(ageInDays == null ? -1 : ageInDays, passenger.getGenderType(), businessType);
    }

    /**
     * Recounts from the current selection first, so the result does not depend on earlier
     * increments. For example, 2 adults and 1 child send (2, 1, 0) to the rules helper. The rules
     * message is shown when invalid.
     */
    protected boolean validateCounts() {
        HashMap<AgeType, Integer> ageTypes = countPassengersByAge();
        PassengerValidation validation = getCountValidation(ageTypes.get(ADULT), ageTypes.get(CHILD), ageTypes.get(INFANT));
        if (!validation.isValid())
            showMessage(validation.getMessage());
        return validation.isValid();
    }

    /**
     * Shows the rules message when the passenger's age or gender fails the product rules, and
     * returns the same validity.
     */
    protected boolean validatePassengerAge(PassengerListResponse.Passenger passenger) {
        PassengerValidation validation = getAgeValidation(passenger);
        if (!validation.isValid())
            showMessage(validation.getMessage());
        return validation.isValid();
    }

}
