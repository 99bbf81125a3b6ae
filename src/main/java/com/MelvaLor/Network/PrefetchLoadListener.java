package com.MelvaLor.Network;

import android.content.Context;

/**
 * A prefetch request: made before the page asks, and handed to the first matching request.
 */
public abstract class PrefetchLoadListener extends RequestTask {
    final boolean internalRequest;
    final boolean bringCookies;
    private boolean cancelled;

    protected PrefetchLoadListener(Context context, String url, String method, boolean internalRequest, boolean bringCookies) {
        super(context, url, method, false, internalRequest);
        this.internalRequest = internalRequest;
        this.bringCookies = bringCookies;
    }

    /** Two flags match when they are equal. */
    static boolean flagMatches(boolean a, boolean b) {
        return a == b;
    }

    /** Whether this prefetch answers the task: the same url and method. */
    boolean matches(RequestTask task) {
        return !cancelled && getUrl() != null && getUrl().equalsIgnoreCase(task.getUrl())
                && getMethod() != null && getMethod().equalsIgnoreCase(task.getMethod());
    }

    public synchronized void cancel() {
        cancelled = true;
    }

    public synchronized boolean isCancelled() {
        return cancelled;
    }
}
