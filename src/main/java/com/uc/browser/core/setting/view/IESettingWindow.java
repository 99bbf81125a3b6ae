/*
 * Fills one web-page settings window with the rows of the given mode, each starting from the value
 * the callback gives, and takes its title from the string "web_page_<mode>".
 */
package com.uc.browser.core.setting.view;

import android.content.Context;

/** Web page settings, by page (mode): 0 page layout, 1 forms and input, 2 browser identity. */
public final class IESettingWindow extends SettingSubWindow {
    public final int mode;

    public IESettingWindow(Context context, SettingCallback callback, int mode) {
        super(context, callback, label("web_page_" + mode));
        this.mode = mode;
        if (mode == 0) {
            addSwitch("PageEnableIntelligentLayout");
            addSwitch("PageForceUserScalable");
            addSwitch("ShowStatusBarOnFullScreen");
        } else if (mode == 1) {
            addSwitch("FormSave");
            addSwitch("EnableInputEnhance");
        } else {
            addChoice("UserAgentType", label("ua_mobile"), label("ua_desktop"));
        }
    }
}
