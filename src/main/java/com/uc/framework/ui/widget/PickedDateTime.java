package com.uc.framework.ui.widget;

import android.widget.TimePicker;
import android.app.TimePickerDialog;

import com.uc.base.system.SystemHelper;

import java.util.Locale;

/**
 * The second step of a date and time field: with the date picked before, the picked time
 * completes the value, which goes to the page as text ("2024-05-01T13:30", a time field "13:30",
 * a global date-time with "Z").
 */
final class PickedDateTime implements TimePickerDialog.OnTimeSetListener {
    int pickerType;
    int year;
    int month;
    int day;

    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        String time = String.format(Locale.US, "%02d:%02d", hour, minute);
        String result;
        if (pickerType == PickerType.TIME) {
            result = time;
        } else {
            // month is 0-based, as DatePicker gives it.
            result = String.format(Locale.US, "%04d-%02d-%02dT%s", year, month + 1, day, time);
            if (pickerType == PickerType.DATETIME) {
                result += "Z";
            }
        }
        SystemHelper.getInstance().nativeCallBackByDateTimePicker(result);
    }
}
