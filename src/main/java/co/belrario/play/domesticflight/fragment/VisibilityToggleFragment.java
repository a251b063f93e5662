/*
 * Restricts the inherited passenger form to two modes, national code or passport, by setting each
 * field's layout and its edit view visible or gone together. The view opens in national-code mode
 * with the four passport fields hidden. Each mode method calls its parent version first and then
 * applies its own visibility.
 */
package co.belrario.play.domesticflight.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.belrario.play.global.fragment.PassengerDetailsFragment;

public class VisibilityToggleFragment extends PassengerDetailsFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        // Only passport-side views are changed here; the name and national-code fields keep
        // whatever visibility the parent's view gives them.
        nationalCodeRadio.setChecked(true);
        placeOfIssueLayout.setVisibility(View.GONE);
        placeOfBirthLayout.setVisibility(View.GONE);
        passportNumberLayout.setVisibility(View.GONE);
        passportExpireDateLayout.setVisibility(View.GONE);

        placeOfIssueEdit.setVisibility(View.GONE);
        placeOfBirthEdit.setVisibility(View.GONE);
        passportNumberEdit.setVisibility(View.GONE);
        passportExpireDateEdit.setVisibility(View.GONE);

        return view;
    }

    @Override
    public void selectNationalCodeMode() {
        // Calling super first lets the settings below override any visibility the parent method
        // sets on the same views.
        super.selectNationalCodeMode();

        /* Toggle Visibility of input fields based on clicked button : National code or Passport */

        persianLastNameLayout.setVisibility(View.VISIBLE);
        persianNameLayout.setVisibility(View.VISIBLE);
        nationalCodeLayout.setVisibility(View.VISIBLE);

        persianLastNameEdit.setVisibility(View.VISIBLE);
        persianNameEdit.setVisibility(View.VISIBLE);
        nationalCodeEdit.setVisibility(View.VISIBLE);

        placeOfIssueLayout.setVisibility(View.GONE);
        placeOfBirthLayout.setVisibility(View.GONE);
        passportNumberLayout.setVisibility(View.GONE);
        passportExpireDateLayout.setVisibility(View.GONE);

        placeOfIssueEdit.setVisibility(View.GONE);
        placeOfBirthEdit.setVisibility(View.GONE);
        passportNumberEdit.setVisibility(View.GONE);
        passportExpireDateEdit.setVisibility(View.GONE);
    }

    @Override
    public void selectPassportMode() {
        // Exact mirror of selectNationalCodeMode: every view shown there is hidden here and every
        // view hidden there is shown.
        super.selectPassportMode();

        /* Toggle Visibility of input fields based on clicked button : National code or Passport */

        persianLastNameLayout.setVisibility(View.GONE);
        persianNameLayout.setVisibility(View.GONE);
        nationalCodeLayout.setVisibility(View.GONE);

        persianLastNameEdit.setVisibility(View.GONE);
        persianNameEdit.setVisibility(View.GONE);
        nationalCodeEdit.setVisibility(View.GONE);

        placeOfIssueLayout.setVisibility(View.VISIBLE);
        placeOfBirthLayout.setVisibility(View.VISIBLE);
        passportNumberLayout.setVisibility(View.VISIBLE);
        passportExpireDateLayout.setVisibility(View.VISIBLE);

        placeOfIssueEdit.setVisibility(View.VISIBLE);
        placeOfBirthEdit.setVisibility(View.VISIBLE);
        passportNumberEdit.setVisibility(View.VISIBLE);
        passportExpireDateEdit.setVisibility(View.VISIBLE);
    }
}
