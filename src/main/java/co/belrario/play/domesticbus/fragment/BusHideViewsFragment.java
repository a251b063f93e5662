/*
 * Reuses the inherited passenger details form but hides the passenger type selector and the Latin
 * name, national code, passport, place of issue, place of birth and birthday inputs, along with
 * their wrapping layouts.
 */
package co.belrario.play.domesticbus.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.belrario.play.global.fragment.PassengerDetailsFragment;

public class BusHideViewsFragment extends PassengerDetailsFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fields below are hidden only after the parent has inflated and returned the layout.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        passengerTypeLayout.setVisibility(View.GONE);
        latinNameEdit.setVisibility(View.GONE);
        latinLastNameEdit.setVisibility(View.GONE);
        nationalCodeEdit.setVisibility(View.GONE);
        passportNumberEdit.setVisibility(View.GONE);
        passportExpireDateEdit.setVisibility(View.GONE);
        placeOfIssueEdit.setVisibility(View.GONE);
        placeOfBirthEdit.setVisibility(View.GONE);
        birthdayEdit.setVisibility(View.GONE);

        // The wrapping layouts are set to GONE as well as the inputs, so neither keeps any space
        // in the form.
        latinNameLayout.setVisibility(View.GONE);
        latinLastNameLayout.setVisibility(View.GONE);
        nationalCodeLayout.setVisibility(View.GONE);
        passportNumberLayout.setVisibility(View.GONE);
        passportExpireDateLayout.setVisibility(View.GONE);
        placeOfIssueLayout.setVisibility(View.GONE);
        placeOfBirthLayout.setVisibility(View.GONE);
        birthdayLayout.setVisibility(View.GONE);

        return view;
    }
}
