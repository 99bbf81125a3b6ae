package com.uc.base.wa.report;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes one gzip report: GzipUploadTask opens its stream, the report's writers fill it, and send
 * stores the finished report as a file of the statistics cache directory, from where the analytics
 * core uploads it.
 */
public final class Uploader {
    final File dir;
    public boolean wifi;
    public boolean mobile;
    boolean failed;
    CountingBuffer buffer;
    CountingGzipStream gzipStream;
    /** Bytes handed to the gzip stream, and bytes it gave out. */
    long rawBytes;
    long compressedBytes;

    public Uploader(File dir) {
        this.dir = dir;
    }

    /**
     * Ends the report with the trailer line, finishes the gzip stream and writes the report file.
     * Returns the size of the file, or -1 when it could not be written.
     */
    final int send(String trailer) {
        FileOutputStream out = null;
        try {
            this.gzipStream.write(trailer.getBytes());
            this.gzipStream.finish();
            if (!this.dir.isDirectory() && !this.dir.mkdirs()) {
                this.failed = true;
                return -1;
            }
            File file = new File(this.dir, System.currentTimeMillis() + ".wa");
            out = new FileOutputStream(file);
            this.buffer.writeTo(out);
            this.failed = false;
            return this.buffer.size();
        } catch (IOException e) {
            this.failed = true;
            return -1;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
