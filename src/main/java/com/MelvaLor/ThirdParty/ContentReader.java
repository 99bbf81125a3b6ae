/*
 * Reads a content URI for native callers through the ContentResolver of the web kit's context. The
 * expected call order is construct with the URI string, then open(), then repeated read() with
 * data() fetching each chunk, then close(). Each int result is 0 or a positive byte count on
 * success and a negative code on failure, with error() holding the matching message. getSize()
 * opens its own stream to estimate the length.
 */
package com.MelvaLor.ThirdParty;

import android.net.Uri;

import com.MelvaLor.Public.Annotation.Jni;
import com.MelvaLor.webkit.UCMobileWebKit;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ContentReader {
    /**
     * The -14 code covers both an unparsable URI and a FileNotFoundException from the resolver.
     */
    private static final int CONTENT_READER_ERROR_READ_EXCEPTION = -44;
    private static final int CONTENT_READER_ERROR_RUNTIME_EXCEPTION = -13;
    private static final int CONTENT_READER_ERROR_URI_NULL = -14;
    public static final int CONTENT_READER_SUCC_FINISH = 0;
    private static final int MAX_BUFFER_SIZE = 32768;
    /**
     * Holds the last chunk that had data. Only the first count bytes returned by read() are
     * meaningful.
     */
    private byte[] buffer;
    private String errorMessage;
    private String source;
    protected InputStream inputStream = null;

    @Jni
    public ContentReader(String uri) {
        this.source = uri;
    }

    @Jni
    public byte[] data() {
        return this.buffer;
    }

    @Jni
    public int open() {
        int i = CONTENT_READER_SUCC_FINISH;
        Uri handle = Uri.parse(this.source);
        if (handle == null) {
            i = CONTENT_READER_ERROR_URI_NULL;
            this.errorMessage = this.source;
        } else {
            try {
                UCMobileWebKit ucMobileWebKit = UCMobileWebKit.getInstance();
                if (ucMobileWebKit == null) {
                    i = CONTENT_READER_ERROR_RUNTIME_EXCEPTION;
                    this.errorMessage = "UCMobileWebKit is null.";
                } else {
                    this.inputStream = ucMobileWebKit.context.getContentResolver().openInputStream(handle);
                }
            } catch (FileNotFoundException e) {
                i = CONTENT_READER_ERROR_URI_NULL;
                this.errorMessage = e.getMessage();
            } catch (RuntimeException ex) {
                i = CONTENT_READER_ERROR_RUNTIME_EXCEPTION;
                this.errorMessage = ex.getMessage();
            }
        }
        return i;
    }

    @Jni
    public int read() {
        // A fresh array on each call means an array taken from data() earlier is not overwritten
        // by later reads.
        byte[] tmpBuffer = new byte[MAX_BUFFER_SIZE];
        int length = 0;
        if (this.inputStream != null) {
            try {
                int readCount = this.inputStream.read(tmpBuffer);
                if (readCount > 0) {
                    this.buffer = tmpBuffer;
                } else {
                    // end of stream is reported as 0
                    readCount = 0;
                }
                length = readCount;
            } catch (IOException ex) {
                length = CONTENT_READER_ERROR_READ_EXCEPTION;
                this.errorMessage = ex.getMessage();
            }
        } else {
            // Calling read() before a successful open() gives -44 and leaves errorMessage
            // unchanged.
            length = CONTENT_READER_ERROR_READ_EXCEPTION;
        }
        return length;
    }

    @Jni
    public void close() {
        if (this.inputStream != null) {
            try {
                this.inputStream.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Jni
    public String error() {
        return this.errorMessage;
    }

    @Jni
    public int getSize() {
        int length = 0;
        Uri handle = Uri.parse(this.source);
        if (handle != null) {
            try {
                UCMobileWebKit ucMobileWebKit = UCMobileWebKit.getInstance();
                if (ucMobileWebKit == null) {
                    return length;
                }
                this.inputStream = ucMobileWebKit.context.getContentResolver().openInputStream(handle);
            } catch (RuntimeException ignored) {
                return length;
            } catch (FileNotFoundException e) {
                return length;
            }
            try {
                length = this.inputStream.available();
            } catch (IOException ignored2) {
            }
        }
        return length;
    }
}
