package com.uc.browser.business.adfilter;

import com.uc.framework.WindowEventListener;
import com.uc.framework.ui.widget.toolbar.ToolBarEvent;

/** What the ad filter's panel asks of the window that owns it. */
interface AdFilterSettings extends WindowEventListener {
    String getSettingValue(String key);

    void onSettingChanged(String key, String value);

    void onToolBarItemClick(ToolBarEvent event);

    /** Shares the number of ads blocked so far. */
    void reportAdCount();

    void onEvent(int type, Object data);

    void onStringEvent(String key, String value);
}
