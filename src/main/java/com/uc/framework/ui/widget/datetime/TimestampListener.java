package com.uc.framework.ui.widget.datetime;

/**
 * Receives a picked date and time as milliseconds since 1970 (GMT).
 */
public interface TimestampListener {
    void onTimestampSet(long millis);
}
