package com.uc.browser.media.cache.task;

import java.util.TimerTask;

/**
 * A background cache request before and while its session runs.
 */
public final class PendingTask {
    public String key;
    public int state;
    public boolean cancelled;
    public boolean finished;
    public TimerTask job;
    public long createTime;
    public long lastActiveTime;
    public int progress;
}
