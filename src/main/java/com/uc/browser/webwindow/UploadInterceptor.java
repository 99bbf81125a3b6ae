package com.uc.browser.webwindow;

import com.MelvaLor.Public.Interface.IWebViewU3;

import java.util.Map;

/**
 * May take over an upload a page starts (a form posting files), before the web view sends it.
 */
public interface UploadInterceptor {
    /** True when the upload was taken over and the web view must not send it. */
    boolean shouldInterceptUpload(IWebViewU3 webView, String url, String referer, Map header, byte[][] body,
            String[] filePaths);
}
