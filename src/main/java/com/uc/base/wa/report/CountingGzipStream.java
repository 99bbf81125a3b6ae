/*
 * Gzip stream that adds the length of each array write to the owning Uploader's rawBytes, the
 * uncompressed counterpart to CountingBuffer's compressed count.
 */
package com.uc.base.wa.report;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

final class CountingGzipStream extends GZIPOutputStream {
    final GzipUploadTask task;

    CountingGzipStream(GzipUploadTask task, OutputStream stream) throws IOException {
        super(stream);
        this.task = task;
    }

    // Counts the uncompressed bytes handed to the gzip stream.
    @Override
    public final void write(byte[] bytes, int offset, int length) throws IOException {
        // The length is added only after super.write returns, so a write that throws is not
        // counted.
        super.write(bytes, offset, length);
        Uploader uploader = this.task.owner;
        uploader.rawBytes += length;
    }
}
