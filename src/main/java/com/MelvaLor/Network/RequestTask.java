package com.MelvaLor.Network;

import android.content.Context;

import com.MelvaLor.Public.Interface.IWebResourceResponse;

/**
 * One request of the network stack and where its response goes. A standalone task gets a loader
 * of its own, released when the task completes.
 */
public abstract class RequestTask {
    private final Context context;
    private final String url;
    private final String method;
    private final boolean standalone;
    private final boolean internalRequest;
    private IWebResourceResponse response;
    private boolean completed;

    protected RequestTask(Context context, String url, String method, boolean standalone, boolean internalRequest) {
        this.context = context;
        this.url = url;
        this.method = method;
        this.standalone = standalone;
        this.internalRequest = internalRequest;
    }

    public Context getContext() {
        return context;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public boolean isStandalone() {
        return standalone;
    }

    /** A request of the browser itself rather than of a page. */
    public boolean isInternalRequest() {
        return internalRequest;
    }

    public synchronized void setResponse(IWebResourceResponse response) {
        this.response = response;
        onResponse(response);
    }

    public synchronized IWebResourceResponse getResponse() {
        return response;
    }

    public synchronized void complete() {
        completed = true;
    }

    public synchronized boolean isCompleted() {
        return completed;
    }

    /** The response arrived (null when the request failed). */
    protected abstract void onResponse(IWebResourceResponse response);
}
