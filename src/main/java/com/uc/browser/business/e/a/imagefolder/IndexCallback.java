/*
 * Receives the index chosen in a file view, for example 0 when a load finds nothing.
 */
package com.uc.browser.business.e.a.imagefolder;

public interface IndexCallback {

    void onIndexSelected(int index);
}
