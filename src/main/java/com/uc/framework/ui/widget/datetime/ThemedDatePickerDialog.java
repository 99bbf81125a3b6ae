package com.uc.framework.ui.widget.datetime;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * The date picker of a DateTimeDialog, in the device's dialog theme.
 */
public final class ThemedDatePickerDialog extends DatePickerDialog {
    final DateTimeDialog owner;

    public ThemedDatePickerDialog(DateTimeDialog owner, Context context, OnDateSetListener listener, int year, int month,
            int day) {
        super(context, 2, listener, year, month, day);
        this.owner = owner;
    }
}
