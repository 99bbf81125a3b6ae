package com.uc.browser.core.facade.migration;

import com.MelvaLor.model.SettingModel;

/**
 * Brings a hard (preloaded) build's settings into the merged hard and soft form, once: until the
 * merger marker "IsHardAndSoftACMergerVersion" is set, the layout is reset to the intelligent
 * layout that soft builds use.
 */
public final class SettingMigrator {
    private SettingMigrator() {
    }

    public static void migrate() {
        if (SettingModel.getBooleanValueByKey("IsHardAndSoftACMergerVersion")) {
            return;
        }
        SettingModel.resetIntelligentLayout();
    }
}
