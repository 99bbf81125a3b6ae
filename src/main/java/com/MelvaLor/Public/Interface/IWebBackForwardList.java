package com.MelvaLor.Public.Interface;

/**
 * A copy of a web view's back/forward list.
 */
public interface IWebBackForwardList {
    IWebHistoryItem getCurrentItem();

    int getCurrentIndex();

    IWebHistoryItem getItemAtIndex(int index);

    int getSize();
}
