/*
 * A DatePickerDialog that keeps a reference to its DateTimePicker and overrides onStop with an
 * empty body, so the superclass's stop handling does not run.
 */
package com.uc.framework.ui.widget.datetime;

import android.app.DatePickerDialog;
import android.content.Context;

public final class DateDialog extends DatePickerDialog {
    final DateTimePicker picker;

    public DateDialog (DateTimePicker datetimepicker, Context context, OnDateSetListener listener, int year, int month, int day)
    {
        super(context, 2, listener, year, month, day);
        this.picker = datetimepicker;
    }

    @Override
    protected final void onStop()
    {
    }
}
