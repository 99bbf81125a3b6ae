package com.uc.base.wa.report;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Writes one report: a ReportWriter for each category puts its events into the uploader's stream.
 */
public final class ReportFileWriter {
    final Uploader uploader;
    private boolean written;

    public ReportFileWriter(Uploader uploader) {
        this.uploader = uploader;
    }

    /**
     * Writes the events (category to events) as one report file. True when every event was taken
     * and the file was written.
     */
    public boolean writeReport(final Map<String, ? extends List<? extends Map>> events) {
        this.written = false;
        new GzipUploadTask(this.uploader, new UploadSource() {
            @Override
            public String getData() {
                int count = 0;
                for (Iterator<String> it = events.keySet().iterator(); it.hasNext(); ) {
                    String category = it.next();
                    ReportWriter writer = new ReportWriter(ReportFileWriter.this);
                    writer.eventType = category;
                    writer.ready = true;
                    for (Map event : events.get(category)) {
                        if (!writer.writeEvent(event)) {
                            return "";
                        }
                        count++;
                    }
                    writer.finished = true;
                }
                // The trailer line closes the report with its event count and network state.
                return count == 0 ? "" : "lt=end`count=" + count + "`net=" + networkState() + "\n";
            }

            @Override
            public void onResult(int result) {
                written = result > 0;
            }
        }).run();
        return this.written;
    }

    private String networkState() {
        return new ReportWriter(this).getNetworkState();
    }
}
