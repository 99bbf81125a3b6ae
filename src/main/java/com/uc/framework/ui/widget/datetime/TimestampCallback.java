package com.uc.framework.ui.widget.datetime;

import android.content.Context;

import java.util.Calendar;
import java.util.SimpleTimeZone;

public final class TimestampCallback implements DateTimeSetListener {
    public Context context;
    public int offset;
    public double scale;

    private TimestampListener listener;

    public TimestampCallback(Context context, int offset, double scale, TimestampListener l) {
        this.context = context;
        this.offset = offset;
        this.scale = scale;
        listener = l;
    }

    @Override
    public final void onDateTimeSet(int year, int month, int dayOfMonth, int hour, int minute) {
        if (null != listener) {
            // the chosen date and time are interpreted in GMT
            Calendar calendar = Calendar.getInstance(new SimpleTimeZone(0, "GMT"));
            // month is 0-based, as DatePicker gives it. clear() resets seconds and milliseconds
            // that getInstance filled from the current time, so the timestamp is the exact minute.
            calendar.clear();
            calendar.set(year, month, dayOfMonth, hour, minute);
            listener.onTimestampSet(calendar.getTimeInMillis());
        }
    }
}
