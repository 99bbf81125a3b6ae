package com.uc.perf;

/**
 * One message run by the main looper: the handler that ran it, its callback, how long it waited
 * after the previous one, how long it ran and the thread CPU time it used (milliseconds).
 */
public final class MessageInfo {
    private final String target;
    private final String callback;
    private final long waitTime;
    private final long runTime;
    private final long cpuTime;

    public MessageInfo(String target, String callback, long waitTime, long runTime, long cpuTime) {
        this.target = target;
        this.callback = callback;
        this.waitTime = waitTime;
        this.runTime = runTime;
        this.cpuTime = cpuTime;
    }

    public String getTarget() {
        return target;
    }

    public String getCallback() {
        return callback;
    }

    public String getWaitTime() {
        return String.valueOf(waitTime);
    }

    public long getRunTime() {
        return runTime;
    }

    public long getCpuTime() {
        return cpuTime;
    }
}
