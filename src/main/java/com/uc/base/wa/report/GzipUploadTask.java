/*
 * Runs one upload for an UploadSource: it lazily creates the owner's buffer and gzip stream, takes
 * the source's text, sends it through the owner, then closes the stream and hands the send result
 * back to the source.
 */
package com.uc.base.wa.report;

import java.io.IOException;

final class GzipUploadTask implements Runnable {
    final Uploader owner;
    private UploadSource callback;

    public GzipUploadTask(Uploader owner, UploadSource callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            if (!this.owner.wifi && !this.owner.mobile) {
                new Throwable();
            }

            if (this.owner.buffer == null) {
                this.owner.buffer = new CountingBuffer(this);
            }

            if (this.owner.gzipStream == null) {
                this.owner.gzipStream = new CountingGzipStream(this, this.owner.buffer);
            }

            String data = this.callback.getData();
            // An empty string skips send and reports 0.
            int result = "".equals(data) ? 0 : this.owner.send(data);
            if (this.owner.gzipStream != null) {
                // Clearing the field after close makes the next run wrap a fresh gzip stream
                // around the reused buffer; if an IOException escapes, onResult is never called.
                this.owner.gzipStream.close();
                this.owner.gzipStream = null;
            }

            this.callback.onResult(result);
        } catch (IOException e) {
            ;
        }

    }
}
