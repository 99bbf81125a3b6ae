package com.uc.browser.core.guide;

import java.util.Map;

/** Hears the scale guide: before and after it is shown or hidden, with the guide's parameters. */
public interface GuideListener {
    void onGuideShow();

    void onGuideHide();

    void onGuideShowWith(Map params);

    void onGuideHideWith(Map params);
}
