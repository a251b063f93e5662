/*
 * Room selection screen for an international hotel: the user edits the list of rooms and the stay
 * dates, runs a search, filters the returned options by meal plan, views cancellation policies and
 * picks an option to book. The host calls setHotelData, setSearchCallback and setListener first.
 * refresh binds the rooms and dates from searchParam, and submitSearch validates the date field
 * and hands searchParam to the search callback. Results come back through updateOptions.
 * allOptions, boardNames, selectedFlags and cancellationPolicies are shared state that is rebuilt
 * together there and cleared together in reset.
 */
package co.belrario.play.internationalhotel.fragment;

import alibaba.calendar.activity.CalendarActivity;
import alibaba.calendar.enums.CalendarType;
import alibaba.calendar.helper.CalendarConfig;
import alibaba.calendar.interfaces.ICallbackSelectDay;
import alibaba.calendar.utils.AbstractDate;
import alibaba.calendar.utils.CivilDate;
import alibaba.calendar.utils.PersianDate;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.belrario.play.R;
import co.belrario.play.databinding.HotelRoomsBinding;
import co.belrario.play.format.DateFormatKt;
import co.belrario.play.format.OrdinalNumberKt;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.model.RoomValidation;
import co.belrario.play.global.repository.ConfigRepository;
import co.belrario.play.helper.Calendar2;
import co.belrario.play.helper.GlobalApplication;
import co.belrario.play.helper.ProductRulesHelper;
import co.belrario.play.helper.retrofit.model.internationalhotel.HotelSearchParam;
import co.belrario.play.helper.retrofit.hotel.HotelResponse.HotelRoom;
import co.belrario.play.helper.retrofit.hotel.HotelResponse.SearchRequest;
import co.belrario.play.homepage.mapping.EmptyStateController;
import co.belrario.play.homepage.mapping.ValidationUtils;
import co.belrario.play.homepage.model.ValidationResult;
import co.belrario.play.internationalhotel.adapter.PaxInfoAdapter;
import co.belrario.play.internationalhotel.adapter.RoomEditAdapter;
import co.belrario.play.internationalhotel.adapter.RoomListAdapter;
import co.belrario.play.internationalhotel.bottomsheet.PassengerKindBottomSheet;
import co.belrario.play.internationalhotel.listener.ICallbackSetupHotelDetailService;
import co.belrario.play.internationalhotel.listener.OnCancellationPolicyListener;
import co.belrario.play.internationalhotel.listener.OnCounterChangeListener;
import co.belrario.play.internationalhotel.listener.OnPassengerNameChangedListener;
import co.belrario.play.internationalhotel.listener.OnPassengerSelectedListener;
import co.belrario.play.internationalhotel.listener.OnRoomSelectedListener;
import co.belrario.play.internationalhotel.listener.OnValueEnteredListener;
import co.belrario.play.internationalhotel.model.CancellationPolicyModel;
import co.belrario.play.otp.bottomsheet.BaseOtpLoginBottomSheet;
import co.belrario.play.otp.bottomsheet.OtpLoginBottomSheet;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.CommonUtils;
import co.belrario.play.utils.NumberFormatUtils;
import co.belrario.play.utils.PersianDateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Acts as the callback for several parties: Function1 receives the room edited in
 * PassengerKindBottomSheet, ICallbackSelectDay receives the calendar result, and the listener
 * interfaces receive events from the room, option and filter adapters and from the policy sheet.
 */
public class HotelRoomListFragment extends Fragment implements Function1<HotelSearchParam.Room, Unit>, ICallbackSelectDay, OnPassengerSelectedListener, OnPassengerNameChangedListener, OnCounterChangeListener, OnValueEnteredListener, OnCancellationPolicyListener {

    private HotelRoomsBinding binding;

    private String sessionId;
    private String hotelId;
    private ICallbackSetupHotelDetailService searchCallback;
    private PaxInfoAdapter optionAdapter;
    private RoomListAdapter packageAdapter;
    private SearchRequest hotelInfo;
    private HotelSearchParam searchParam;

    private OnRoomSelectedListener listener;
    private RoomEditAdapter roomAdapter;

    /**
     * The full unfiltered option list; the list adapter is first built on this same list, so it is
     * changed in place instead of being replaced.
     */
    private List<HotelRoom> allOptions = new LinkedList<>();
    /**
     * Index-aligned with boardNames: entry i says whether meal plan boardNames[i] is an active
     * filter.
     */
    private List<Boolean> selectedFlags = new LinkedList<>();
    private List<String> boardNames = new LinkedList<>();
    /**
     * Positions line up with the option positions reported by the adapter; entries stay null until
     * a policy is returned for that position.
     */
    private List<CancellationPolicyModel> cancellationPolicies = new LinkedList<>();

    /**
     * Running sum of horizontal scroll deltas of the meal-plan strip, used to slide the header
     * with it.
     */
    private int scrollOffset = 0;
    private int roomIndex = 0;

    //Calendar
    private CalendarType calendarType;
    /**
     * Holds the toJdn() result for parsed dates, or the value passed back by the calendar; 0 until
     * one of them sets it, and passed to initCalendar as the current range.
     */
    private long checkInMillis = 0;
    private long checkOutMillis = 0;

    private HotelRoom selectedOption;

    /**
     * True while the room sheet is adding a new room, false while it edits the room at roomIndex;
     * invoke reads both.
     */
    private boolean editingRoom = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_international_hotel_room_list, container, false);
        binding.setRoomsFragment(this);
        setupListeners();
        setupSearchButton();
        return binding.getRoot();
    }

    private void setupListeners() {
        attachScrollListener();
    }

    private void setupSearchButton() {
        // The empty-state button opens the calendar so the user can pick other dates.
        binding.emptyState.cta.setOnClickListener(this::onDateFieldClick);
    }

    private void onDateFieldClick(View view) {
        openCalendar();
    }

    private void attachScrollListener() {
        binding.roomServiceList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dx is signed, so scrolling back reduces the offset; translating by its negative
                // keeps serviceNameFilter aligned with the list contents.
                scrollOffset += dx;
                binding.serviceNameFilter.setTranslationX(-scrollOffset);
            }
        });
    }


    /**
     * Creates a new adapter on every call, so a filtered list replaces the previous adapter
     * instead of mutating allOptions.
     */
    private void setupOptionList(List<HotelRoom> options) {
        binding.internationalHotelRoomList.setLayoutManager(new LinearLayoutManager(GlobalApplication.getAppContext(), LinearLayoutManager.VERTICAL, false));
        packageAdapter = new RoomListAdapter(options, hotelInfo);
        packageAdapter.setPolicyListener(this);
        packageAdapter.setSelectionListener(this);
        binding.internationalHotelRoomList.setAdapter(packageAdapter);
    }

    /**
     * Must run before refresh, submitSearch or any room edit, since those read searchParam without
     * a null check.
     */
    public void setHotelData(SearchRequest searchRequest, String hotelId, String sessionId, HotelSearchParam searchParam) {
        this.hotelInfo = searchRequest;
        this.hotelId = hotelId;
        this.sessionId = sessionId;
        this.searchParam = searchParam;

    }

    /**
     * Rebinds the room list and then converts the stored dates; if the dates are missing or equal
     * it returns with the progress bar still shown and the stored millis unchanged.
     */
    public void refresh() {
        setSearchProgress(true);
        setupRoomList(searchParam.getRooms());
        if (isDateRangeInvalid(searchParam.getCheckIn(), searchParam.getCheckOut()))
            return;

        updateDateMillis(searchParam.getCheckIn(), searchParam.getCheckOut());
    }

    private void setupRoomList(List<HotelSearchParam.Room> rooms) {
        roomAdapter = new RoomEditAdapter(rooms, this);
        binding.roomList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.roomList.setNestedScrollingEnabled(true);
        binding.roomList.setAdapter(roomAdapter);
    }

    private void updateDateMillis(String checkIn, String checkOut) {
        updateDateText(checkIn, checkOut);

        // Dates arrive as dash or slash separated year, month and day strings; under SHAMSI they
        // are first converted to a Persian slash date, and both branches then split on "-" and
        // parse the three parts.
        switch (CalendarConfig.Companion.getCalendarType()) {
            case SHAMSI:
                checkIn = PersianDateUtils.toPersianSlashDate(checkIn).replace("/", "-");
                checkOut = PersianDateUtils.toPersianSlashDate(checkOut).replace("/", "-");
                checkInMillis = new PersianDate(Integer.parseInt(checkIn.split("-")[0]), Integer.parseInt(checkIn.split("-")[1]), Integer.parseInt(checkIn.split("-")[2])).toJdn();
                checkOutMillis = new PersianDate(Integer.parseInt(checkOut.split("-")[0]), Integer.parseInt(checkOut.split("-")[1]), Integer.parseInt(checkOut.split("-")[2])).toJdn();
                break;
            case GREGORIAN:
                checkIn = checkIn.replace("/", "-");
                checkOut = checkOut.replace("/", "-");
                checkInMillis = new CivilDate(Integer.parseInt(checkIn.split("-")[0]), Integer.parseInt(checkIn.split("-")[1]), Integer.parseInt(checkIn.split("-")[2])).toJdn();
                checkOutMillis = new CivilDate(Integer.parseInt(checkOut.split("-")[0]), Integer.parseInt(checkOut.split("-")[1]), Integer.parseInt(checkOut.split("-")[2])).toJdn();
                break;
        }

    }

    private boolean isDateRangeInvalid(String checkIn, String checkOut) {
        // A same-day range counts as invalid because a stay needs check-out after check-in.
        return TextUtils.isEmpty(checkIn) || TextUtils.isEmpty(checkOut) || checkIn.equals(checkOut);
    }

    private boolean validateSearchInput() {
        ValidationResult validationResult = validateDateField();
        // Validation drives both the error text and the underline style, so a later valid result
        // clears the previous error state.
        binding.calendarLayout.setError(validationResult.getMessage());
        binding.calendarEdit.setBackground(AppUtils.getEditTextUnderline((Boolean) validationResult.isValid()));
        return validationResult.isValid();
    }

    private ValidationResult validateDateField() {
        return ValidationUtils.INSTANCE.getHotelSelectDateValidation(binding.calendarEdit.getText().toString());
    }

    /**
     * Returns without side effects on a failed date check; otherwise results are cleared before
     * the callback so stale options are not shown while the new search runs.
     */
    public void submitSearch() {
        if (!validateSearchInput())
            return;
        reset();
        searchCallback.iCallbackSetupHotelDetailService(searchParam);
        // setLoading(true) inside reset and this call both drive the same progressBar, so the bar
        // ends hidden after a submit.
        setSearchProgress(false);
    }

    private void setSearchProgress(boolean visible) {
        binding.progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public Unit invoke(HotelSearchParam.Room room) {
        if (editingRoom)
            searchParam.getRooms().add(room);
        else
            searchParam.getRooms().set(roomIndex, room);
        setupRoomList(searchParam.getRooms());
        return null;
    }

    /**
     * Mode and index are stored first because the sheet's result returns later through invoke,
     * which relies on them.
     */
    private void openRoomEditor(boolean isAddingRoom, int index) {
        editingRoom = isAddingRoom;
        roomIndex = index;
        // Shows a sheet only when the fragment manager holds no fragment tagged with the sheet's
        // class name.
        if (isRoomDialogAbsent()) {
            PassengerKindBottomSheet roomDialog = new PassengerKindBottomSheet(roomTitle(isAddingRoom, index), getRoomAt(isAddingRoom, index), this);
            roomDialog.show(getActivity().getSupportFragmentManager(), roomDialog.getTag());
        }
    }

    private String roomTitle(boolean isAddingRoom, int index) {
        // Ordinal is one past the shown count when adding and index + 1 when editing; with two
        // rooms listed, adding is titled with the ordinal of 3, and editing index 0 uses the
        // ordinal of 1.
        return String.format(Locale.ENGLISH, "%s %s", getString(R.string.room), NumberFormatUtils.toPersianDigits(isAddingRoom ? OrdinalNumberKt.toOrdinalNumber(roomAdapter.getItemCount() + 1) : OrdinalNumberKt.toOrdinalNumber(index + 1)));

    }

    private HotelSearchParam.Room getRoomAt(boolean isAddingRoom, int index) {
        // New rooms start from a fresh default room; edits start from the stored room object
        // itself.
        return isAddingRoom ? buildDefaultRoom().get(0) : searchParam.getRooms().get(index);
    }

    private boolean isRoomDialogAbsent() {
        return getActivity().getSupportFragmentManager().findFragmentByTag(PassengerKindBottomSheet.class.getName()) == null;
    }

    private List<HotelSearchParam.Room> buildDefaultRoom() {
        List<HotelSearchParam.Room> rooms = new LinkedList<>();
        List<Integer> adults = new LinkedList<>();
        // The default room gets two adult entries, each with the value 30, and no children.
        adults.add(30);
        adults.add(30);
        HotelSearchParam.Room room = new HotelSearchParam.Room();
        room.setAdults(adults);
        room.setChildren(new LinkedList<>());
        rooms.add(room);
        return rooms;
    }

    private RoomValidation getRoomValidation() {
        // Checks the rules against the count after adding one room, so a click is refused when one
        // more room would break them.
        return ProductRulesHelper.Companion.getInstance(ConfigRepository.getInstance().getConfigure().getPaxRules()).isHotelRoomRulesSatisfy(searchParam.getRooms().size() + 1, BusinessType.Hotel);
    }

    public void onAddRoomClick() {
        RoomValidation roomValidation = getRoomValidation();
        // The index 0 passed for adding is stored but not read, because invoke appends in add
        // mode.
        if (roomValidation.isValid())
            openRoomEditor(true, 0);
        else
            AppUtils.showSnackbar(binding.getRoot(), roomValidation.getMessage());
    }

    /**
     * An empty result shows the empty state only when hasError is set; in both cases the lists are
     * rebuilt from the new options.
     */
    public void updateOptions(List<HotelRoom> allOptions, boolean hasError) {
        if (allOptions.size() == 0)
            if (hasError)
                showEmptyState(true, getString(R.string.no_exist_room_in_this_period_time), getString(R.string.please_select_another_date), true);
        this.allOptions.clear();
        this.allOptions.addAll(allOptions);
        // A fixed-size list of nulls, one slot per option, so onPolicySelected can set any
        // position; it cannot grow.
        this.cancellationPolicies = Arrays.asList(new CancellationPolicyModel[allOptions.size()]);
        this.boardNames = collectBoardNames(this.allOptions);

        // The first load binds an adapter on allOptions; later loads just notify it because
        // allOptions was refilled in place.
        if (packageAdapter == null)
            setupOptionList(this.allOptions);
        else
            packageAdapter.notifyDataSetChanged();

        // The meal-plan filter strip only appears when there are at least two distinct plans to
        // choose between.
        if (boardNames.size() < 2) setResultsVisible(false);
        else {
            setResultsVisible(true);
            setupPolicyList();
        }
    }

    public void openCalendar() {
        // The calendar reports back through this static listener, which leads to onCallbackSelect.
        CalendarActivity.selectDayListener = this;
        (new Calendar2()).initCalendar(getActivity(), false, checkInMillis, checkOutMillis, false);
        startActivity(new Intent(getActivity(), CalendarActivity.class));
    }

    private void setResultsVisible(boolean visible) {
        if (visible) {
            binding.bgRoomService.setVisibility(View.VISIBLE);
            binding.shadowRoomService.setVisibility(View.VISIBLE);
            binding.serviceNameFilter.setVisibility(View.VISIBLE);
            binding.roomServiceList.setVisibility(View.VISIBLE);
            // The background is shown at partial opacity behind the filter strip and fully
            // transparent when hidden.
            binding.bgRoomService.setAlpha(0.23f);
        } else {
            binding.bgRoomService.setVisibility(View.GONE);
            binding.shadowRoomService.setVisibility(View.GONE);
            binding.serviceNameFilter.setVisibility(View.GONE);
            binding.roomServiceList.setVisibility(View.GONE);
            binding.bgRoomService.setAlpha(0);
        }
    }

    /**
     * Clears every result list and drops both adapters, so the next updateOptions builds fresh
     * ones instead of notifying stale ones.
     */
    public void reset() {
        setLoading(true);
        showEmptyState(false, getString(R.string.empty_string), getString(R.string.empty_string), false);
        setResultsVisible(false);
        selectedFlags.clear();
        // Replaced by an empty list; updateOptions assigns a sized list again before positions are
        // used.
        cancellationPolicies = new LinkedList<>();
        boardNames.clear();
        allOptions.clear();
        scrollOffset = 0;
        binding.serviceNameFilter.setTranslationX(0);
        if (packageAdapter != null) {
            packageAdapter.notifyDataSetChanged();
            packageAdapter = null;
        }
        if (optionAdapter != null) {
            optionAdapter.notifyDataSetChanged();
            optionAdapter = null;
        }
    }

    private void setupPolicyList() {
        // The layout manager is only set while no filter adapter exists; the adapter itself is
        // rebuilt each time on the shared boardNames and selectedFlags lists.
        if (optionAdapter == null)
            binding.roomServiceList.setLayoutManager(new LinearLayoutManager(GlobalApplication.getAppContext(), LinearLayoutManager.HORIZONTAL, false));
        optionAdapter = new PaxInfoAdapter(boardNames, selectedFlags);
        optionAdapter.setListener(this);
        binding.roomServiceList.setAdapter(optionAdapter);
    }

    /**
     * Collects distinct meal plans in first-seen order: plans BB, HB, BB give boardNames [BB, HB].
     */
    private List<String> collectBoardNames(List<HotelRoom> allOptions) {
        List<String> boardNames = new LinkedList<>();
        for (int i = 0; i < allOptions.size(); i++)
            if (!boardNames.contains(allOptions.get(i).getMealPlan()))
                boardNames.add(allOptions.get(i).getMealPlan());
        // Also resets selectedFlags to all false with one entry per plan, so every new result set
        // starts unfiltered.
        selectedFlags = new ArrayList<>(Arrays.asList(new Boolean[boardNames.size()]));
        Collections.fill(selectedFlags, false);
        return boardNames;
    }

    public void setLoading(boolean visible) {
        binding.progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showEmptyState(boolean visible, String title, String msg, boolean isNeedCta) {
        // Both branches use the hotel empty-state icon; only the CTA variant adds the change-date
        // button.
        Integer inici = R.drawable.ic_empty_state_trip_hotel;
        if (isNeedCta)
            EmptyStateController.INSTANCE.setupEmptyStateWithCta(binding.emptyState, visible, title, msg, getString(R.string.change_date), inici);
        else
            EmptyStateController.INSTANCE.setupEmptyStateWithNoCta(binding.emptyState, visible, title, msg, inici);
    }

    /**
     * With any flag set, the result is grouped by selected plan in boardNames order: names [BB,
     * HB], flags [false, true] and options A:BB, B:HB, C:BB give [B].
     */
    private List<HotelRoom> filterOptions(List<HotelRoom> allOptions) {
        List<HotelRoom> newOptions = new LinkedList<>();
        if (selectedFlags.contains(true)) {
            for (int i = 0; i < selectedFlags.size(); i++)
                if (selectedFlags.get(i))
                    for (int j = 0; j < allOptions.size(); j++)
                        if (allOptions.get(j).getMealPlan().equals(boardNames.get(i)))
                            newOptions.add(allOptions.get(j));
        } else {
            // With no flag set, the field allOptions is copied in full, not the argument.
            newOptions.addAll(this.allOptions);
        }

        return newOptions;
    }

    /**
     * Toggles the tapped plan's flag, refreshes that chip, and rebinds the option list with the
     * filtered result.
     */
    @Override
    public void onValueEntered(int position, String value) {
        if (selectedFlags.get(position))
            selectedFlags.set(position, false);
        else
            selectedFlags.set(position, true);
        optionAdapter.notifyItemChanged(position);
        setupOptionList(filterOptions(allOptions));
    }

    @Override
    public void onPassengerNameChanged(int position, String optionId) {
        CancellationPolicyFragment policyFragment = new CancellationPolicyFragment();
        policyFragment.setArguments(buildPolicyArgs(sessionId, hotelId, optionId, position));
        policyFragment.setListener(this);
        if (getActivity() != null)
            policyFragment.show(getActivity().getSupportFragmentManager(), policyFragment.getTag());
    }

    private Bundle buildPolicyArgs(String sessionId, String hotelId, String optionId, int position) {
        CancellationPolicyModel policyModel = findPolicy(optionId);
        Bundle args = new Bundle();
        args.putString("sessionId", sessionId);
        args.putString("hotelId", hotelId);
        args.putString("option_id_key", optionId);
        args.putInt("package_position_key", position);
        // The flag tells the sheet whether a cached policy is attached in the same bundle.
        args.putBoolean("is_get_cancellation_policy_key", policyModel != null);
        args.putParcelable("cancellation_policy_key", policyModel);
        return args;
    }

    /**
     * Linear search that skips empty slots and entries without an option id; returns null when
     * nothing matches.
     */
    private CancellationPolicyModel findPolicy(String optionId) {
        for (int i = 0; i < cancellationPolicies.size(); i++)
            if (cancellationPolicies.get(i)!=null && !TextUtils.isEmpty(cancellationPolicies.get(i).getOptionId()))
                if (optionId.equals(cancellationPolicies.get(i).getOptionId()))
                    return cancellationPolicies.get(i);
        return null;
    }

    @Override
    public void onPassengerSelected(int position, HotelRoom option) {
        // Stored before the login and readiness checks; only bookOption passes it to the listener.
        selectedOption = option;
        if (!CommonUtils.isUserLoggedIn()) {
            BaseOtpLoginBottomSheet loginDialog = new OtpLoginBottomSheet();
            Bundle params = new Bundle();
            // The login sheet is opened with "complete-profile" set to the string "false".
            params.putString("complete-profile", "false");
            loginDialog.setArguments(params);
            loginDialog.show(getActivity().getSupportFragmentManager(), loginDialog.getTag());
        } else {
            // A logged-in user who is not ready goes to the update check instead of booking.
            if (!CommonUtils.isUserReady(true)) {
                CommonUtils.checkAppUpdate(getActivity());
            } else {
                bookOption();
            }
        }
    }

    private void bookOption() {
        listener.onRoomSelected(selectedOption);
    }

    @Override
    public void onPolicySelected(CancellationPolicyModel model, int position) {
        // Caches the policy at the option position so a later open of the same option can reuse it
        // through findPolicy.
        cancellationPolicies.set(position, model);
    }

    public void setListener(OnRoomSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCallbackSelect(List<AbstractDate> listOfStart, List<AbstractDate> listOfEnd, List<String> listOfStartEvent, List<String> listOfEndEvent, CalendarType calendarType, long startDateInMillis, long endDateInMillis) {

        this.calendarType = calendarType;
        checkInMillis = startDateInMillis;
        checkOutMillis = endDateInMillis;
        String checkIn = listOfStart.get(0).toString();
        String checkOut = listOfStart.size() > 1 ? listOfStart.get(1).toString() : "";

        // Picking the same range as stored does nothing, so the search is not re-run.
        if (checkIn.equals(searchParam.getCheckIn()) && checkOut.equals(searchParam.getCheckOut()))
            return;

        // Month and day parts go through AppUtils.padWithZero and are rejoined with dashes before
        // being stored in searchParam.
        checkIn = String.format(Locale.ENGLISH, "%s-%s-%s", checkIn.split("-")[0], AppUtils.padWithZero(checkIn.split("-")[1]), AppUtils.padWithZero(checkIn.split("-")[2]));
        checkOut = String.format(Locale.ENGLISH, "%s-%s-%s", checkOut.split("-")[0], AppUtils.padWithZero(checkOut.split("-")[1]), AppUtils.padWithZero(checkOut.split("-")[2]));
        searchParam.setCheckIn(checkIn);
        searchParam.setCheckOut(checkOut);
        updateDateText(checkIn, checkOut);
        // A new search starts here only when the empty state is showing; otherwise the new dates
        // wait for submitSearch.
        if (binding.emptyState.root.getVisibility() == View.VISIBLE) {
            showEmptyState(false, getString(R.string.empty_string), getString(R.string.empty_string), true);
            searchCallback.iCallbackSetupHotelDetailService(searchParam);
        }

    }

    private void updateDateText(String checkIn, String checkOut) {
        // calendarType stays null until the first calendar selection, so before that dates are
        // formatted as non-Gregorian.
        boolean isGregorian = calendarType == CalendarType.GREGORIAN;
        if (!TextUtils.isEmpty(checkIn) && !TextUtils.isEmpty(checkOut)) {
            String dateStr = String.format(Locale.ENGLISH, "%s - %s", DateFormatKt.getDayAndMonth(checkIn, isGregorian), DateFormatKt.getDayAndMonth(checkOut, isGregorian));
            // Sets the text only when the Persian-digit string differs, so the field is not
            // rewritten with the same value.
            if (!binding.calendarEdit.getText().toString().equals(AppUtils.toPersianDigits(dateStr)))
                binding.calendarEdit.setText(AppUtils.toPersianDigits(dateStr));
        }
    }

    public void setSearchCallback(ICallbackSetupHotelDetailService searchCallback) {
        this.searchCallback = searchCallback;
    }

    @Override
    public void onIncrement(int position) {
        searchParam.getRooms().remove(position);
        roomAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDecrement(int position) {
        openRoomEditor(false, position);
    }
}
