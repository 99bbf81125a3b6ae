/*
 * Describes one media request: the source URI, an optional override URI, user agent, headers,
 * player type and a dot-joined status trail. setSource resets everything from a new request.
 * setUri later points currentUri elsewhere and marks the state OVERRIDE, and getCookies and
 * toString read whichever URI is in use. setHttpStatusCode and appendExceptionStatus append to the
 * same trail, so one string records each attempt in order.
 */
package com.MelvaLor.media;

import android.content.Context;
import android.net.Uri;

import com.MelvaLor.Public.Interface.PlayerType;
import com.MelvaLor.utils.UrlUtils;
import com.MelvaLor.webkit.CookieManager;

import java.util.Locale;
import java.util.Map;

public final class MediaSource {

    private String httpStatus = null;

    /**
     * Normalized source and the URI actually used; they are equal until setUri overrides the
     * latter.
     */
    Uri sourceUri;
    Uri currentUri;

    String userAgent;

    PlayerType playerType = PlayerType.UNKNOWN;

    /**
     * DEFAULT after setSource and OVERRIDE after a non-empty setUri; hasOverrideUri tests it.
     */
    int uriState = MediaState.DEFAULT;

    String videoType = null;

    Context context;

    Map headers = null;

    private MediaSource() {
    }

    public MediaSource(Context context, PlayerType playerType, Uri sourceUri, Uri referrerUri, String userAgent, Map headers) {
        // Keeps the application context, so this object holds no reference to the caller's own
        // context.
        this.context = context.getApplicationContext();
        setSource(playerType, sourceUri, referrerUri, userAgent, headers);
    }

    private MediaSource(MediaSource source) {
        copyFrom(source);
    }

    private static Uri parseUri(String videoUrl) {
        Uri uri = null;
        if (videoUrl == null) {
            uri = Uri.parse("");
        } else {
            int index = videoUrl.indexOf(':');
            if (index == -1) {
                uri = Uri.parse(videoUrl);
            } else {
                String protocolPart = videoUrl.substring(0, index + 1);
                if (protocolPart.equals("http:") || protocolPart.equals("https:")) {
                    // The scheme is already lower case.
                    uri = Uri.parse(videoUrl);
                } else {
                    String foldedProtocol = protocolPart.toLowerCase(Locale.getDefault());
                    // fold the protocol of the URL to lower case, if
                    // it starts with "http:" or "https:" (case
                    // insensitive).
                    if (foldedProtocol.equals("http:")) {
                        String postfix = videoUrl.substring(5);
                        uri = Uri.parse("http:" + postfix);
                    } else if (foldedProtocol.equals("https:")) {
                        String postfix = videoUrl.substring(6);
                        uri = Uri.parse("https:" + postfix);
                    } else {
                        uri = Uri.parse(videoUrl);
                    }
                }
            }
        }
        return uri;
    }

    final void setSource(PlayerType playerType, Uri sourceUri, Uri referrerUri, String userAgent, Map headers) {
        this.playerType = playerType;
        // sourceUri must be non-null, since its string form is reparsed. Every derived field is
        // reset, so no override or status carries over from an earlier source.
        this.sourceUri = parseUri(sourceUri.toString());
        this.currentUri = this.sourceUri;
        this.uriState = MediaState.DEFAULT;
        this.videoType = null;
        this.httpStatus = null;
        this.headers = headers;
        if(userAgent != null && userAgent.length() != 0) {
            this.userAgent = userAgent;
        } else {
            // With no user agent given, the field takes the domain extracted from the referrer's
            // host. MediaConstants.DEFAULT_USER_AGENT is used when that is null or empty.
            String refererUrl = referrerUri != null ? referrerUri.getHost() : "";
            this.userAgent = UrlUtils.extractDomain(refererUrl);
            if (this.userAgent == null || this.userAgent.length() == 0) {
                this.userAgent = MediaConstants.DEFAULT_USER_AGENT;
            }
        }
    }

    public final boolean hasOverrideUri() {
        return this.uriState == MediaState.OVERRIDE;
    }

    public final String getCookies() {
        // Cookies follow the URI in use: the override if set, else the source.
        String url = hasOverrideUri() ? currentUri.toString() : sourceUri.toString();
        return CookieManager.getInstance().getCookie(url);
    }

    public final void setUri(Uri uri) {
        this.setUri(uri.toString());
    }

    /**
     * uri must not be null; an empty string leaves both the URI and the state unchanged.
     */
    public final void setUri(String uri) {
        if (uri.length() > 0) {
            this.currentUri = parseUri(uri);
            this.uriState = MediaState.OVERRIDE;
        }
    }

    /**
     * Copies field by field; the Uri objects and the headers map are shared with other, not
     * duplicated.
     */
    public final MediaSource copyFrom(MediaSource other) {
        this.context = other.context;
        this.playerType = other.playerType;
        this.sourceUri = other.sourceUri;
        this.currentUri = other.currentUri;
        this.userAgent = other.userAgent;
        this.uriState = other.uriState;
        this.videoType = other.videoType;
        this.httpStatus = other.httpStatus;
        this.headers = other.headers;
        return this;
    }

    public final MediaSource copy() {
        return new MediaSource(this);
    }

    @Override
    public final Object clone() {
        // Returns a new instance through the private copy constructor rather than Object.clone.
        return copy();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(256);
        String src = sourceUri == null ? "" : sourceUri.toString();
        if (src.length() > 0 && currentUri != null) {
            if (sourceUri.equals(currentUri)) {
                sb.append(src);
            } else {
                sb.append(currentUri.toString()).append(" <- ").append(src);
            }
        } else {
            sb.append(src);
        }
        // Queries CookieManager on each call, so the text holds the cookies stored at that moment
        // for the URI in use.
        String cookie = getCookies();
        if (cookie != null && cookie.length() > 0) {
            sb.append(", Cookie: ").append(cookie);
        }
        if (userAgent != null && userAgent.length() > 0) {
            sb.append(", User-Agent: ").append(userAgent);
        }
        return sb.toString();
    }

    public final String getVideoType() {
        new StringBuilder("getVideoType ").append(videoType);
        return videoType;
    }

    public final void setHttpStatusCode(int code) {
        new StringBuilder("setHttpStatusCode code=").append(code).append(", ").append(httpStatus);
        String strHttp = String.valueOf(code);
        // Builds the trail: codes 302 then 200 give "302.200".
        if (httpStatus == null) {
            httpStatus = strHttp;
        } else {
            httpStatus += "." + strHttp;
        }
    }

    public final String getHttpStatus() {
        new StringBuilder("getHttpStatus ").append(httpStatus);
        return httpStatus;
    }

    /**
     * Reduces a throwable's toString to a short name and appends it to the same trail. Example:
     * "java.net.SocketTimeoutException: timed out" is cut between the dot before "Socket" and
     * "Exception", giving "SocketTimeout". A trail of "302" then becomes "302.SocketTimeout".
     */
    public final void appendExceptionStatus(String exceptionName) {
        String exceptionPart = null;
        int index = exceptionName.indexOf("Exception");
        int lastDotIndex = -1;
        if (index != -1) {
            lastDotIndex = exceptionName.lastIndexOf(".", index);
        }
        // "IOException: x" has no dot before "Exception", so it takes the else branch and keeps
        // the full "IOException".
        if (lastDotIndex != -1) {
            exceptionPart = exceptionName.substring(lastDotIndex + 1, index);
        } else {
            // An error class, or a name with no package: the simple name, without the message
            // that toString() adds after a colon.
            String className = exceptionName.split(":")[0];
            exceptionPart = className.substring(className.lastIndexOf('.') + 1);
        }
        if (httpStatus == null) {
            httpStatus = exceptionPart;
        } else {
            httpStatus += "." + exceptionPart;
        }
    }
}
