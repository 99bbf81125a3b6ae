package com.MelvaLor.business.stat.data.record;

/**
 * Makes statistics records; committed records go to the "records" log.
 */
public final class StatRecords {
    static final StatLog LOG = new StatLog("records");

    private StatRecords() {
    }

    public static StatRecord newRecord() {
        return new StatRecord();
    }
}
