package com.MelvaLor.business.stat.data.record;

/**
 * A counter whose value flush writes as one "name:count" line. pendingText and pendingData hold a
 * detail of the last event, dropped when the counter is only bumped.
 */
public final class CounterLog extends StatLog {
    private final String counterName;
    public int count;
    public String pendingText;
    public byte[] pendingData;

    public CounterLog(String name) {
        super(name);
        this.counterName = name;
    }

    @Override
    public synchronized void flush() {
        addLine(counterName + ":" + count + (pendingText != null ? ";" + pendingText : ""));
        super.flush();
    }
}
