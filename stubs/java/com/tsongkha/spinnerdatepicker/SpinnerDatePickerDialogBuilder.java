// Stand-in for SpinnerDatePicker's SpinnerDatePickerDialogBuilder (library not served here): the
// chained setters the app calls, and build() giving a DatePickerDialog (default date 1 January
// 1980, years 1900 to 2100).
package com.tsongkha.spinnerdatepicker;

import android.content.Context;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class SpinnerDatePickerDialogBuilder {

    private Context context;
    private DatePickerDialog.OnDateSetListener callback;
    private boolean isTitleShown = true;
    private boolean isDayShown = true;

    public SpinnerDatePickerDialogBuilder context(Context context) {
        this.context = context;
        return this;
    }

    public SpinnerDatePickerDialogBuilder callback(DatePickerDialog.OnDateSetListener callback) {
        this.callback = callback;
        return this;
    }

    public SpinnerDatePickerDialogBuilder showTitle(boolean showTitle) {
        this.isTitleShown = showTitle;
        return this;
    }

    public SpinnerDatePickerDialogBuilder showDaySpinner(boolean showDaySpinner) {
        this.isDayShown = showDaySpinner;
        return this;
    }

    public DatePickerDialog build() {
        // These three dates are fixed here, whereas the library's builder also has setters for the
        // default, minimum and maximum dates.
        Calendar defaultDate = new GregorianCalendar(1980, Calendar.JANUARY, 1);
        Calendar minDate = new GregorianCalendar(1900, Calendar.JANUARY, 1);
        Calendar maxDate = new GregorianCalendar(2100, Calendar.DECEMBER, 31);
        return new DatePickerDialog(context, callback, isTitleShown, isDayShown, defaultDate,
                minDate, maxDate);
    }
}
