/*
 * Keeps gzip output in memory and adds each array write's length to the owning Uploader's
 * compressedBytes, so the compressed size of an upload can be read off afterwards.
 */
package com.uc.base.wa.report;

import java.io.ByteArrayOutputStream;

final class CountingBuffer extends ByteArrayOutputStream {
    final GzipUploadTask task;

    CountingBuffer(GzipUploadTask task) {
        this.task = task;
    }

    // Counts the compressed bytes that reach the buffer.
    @Override
    public final void write(byte[] bytes, int offset, int length) {
        super.write(bytes, offset, length);
        Uploader uploader = this.task.owner;
        uploader.compressedBytes += length;
    }
}
