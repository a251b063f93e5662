/*
 * Reuses the passenger details screen for refunds by hiding the passenger type field and showing
 * the place-of-issue, place-of-birth, passport number and passport expiry layouts and their edit
 * fields.
 */
package co.belrario.play.global.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class RefundLayoutFragment extends PassengerDetailsFragment {

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The parent builds the view and binds these fields first, so the visibility changes below
        // override its settings.
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        passengerTypeLayout.setVisibility(View.GONE);
        placeOfIssueLayout.setVisibility(View.VISIBLE);
        placeOfBirthLayout.setVisibility(View.VISIBLE);
        passportNumberLayout.setVisibility(View.VISIBLE);
        passportExpireDateLayout.setVisibility(View.VISIBLE);
        placeOfIssueEdit.setVisibility(View.VISIBLE);
        placeOfBirthEdit.setVisibility(View.VISIBLE);
        passportNumberEdit.setVisibility(View.VISIBLE);
        passportExpireDateEdit.setVisibility(View.VISIBLE);
        return view;
    }
}
