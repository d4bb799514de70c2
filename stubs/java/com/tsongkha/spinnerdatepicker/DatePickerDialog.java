// Stand-in for SpinnerDatePicker's DatePickerDialog (library not served here): an AlertDialog
// holding a DatePicker; OK hands year, monthOfYear (0-based) and dayOfMonth to the OnDateSetListener.
package com.tsongkha.spinnerdatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class DatePickerDialog extends AlertDialog {

    private final DatePicker mDatePicker;
    private final DateFormat mTitleDateFormat = DateFormat.getDateInstance(DateFormat.LONG);

    DatePickerDialog(Context context, OnDateSetListener callback, boolean showTitle,
                     boolean showDaySpinner, Calendar defaultDate, Calendar minDate,
                     Calendar maxDate) {
        super(context);
        mDatePicker = new DatePicker(context, minDate, maxDate, showDaySpinner);
        mDatePicker.updateDate(defaultDate.get(Calendar.YEAR), defaultDate.get(Calendar.MONTH),
                defaultDate.get(Calendar.DAY_OF_MONTH));
        setView(mDatePicker);
        if (showTitle) {
            updateTitle();
            mDatePicker.setOnChangedListener(view -> updateTitle());
        }
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok),
                (DialogInterface dialog, int which) -> {
                    if (callback != null) {
                        mDatePicker.clearFocus();
                        callback.onDateSet(mDatePicker, mDatePicker.getYear(),
                                mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
                    }
                });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel),
                (DialogInterface dialog, int which) -> cancel());
    }

    private void updateTitle() {
        setTitle(mTitleDateFormat.format(new GregorianCalendar(mDatePicker.getYear(),
                mDatePicker.getMonth(), mDatePicker.getDayOfMonth()).getTime()));
    }

    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }
}
