package com.uc.browser.core.bookmark;

public interface PullRefreshListener {
}
