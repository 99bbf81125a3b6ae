/*
 * Receives a single path result through onResult.
 */
package com.uc.browser.business.filechooser;

public interface PathCallback {
    void onResult(String path);
}
