package com.uc.framework.ui.widget;

/**
 * The kinds of the page's date and time fields, numbered from 1 (DateTimePickerListener.pickerType).
 */
final class PickerType {
    static final int DATE = 1;
    static final int MONTH = 2;
    static final int WEEK = 3;
    static final int DATETIME = 4;
    static final int DATETIME_LOCAL = 5;
    static final int TIME = 6;

    private static final int[] VALUES = {DATE, MONTH, WEEK, DATETIME, DATETIME_LOCAL, TIME};

    private PickerType() {
    }

    static int[] values() {
        return VALUES.clone();
    }
}
