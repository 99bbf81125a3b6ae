package com.MelvaLor.Public.Interface;

/**
 * Told of changes to a web view's back/forward list.
 */
public interface IWebBackForwardListClient {
    void onNewHistoryItem(IWebHistoryItem item);

    void onIndexChanged(IWebHistoryItem item, int index);
}
