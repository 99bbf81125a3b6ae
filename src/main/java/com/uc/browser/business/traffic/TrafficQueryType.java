package com.uc.browser.business.traffic;

/** Which traffic a TrafficStats query reports. */
public enum TrafficQueryType {
    ALL
}
