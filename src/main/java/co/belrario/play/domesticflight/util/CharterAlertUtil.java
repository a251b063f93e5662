/*
 * Shows a fixed, non-cancelable notice dialog about charter and two-way domestic flights and hands
 * it back to the caller. showCharterAlert builds and shows the dialog first, then fills the
 * inflated views, and wires the only visible button to dismissDialog.
 */
package co.belrario.play.domesticflight.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import co.belrario.play.R;
import co.belrario.play.global.utils.JustifyTextView;
import co.belrario.play.helper.GlobalApplication;

public class CharterAlertUtil {

    /**
     * Returns a dialog that is already showing; the caller may keep it to dismiss it from outside.
     */
    public static AlertDialog showCharterAlert(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View alertDialogView = layoutInflater.inflate(R.layout.international_charter_alert, null);
        builder.setView(alertDialogView);
        // With cancelable off, back presses and taps outside do not close the dialog, so the
        // relabeled cancel button is the way out.
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.show();

        TextView acceptBtn = alertDialogView.findViewById(R.id.accept);
        TextView cancelBtn = alertDialogView.findViewById(R.id.cancel);
        TextView mTitle = alertDialogView.findViewById(R.id.title);
        JustifyTextView mDesc = alertDialogView.findViewById(R.id.description);

        mTitle.setText(context.getString(R.string.domestic_flight_two_way_alert));
        mDesc.setTypeFace(ResourcesCompat.getFont(GlobalApplication.getAppContext(), R.font.iran_sans_regular));
        mDesc.setAlpha(0.54f);
        mDesc.applyTextSize(2, 13f);
        // Converts 6 dp to pixels and truncates; at a display density of 1.5 this gives 9 px, at
        // 2.0 it gives 12 px.
        mDesc.setLineSpacing((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, context.getResources().getDisplayMetrics()));
        mDesc.setText(context.getString(R.string.donot_allow_charter_and_mahan_two_ways));

        // Only one button stays visible, and it is given the accept label.
        acceptBtn.setVisibility(View.GONE);
        cancelBtn.setText(context.getString(R.string.accept));

        cancelBtn.setOnClickListener(v -> dismissDialog(dialog, v));

        return dialog;
    }

    /**
     * The clicked view is ignored; only the dialog is dismissed.
     */
    private static void dismissDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }
}
