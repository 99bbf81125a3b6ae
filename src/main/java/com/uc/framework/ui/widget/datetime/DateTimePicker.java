/*
 * Collects a date and, if asked, a time, then reports all five values to a DateTimeSetListener.
 * One object serves as the listener for both picker dialogs. onDateSet stores the date. In mode 1
 * it then opens the time dialog and waits for onTimeSet; in any other mode (2 by default) it
 * reports at once with the stored hour and minute. Fields start from the constructor's values, so
 * any part the user never picks keeps them.
 */
package com.uc.framework.ui.widget.datetime;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TimePicker;

public final class DateTimePicker implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    public Context context;
    private DateTimeSetListener callback;

    public DatePickerDialog dateDialog = null;
    private TimePickerDialog timeDialog = null;

    public int mode = 2;
    public int year;
    public int month;
    public int dayOfMonth;
    private int hour;
    private int minute;

    public DateTimePicker(Context ctx, DateTimeSetListener cb, int y, int m, int d, int h, int mi) {
        this.callback = null;
        context = ctx;
        callback = cb;
        year = y;
        month = m;
        dayOfMonth = d;
        hour = h;
        minute = mi;
    }

    @Override
    public final void onDateSet(DatePicker view, int y, int m, int d) {
        year = y;
        month = m;
        dayOfMonth = d;
        if (1 == mode) {
            showTimeDialog();
        } else {
            notifyCallback();
        }
    }

    @Override
    public final void onTimeSet(TimePicker view, int h, int mi) {
        hour = h;
        minute = mi;
        notifyCallback();
    }

    /**
     * The TimeDialog is built once and reused. updateTime resets it to the stored hour and minute
     * before each show.
     */
    public final void showTimeDialog() {
        if (null == timeDialog) {
            timeDialog = new TimeDialog(this, context, this, hour, minute);
        }
        timeDialog.updateTime(hour, minute);
        timeDialog.show();
    }

    private void notifyCallback() {
        if (null != callback) {
            callback.onDateTimeSet(year, month, dayOfMonth, hour, minute);
        }
    }
}
