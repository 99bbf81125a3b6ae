package com.uc.browser.core.bookmark;

import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.customview.widget.LabelView;

/** The hint shown while the bookmark list refreshes. */
public final class RefreshHelper extends LabelView {
    public void applyTheme() {
        textColor = ThemeResources.getColor("bookmark_cloudsync_refresh_tip_color");
        callInvalidate();
    }
}
