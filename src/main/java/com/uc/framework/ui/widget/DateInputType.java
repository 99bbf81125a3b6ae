package com.uc.framework.ui.widget;

/**
 * The input types of a page's date and time fields, as the engine numbers them. NONE is a field
 * that takes no picker.
 */
public final class DateInputType {
    public static final int DATE = 1;
    public static final int DATETIME = 2;
    public static final int DATETIME_LOCAL = 3;
    public static final int TIME = 4;
    public static final int MONTH = 5;
    public static final int WEEK = 6;
    public static final int NONE = 7;

    private DateInputType() {
    }
}
