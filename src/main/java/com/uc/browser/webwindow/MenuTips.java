package com.uc.browser.webwindow;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.uc.framework.NotificationIds;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;

/**
 * The "new" marks of the main menu's items, kept in the setting flags: the upgrade and account
 * items' tips, the share item (counted as used), and which tab the skin item opens on.
 */
final class MenuTips {
    private static MenuTips instance;
    private static boolean initialized;

    static synchronized MenuTips getInstance() {
        if (instance == null) {
            instance = new MenuTips();
        }
        return instance;
    }

    /** Read once per run: the upgrade mark follows its flag from the start. */
    static void init() {
        if (!initialized) {
            initialized = true;
            updateUpgradeTip();
        }
    }

    /** The menu's upgrade item shows (or drops) its mark as the upgrade flag now says. */
    static void updateUpgradeTip() {
        NotificationCenter.getInstance().post(NotificationEvent.obtain(NotificationIds.UPGRADE_TIP_CHANGED));
    }

    /** The account item still shows its mark. */
    static boolean hasAccountTip() {
        return SettingFlags.getFlag("flag_account_item_menupanel_show_new_tip");
    }

    /** The skin item opens on the page-colour tab (message 1077) while the transparent theme is on. */
    static boolean isToggledOn() {
        return SettingModel.getBooleanValueByKey("IsTransparentTheme");
    }

    /** The share item was used: counted, so its mark is no longer due. */
    static void onShareUsed() {
        SettingFlags.increase("counter_menu_share_used");
    }
}
