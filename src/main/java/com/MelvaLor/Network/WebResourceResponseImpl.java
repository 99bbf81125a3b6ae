/*
 * Holds a response's MIME type, charset and body stream exactly as given. The same stream object
 * is returned each time, so reads by one caller advance it for every other caller.
 */
package com.MelvaLor.Network;

import com.MelvaLor.Public.Interface.IWebResourceResponse;

import java.io.InputStream;

public final class WebResourceResponseImpl implements IWebResourceResponse {
    private final String mimeType;
    private final String encoding;
    private final InputStream data;

    public WebResourceResponseImpl(String mimeType, String encoding, InputStream data) {
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.data = data;
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }

    @Override
    public String getEncoding() {
        return encoding;
    }

    @Override
    public InputStream getData() {
        return data;
    }
}
