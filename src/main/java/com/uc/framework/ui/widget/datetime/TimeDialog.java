/*
 * A TimePickerDialog in 24-hour view, created by DateTimePicker.showTimeDialog. It holds its
 * DateTimePicker and overrides onStop with an empty body, so the superclass's stop handling is
 * skipped.
 */
package com.uc.framework.ui.widget.datetime;

import android.app.TimePickerDialog;
import android.content.Context;

final class TimeDialog extends TimePickerDialog {
    final DateTimePicker picker;

    TimeDialog (DateTimePicker datetimepicker, Context context, OnTimeSetListener listener, int hour, int minute)
    {
        super(context, 2, listener, hour, minute, true);
        this.picker = datetimepicker;
    }

    @Override
    protected final void onStop()
    {
    }
}
