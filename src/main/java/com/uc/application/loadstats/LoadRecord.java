package com.uc.application.loadstats;

/**
 * The figures of one page load. The times are milliseconds after startTime.
 */
public final class LoadRecord {
    public String url;
    public String title;
    public String firstTitle;
    public int httpCode;
    public int loadMode;
    public int mainFrameId = -1;
    public String content;
    public int contentSize;
    public int contentHeight;
    public long startTime;
    public long receiveTime;
    public long commitTime;
    public long domReadyTime;
    public long finishTime;
    public final TimingInfo timing = new TimingInfo();
}
