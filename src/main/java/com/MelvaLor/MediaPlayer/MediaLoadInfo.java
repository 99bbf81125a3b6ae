package com.MelvaLor.MediaPlayer;

import com.MelvaLor.Public.Interface.IWebViewU3Called;

import java.util.Map;

/**
 * What a player is asked to load: the video's address (url, also videoUrl), the page it is on
 * (pageUri, also pageUrl, from the "Referer" header), another page to send instead
 * (alternatePageUri) and the page's web view when there is one.
 */
public final class MediaLoadInfo {
    public final String url;
    public final String videoUrl;
    public String pageUri;
    public String pageUrl;
    public String alternatePageUri;
    public IWebViewU3Called webView;
    public final Map headers;

    public MediaLoadInfo(String url, Map headers) {
        this.url = url;
        this.videoUrl = url;
        this.headers = headers;
        Object referer = headers != null ? headers.get("Referer") : null;
        this.pageUri = referer != null ? referer.toString() : null;
        this.pageUrl = this.pageUri;
    }

    @Override
    public String toString() {
        return url + (pageUri != null ? " (page " + pageUri + ")" : "");
    }
}
