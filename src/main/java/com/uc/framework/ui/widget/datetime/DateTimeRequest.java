package com.uc.framework.ui.widget.datetime;

import android.content.Context;

import java.util.Calendar;
import java.util.SimpleTimeZone;

/**
 * A page's request for a date or time: the field's input type (DateInputType) and its value in
 * milliseconds (-1 for none). The picked date and time go to the listener as a GMT timestamp.
 */
public final class DateTimeRequest implements DateTimeSetListener {
    public final Context context;
    public final int inputType;
    public final double value;
    private final TimestampListener listener;

    public DateTimeRequest(Context context, int inputType, double value, TimestampListener listener) {
        this.context = context;
        this.inputType = inputType;
        this.value = value;
        this.listener = listener;
    }

    @Override
    public void onDateTimeSet(int year, int month, int dayOfMonth, int hour, int minute) {
        if (listener != null) {
            Calendar calendar = Calendar.getInstance(new SimpleTimeZone(0, "GMT"));
            calendar.clear();
            calendar.set(year, month, dayOfMonth, hour, minute);
            listener.onTimestampSet(calendar.getTimeInMillis());
        }
    }
}
