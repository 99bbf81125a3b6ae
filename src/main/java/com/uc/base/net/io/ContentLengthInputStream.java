/*
 * Counts the bytes that pass through, so a caller can set getBytesRead against contentLength.
 */
package com.uc.base.net.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A response body with its announced length (-1 when unknown) and the bytes read so far.
 */
public final class ContentLengthInputStream extends FilterInputStream {
    public final long contentLength;
    private long bytesRead;

    public ContentLengthInputStream(InputStream in, long contentLength) {
        super(in);
        this.contentLength = contentLength;
    }

    public long getBytesRead() {
        return bytesRead;
    }

    @Override
    public int read() throws IOException {
        int b = super.read();
        // The end of stream (-1) adds nothing.
        if (b >= 0) {
            bytesRead++;
        }
        return b;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        int n = super.read(buffer, offset, count);
        // FilterInputStream.read(byte[]) goes through this method, so that form is counted too; a
        // -1 at the end of the stream adds nothing.
        if (n > 0) {
            bytesRead += n;
        }
        return n;
    }
}
