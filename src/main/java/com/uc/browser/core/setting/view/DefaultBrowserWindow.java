/*
 * Builds the main settings page as one fixed column of rows: switches and choices that show and
 * store values through the callback, a separator, and action rows that carry the action id passed
 * to handleMenuAction when tapped. The default-browser switch and the cloud-acceleration row are
 * caught before the base handling and sent straight to the controller. Because the switch's value
 * is never stored, setDefaultBrowserValue is how the controller puts the real state back on it.
 */
package com.uc.browser.core.setting.view;

import android.content.Context;

/**
 * The main settings window. The default-browser switch asks the controller (action 12) instead
 * of being stored; the other rows open the settings pages and dialogs.
 */
public final class DefaultBrowserWindow extends SettingSubWindow {
    public DefaultBrowserWindow(Context context, SettingCallback callback) {
        super(context, callback, label("main"));
        addSwitch("KEY_DEFAULTBROWSER");
        addChoice("ImageQuality", label("image_none"), label("image_low"), label("image_high"));
        addSwitch("KEY_SMART_NOPIC");
        addChoice("LayoutStyle", label("layout_zoom"), label("layout_adapted"));
        addChoice("KEY_ROTATESCREEN", label("rotate_auto"), label("rotate_landscape"), label("rotate_portrait"));
        addAction("KEY_CLOUDACCELERATE", 16);
        addSwitch("EnableAdBlock");
        addSwitch("OpenHWAC");
        addSeparator("more");
        addAction("read_mode", 5);
        addAction("preload", 27);
        addAction("gesture", 25);
        addAction("tabs", 30);
        addAction("local", 9);
        addAction("storage", 7);
        addAction("message_management", 8);
        addAction("ua_switcher", 19);
        addAction("ad_filter", 6);
        addAction("facebook_push", 35);
        addAction("clear_data", 11);
        addAction("reset_settings", 14);
        addAction("check_update", 1);
        addAction("about", 13);
    }

    /**
     * Changes only what the switch shows; setValue does not call changed, so nothing goes back to
     * the callback, and findItem's null for an unknown key makes this a no-op.
     */
    public void setDefaultBrowserValue(String value) {
        PreloadItemView item = findItem("KEY_DEFAULTBROWSER");
        if (item != null) {
            item.setValue(value);
        }
    }

    @Override
    public void onValueChanged(PreloadItemView item) {
        if ("KEY_DEFAULTBROWSER".equals(item.key)) {
            // The row has already flipped its own value before this runs, so "1" means the user
            // just turned it on; the new state goes to action 12 as a Boolean and is not stored
            // through onSettingChanged.
            callback.handleMenuAction(12, Boolean.valueOf("1".equals(item.value)));
            return;
        }
        // An action row would otherwise get handleMenuAction with its row anchor from the base
        // class; this one gets action 16 with null data instead.
        if ("KEY_CLOUDACCELERATE".equals(item.key)) {
            callback.handleMenuAction(16, null);
            return;
        }
        super.onValueChanged(item);
    }
}
