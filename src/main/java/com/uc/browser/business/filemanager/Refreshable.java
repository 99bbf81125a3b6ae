/*
 * Content that can reload its data on demand and be told when it is detached.
 */
package com.uc.browser.business.filemanager;

public interface Refreshable {
    void refresh();

    void onDetach();
}
