/*
 * Builds a date-picker dialog that opens on a given year/month/day string, or on a default date
 * when that string is blank. The picked date goes to onDateSelected as the picker's date string.
 * create() stores the built dialog so the OK and cancel buttons can close it.
 */
package co.belrario.play.global.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import co.belrario.play.R;
import co.belrario.play.utils.PersianDateConverter;
import co.belrario.play.utils.persiandatepicker.PersianDate;
import co.belrario.play.utils.persiandatepicker.PersianDatePicker;

import java.util.Calendar;

public abstract class PersianDatePickerDialog extends AlertDialog.Builder implements View.OnClickListener {

    private String initialDate;
    private PersianDatePicker datePicker;
    private AlertDialog dialog;


    protected abstract void onDateSelected(String date);


    /**
     * date must not be null, because setupInitialDate calls trim() on it. An empty or blank string
     * selects the default date.
     */
    public PersianDatePickerDialog(Context context, String date) {
        super(context);
        this.initialDate = date;
        setupView();
        setupInitialDate();
    }

    private void setupView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.modal_persian_date_picker, null);
        datePicker = (PersianDatePicker) view.findViewById(R.id.persianDatePicker);
        view.findViewById(R.id.okBtn).setOnClickListener(this);
        view.findViewById(R.id.cancelBtn).setOnClickListener(this);
        setView(view);
    }

    private void setupInitialDate() {
        if (initialDate.trim().length() > 0) {
            String[] persianDate = initialDate.trim().split("/");
            PersianDate date = new PersianDate();
            // The three parts are passed as written, with no zero-based month shift, and each must
            // parse as an integer.
            date.setDate(Integer.valueOf(persianDate[0]), Integer.valueOf(persianDate[1]), Integer.valueOf(persianDate[2]));
            datePicker.setDisplayPersianDate(date);
        } else {
            String convertedDate = buildDefaultDate();
            // The converted string is split on '/', so the converter's output is expected to have
            // three numeric parts, like typed input.
            String[] dateParts = convertedDate.split("/");
            PersianDate persianDate = new PersianDate();
            persianDate.setDate(Integer.valueOf(dateParts[0]), Integer.valueOf(dateParts[1]), Integer.valueOf(dateParts[2]));
            datePicker.setDisplayPersianDate(persianDate);
        }
    }

    // Today's date thirty years back, converted to the Persian calendar
    private String buildDefaultDate() {
        Calendar calendar = Calendar.getInstance();
        String year = String.valueOf(calendar.get(Calendar.YEAR) - 30);
        String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        // Month and day are padded to two digits before formatting, so month index 0 becomes 1 and
        // then 01.
        month = (month.length() != 2 ? "0" + month : month);
        String date = String.valueOf(calendar.get(Calendar.DATE));
        date = (date.length() != 2 ? "0" + date : date);
        String concatenatedDate = String.format("%s/%s/%s", year, month, date);
        return new PersianDateConverter().convert(concatenatedDate);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.okBtn:
                // The date is reported before the dialog is cancelled. dialog is set only once
                // create() has run, which Builder.show() also calls.
                onDateSelected(datePicker.getDisplayPersianDate().toDateString());
                dialog.cancel();
                break;
            case R.id.cancelBtn:
                dialog.cancel();
                break;
        }
    }

    @Override
    public AlertDialog create() {
        dialog = super.create();
        return dialog;
    }
}
