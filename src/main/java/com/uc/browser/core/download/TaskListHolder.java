package com.uc.browser.core.download;

import java.util.ArrayList;

/** The tasks the browser's copy held when it let them go (1644), to take back (1645). */
final class TaskListHolder {
    private static final TaskListHolder instance = new TaskListHolder();

    final ArrayList pending = new ArrayList();

    static TaskListHolder getInstance() {
        return instance;
    }
}
