/*
 * Turns a picked date into text for the native side, or passes the date on to a time picker.
 * pickerType selects the branch through PickerTypeSwitchMap. Date, month and week types are
 * formatted here and sent to SystemHelper's native callback. Every other type opens a 24-hour
 * TimePickerDialog set to the current time and hands the date and type to a PickedDateTime.
 */
package com.uc.framework.ui.widget;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;

import com.uc.base.system.SystemHelper;
import com.uc.base.system.SystemUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateTimePickerListener implements DatePickerDialog.OnDateSetListener {
    public int pickerType;

    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        String result = "";
        // pickerType must lie from 1 to the number of PickerType values, since pickerType minus
        // one is the index. Unmapped types read 0 and take the default branch.
        switch (PickerTypeSwitchMap.cases[pickerType - 1]) {
            case 1:
                // Date counts years from 1900, while months are zero-based in both the picker and
                // Date, so month passes through unchanged.
                Date date = new Date(year - 1900, month, day);
                result = SystemUtil.getDateFormat("yyyy-MM-dd").format(date);
                break;
            case 2:
                Date monthDate = new Date(year - 1900, month, day);
                result = SystemUtil.getDateFormat("yyyy-MM").format(monthDate);
                break;
            case 3:
                Date weekDate = new Date(year - 1900, month, day);
                SimpleDateFormat simpleDateFormat = SystemUtil.getDateFormat("yyyy-");
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, day);
                // Field 3 is Calendar.WEEK_OF_YEAR. The number is not zero-padded, so week 7
                // appends "W7" after the year. The year is the week's own: a late-December day in
                // week 1 counts in the next year, an early-January day in week 52 or 53 in the last.
                int week = calendar.get(3);
                if (week == 1 && month == Calendar.DECEMBER) {
                    // Only the year of weekDate reaches the output, because the format is "yyyy-".
                    // January 1 just carries the adjusted year.
                    weekDate = new Date(year + 1 - 1900, Calendar.JANUARY, 1);
                } else if (week >= 52 && month == Calendar.JANUARY) {
                    weekDate = new Date(year - 1 - 1900, Calendar.JANUARY, 1);
                }
                result = String.format("%sW%d", simpleDateFormat.format(weekDate), Integer.valueOf(week));
                break;
            default:
                PickedDateTime listener = new PickedDateTime();
                listener.pickerType = pickerType;
                listener.year = year;
                listener.month = month;
                listener.day = day;
                Calendar now = Calendar.getInstance();
                new TimePickerDialog(datePicker.getContext(), 2, listener, now.get(11), now.get(12), true).show();
                break;
        }
        // The default branch leaves result empty, so nothing is sent from here for it.
        if (result.length() > 0) {
            SystemHelper.getInstance().nativeCallBackByDateTimePicker(result);
        }
    }
}
