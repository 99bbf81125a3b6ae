package com.uc.base.wa;

import java.util.Map;

/**
 * Takes the events of one report as they are written.
 */
public interface ReportEventSink {
    /** Writes one event; false when it was not taken (the report is full or failed). */
    boolean writeEvent(Map map);

    /** The network state of the report's upload, e.g. "of_ok_wifi". */
    String getNetworkState();

    boolean isFinished();
}
