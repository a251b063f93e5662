/*
 * Collects one traveller's Persian and Latin names, sex, birth date, birth place, national code
 * and passport details, then saves that passenger on the server and mirrors the result in the
 * hosting AddPassengerBaseActivity. onCreateView binds the views, wires listeners and watchers,
 * and in edit mode pre-fills the form from the activity's selected passenger. Text watchers and
 * the date pickers keep the shared birthDate field in Gregorian slash form, and the country picker
 * returns codes through onResult. On submit, validateForm gates buildPassengerModel, which feeds
 * the add or update request. handleResponse then updates the activity's lists, selection counts
 * and adapter, and pops this fragment off the back stack.
 */
package co.belrario.play.global.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import retrofit2.Call;
import retrofit2.Response;

import co.belrario.play.R;
import co.belrario.play.analytics.TrackerManager;
import co.belrario.play.enums.AnalyticsTracker;
import co.belrario.play.domesticflight.fragment.VisibilityToggleFragment;
import co.belrario.play.global.activity.AddPassengerBaseActivity;
import co.belrario.play.global.activity.CountryActivity;
import co.belrario.play.global.callback.DurationCallback;
import co.belrario.play.global.callback.StringPairCallback;
import co.belrario.play.global.dialog.LatinDatePickerDialog;
import co.belrario.play.global.dialog.PersianDatePickerDialog;
import co.belrario.play.global.enums.AgeType;
import co.belrario.play.global.enums.BusinessType;
import co.belrario.play.global.enums.IdentificationType;
import co.belrario.play.global.repository.ConfigRepository;
import co.belrario.play.helper.ProductRulesHelper;
import co.belrario.play.helper.retrofit.ApiClient;
import co.belrario.play.helper.retrofit.BaseApiCallback;
import co.belrario.play.helper.retrofit.api.UserPassengerApi;
import co.belrario.play.helper.retrofit.model.passenger.PassengerListResponse;
import co.belrario.play.helper.retrofit.model.passenger.PassengerResponse;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.CommonUtils;
import co.belrario.play.utils.NumberFormatUtils;
import co.belrario.play.utils.PersianDateUtils;
import co.belrario.play.widget.CustomMaterialBetterSpinner;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Depends on its host activity being an AddPassengerBaseActivity that also implements
 * DurationCallback, since it casts getActivity() to both. The RefundLayoutFragment and
 * VisibilityToggleFragment checks below let subclasses change which picker is used and which rules
 * are checked.
 */
public class PassengerDetailsFragment extends Fragment implements View.OnClickListener, StringPairCallback
{
    public AppCompatRadioButton nationalCodeRadio;
    public AppCompatRadioButton passportRadio;
    public TextInputLayout persianNameLayout;
    public TextInputLayout persianLastNameLayout;
    public TextInputLayout latinNameLayout;
    public TextInputLayout latinLastNameLayout;
    public TextInputLayout nationalCodeLayout;
    public TextInputLayout passportNumberLayout;
    public TextInputLayout passportExpireDateLayout;
    public TextInputLayout birthdayLayout;
    public TextInputLayout sexLayout;
    public TextInputLayout placeOfBirthLayout;
    public TextInputLayout placeOfIssueLayout;
    public EditText persianNameEdit;
    public EditText persianLastNameEdit;
    public EditText latinNameEdit;
    public EditText latinLastNameEdit;
    public EditText nationalCodeEdit;
    public EditText birthdayEdit;
    public EditText passportNumberEdit;
    public EditText passportExpireDateEdit;
    public EditText placeOfBirthEdit;
    public EditText placeOfIssueEdit;
    public CustomMaterialBetterSpinner sexSpinner;
    public CardView passengerTypeLayout;
    public CardView internationalInfoLayout;

    public TextView boughtWithNationalCodeView;
    public TextView boughtWithPassportView;
    public TextView titleView;

    public Button acceptButton;
    public RelativeLayout loadingLayout;

    /**
     * True shows birth dates in the Persian calendar and uses the Persian picker; false shows the
     * Gregorian birthDate as is. The select*Mode methods switch it.
     */
    public boolean useNationalCode = true;
    /**
     * Set just before the country picker opens, so that onResult knows whether the returned
     * country is the passport's place of issue (true) or the place of birth (false).
     */
    public boolean pickingPassportIssue = false;
    /**
     * Only set in edit mode. It supplies the id and the identification ids that
     * buildPassengerModel and findIdentificationId reuse, so the update targets the same records.
     */
    public PassengerListResponse.Passenger existingPassenger = null;
    /**
     * Gregorian date as year/month/day with slashes, e.g. "1990/05/17", possibly in Persian
     * digits. The birthday watcher and fillExistingPassenger write it. buildPassengerModel turns
     * it into "1990-05-17" with English digits.
     */
    public String birthDate;

    /**
     * Codes returned by the country picker, which buildPassengerModel sends. The edit texts show
     * only the display name, so these must change together with them in onResult.
     */
    public String placeOfBirthCode,passportIssueCode;

    private View rootView;
    private InputFilter[] latinNameFilters,persianNameFilters;
    private ImageView touchBackImage;
    private BusinessType businessType;

    /**
     * Spinner labels; index 1 is the label that buildPassengerModel maps to "Male", and any other
     * text maps to "Female".
     */
    private String[] sexOptions = new String[] {
            "خانم",
            "آقا"
    };

    /**
     * Copied from the activity in onCreateView; chooses update versus add in submitForm and id
     * handling in buildPassengerModel.
     */
    public boolean isEditMode;

    /**
     * Views must be bound before listeners, the spinner and watchers are set up.
     * fillExistingPassenger runs after addTextWatchers, so filling birthdayEdit also fires the
     * birthday watcher. getArguments() must hold the "__businessType" entry, or the analytics
     * event name cannot be built.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_passenger_details_base, container, false);
        bindViews(rootView);
        setClickListeners();
        setupSexSpinner();
        setupPassportNumberAction();
        addTextWatchers();

        isEditMode = ((AddPassengerBaseActivity)getActivity()).isEditMode;
        businessType  = (BusinessType) getArguments().getSerializable("__businessType");
        if(isEditMode)
        {
            fillExistingPassenger();
            titleView.setText("ویرایش مسافر");
        }
        else
        {
            titleView.setText("افزودن مسافر");
        }

        logScreenEvent();

        return  rootView;
    }

    /**
     * Sends one analytics event to the FIREBASE tracker: "edit_passenger" in edit mode, otherwise
     * a name per business type. Any exception, including the one a null businessType raises in the
     * switch, is logged instead of breaking screen creation.
     */
    private void logScreenEvent()
    {
        try
        {
            if(isEditMode)
            {
                TrackerManager.instance.sendEvent(AnalyticsTracker.FIREBASE,"edit_passenger", null);
            }
            else
            {
                TrackerManager.instance.sendEvent(AnalyticsTracker.FIREBASE,getAddPassengerEventName(businessType), null);
            }
        }
        catch (Exception ex)
        {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Maps the business type to its add-passenger event name; a type not listed leaves the empty
     * string as the result.
     */
    private String getAddPassengerEventName(BusinessType businessType)
    {
        String eventName = "";
        switch (businessType)
        {
            case DomesticFlight:
                eventName = "add_pax_domestic_flight";
                break;
            case DomesticTrain:
                eventName = "add_pax_domestic_train";
                break;
            case InternationalFlight:
                eventName = "add_pax_international_flight";
                break;
            case Hotel:
                eventName = "add_pax_hotel";
                break;
            case DomesticBus:
                eventName="add_pax_domestic_bus";
                break;

        }
        return eventName;
    }

    /**
     * Input filters are rebuilt and applied on every resume. setFilters replaces whatever filters
     * the four name fields had before.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        setupInputFilters();
    }

    /**
     * Lets the keyboard's Done action on the passport number field submit the form. Other actions
     * return false so the default handling still runs.
     */
    private void setupPassportNumberAction()
    {
        passportNumberEdit.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitForm();
                    handled = true;
                }
                return handled;
            }
        });
    }

    /**
     * This fragment is the single click handler; onClick dispatches on the view id.
     */
    private void setClickListeners()
    {
        boughtWithNationalCodeView.setOnClickListener(this);
        boughtWithPassportView.setOnClickListener(this);
        acceptButton.setOnClickListener(this);
        passportExpireDateEdit.setOnClickListener(this);
        placeOfIssueEdit.setOnClickListener(this);
        placeOfBirthEdit.setOnClickListener(this);
        birthdayEdit.setOnClickListener(this);

        touchBackImage.setOnClickListener(this);
    }

    private void bindViews(View rootView)
    {
        nationalCodeRadio = rootView.findViewById(R.id.national_code_radio);
        passportRadio = rootView.findViewById(R.id.passport_radio);
        persianNameLayout = rootView.findViewById(R.id.persian_name_input);
        persianLastNameLayout = rootView.findViewById(R.id.persian_last_name_input);
        latinNameLayout = rootView.findViewById(R.id.latin_name_input);
        latinLastNameLayout = rootView.findViewById(R.id.latin_last_name_input);
        boughtWithNationalCodeView = rootView.findViewById(R.id.bought_with_national_code);
        boughtWithPassportView = rootView.findViewById(R.id.bought_with_passport);
        birthdayLayout = rootView.findViewById(R.id.birthday_input);
        nationalCodeLayout = rootView.findViewById(R.id.national_code);
        placeOfIssueEdit = rootView.findViewById(R.id.place_of_issue);
        placeOfBirthEdit = rootView.findViewById(R.id.place_of_birth);
        passportNumberLayout = rootView.findViewById(R.id.passport_number_input);
        passportExpireDateLayout = rootView.findViewById(R.id.passport_expire_date_input);
        acceptButton = rootView.findViewById(R.id.accept);
        loadingLayout = rootView.findViewById(R.id.loading_layout);
        sexLayout = rootView.findViewById(R.id.text_input_layout_sex);
        sexSpinner = rootView.findViewById(R.id.spinnerSex);
        persianNameEdit = rootView.findViewById(R.id.etPersianName);
        persianLastNameEdit = rootView.findViewById(R.id.etPersianLastName);
        latinNameEdit = rootView.findViewById(R.id.etName);
        latinLastNameEdit = rootView.findViewById(R.id.etLastName);
        nationalCodeEdit = rootView.findViewById(R.id.etNationalCode);
        birthdayEdit = rootView.findViewById(R.id.etBirthday);
        passportNumberEdit = rootView.findViewById(R.id.etPassportNumber);
        passportExpireDateEdit = rootView.findViewById(R.id.etPassportExpireDate);
        placeOfBirthLayout = rootView.findViewById(R.id.place_of_birth_input);
        placeOfIssueLayout = rootView.findViewById(R.id.place_of_issue_input);
        passengerTypeLayout = rootView.findViewById(R.id.passenger_type_layout);
        internationalInfoLayout = rootView.findViewById(R.id.international_info_layout);
        titleView = rootView.findViewById(R.id.title);
        touchBackImage = rootView.findViewById(R.id.touch_back);

    }

    /**
     * Each click clears the sex error and runs this method again, which makes a new adapter and
     * re-attaches this listener before the list is shown.
     */
    private void setupSexSpinner()
    {
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(requireContext(),
                R.layout.spinner_textview_align, sexOptions);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_textview_align);
        sexSpinner.setAdapter(arrayAdapter);

        sexSpinner.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                sexLayout.setError(null);
                setupSexSpinner();
            }
        });
    }

    /**
     * Two single-filter arrays: the Latin one for both Latin name fields and the Persian one for
     * both Persian name fields. A rejected chunk returns "", so nothing is inserted, the keyboard
     * is hidden and a snackbar asks the user to switch keyboard language.
     */
    private void setupInputFilters()
    {
        latinNameFilters = new InputFilter[]
                {
                        new InputFilter()
                        {
                            @Override
                            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
                            {
                                try
                                {
                                    // Empty chunks, which come from deletions, and a single space
                                    // always pass, so users can erase text and type spaces between
                                    // names.
                                    if( source.equals("") || source.equals(" "))
                                    {
                                        return source;
                                    }

                                    // The whole chunk must be Latin letters. A pasted "Ali Reza"
                                    // holds a space, so it fails the match and is dropped.
                                    if(source.toString().matches("[a-zA-Z]+"))
                                    {
                                        return source;
                                    }
                                    hideKeyboard();
                                    Snackbar.make(getActivity().findViewById(R.id.rootLayout), getActivity().getResources().getString(R.string.please_change_lan), Snackbar.LENGTH_SHORT).show();
                                }
                                catch (Exception e)
                                {

                                }
                                // Reached both when the chunk is rejected and when the snackbar
                                // code throws; either way the chunk is dropped.
                                return "";
                            }
                        }
                };

        persianNameFilters = new InputFilter[]
                {
                        new InputFilter()
                        {
                            @Override
                            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
                            {
                                try
                                {
                                    if( source.equals("") || source.equals(" "))
                                    {
                                        return source;
                                    }

                                    // Accepts the chunk only when it is not all Latin letters and
                                    // neither its first nor its last character is a Latin letter.
                                    // Traced: "a" fails on the first check, a Persian letter
                                    // followed by "b" fails on the last-character check, a lone
                                    // Persian letter passes.
                                    if(!source.toString().matches("[a-zA-Z]+") && !source.toString().substring(0,1).matches("[a-zA-Z]+") && (source.length() <= 1 || !source.toString().substring(source.length() - 1,source.length()).matches("[a-zA-Z]+")))
                                    {
                                        return source;
                                    }
                                    hideKeyboard();
                                    Snackbar.make(getActivity().findViewById(R.id.rootLayout), getActivity().getResources().getString(R.string.please_change_per), Snackbar.LENGTH_SHORT).show();
                                }
                                catch (Exception e)
                                {

                                }
                                return "";
                            }
                        }
                };

        latinNameEdit.setFilters(latinNameFilters);
        latinLastNameEdit.setFilters(latinNameFilters);
        persianNameEdit.setFilters(persianNameFilters);
        persianLastNameEdit.setFilters(persianNameFilters);

    }

    /**
     * Needs the fragment's view to be attached, since it takes the window token from getView().
     */
    private void hideKeyboard()
    {
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.bought_with_national_code:
                selectNationalCodeMode();
                break;
            case R.id.bought_with_passport:
                selectPassportMode();
                break;
            case R.id.etBirthday:
                // Refund screens and national-code mode get the Persian picker, pre-set from the
                // current text. Its chosen date goes into birthdayEdit, and the birthday watcher
                // converts it into birthDate.
                if(this instanceof RefundLayoutFragment || useNationalCode)
                {
                    PersianDatePickerDialog persianDatePickerDialog = new PersianDatePickerDialog(requireContext(),birthdayEdit.getText().toString())
                    {
                        @Override
                        protected void onDateSelected(String date)
                        {
                            birthdayEdit.setText(date);
                        }
                    };
                    persianDatePickerDialog.show();
                }
                else
                {
                    // Passport mode uses the Gregorian picker, which writes straight into
                    // birthdayEdit; the true flag here differs from the false one used for the
                    // expiry date.
                    LatinDatePickerDialog latinDatePickerDialog = new LatinDatePickerDialog(requireContext(),rootView,birthdayEdit,true);
                    latinDatePickerDialog.show();
                }
                break;
            case R.id.etPassportExpireDate:
                LatinDatePickerDialog latinDatePickerDialog = new LatinDatePickerDialog(requireContext(),rootView,passportExpireDateEdit,false);
                latinDatePickerDialog.show();
                break;
            case R.id.accept:
                submitForm();
                break;
            case R.id.touch_back:
                getActivity().onBackPressed();
                break;
            // The callback is registered statically on CountryActivity before it starts. The
            // result comes back through onResult, with pickingPassportIssue saying which field it
            // fills.
            case R.id.place_of_issue:
                pickingPassportIssue = true;
                CountryActivity.setCallback(this);
                Intent issuePlaceIntent = new Intent(requireContext(), CountryActivity.class);
                issuePlaceIntent.putExtra("selectedField","passport");
                startActivity(issuePlaceIntent);
                break;
            case R.id.place_of_birth:
                pickingPassportIssue = false;
                CountryActivity.setCallback(this);
                Intent birthPlaceIntent = new Intent(requireContext(), CountryActivity.class);
                birthPlaceIntent.putExtra("selectedField","birthdate");
                startActivity(birthPlaceIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Nothing is sent unless every visible required field passes. The model is built from the
     * current field values just before either request.
     */
    private void submitForm()
    {
        if(validateForm())
        {
            if(!isEditMode)
            {
                sendAddPassenger(buildPassengerModel());
            }
            else
            {
                sendUpdatePassenger(buildPassengerModel());
            }
        }
    }

    /**
     * Switches to national-code mode and re-renders the stored Gregorian birthDate as a
     * Persian-calendar slash date in Persian digits. Setting that text fires the birthday watcher,
     * which converts it back into the same birthDate.
     */
    public void selectNationalCodeMode()
    {
        clearErrors();
        passportRadio.setChecked(false);
        nationalCodeRadio.setChecked(true);
        useNationalCode = true;
        if(!TextUtils.isEmpty(birthDate))
        {
            birthdayEdit.setText(NumberFormatUtils.toPersianDigits(PersianDateUtils.toPersianSlashDate(birthDate)));
        }
    }

    /**
     * Switches to passport mode and shows the Gregorian birthDate as is, only in Persian digits.
     * The watcher then sees a year above 1900 and keeps the text as birthDate.
     */
    public void selectPassportMode()
    {
        clearErrors();
        passportRadio.setChecked(true);
        nationalCodeRadio.setChecked(false);
        useNationalCode = false;
        if(!TextUtils.isEmpty(birthDate))
        {
            birthdayEdit.setText(NumberFormatUtils.toPersianDigits(birthDate));
        }
    }

    /**
     * Reads the activity's selectedPassenger and copies it into the views and code fields. The
     * stored place-of-birth and place-of-issue values are used both as codes and as display text,
     * so the fields show codes until the user picks a country again.
     */
    private void fillExistingPassenger()
    {
        existingPassenger = ((AddPassengerBaseActivity)getActivity()).selectedPassenger;

        persianNameEdit.setText(existingPassenger.getNamePersian());
        persianLastNameEdit.setText(existingPassenger.getLastNamePersian());
        latinNameEdit.setText(existingPassenger.getName());
        latinLastNameEdit.setText(existingPassenger.getLastName());

        if(!TextUtils.isEmpty(existingPassenger.getPlaceOfBirth()))
        {
            placeOfBirthEdit.setText(existingPassenger.getPlaceOfBirth());
            placeOfBirthCode = existingPassenger.getPlaceOfBirth();
        }

        if(existingPassenger.getIdentifications() != null && existingPassenger.getIdentifications().size() > 0)
        {
            // If several passport identifications exist, the later ones overwrite the earlier
            // ones. A national number is only shown when its code is not empty.
            for(int i = 0; i < existingPassenger.getIdentifications().size() ; i++)
            {
                if(existingPassenger.getIdentifications().get(i).getIdentificationType() == IdentificationType.Passport)
                {
                    passportIssueCode = existingPassenger.getIdentifications().get(i).getPlaceOfIssue();
                    placeOfIssueEdit.setText(existingPassenger.getIdentifications().get(i).getPlaceOfIssue());
                    passportNumberEdit.setText(existingPassenger.getIdentifications().get(i).getCode());

                    if(!TextUtils.isEmpty(existingPassenger.getIdentifications().get(i).getExpiryDate()))
                    {
                        passportExpireDateEdit.setText(formatDate(existingPassenger.getIdentifications().get(i).getExpiryDate()));
                    }
                }
                else if(existingPassenger.getIdentifications().get(i).getIdentificationType() == IdentificationType.NationalNumber && !TextUtils.isEmpty(existingPassenger.getIdentifications().get(i).getCode()))
                {
                    nationalCodeEdit.setText(existingPassenger.getIdentifications().get(i).getCode());
                }
            }
        }

        // Server dates are trimmed to the date part and slashed, e.g. "1990-05-17" becomes
        // "1990/05/17". The display then follows the current mode, as in the select*Mode methods.
        if(!TextUtils.isEmpty(existingPassenger.getBirthDate()))
        {
            birthDate = formatDate(existingPassenger.getBirthDate());
            if(useNationalCode)
            {
                birthdayEdit.setText(NumberFormatUtils.toPersianDigits(PersianDateUtils.toPersianSlashDate(birthDate)));
            }
            else
            {
                birthdayEdit.setText(NumberFormatUtils.toPersianDigits(birthDate));
            }
        }


        acceptButton.setText("بروز رسانی");

        // Both "MR" and "Male" count as male; any other value, including "Female", selects the
        // other label.
        if(existingPassenger.getGender().equals("MR") || existingPassenger.getGender().equals("Male"))
        {
            sexSpinner.setText("آقا");
        }
        else
        {
            sexSpinner.setText("خانم");
        }
    }

    /**
     * Parses with a year-month-day pattern that only needs a matching prefix, so
     * "1990-05-17T00:00:00" is read as 17 May 1990. It returns "1990/05/17", the slash form that
     * birthDate and the expiry field use.
     */
    private String formatDate(String date)
    {
        SimpleDateFormat serverDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date parsedDate = null;
        try
        {
            parsedDate = serverDateFormat.parse(date);
        }catch (Exception ignored){}
        SimpleDateFormat myDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return myDateFormat.format(parsedDate).replace("-","/");
    }

    /**
     * Blocks repeat taps on the accept button and shows the loading overlay until handleResponse
     * restores both. Success and failure both end in handleResponse with isUpdate false.
     */
    public void sendAddPassenger(PassengerListResponse.Passenger dataModel)
    {
        acceptButton.setClickable(false);
        AppUtils.hideKeyboard(getActivity());
        clearErrors();
        AppUtils.setLayoutVisible(loadingLayout,true);

        ApiClient.getInstance().create(UserPassengerApi.class).addPassenger(dataModel).enqueue(new BaseApiCallback<PassengerResponse>()
        {
            @Override
            public void onSuccess(Call<PassengerResponse> call, Response<PassengerResponse> response, String message)
            {
                handleResponse(response.body(),false,message);
            }

            @Override
            public void onError(Call<PassengerResponse> call, Throwable t, String message)
            {
                handleResponse(null,false,message);
            }
        });
    }

    /**
     * Sends the model to the update endpoint with its own id as the second argument. Unlike the
     * add path, it does not disable the button, hide the keyboard or clear errors first.
     */
    public void sendUpdatePassenger(PassengerListResponse.Passenger dataModel)
    {
        AppUtils.setLayoutVisible(loadingLayout,true);

        ApiClient.getInstance().create(UserPassengerApi.class).updatePassenger(dataModel,dataModel.getId()).enqueue(new BaseApiCallback<PassengerResponse>()
        {
            @Override
            public void onSuccess(Call<PassengerResponse> call, Response<PassengerResponse> response, String message)
            {
                handleResponse(response.body(),true,message);
            }

            @Override
            public void onError(Call<PassengerResponse> call, Throwable t, String message)
            {
                handleResponse(null,true,message);
            }
        });
    }

    /**
     * Asks the shared product rules, built from the configured passenger rules, which age group
     * the birth date falls into at the given date. The DomesticFlight rule set is passed here; the
     * method is protected, so subclasses can override it.
     */
    protected AgeType calculateAgeType(String birthDate, String airlineLastTicketBuyDate)
    {
        return ProductRulesHelper.Companion.getInstance(ConfigRepository.getInstance().getConfigure().getPaxRules()).getPassengerAgeType(birthDate,airlineLastTicketBuyDate,BusinessType.DomesticFlight);
    }

    /**
     * The button and loading overlay are restored first, so every outcome leaves the form usable
     * again. A null response means the call failed, and the callback's message is shown. A
     * response that is neither successful nor carries an error object shows nothing.
     */
    private void handleResponse(PassengerResponse passengerResponse, boolean isUpdate, String message)
    {
        acceptButton.setClickable(true);
        AppUtils.setLayoutVisible(loadingLayout,false);

        if(passengerResponse == null)
        {
            AppUtils.showLongToast(message);
            return;
        }

        if (passengerResponse.isSuccess())
        {
            AppUtils.showLongToast(isUpdate ? getString(R.string.change_be_successful) :"مسافر جدید اضافه شد");

            // Serialising the result and reading it back as PassengerListResponse.Passenger
            // converts between the two response types by matching JSON field names.
            Gson gson = new Gson();
            String jsonString = gson.toJson(passengerResponse.getResult());
            PassengerListResponse.Passenger newPassenger = gson.fromJson(jsonString, PassengerListResponse.Passenger.class);
            saveLocalPassenger( newPassenger);

            // Only for a passenger list opened outside the side menu, and only when a birth date
            // came back. If the saved passenger was already selected, it is unselected and its age
            // group's count drops by one; for example, adults 2 becomes 1, so the user re-selects
            // it against the new data.
            if (!((AddPassengerBaseActivity)getActivity()).isSideMenu && !TextUtils.isEmpty(passengerResponse.getResult().getBirthDate()))
            {
                AgeType ageType = calculateAgeType(passengerResponse.getResult().getBirthDate(),((AddPassengerBaseActivity)getActivity()).travelDate);
                // The age type is taken from the returned birth date, so the count for the group
                // the passenger now falls into is the one reduced.
                if(((AddPassengerBaseActivity)getActivity()).selectedPassengers.get(passengerResponse.getResult().getId()) != null)
                {
                    ((AddPassengerBaseActivity) getActivity()).ageCounts.put(ageType,((AddPassengerBaseActivity) getActivity()).ageCounts.get(ageType) - 1);
                    Long key = passengerResponse.getResult().getId();
                    ((AddPassengerBaseActivity)getActivity()).selectedPassengers.remove(key);
                }
                ((AddPassengerBaseActivity)getActivity()).passengerAdapter.notifyDataSetChanged();
            }
            ((AddPassengerBaseActivity)getActivity()).passengerAdapter.notifyDataSetChanged();
            ((DurationCallback)getActivity()).onDuration(passengerResponse.getResult().getId());
        }
        else if(passengerResponse.getError() != null)
        {
            AppUtils.showLongToast(!TextUtils.isEmpty(passengerResponse.getError().getMessage()) ? passengerResponse.getError().getMessage() : getString(R.string.failed_response));
        }
    }

    /**
     * saveLocalPassenger has already queued the back-stack pop, but popBackStack is asynchronous,
     * so the activity is still reachable for the lines after it.
     */
    private void saveLocalPassenger(PassengerListResponse.Passenger passenger)
    {
        if(isEditMode)
        {
            for (int i=0; i<((AddPassengerBaseActivity)getActivity()).passengerList.size(); i++)
            {
                // In edit mode the stored passenger with the same id is replaced at its own
                // position, with separate removal and insertion notices to the adapter. In
                // addedPassengers the old copy is dropped by id and the new one is appended, so
                // each id appears there once.
                if(((AddPassengerBaseActivity)getActivity()).passengerList.get(i).getId() == existingPassenger.getId())
                {
                    ((AddPassengerBaseActivity)getActivity()).passengerList.remove(i);
                    ((AddPassengerBaseActivity)getActivity()).passengerAdapter.notifyItemRemoved(i);
                    ((AddPassengerBaseActivity)getActivity()).passengerList.add(i,passenger);
                    ((AddPassengerBaseActivity)getActivity()).passengerAdapter.notifyItemInserted(i);


                    removeFromList(passenger,((AddPassengerBaseActivity)getActivity()).addedPassengers);
                    ((AddPassengerBaseActivity)getActivity()).addedPassengers.add(passenger);
                    break;
                }
            }
        }
        else
        {
            ((AddPassengerBaseActivity)getActivity()).passengerList.add(passenger);
            ((AddPassengerBaseActivity)getActivity()).passengerAdapter.notifyItemInserted(((AddPassengerBaseActivity)getActivity()).passengerAdapter.getItemCount() - 1);
            ((AddPassengerBaseActivity)getActivity()).addedPassengers.add(passenger);
        }

        // Runs for both modes: hides the activity's error layout, clears its search text and
        // closes this form.
        AppUtils.hideView(((AddPassengerBaseActivity)getActivity()).errorLayout);

        ((AddPassengerBaseActivity)getActivity()).searchEditText.setText("");

        getActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * The optional ids are only used outside edit mode, and only the first one is taken; the calls
     * here pass none, so a new passenger has no id. The phone is always sent empty, and the place
     * of birth is the picked code, not the shown name.
     */
    private PassengerListResponse.Passenger buildPassengerModel(long... passengerIds)
    {
        PassengerListResponse.Passenger passenger = new PassengerListResponse.Passenger();

        passenger.setName(latinNameEdit.getText().toString().trim());
        passenger.setLastName(latinLastNameEdit.getText().toString().trim());
        passenger.setNamePersian(persianNameEdit.getText().toString().trim());
        passenger.setLastNamePersian(persianLastNameEdit.getText().toString().trim());
        passenger.setGender(sexSpinner.getText().toString().equals("آقا") ? "Male" : "Female");

        passenger.setPlaceOfBirth(placeOfBirthCode);

        passenger.setPhone("");

        if(!TextUtils.isEmpty(birthDate))
        {
            passenger.setBirthDate(NumberFormatUtils.toEnglishDigits(birthDate.replace("/","-")));
        }

        if(this.isEditMode)
        {
            passenger.setId(existingPassenger.getId());
        }
        else if(passengerIds.length != 0)
        {
            passenger.setId(passengerIds[0]);
        }

        ArrayList<PassengerListResponse.Identification> identifications = new ArrayList<>();
        // A passport identification is built only when its number, expiry date and issue code are
        // all present. A partly filled passport is left out rather than sent half empty.
        if(!TextUtils.isEmpty(passportNumberEdit.getText().toString()) && !TextUtils.isEmpty(passportExpireDateEdit.getText().toString()) && !TextUtils.isEmpty(passportIssueCode))
        {
            PassengerListResponse.Identification identification = new PassengerListResponse.Identification();
            long id = findIdentificationId(IdentificationType.Passport);
            identification.setCode(NumberFormatUtils.toEnglishDigits(passportNumberEdit.getText().toString()));
            identification.setIdentificationType(IdentificationType.Passport);
            // "2030/01/31" in either digit set is sent as "2030-01-31" with English digits.
            identification.setExpiryDate(NumberFormatUtils.toEnglishDigits(passportExpireDateEdit.getText().toString().replace("/","-")));
            identification.setPlaceOfIssue(passportIssueCode);

            // A found id of 0 means none exists, so the id is left unset and only real ones are
            // sent back.
            if(id != 0)
            {
                identification.setId(id);
            }

            identifications.add(identification);
        }

        if(!TextUtils.isEmpty(nationalCodeEdit.getText().toString()))
        {
            PassengerListResponse.Identification identification = new PassengerListResponse.Identification();
            long id = findIdentificationId(IdentificationType.NationalNumber);
            identification.setCode(NumberFormatUtils.toEnglishDigits(nationalCodeEdit.getText().toString()));
            identification.setIdentificationType(IdentificationType.NationalNumber);
            if(id != 0)
            {
                identification.setId(id);
            }
            identifications.add(identification);
        }

        passenger.setIdentifications(identifications);

        return passenger;
    }

    /**
     * Returns the id of the first existing identification of the given type in edit mode,
     * otherwise 0. buildPassengerModel treats 0 as "no id".
     */
    private long findIdentificationId(IdentificationType identificationType)
    {
        if(isEditMode && existingPassenger.getIdentifications() != null)
        {
            for(int i=0; i< existingPassenger.getIdentifications().size() ; i++)
            {
                if(existingPassenger.getIdentifications().get(i).getIdentificationType().name() == identificationType.name())
                {
                    return existingPassenger.getIdentifications().get(i).getId();
                }
            }
        }

        return 0;
    }

    /**
     * Removes only the first entry whose id matches; the list is left unchanged when none matches.
     */
    private void removeFromList(PassengerListResponse.Passenger selectedPassenger, List<PassengerListResponse.Passenger> currentList)
    {
        for(int i=0; i < currentList.size(); i++)
        {
            if(currentList.get(i).getId() == selectedPassenger.getId())
            {
                currentList.remove(i);
                break;
            }
        }
    }

    /**
     * Resets error text and restores the normal underline on the fields, so a new validation pass
     * or mode switch starts from a clean form.
     */
    private void clearErrors()
    {
        persianNameLayout.setError(null);
        persianLastNameLayout.setError(null);
        latinNameLayout.setError(null);
        latinLastNameLayout.setError(null);
        passportNumberLayout.setError(null);
        passportExpireDateLayout.setError(null);
        sexLayout.setError(null);
        nationalCodeLayout.setError(null);
        birthdayLayout.setError(null);
        placeOfBirthLayout.setError(null);
        placeOfIssueLayout.setError(null);

        persianNameEdit.setBackground(AppUtils.getEditTextUnderline(true));
        persianLastNameEdit.setBackground(AppUtils.getEditTextUnderline(true));
        latinNameEdit.setBackground(AppUtils.getEditTextUnderline(true));
        latinLastNameEdit.setBackground(AppUtils.getEditTextUnderline(true));
        birthdayEdit.setBackground(AppUtils.getEditTextUnderline(true));
        nationalCodeEdit.setBackground(AppUtils.getEditTextUnderline(true));
        placeOfBirthEdit.setBackground(AppUtils.getEditTextUnderline(true));
        passportNumberEdit.setBackground(AppUtils.getEditTextUnderline(true));
        passportExpireDateEdit.setBackground(AppUtils.getEditTextUnderline(true));
    }

    /**
     * Refund screens skip every check. Elsewhere a field is only required while visible, so the
     * layout decides which fields each mode needs. Every check runs without early return, so all
     * errors show at once.
     */
    private boolean validateForm()
    {
        if(this instanceof RefundLayoutFragment)
        {
            return true;
        }

        clearErrors();
        boolean valid = true;

        if(persianNameEdit.getVisibility() == View.VISIBLE && TextUtils.isEmpty(persianNameEdit.getText().toString()))
        {
            persianNameLayout.setError("نام فارسی را وارد نمایید");
            persianNameEdit.setBackground(AppUtils.getEditTextUnderline(false));
            valid = false;
        }

        if(persianLastNameEdit.getVisibility() == View.VISIBLE && TextUtils.isEmpty(persianLastNameEdit.getText().toString()))
        {
            persianLastNameLayout.setError("نام خانوادگی فارسی را وارد نمایید");
            persianLastNameEdit.setBackground(AppUtils.getEditTextUnderline(false));
            valid = false;
        }

        if(latinNameEdit.getVisibility() == View.VISIBLE && TextUtils.isEmpty(latinNameEdit.getText().toString()))
        {
            latinNameLayout.setError("نام لاتین را وارد نمایید");
            latinNameEdit.setBackground(AppUtils.getEditTextUnderline(false));
            valid = false;
        }

        if(latinLastNameEdit.getVisibility() == View.VISIBLE && TextUtils.isEmpty(latinLastNameEdit.getText().toString()))
        {
            latinLastNameLayout.setError("نام خانوادگی لاتین را وارد نمایید");
            latinLastNameEdit.setBackground(AppUtils.getEditTextUnderline(false));
            valid = false;
        }

        if(birthdayEdit.getVisibility() == View.VISIBLE && TextUtils.isEmpty(birthdayEdit.getText().toString()))
        {
            birthdayLayout.setError("تاریخ تولد را وارد کنید");
            birthdayEdit.setBackground(AppUtils.getEditTextUnderline(false));
            valid = false;
        }

        // The sex spinner only gets error text, not the red underline the other fields get.
        if(sexSpinner.getText().toString().equals("") && sexSpinner.getVisibility() == View.VISIBLE)
        {
            sexLayout.setError("جنسیت را وارد کنید");
            valid = false;
        }

        if(nationalCodeEdit.getVisibility() == View.VISIBLE && TextUtils.isEmpty(nationalCodeEdit.getText().toString()))
        {
            nationalCodeLayout.setError("کد ملی را وارد کنید");
            nationalCodeEdit.setBackground(AppUtils.getEditTextUnderline(false));
            valid = false;
        }

        if(placeOfBirthEdit.getVisibility() == View.VISIBLE && TextUtils.isEmpty(placeOfBirthEdit.getText().toString()))
        {
            placeOfBirthLayout.setError("محل تولد را وارد کنید");
            placeOfBirthEdit.setBackground(AppUtils.getEditTextUnderline(false));
            valid = false;
        }

        if(placeOfIssueEdit.getVisibility() == View.VISIBLE)
        {
            if(TextUtils.isEmpty(placeOfIssueEdit.getText().toString()))
            {
                placeOfIssueLayout.setError("محل صدور پاسپورت را وارد کنید");
                placeOfIssueEdit.setBackground(AppUtils.getEditTextUnderline(false));
                valid = false;
            }
            else if((placeOfIssueEdit.getText().toString().equals("IRN") ||placeOfIssueEdit.getText().toString().toLowerCase().equals("iran") ) && this instanceof VisibilityToggleFragment)
            {
                AppUtils.showLongToast(getString(R.string.iranina_must_buy_with_national_code_in_dometic_flight));
                placeOfIssueLayout.setError("خرید با کارت شناسایی ملی");
                placeOfIssueEdit.setBackground(AppUtils.getEditTextUnderline(false));
                valid = false;
            }
        }

        if(passportNumberEdit.getVisibility() == View.VISIBLE && TextUtils.isEmpty(passportNumberEdit.getText().toString()))
        {
            passportNumberLayout.setError("شماره پاسپورت را وارد کنید");
            passportNumberEdit.setBackground(AppUtils.getEditTextUnderline(false));
            valid = false;
        }

        if(passportExpireDateEdit.getVisibility() == View.VISIBLE && TextUtils.isEmpty(passportExpireDateEdit.getText().toString()))
        {
            passportExpireDateLayout.setError("تاریخ انقضای پاسپورت را وارد کنید");
            passportExpireDateEdit.setBackground(AppUtils.getEditTextUnderline(false));
            valid = false;
        }

        return valid;
    }

    /**
     * Each field's watcher clears its own error and red underline once the field has text again.
     * birthdayEdit has two watchers: the first keeps birthDate in step with the shown date, and
     * the second only clears the error.
     */
    private void addTextWatchers()
    {
        birthdayEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // A year above 1900 means the date is already Gregorian; otherwise it is converted from Persian
                String[] selectedDate = birthdayEdit.getText().toString().split("/");
                // Only complete year/month/day text is converted; partial or empty text leaves
                // birthDate as it was. For "1369/02/27", 1369 is not above 1900, so the date goes
                // through the Persian date helper and formatDate before being stored.
                if (selectedDate != null && selectedDate.length == 3)
                {
                    if (Integer.valueOf(NumberFormatUtils.toEnglishDigits(selectedDate[0])) > 1900)
                    {
                        birthDate = birthdayEdit.getText().toString();
                    }
                    else
                    {
                        String dateGregorian = PersianDateUtils.toPersianDate(NumberFormatUtils.toEnglishDigits(birthdayEdit.getText().toString()));
                        birthDate = formatDate(dateGregorian);
                    }
                }

            }
        });

        persianNameEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if(!TextUtils.isEmpty(persianNameEdit.getText().toString()))
                {

                    persianNameLayout.setError(null);
                    persianNameEdit.setBackground(AppUtils.getEditTextUnderline(true));

                }
            }
        });

        persianLastNameEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if(!TextUtils.isEmpty(persianLastNameEdit.getText().toString()))
                {

                    persianLastNameLayout.setError(null);
                    persianLastNameEdit.setBackground(AppUtils.getEditTextUnderline(true));

                }
            }
        });

        latinNameEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if(!TextUtils.isEmpty(latinNameEdit.getText().toString()))
                {

                    latinNameLayout.setError(null);
                    latinNameEdit.setBackground(AppUtils.getEditTextUnderline(true));

                }
            }
        });

        latinLastNameEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if(!TextUtils.isEmpty(latinLastNameEdit.getText().toString()))
                {

                    latinLastNameLayout.setError(null);
                    latinLastNameEdit.setBackground(AppUtils.getEditTextUnderline(true));

                }
            }
        });

        birthdayEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if(!TextUtils.isEmpty(birthdayEdit.getText().toString()))
                {

                    birthdayLayout.setError(null);
                    birthdayEdit.setBackground(AppUtils.getEditTextUnderline(true));

                }
            }
        });

        nationalCodeEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if(!TextUtils.isEmpty(nationalCodeEdit.getText().toString()))
                {

                    nationalCodeLayout.setError(null);
                    nationalCodeEdit.setBackground(AppUtils.getEditTextUnderline(true));

                }
            }
        });

        placeOfBirthEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if(!TextUtils.isEmpty(placeOfBirthEdit.getText().toString()))
                {

                    placeOfBirthLayout.setError(null);
                    placeOfBirthEdit.setBackground(AppUtils.getEditTextUnderline(true));

                }
            }
        });

        placeOfIssueEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if(!TextUtils.isEmpty(placeOfIssueEdit.getText().toString()))
                {

                    placeOfIssueLayout.setError(null);
                    placeOfIssueEdit.setBackground(AppUtils.getEditTextUnderline(true));

                }
            }
        });

        passportNumberEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if(!TextUtils.isEmpty(passportNumberEdit.getText().toString()))
                {

                    passportNumberLayout.setError(null);
                    passportNumberEdit.setBackground(AppUtils.getEditTextUnderline(true));

                }
            }
        });

        passportExpireDateEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if(!TextUtils.isEmpty(passportExpireDateEdit.getText().toString()))
                {

                    passportExpireDateLayout.setError(null);
                    passportExpireDateEdit.setBackground(AppUtils.getEditTextUnderline(true));

                }
            }
        });
    }

    /**
     * Called by the country picker with a code as the key and a display name as the value. The
     * name fills the edit text, and the code goes into the field buildPassengerModel sends, chosen
     * by pickingPassportIssue.
     */
    @Override
    public void onResult(String key, String value)
    {
        if(pickingPassportIssue)
        {
            placeOfIssueEdit.setText(value);
            passportIssueCode = key;
        }
        else
        {
            placeOfBirthEdit.setText(value);
            placeOfBirthCode = key;
        }
    }
}
