/*
 * Reuses the shared passenger-details form for international bookings. After the parent builds the
 * view, it switches the form to passport mode. It then hides the passenger-type, Persian-name and
 * national-code fields and shows the place of issue, place of birth, passport number and expiry
 * fields.
 */
package co.belrario.play.internationalflight.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.belrario.play.global.fragment.PassengerDetailsFragment;

public class FlightSummaryFragment extends PassengerDetailsFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent inflates the form and sets the inherited field references; the visibility
        // changes below only work once that has happened.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Passport mode is selected before the visibility overrides, so the explicit GONE/VISIBLE
        // calls after it decide the final state of each field.
        selectPassportMode();
        passengerTypeLayout.setVisibility(View.GONE);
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
        return view;
    }
}
