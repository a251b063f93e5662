/*
 * Passenger form that shows either national code and Persian name fields or Latin name fields,
 * chosen by the "country_code" argument. The argument is read in onCreate. After the inherited
 * form is built, onCreateView calls selectPassportMode and then applies the country-based
 * visibility. It then hides passenger type and all passport fields. The superclass's
 * useNationalCode flag is set to match the chosen branch.
 */
package co.belrario.play.internationalhotel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.belrario.play.R;
import co.belrario.play.global.fragment.PassengerDetailsFragment;

public class CountryVisibilityFragment extends PassengerDetailsFragment {

    private String countryCode;

    /**
     * Leaves countryCode null when there are no arguments or the key is absent, and
     * showFieldsForCountry then takes the non-IR branch.
     */
    private void readCountryCode() {
        if (getArguments() != null) {
            if (getArguments().containsKey("country_code"))
                countryCode = getArguments().getString("country_code");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run here, before onCreateView, because showFieldsForCountry reads countryCode.
        readCountryCode();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Runs after super.onCreateView so the inherited layouts and edit texts already exist; the
        // GONE calls below come after selectPassportMode, so those fields end hidden whatever it
        // set.
        selectPassportMode();
        showFieldsForCountry();

        passengerTypeLayout.setVisibility(View.GONE);

        placeOfIssueLayout.setVisibility(View.GONE);
        placeOfBirthLayout.setVisibility(View.GONE);
        passportNumberLayout.setVisibility(View.GONE);
        passportExpireDateLayout.setVisibility(View.GONE);

        //Place Of Issue EditText
        placeOfIssueEdit.setVisibility(View.GONE);

        //Place Of Birth EditText
        placeOfBirthEdit.setVisibility(View.GONE);

        //Passport Number EditText
        passportNumberEdit.setVisibility(View.GONE);

        //Passport Expire Date EditText
        passportExpireDateEdit.setVisibility(View.GONE);


        return v;
    }

    private void showFieldsForCountry() {
        // A missing, empty or non-matching code all fall to the else branch, so Latin names are
        // the default.
        if (countryCode != null && !countryCode.isEmpty() && countryCode.equals(getString(R.string.ir))) {
            // Kept in step with the visible fields so the superclass knows whether the national
            // code field is in use.
            useNationalCode = true;
            setNationalCodeVisibility(View.VISIBLE);
            setPersianNameVisibility(View.VISIBLE);
            setLatinNameVisibility(View.GONE);
        } else {
            useNationalCode = false;
            setNationalCodeVisibility(View.GONE);
            setPersianNameVisibility(View.GONE);
            setLatinNameVisibility(View.VISIBLE);
        }
    }

    /**
     * Each helper sets the wrapper layout and its edit text to the same value so the pair never
     * disagrees.
     */
    private void setNationalCodeVisibility(int visibility) {
        nationalCodeLayout.setVisibility(visibility);
        nationalCodeEdit.setVisibility(visibility);

    }

    private void setPersianNameVisibility(int visibility) {
        //Persian Name EditText
        persianNameLayout.setVisibility(visibility);
        persianNameEdit.setVisibility(visibility);

        // Last-name layout and field get the same visibility as the first-name pair.
        persianLastNameLayout.setVisibility(visibility);
        persianLastNameEdit.setVisibility(visibility);
    }

    private void setLatinNameVisibility(int visibility) {
        latinNameLayout.setVisibility(visibility);
        latinNameEdit.setVisibility(visibility);

        latinLastNameLayout.setVisibility(visibility);
        latinLastNameEdit.setVisibility(visibility);
    }


}
