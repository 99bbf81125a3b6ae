/*
 * Show and hide callbacks, each offered with and without a Map of parameters.
 */
package com.uc.browser.core.guide;

import java.util.Map;

public interface GuideDisplayListener {
    void onShow();

    void onShow(Map params);

    void onHide();

    void onHide(Map params);
}
