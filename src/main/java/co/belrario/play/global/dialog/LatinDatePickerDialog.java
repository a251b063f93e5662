/*
 * Builds a date-picker dialog that opens on the date already typed in targetInput, or on today
 * when the field is blank. The chosen date is written back into that field as year/month/day, with
 * month and day padded to two digits. When limitedDays is false, a month earlier than the current
 * month in the current year is refused with a toast. create() keeps the built dialog so the OK and
 * cancel buttons can close it.
 */
package co.belrario.play.global.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import co.belrario.play.R;
import co.belrario.play.utils.AppUtils;
import co.belrario.play.utils.latindatepicker.LatinDatePicker;

import java.util.Calendar;

public class LatinDatePickerDialog extends AlertDialog.Builder implements View.OnClickListener {

    private AlertDialog dialog;
    private boolean limitedDays;
    private Context context;
    private LatinDatePicker datePicker;
    private EditText targetInput;

    public LatinDatePickerDialog(Context context, View view, EditText targetInput, boolean limitedDays) {
        super(context);
        this.context = context;
        this.limitedDays = limitedDays;
        this.targetInput = targetInput;
        // onClick uses dialog, which is set only in create(), so the dialog must be built through
        // create() or Builder.show() before a button is pressed.
        setupPicker();
    }


    public void setupPicker() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.modal_latin_date_picker, null);
        Button okBtn = (Button) view.findViewById(R.id.okBtn);
        Button cancelBtn = (Button) view.findViewById(R.id.cancelBtn);
        okBtn.setOnClickListener(LatinDatePickerDialog.this);
        cancelBtn.setOnClickListener(LatinDatePickerDialog.this);

        setView(view);

        datePicker = (LatinDatePicker) view.findViewById(R.id.latinDatePicker);
        datePicker.setLimitedDays(this.limitedDays);

        if (targetInput.getText().toString().trim().length() > 0) {
            // The text is expected in year/month/day form. The month is reduced by one because
            // Calendar months start at 0, so a typed 03 becomes index 2.
            String[] latinDate = targetInput.getText().toString().trim().split("/");

            Calendar calendar = Calendar.getInstance();
            calendar.set(Integer.valueOf(latinDate[0]), Integer.valueOf(latinDate[1]) - 1, Integer.valueOf(latinDate[2]));
            datePicker.setDisplayDate(calendar);
        } else {
            Calendar calendar = Calendar.getInstance();
            datePicker.setDisplayDate(calendar);
        }
    }

    @Override
    public AlertDialog create() {
        dialog = super.create();
        return dialog;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.okBtn:
                // chooseDate takes the picker's displayed time, while currentDate stays at now for
                // the expiry check.
                Calendar chooseDate = Calendar.getInstance();
                Calendar currentDate = Calendar.getInstance();
                chooseDate.setTimeInMillis(datePicker.getDisplayDate().getTime());
                // Month and day are padded to two digits: month index 2 becomes 3 and then 03, day
                // 9 becomes 09, and 11 is kept as it is.
                String date = String.valueOf(
                        String.valueOf(chooseDate.get(Calendar.YEAR)) + "/" +
                                (String.valueOf(chooseDate.get(Calendar.MONTH) + 1).length() == 2 ? String.valueOf(chooseDate.get(Calendar.MONTH) + 1) : "0" + String.valueOf(chooseDate.get(Calendar.MONTH) + 1)) + "/" +
                                (String.valueOf(chooseDate.get(Calendar.DATE)).length() == 2 ? String.valueOf(chooseDate.get(Calendar.DATE)) : "0" + String.valueOf(chooseDate.get(Calendar.DATE))));
                // The check compares months only within the current year. For example, with the
                // current month at index 4, a chosen month at index 2 shows the expiry toast.
                if (!limitedDays && chooseDate.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR) && chooseDate.get(Calendar.MONTH) < currentDate.get(Calendar.MONTH)) {
                    AppUtils.showLongToast(context.getString(R.string.toast_expire_date));
                } else {
                    targetInput.setText(date);
                    dialog.cancel();
                }
                break;
            case R.id.cancelBtn:
                dialog.cancel();
                break;
        }
    }
}
