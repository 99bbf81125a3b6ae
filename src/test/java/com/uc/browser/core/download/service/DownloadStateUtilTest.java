/*
 * Checks how DownloadStateUtil sorts numeric download states into waiting, runnable and idle, and
 * how it sorts task groups by whether they are displayed, visible, Wi-Fi-only or background.
 */
package com.uc.browser.core.download.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DownloadStateUtilTest {
    @Test
    public void statesSplitIntoWaitingBusyAndIdle() {
        // State 0 counts as waiting and 2 does not. Of 1, 2 and 3, only 2 is runnable. 5 counts as
        // idle and 4 does not.
        assertTrue(DownloadStateUtil.isWaitingState(0));
        assertFalse(DownloadStateUtil.isWaitingState(2));
        assertFalse(DownloadStateUtil.isRunnable(1));
        assertFalse(DownloadStateUtil.isRunnable(3));
        assertTrue(DownloadStateUtil.isRunnable(2));
        assertFalse(DownloadStateUtil.isIdleState(4));
        assertTrue(DownloadStateUtil.isIdleState(5));
    }

    @Test
    public void groupsDecideWhereATaskShowsAndRuns() {
        // 0 the user's, 1 the app manager's, 2 silent, 3 videos
        assertTrue(DownloadStateUtil.isDisplayGroup(1));
        // Display and visibility split opposite ways: group 1 is a display group but not visible,
        // and group 3 is the reverse.
        assertFalse(DownloadStateUtil.isDisplayGroup(3));
        assertTrue(DownloadStateUtil.isVisibleGroup(3));
        assertFalse(DownloadStateUtil.isVisibleGroup(1));
        assertTrue(DownloadStateUtil.isWifiOnly(2));
        assertFalse(DownloadStateUtil.isBackgroundGroup(2));
        // isGroupTask takes a string: "3" passes and "x" does not.
        assertTrue(DownloadStateUtil.isGroupTask("3"));
        assertFalse(DownloadStateUtil.isGroupTask("x"));
    }
}
