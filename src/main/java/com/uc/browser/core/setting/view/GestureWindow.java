package com.uc.browser.core.setting.view;

import android.content.Context;

import com.MelvaLor.model.SettingFlags;

/** One gesture's switch; setup picks the gesture and marks its guide flag as seen. */
public final class GestureWindow extends SettingSubWindow {
    public GestureWindow(Context context, SettingCallback callback) {
        super(context, callback, label("gesture"));
    }

    public void setup(String title, String key, String seenFlag) {
        titleView.setText(label(title));
        items.clear();
        list.removeAllViews();
        addSwitch(key);
        if (seenFlag != null) {
            SettingFlags.setFlag(seenFlag, true);
        }
    }
}
