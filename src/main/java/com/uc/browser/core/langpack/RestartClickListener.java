/*
 * Handles the confirm button of the post-install dialog. It records and saves stats, stores the
 * installed language code as the browser language setting, sets a persisted flag, and opens the
 * settings screen through SettingsNavigator.
 */
package com.uc.browser.core.langpack;

import android.view.View;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.SettingsNavigator;

/**
 * When the user confirms the restart dialog, switch the browser language to the downloaded
 * language.
 */
final class RestartClickListener implements View.OnClickListener {
    final String languageCode;
    final LanguagePackManager manager;

    RestartClickListener(LanguagePackManager manager, String languageCode) {
        this.manager = manager;
        this.languageCode = languageCode;
    }

    @Override
    public final void onClick(View v) {
        StatsModel.addCustomStats("lang_8");
        // Stats are saved at once, before the language setting changes.
        StatsModel.saveData();
        SettingModel.setValueByKey("SystemSettingLang", languageCode);
        SettingFlags.setFlag("2D780B80EE2E4F0994004704C882D45D", true);
        SettingsNavigator.open(manager.context, false);
    }
}
