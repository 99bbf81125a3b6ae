/*
 * Callbacks for the start, successful finish and failure of a load.
 */
package com.uc.browser.core.skinmgmt;

public interface LoadListener {
    void onLoadStart();

    void onLoadFinish();

    void onLoadError();
}
