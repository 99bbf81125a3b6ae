/*
 * Writes report events as text lines into the uploader's gzip stream and tracks how many bytes it
 * has written, refusing further events once a set size is passed. It also maps the uploader's
 * flags to a network-state label.
 */
package com.uc.base.wa.report;

import com.uc.base.wa.ReportEventSink;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

final class ReportWriter implements ReportEventSink {
    final ReportFileWriter owner;
    boolean started;
    boolean ready;
    boolean finished;
    String eventType;
    private boolean full;
    /**
     * Counts the bytes of the encoded text, not its characters.
     */
    private int bytesWritten;
    // Once more than maxBytes have been written no further events are accepted; 0 means no limit.
    private int maxBytes;

    ReportWriter(ReportFileWriter owner) {
        this.owner = owner;
        this.started = false;
        this.ready = false;
        this.finished = false;
        this.eventType = null;
        this.full = false;
        this.bytesWritten = 0;
        this.maxBytes = 0;
    }

    @Override
    public final boolean writeEvent(Map map) {
        boolean written = true;

        try {
            // The event that crosses maxBytes is still written in full; only later events are
            // refused.
            if (!this.full) {
                this.started = true;
                // Example: eventType "x" with the map {a=1} writes "lt=ev`ct=x" (10 bytes), "`a=1"
                // (4) and "\n" (1), adding 15 bytes.
                String line = "lt=ev`ct=" + this.eventType;
                byte[] bytes;
                this.owner.uploader.gzipStream.write(bytes = line.getBytes());
                this.bytesWritten += bytes.length;
                Iterator it;
                Map.Entry entry;
                for(it = map.entrySet().iterator(); it.hasNext(); this.bytesWritten += bytes.length) {
                    entry = (Map.Entry)it.next();
                    // Keys and values are cast to String, so other types throw ClassCastException,
                    // which is not caught here.
                    line = "`" + (String)entry.getKey() + "=" + (String)entry.getValue();
                    this.owner.uploader.gzipStream.write(bytes = line.getBytes());
                }

                this.owner.uploader.gzipStream.write(bytes = "\n".getBytes());
                this.bytesWritten += bytes.length;
                if (this.maxBytes > 0 && this.bytesWritten > this.maxBytes) {
                    this.full = true;
                }
            } else {
                written = false;
            }
        } catch (IOException e) {
            written = false;
        }

        return written;
    }

    @Override
    public final String getNetworkState() {
        // After a failure the label drops "ok_", and wifi with no mobile gives "of_wifi"; mobile
        // is checked before wifi in both branches.
        return this.owner.uploader.failed ? (this.owner.uploader.mobile ? "of_mobile" : (this.owner.uploader.wifi ? "of_wifi" : "of_invalid")) : (this.owner.uploader.mobile ? "of_ok_mobile" : (this.owner.uploader.wifi ? "of_ok_wifi" : "of_none"));
    }

    @Override
    public final boolean isFinished() {
        return this.finished;
    }
}
