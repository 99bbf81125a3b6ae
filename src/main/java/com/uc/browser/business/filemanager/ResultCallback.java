/*
 * Receives the two-element string list that UniqueNameCallback builds.
 */
package com.uc.browser.business.filemanager;

import java.util.List;

public interface ResultCallback {
    void onResult(final List values);
}
