package co.belrario.play.train.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.belrario.play.global.fragment.PassengerDetailsFragment;

/**
 * Passenger form for train tickets: it starts in national-code mode and hides the passport and
 * Latin-name fields.
 */
public class TrainInfoModeFragment extends PassengerDetailsFragment {
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The base view is built first, so the visibility changes below override whatever the base
        // set.
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        this.nationalCodeRadio.setChecked(true);
        this.placeOfIssueEdit.setVisibility(8);
        this.placeOfBirthEdit.setVisibility(8);
        this.passportNumberEdit.setVisibility(8);
        this.passportExpireDateEdit.setVisibility(8);
        this.latinNameEdit.setVisibility(8);
        this.latinLastNameEdit.setVisibility(8);
        this.placeOfIssueLayout.setVisibility(8);
        this.placeOfBirthLayout.setVisibility(8);
        this.passportNumberLayout.setVisibility(8);
        this.passportExpireDateLayout.setVisibility(8);
        this.latinNameLayout.setVisibility(8);
        this.latinLastNameLayout.setVisibility(8);
        return onCreateView;
    }

    @Override
    public void selectNationalCodeMode() {
        super.selectNationalCodeMode();
        this.persianLastNameLayout.setVisibility(0);
        this.persianNameLayout.setVisibility(0);
        this.nationalCodeLayout.setVisibility(0);
        this.persianLastNameEdit.setVisibility(0);
        this.persianNameEdit.setVisibility(0);
        this.nationalCodeEdit.setVisibility(0);
        this.placeOfIssueLayout.setVisibility(8);
        this.placeOfBirthLayout.setVisibility(8);
        this.passportNumberLayout.setVisibility(8);
        this.passportExpireDateLayout.setVisibility(8);
        this.latinNameLayout.setVisibility(8);
        this.latinLastNameLayout.setVisibility(8);
        this.placeOfIssueEdit.setVisibility(8);
        this.placeOfBirthEdit.setVisibility(8);
        this.passportNumberEdit.setVisibility(8);
        this.passportExpireDateEdit.setVisibility(8);
        this.latinNameEdit.setVisibility(8);
        this.latinLastNameEdit.setVisibility(8);
    }

    @Override
    public void selectPassportMode() {
        // The passport mode is the exact inverse of the national-code mode: the Persian names and
        // national code are hidden, and the passport and Latin fields are shown.
        super.selectPassportMode();
        this.persianLastNameLayout.setVisibility(8);
        this.persianNameLayout.setVisibility(8);
        this.nationalCodeLayout.setVisibility(8);
        this.persianLastNameEdit.setVisibility(8);
        this.persianNameEdit.setVisibility(8);
        this.nationalCodeEdit.setVisibility(8);
        this.placeOfIssueLayout.setVisibility(0);
        this.placeOfBirthLayout.setVisibility(0);
        this.passportNumberLayout.setVisibility(0);
        this.passportExpireDateLayout.setVisibility(0);
        this.latinNameLayout.setVisibility(0);
        this.latinLastNameLayout.setVisibility(0);
        this.placeOfIssueEdit.setVisibility(0);
        this.placeOfBirthEdit.setVisibility(0);
        this.passportNumberEdit.setVisibility(0);
        this.passportExpireDateEdit.setVisibility(0);
        this.latinNameEdit.setVisibility(0);
        this.latinLastNameEdit.setVisibility(0);
    }
}
