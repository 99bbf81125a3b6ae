package com.uc.browser.language;

import com.MelvaLor.model.SettingModel;
import com.uc.browser.business.language.LanguageDescItem;
import com.uc.browser.business.language.LanguageDescManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The languages the browser can be switched to: the built-in one and the language packs that are
 * installed.
 */
public final class LanguageManager {
    public static final String BUILT_IN = "en-us";

    private LanguageManager() {
    }

    /** The code of the language in use (the "SystemSettingLang" setting), the built-in one when unset. */
    public static String getCurrentLanguage() {
        String code = SettingModel.getValueByKey("SystemSettingLang");
        return code == null || code.length() == 0 ? BUILT_IN : code;
    }

    /** The built-in language first, then the installed packs in the order they were added. */
    public static List getLanguages() {
        ArrayList list = new ArrayList();
        list.add(new LanguageInfo(BUILT_IN, "English"));
        List items = LanguageDescManager.getInstance().descData.items;
        for (int i = 0; i < items.size(); i++) {
            LanguageDescItem item = (LanguageDescItem) items.get(i);
            if (item != null && item.installed && item.languageCode != null && !BUILT_IN.equals(item.languageCode)) {
                list.add(new LanguageInfo(item.languageCode, item.name));
            }
        }
        return list;
    }
}
