package com.uc.browser.core.setting.view;

import android.content.Context;
import android.widget.TextView;

import com.uc.framework.theme.ThemeResources;

/** About the browser: its version, and the way to check for an update (action 1). */
public final class AboutWindow extends SettingSubWindow {
    public AboutWindow(Context context, SettingCallback callback) {
        super(context, callback, label("about"));
        TextView version = new TextView(context);
        version.setPadding(24, 16, 24, 16);
        version.setTextColor(ThemeResources.getColor("setting_item_title_default_color"));
        version.setText(label("version") + " " + callback.getSettingValue("key_check_update"));
        list.addView(version);
        addAction("check_update", 1);
    }
}
