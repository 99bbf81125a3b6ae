package com.uc.application.loadstats;

/**
 * When a load reached a timed point, and which point it was (2: committed).
 */
public final class TimingInfo {
    public long timestamp;
    public int type;
}
