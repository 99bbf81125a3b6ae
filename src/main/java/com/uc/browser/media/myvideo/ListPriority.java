package com.uc.browser.media.myvideo;

/**
 * The priority of a download list request, counted from 1.
 */
public final class ListPriority {
    public static final int normal = 1;
    public static final int related = 2;

    private ListPriority() {
    }
}
