package com.uc.browser.language;

import com.MelvaLor.model.SettingModel;
import com.uc.browser.business.language.LanguageDescItem;
import com.uc.browser.business.language.LanguageDescManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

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

    /**
     * The built-in language first, then the preset languages (SettingModel's hard-coded ones), each
     * by its own name, then the installed packs, each by its description, in the order they were added.
     */
    public static List getLanguages() {
        ArrayList list = new ArrayList();
        list.add(new LanguageInfo(BUILT_IN, "English"));
        for (int i = 0; i < SettingModel.HARDCODE_LANGUAGES.length; i++) {
            String code = SettingModel.HARDCODE_LANGUAGES[i];
            if (!BUILT_IN.equals(code)) {
                Locale locale = Locale.forLanguageTag(code);
                String name = locale.getDisplayLanguage(locale);
                list.add(new LanguageInfo(code, name.substring(0, 1).toUpperCase(locale) + name.substring(1)));
            }
        }
        List items = LanguageDescManager.getInstance().descData.items;
        for (int i = 0; i < items.size(); i++) {
            LanguageDescItem item = (LanguageDescItem) items.get(i);
            if (item != null && item.installed && item.languageCode != null && !BUILT_IN.equals(item.languageCode)
                    && !SettingModel.hasHardcodeLanguage(item.languageCode)) {
                list.add(new LanguageInfo(item.languageCode, item.desc));
            }
        }
        return list;
    }
}
