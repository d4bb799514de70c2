// Stand-in for SpinnerDatePicker's DatePicker (library not served here): three NumberPickers for
// year, month and day of month; the day range follows the chosen month.
package com.tsongkha.spinnerdatepicker;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class DatePicker extends LinearLayout {

    private final NumberPicker mYearSpinner;
    private final NumberPicker mMonthSpinner;
    private final NumberPicker mDaySpinner;
    private OnChangedListener mOnChangedListener;

    interface OnChangedListener {
        void onChanged(DatePicker view);
    }

    DatePicker(Context context, Calendar minDate, Calendar maxDate, boolean showDaySpinner) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mMonthSpinner = new NumberPicker(context);
        mMonthSpinner.setMinValue(0);
        mMonthSpinner.setMaxValue(11);
        mMonthSpinner.setDisplayedValues(new DateFormatSymbols().getShortMonths());
        mDaySpinner = new NumberPicker(context);
        mDaySpinner.setMinValue(1);
        mDaySpinner.setVisibility(showDaySpinner ? View.VISIBLE : View.GONE);
        mYearSpinner = new NumberPicker(context);
        // Only the year spinner is bounded by minDate and maxDate here, whereas the library also
        // limits the months and days of the edge years.
        mYearSpinner.setMinValue(minDate.get(Calendar.YEAR));
        mYearSpinner.setMaxValue(maxDate.get(Calendar.YEAR));
        NumberPicker.OnValueChangeListener listener = (picker, oldValue, newValue) -> {
            updateDayRange();
            if (mOnChangedListener != null) {
                mOnChangedListener.onChanged(this);
            }
        };
        mYearSpinner.setOnValueChangedListener(listener);
        mMonthSpinner.setOnValueChangedListener(listener);
        mDaySpinner.setOnValueChangedListener(listener);
        // The order is fixed here as month, day, year, whereas the library orders the spinners by
        // the locale's date format.
        addView(mMonthSpinner);
        addView(mDaySpinner);
        addView(mYearSpinner);
    }

    void setOnChangedListener(OnChangedListener listener) {
        mOnChangedListener = listener;
    }

    /** Sets the shown date; month is 0-based as in Calendar. */
    public void updateDate(int year, int monthOfYear, int dayOfMonth) {
        mYearSpinner.setValue(year);
        mMonthSpinner.setValue(monthOfYear);
        updateDayRange();
        mDaySpinner.setValue(dayOfMonth);
    }

    public int getYear() {
        return mYearSpinner.getValue();
    }

    /** 0-based, as in Calendar. */
    public int getMonth() {
        return mMonthSpinner.getValue();
    }

    public int getDayOfMonth() {
        return mDaySpinner.getValue();
    }

    private void updateDayRange() {
        Calendar month = new GregorianCalendar(mYearSpinner.getValue(), mMonthSpinner.getValue(), 1);
        mDaySpinner.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }
}
