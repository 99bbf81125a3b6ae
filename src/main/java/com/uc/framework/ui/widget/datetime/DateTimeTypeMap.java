package com.uc.framework.ui.widget.datetime;

import com.uc.framework.ui.widget.DateInputType;

/**
 * Maps an input type (DateInputType) to its picker case, indexed by the type minus 1: 1 date,
 * 2 date and time, 3 local date and time, 4 time, 5 month, 6 week, 0 none.
 */
public final class DateTimeTypeMap {
    public static final int[] MAPPING = new int[DateInputType.NONE];

    static {
        MAPPING[DateInputType.DATE - 1] = 1;
        MAPPING[DateInputType.DATETIME - 1] = 2;
        MAPPING[DateInputType.DATETIME_LOCAL - 1] = 3;
        MAPPING[DateInputType.TIME - 1] = 4;
        MAPPING[DateInputType.MONTH - 1] = 5;
        MAPPING[DateInputType.WEEK - 1] = 6;
    }

    private DateTimeTypeMap() {
    }
}
