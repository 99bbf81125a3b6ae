package com.uc.browser.media.proxy;

import com.MelvaLor.Public.Interface.media.proxy.SourceInfo;

import java.util.Date;

/**
 * A source as the media proxy found it: SourceInfo with the content type and the Last-Modified
 * date the server sent.
 */
public class ProxySourceInfo extends SourceInfo {
    public Date modifiedDate;
    public String contentType;
    public String userAgent;

    @Override
    public ProxySourceInfo clone() {
        return (ProxySourceInfo) super.clone();
    }
}
