/*
 * Shows an editable profile form, fills it from the profile that ProfileViewModel emits, validates
 * it on save, and sends it back to the view model as a ProfileRequest. onCreateView wires this in
 * a fixed order: views are bound first, and the view model is created before the profile is
 * observed and before the sex spinner reads its gender titles from it. Birth dates exist in two
 * shapes: a stored yyyy-MM-dd Gregorian string is shown as a zero-padded Jalali year/month/day,
 * and the typed Jalali date is turned back into Gregorian with dashes on submit. The loading
 * overlay covers the initial load and each save, and is hidden when either one answers.
 */
package co.belrario.play.global.fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import co.belrario.play.R;
import co.belrario.play.global.dialog.BirthdatePickerDialog;
import co.belrario.play.global.callback.ResponseCallback;
import co.belrario.play.global.enums.GenderType;
import co.belrario.play.global.observer.CallbackObserver;
import co.belrario.play.global.model.UserProfileResponse;
import co.belrario.play.global.viewmodel.ProfileViewModel;
import co.belrario.play.helper.GlobalApplication;
import co.belrario.play.helper.retrofit.model.profile.ProfileRequest;
import co.belrario.play.room.entity.UserProfileEntity;
import co.belrario.play.ui.WindowStyler;
import co.belrario.play.utils.JalaliDateFormatter;
import co.belrario.play.utils.PersianCalendar;
import co.belrario.play.utils.ViewUtils;
import co.belrario.play.widget.CustomMaterialBetterSpinner;

import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.Date;

public class EditProfileFragment extends Fragment implements View.OnClickListener {

    private EditText firstNamePersianInput,
            lastNamePersianInput,
            birthdateInput,
            nationalCodeInput,
            phoneNumberInput;


    private RelativeLayout firstNameErrorLayout,
            lastNameErrorLayout,
            sexErrorLayout,
            birthdayErrorLayout,
            loadingLayout;

    private LinearLayout nationalCodeErrorLayout,
            phoneNumberErrorLayout;

    private CustomMaterialBetterSpinner sexSpinner;

    private Button saveButton;

    private ImageView backButton;

    private DisplayMetrics screenMetrics;
    private InputFilter[] englishNameFilters;
    private InputFilter[] persianNameFilters;
    private RelativeLayout rootLayout;
    private ProfileViewModel viewModel;
    private TextView titleView;
    private boolean dataLoaded = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The steps run in a fixed order: bindViews must come first because every later step uses
        // the bound fields, and initViewModel must run before loadProfile and setupSexSpinner
        // because both read viewModel.
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        screenMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(screenMetrics);
        bindViews(view);
        initViewModel();
        loadProfile();
        setClickListeners();
        setupSexSpinner();
        setInputFilters();
        ViewUtils.hideKeyboard(getActivity());
        titleView.setText(getActivity().getString(R.string.edit_profile));
        return view;
    }

    private void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(ProfileViewModel.class);
    }

    /**
     * The loading overlay shown here is hidden by the observer on the first value it receives,
     * whether or not that value holds a profile.
     */
    private void loadProfile() {
        ViewUtils.setLoading(loadingLayout, true);
        observeProfile();
    }

    private void observeProfile() {
        // The fragment is the lifecycle owner, so updates stop with it. The raw Observer receives
        // Object, so the value is cast, and a null value leaves the form unfilled but still hides
        // the overlay.
        viewModel.getUserProfile().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleProfile((UserProfileEntity) o);
            }

            public void handleProfile(UserProfileEntity profile) {
                if (profile != null) {
                    fillForm(profile);
                }
                ViewUtils.setLoading(loadingLayout, false);
            }
        });
    }

    /**
     * Each save observes a fresh LiveData from editProfile. On success the overlay is hidden
     * first. A successful result shows a toast, asks the view model to clear the stored profile
     * and leaves the screen. A failed result shows its error message in a snackbar only when a
     * message exists. A null result, or an error without a message, just hides the overlay.
     */
    private void saveProfile(ProfileRequest model) {
        viewModel.editProfile(model).observe(this,
                new CallbackObserver<>(new ResponseCallback<UserProfileResponse>() {
                    @Override
                    public void onSuccess(UserProfileResponse result) {
                        ViewUtils.setLoading(loadingLayout, false);
                        if (result != null) {
                            if (result.isSuccess()) {
                                ViewUtils.showToast(getString(R.string.edit_profile_succeed_msg));
                                clearProfile();
                                goBack();
                            } else if (result.getError() != null) {
                                if (result.getError().getMessage() != null) {
                                    Snackbar.make(getActivity().findViewById(R.id.root), result.getError().getMessage(), Snackbar.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Exception e, String error_message) {
                        ViewUtils.setLoading(loadingLayout, false);
                        ViewUtils.showMessage(getActivity().findViewById(R.id.root), error_message);
                    }
                }));
    }

    /**
     * The birth date text must have three slash-separated integer parts, year/month/day, as
     * formatBirthdate produces. For example "1370/05/09" becomes the tokens 1370, 5 and 9.
     * validateInputs only checks that the field is not empty.
     */
    private void submitForm() {
        ViewUtils.setLoading(loadingLayout, true);

        // The birth date field holds a Jalali date (year/month/day); it is converted before sending.
        String birthDateStr = birthdateInput.getText().toString().trim();
        String[] tokens = birthDateStr.split("/");
        PersianCalendar birthDate = new PersianCalendar();
        birthDate.setPersianDate(
                Integer.valueOf(tokens[0]),
                Integer.valueOf(tokens[1]),
                Integer.valueOf(tokens[2]));

        ProfileRequest model = new ProfileRequest();
        model.setFirstName(firstNamePersianInput.getText().toString().trim());
        model.setLastName(lastNamePersianInput.getText().toString().trim());
        // Slashes in the Gregorian string returned by the calendar become dashes, giving the same
        // dash-separated form that formatBirthdate parses.
        model.setBirthDate(birthDate.getGregorianDate().replace("/", "-"));
        // Stays Invalid when the spinner text matches neither label, for example when nothing is
        // chosen.
        GenderType gender = GenderType.Invalid;
        // Spinner items are the Persian labels for "Mr." and "Mrs.".
        if (sexSpinner.getText().toString().equals("آقا")) {
            gender = GenderType.Male;
        } else if (sexSpinner.getText().toString().equals("خانم")) {
            gender = GenderType.Female;
        }
        model.setGender(gender);
        model.setNationalCode(nationalCodeInput.getText().toString().trim());
        model.setPhoneNumber(phoneNumberInput.getText().toString().trim());
        saveProfile(model);
    }

    private void clearProfile() {
        viewModel.clearUserProfile();
    }

    /**
     * Each field is found by id inside the inflated view. The snackbars elsewhere look up
     * R.id.root through the activity instead of using rootLayout.
     */
    private void bindViews(View view) {
        loadingLayout = view.findViewById(R.id.loading_layout);
        firstNamePersianInput = view.findViewById(R.id.editTextFirstNamePersian);
        lastNamePersianInput = view.findViewById(R.id.editTextLastNamePersian);
        birthdateInput = view.findViewById(R.id.editTextBirthdate);
        nationalCodeInput = view.findViewById(R.id.editTextNationalCode);
        phoneNumberInput = view.findViewById(R.id.editTextPhoneNumber);
        sexSpinner = view.findViewById(R.id.spinnerSex);

        firstNameErrorLayout = view.findViewById(R.id.relativeFirstNamePersianError);
        lastNameErrorLayout = view.findViewById(R.id.relativeLastNamePersianError);
        birthdayErrorLayout = view.findViewById(R.id.relativeBirthdayError);
        sexErrorLayout = view.findViewById(R.id.relativeSexError);
        nationalCodeErrorLayout = view.findViewById(R.id.linearNationalCodeError);
        phoneNumberErrorLayout = view.findViewById(R.id.linearPhoneNumberError);

        saveButton = view.findViewById(R.id.btn_save);
        backButton = view.findViewById(R.id.touch_back);

        rootLayout = view.findViewById(R.id.root);

        titleView = view.findViewById(R.id.title);


        WindowStyler.apply(view);
    }

    /**
     * The national code field gets a click listener so that a tap explicitly requests focus from
     * touch (see onClick).
     */
    private void setClickListeners() {
        birthdateInput.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        nationalCodeInput.setOnClickListener(this);
    }

    private void setInputFilters() {
        englishNameFilters = new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        try {
                            if (source.equals("") || source.equals(" ")) {
                                return source;
                            } else if (source.toString().matches("[a-zA-Z ]+")) {
                                return source;
                            } else {
                                ViewUtils.hideKeyboard(getActivity());
                                Snackbar.make(rootLayout, getActivity().getResources().getString(R.string.please_change_lan), Snackbar.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {

                        }
                        return "";
                    }
                }
        };

        // This filter accepts an empty or single-space insertion. It also accepts any inserted
        // chunk that is not made up entirely of Latin letters and spaces.
        persianNameFilters = new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        try {
                            if (source.equals("") || source.equals(" ")) {
                                return source;
                            } else if (!source.toString().matches("[a-zA-Z ]+")) {
                                return source;
                            } else {
                                ViewUtils.hideKeyboard(getActivity());
                                Snackbar.make(rootLayout, getActivity().getResources().getString(R.string.please_change_per), Snackbar.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {

                        }
                        // Returning "" drops the insertion. This applies when the chunk is all
                        // Latin letters and spaces, and also when anything inside the try throws.
                        return "";
                    }
                }
        };

        // Both Persian name fields share the same filter array, so they follow one rule.
        firstNamePersianInput.setFilters(persianNameFilters);
        lastNamePersianInput.setFilters(persianNameFilters);
    }

    /**
     * Each field is set only when its value is non-null, so missing values leave the field as it
     * was. Gender is compared with the enum names of Female and Male. Any other string leaves the
     * spinner untouched. The spinner labels written here are the same ones submitForm matches.
     */
    private void fillForm(UserProfileEntity existingProfile) {

        if (existingProfile.getFirstName() != null) {
            firstNamePersianInput.setText(existingProfile.getFirstName());
        }

        if (existingProfile.getLastName() != null) {
            lastNamePersianInput.setText(existingProfile.getLastName());
        }

        if (existingProfile.getBirthDate() != null) {
            birthdateInput.setText(formatBirthdate(existingProfile.getBirthDate()));
        }

        if (existingProfile.getGender() != null) {
            if (existingProfile.getGender().equals(GenderType.Female.name())) {
                sexSpinner.setText("خانم");
            } else if (existingProfile.getGender().equals(GenderType.Male.name())) {
                sexSpinner.setText("آقا");
            }
        }

        if (existingProfile.getNationalCode() != null) {
            nationalCodeInput.setText(existingProfile.getNationalCode());
        }

        if (existingProfile.getPhoneNumber() != null) {
            phoneNumberInput.setText(existingProfile.getPhoneNumber());
        }
    }

    /**
     * The date is parsed as yyyy-MM-dd. If parsing fails, it is caught and date stays null. The
     * Jalali result is split on slashes and its month and day are padded to two digits. For
     * example "1370/5/9" becomes "1370/05/09", which is the form submitForm splits back apart.
     */
    private String formatBirthdate(String birthDateStr) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = format.parse(birthDateStr);
        } catch (Exception e) {
        }
        JalaliDateFormatter JalaliFormat = new JalaliDateFormatter();
        String birthDate = JalaliFormat.format(date);
        String[] tokens = birthDate.split("/");
        if (tokens[1].length() == 1) {
            tokens[1] = "0" + tokens[1];
        }

        if (tokens[2].length() == 1) {
            tokens[2] = "0" + tokens[2];
        }
        String formattedBirthDate = String.format("%s/%s/%s", tokens[0], tokens[1], tokens[2]);
        return formattedBirthDate;
    }

    /**
     * The items come from the view model, so initViewModel must already have run. The same row
     * layout is used for the closed spinner and its drop-down.
     */
    private void setupSexSpinner() {

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                GlobalApplication.getAppContext(),
                R.layout.spinner_textview_align,
                viewModel.getGenderTitles());
        adapter.setDropDownViewResource(R.layout.spinner_textview_align);
        sexSpinner.setAdapter(adapter);

    }

    /**
     * Called before each validation, so errors from an earlier attempt do not stay visible once
     * the field has been fixed.
     */
    private void hideErrors() {
        firstNameErrorLayout.setVisibility(View.GONE);
        lastNameErrorLayout.setVisibility(View.GONE);
        birthdayErrorLayout.setVisibility(View.GONE);
        nationalCodeErrorLayout.setVisibility(View.GONE);
        sexErrorLayout.setVisibility(View.GONE);
        phoneNumberErrorLayout.setVisibility(View.GONE);
    }

    /**
     * Every field is checked, instead of stopping at the first failure, so all error layouts that
     * apply are shown at once.
     */
    private boolean validateInputs() {

        boolean validator = true;

        if (firstNamePersianInput.getText().toString().trim().length() == 0) {
            firstNameErrorLayout.setVisibility(View.VISIBLE);
            validator = false;
        }

        if (lastNamePersianInput.getText().toString().trim().length() == 0) {
            lastNameErrorLayout.setVisibility(View.VISIBLE);
            validator = false;
        }

        if (birthdateInput.getText().toString().trim().length() == 0) {
            birthdayErrorLayout.setVisibility(View.VISIBLE);
            validator = false;
        }

        if (sexSpinner.getText().toString().equals("")) {
            sexErrorLayout.setVisibility(View.VISIBLE);
            validator = false;
        }

        if (nationalCodeInput.getText().toString().trim().length() == 0) {
            nationalCodeErrorLayout.setVisibility(View.VISIBLE);
            validator = false;
        }

        // The phone number must be exactly 11 characters after trimming and start with "09". A
        // 10-character value fails, even if it starts with "09".
        if (phoneNumberInput.getText().toString().trim().length() != 11
                || !phoneNumberInput.getText().toString().trim().startsWith("09")) {
            phoneNumberErrorLayout.setVisibility(View.VISIBLE);
            validator = false;
        }

        // The national code check runs only after all other checks pass. Its failure shows a
        // snackbar instead of an inline error layout.
        if (validator && !ViewUtils.isValidNationalCode(nationalCodeInput.getText().toString().trim())) {
            Snackbar.make(getActivity().findViewById(R.id.root), R.string.national_code_incorrect, Snackbar.LENGTH_LONG).show();
            validator = false;
        }


        return validator;
    }


    /**
     * A save first hides the keyboard and the old errors. It submits only if validation passes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                ViewUtils.hideKeyboard(getActivity());
                hideErrors();
                if (validateInputs()) {
                    ViewUtils.setLoading(loadingLayout, true);
                    submitForm();
                }
                break;
            case R.id.editTextBirthdate:
                // The picker dialog is given the birth date field itself.
                BirthdatePickerDialog birthdate = new BirthdatePickerDialog(getContext(), birthdateInput);
                birthdate.show();
                break;
            case R.id.editTextNationalCode:
                nationalCodeInput.requestFocusFromTouch();
                break;
            case R.id.touch_back:
                goBack();
                break;
        }
    }

    private void goBack() {
        ViewUtils.hideKeyboard(getActivity());
        // The activity may be null once the fragment is detached. The check keeps onBackPressed
        // from being called then.
        if (getActivity() != null) getActivity().onBackPressed();
    }
}
