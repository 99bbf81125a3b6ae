package com.uc.browser.media.callback;

/**
 * Told the content type and the content length of a url; each arrives on its own thread.
 */
public interface ContentInfoCallback {
    void onContentType(String url, String contentType);

    void onContentLength(String url, long contentLength);
}
