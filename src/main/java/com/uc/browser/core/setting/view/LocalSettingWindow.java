package com.uc.browser.core.setting.view;

import android.content.Context;

import com.uc.browser.language.LanguageInfo;
import com.uc.browser.language.LanguageManager;

import java.util.List;

/**
 * Language and display settings: the browser's language (one of LanguageManager's languages, by
 * its own name), font size (automatic or chosen) and the status bar in full screen.
 */
public final class LocalSettingWindow extends SettingSubWindow {
    private final List languages = LanguageManager.getLanguages();

    public LocalSettingWindow(Context context, SettingCallback callback) {
        super(context, callback, label("local"));
        String[] names = new String[languages.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((LanguageInfo) languages.get(i)).name;
        }
        addChoice("SystemSettingLang", names);
        addSwitch("AutoFontSize");
        addChoice("UCCustomFontSize");
        addSwitch("ShowStatusBarOnFullScreen");
        addSwitch("JoinUeImprovement");
    }

    /** The language row shows the index of a language (getSettingValue); the setting is its code. */
    @Override
    public void onValueChanged(PreloadItemView item) {
        if ("SystemSettingLang".equals(item.key)) {
            callback.onSettingChanged(item.key, ((LanguageInfo) languages.get(Integer.parseInt(item.value))).code);
            return;
        }
        super.onValueChanged(item);
    }
}
