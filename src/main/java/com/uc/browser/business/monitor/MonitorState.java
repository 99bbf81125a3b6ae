/*
 * Whether the network monitor is sampling received bytes or not.
 */
package com.uc.browser.business.monitor;

public enum MonitorState {
    STOPPED,
    RUNNING
}
