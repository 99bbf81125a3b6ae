package com.uc.framework.ui.widget.datetime;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TimePicker;

/**
 * Picks a date, a time, or both for a page's field. Mode 1 picks the date and then the time,
 * mode 2 the date only, mode 3 the time only; the result goes to the listener.
 */
public final class DateTimeDialog implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    public final Context context;
    private final DateTimeSetListener listener;
    public int mode = 2;
    public int year;
    public int month;
    public int day;
    private int hour;
    private int minute;
    /** Made by the caller on first use and kept for later shows. */
    public DatePickerDialog datePicker;
    private TimePickerDialog timePicker;

    public DateTimeDialog(Context context, DateTimeSetListener listener, int year, int month, int day, int hour,
            int minute) {
        this.context = context;
        this.listener = listener;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public void onDateSet(DatePicker view, int y, int m, int d) {
        year = y;
        month = m;
        day = d;
        if (mode == 1) {
            showTimePicker();
        } else {
            report();
        }
    }

    @Override
    public void onTimeSet(TimePicker view, int h, int mi) {
        hour = h;
        minute = mi;
        report();
    }

    /** Shows the time picker at the last time kept. */
    public void showTimePicker() {
        if (timePicker == null) {
            timePicker = new TimePickerDialog(context, 2, this, hour, minute, true);
        }
        timePicker.updateTime(hour, minute);
        timePicker.show();
    }

    private void report() {
        if (listener != null) {
            listener.onDateTimeSet(year, month, day, hour, minute);
        }
    }
}
