/*
 * No-op LoadListener in which every callback has an empty body, for callers that need no start,
 * finish or error handling.
 */
package com.uc.browser.core.skinmgmt;

public class EmptyLoadListener implements LoadListener {
    @Override // com.uc.browser.core.skinmgmt.LoadListener
    public void onLoadStart() {
    }

    @Override // com.uc.browser.core.skinmgmt.LoadListener
    public void onLoadError() {
    }

    @Override // com.uc.browser.core.skinmgmt.LoadListener
    public void onLoadFinish() {
    }
}
