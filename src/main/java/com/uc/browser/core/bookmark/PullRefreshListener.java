package com.uc.browser.core.bookmark;

/** Told when the user pulled the bookmark list down and let it go to refresh it. */
public interface PullRefreshListener {
    void notifyChanged();
}
