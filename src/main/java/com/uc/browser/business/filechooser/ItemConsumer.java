package com.uc.browser.business.filechooser;

/**
 * Callback that DispatchTask runs once for each object held in a DeferredList.
 */
public interface ItemConsumer {
    void accept(Object obj);
}
