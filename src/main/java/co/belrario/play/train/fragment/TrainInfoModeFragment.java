/*
 * Adapts the shared passenger details form to train bookings by choosing which identity fields are
 * shown. On creation it checks the national-code radio and hides the passport-related edits and
 * their layouts. Both mode overrides call the parent first and then set visibility for two groups:
 * the Persian names and national code, and the place of issue, place of birth, passport number,
 * passport expiry and Latin names. Because they run after the parent, their settings win over
 * whatever it set.
 */
package co.belrario.play.train.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.belrario.play.global.fragment.PassengerDetailsFragment;

public class TrainInfoModeFragment extends PassengerDetailsFragment {
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        // National code is preselected, and the passport group is also hidden directly here, not
        // only through selectNationalCodeMode.
        this.nationalCodeRadio.setChecked(true);
        this.placeOfIssueEdit.setVisibility(View.GONE);
        this.placeOfBirthEdit.setVisibility(View.GONE);
        this.passportNumberEdit.setVisibility(View.GONE);
        this.passportExpireDateEdit.setVisibility(View.GONE);
        this.latinNameEdit.setVisibility(View.GONE);
        this.latinLastNameEdit.setVisibility(View.GONE);
        this.placeOfIssueLayout.setVisibility(View.GONE);
        this.placeOfBirthLayout.setVisibility(View.GONE);
        this.passportNumberLayout.setVisibility(View.GONE);
        this.passportExpireDateLayout.setVisibility(View.GONE);
        this.latinNameLayout.setVisibility(View.GONE);
        this.latinLastNameLayout.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void selectNationalCodeMode() {
        // The parent runs first, so the visibility set below overrides its own.
        super.selectNationalCodeMode();
        this.persianLastNameLayout.setVisibility(View.VISIBLE);
        this.persianNameLayout.setVisibility(View.VISIBLE);
        this.nationalCodeLayout.setVisibility(View.VISIBLE);
        this.persianLastNameEdit.setVisibility(View.VISIBLE);
        this.persianNameEdit.setVisibility(View.VISIBLE);
        this.nationalCodeEdit.setVisibility(View.VISIBLE);
        this.placeOfIssueLayout.setVisibility(View.GONE);
        this.placeOfBirthLayout.setVisibility(View.GONE);
        this.passportNumberLayout.setVisibility(View.GONE);
        this.passportExpireDateLayout.setVisibility(View.GONE);
        this.latinNameLayout.setVisibility(View.GONE);
        this.latinLastNameLayout.setVisibility(View.GONE);
        this.placeOfIssueEdit.setVisibility(View.GONE);
        this.placeOfBirthEdit.setVisibility(View.GONE);
        this.passportNumberEdit.setVisibility(View.GONE);
        this.passportExpireDateEdit.setVisibility(View.GONE);
        this.latinNameEdit.setVisibility(View.GONE);
        this.latinLastNameEdit.setVisibility(View.GONE);
    }

    @Override
    public void selectPassportMode() {
        // The reverse of selectNationalCodeMode: passport fields become visible, while the Persian
        // names and national code are hidden.
        super.selectPassportMode();
        this.persianLastNameLayout.setVisibility(View.GONE);
        this.persianNameLayout.setVisibility(View.GONE);
        this.nationalCodeLayout.setVisibility(View.GONE);
        this.persianLastNameEdit.setVisibility(View.GONE);
        this.persianNameEdit.setVisibility(View.GONE);
        this.nationalCodeEdit.setVisibility(View.GONE);
        this.placeOfIssueLayout.setVisibility(View.VISIBLE);
        this.placeOfBirthLayout.setVisibility(View.VISIBLE);
        this.passportNumberLayout.setVisibility(View.VISIBLE);
        this.passportExpireDateLayout.setVisibility(View.VISIBLE);
        this.latinNameLayout.setVisibility(View.VISIBLE);
        this.latinLastNameLayout.setVisibility(View.VISIBLE);
        this.placeOfIssueEdit.setVisibility(View.VISIBLE);
        this.placeOfBirthEdit.setVisibility(View.VISIBLE);
        this.passportNumberEdit.setVisibility(View.VISIBLE);
        this.passportExpireDateEdit.setVisibility(View.VISIBLE);
        this.latinNameEdit.setVisibility(View.VISIBLE);
        this.latinLastNameEdit.setVisibility(View.VISIBLE);
    }
}
