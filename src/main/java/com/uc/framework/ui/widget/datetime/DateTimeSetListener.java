package com.uc.framework.ui.widget.datetime;

/**
 * Receives a picked date and time (month 0-based, as the pickers give it).
 */
public interface DateTimeSetListener {
    void onDateTimeSet(int year, int month, int dayOfMonth, int hour, int minute);
}
