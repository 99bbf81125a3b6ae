/*
 * Receives whether a query found at least one result.
 */
package com.uc.browser.business.e.a.imagefolder;

interface LoadCallback {

    void onResult(boolean hasNext);
}
