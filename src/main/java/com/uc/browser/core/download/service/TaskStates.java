package com.uc.browser.core.download.service;

import java.util.Arrays;
import java.util.List;

/** Groups of download_state values. */
public final class TaskStates {
    private TaskStates() {
    }

    /** Waiting, running and retrying: the tasks that still take the network. */
    public static List getActiveStates() {
        return Arrays.asList(new Integer[] {1002, 1003, 1007});
    }
}
