/*
 * Supplies an Android Context on demand to code that needs one.
 */
package com.uc.browser.core.download.service;

import android.content.Context;

public interface ContextProvider {
    Context getContext();
}
