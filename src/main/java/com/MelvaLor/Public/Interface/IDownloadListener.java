package com.MelvaLor.Public.Interface;

/**
 * Told when a page asks for content to be downloaded instead of shown.
 */
public interface IDownloadListener {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
}
