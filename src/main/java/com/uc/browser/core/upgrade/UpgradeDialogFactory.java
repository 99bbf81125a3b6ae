/*
 * Holds the dialogs and collaborators that the upgrade listeners share. It also offers two
 * helpers: one dismisses the current popup and one colors placeholder text.
 */
package com.uc.browser.core.upgrade;

import android.content.Context;
import android.graphics.Color;

import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.dialog.PopupDialog;

import java.util.HashMap;

public final class UpgradeDialogFactory {
    /**
     * Listeners read these package-private fields directly; mobileDialog receives their confirm
     * and cancel calls.
     */
    MobileUpgradeDialog mobileDialog;
    UpgradeStyleDialog dialogStyle;
    PopupDialog dialog;
    UpgradePrompt firstPrompt;
    UpgradeDialog upgradeDialog;
    UpgradeNotifier notifier;
    UpgradePrompt secondPrompt;
    UpgradeBanner banner;
    HashMap dialogMap = new HashMap<>();
    Context context;

    public UpgradeDialogFactory(Context context) {
        this.context = context;
    }

    /**
     * The field is nulled after dismissing, so repeated calls do nothing.
     */
    public final void dismissDialog() {
        if (this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
        }
    }

    /**
     * Replaces the color placeholder in the text with the themed "#rrggbb" color.
     */
    protected static String replaceTextColor(String text) {
        String newText;
        if (text == null) {
            newText = null;
        } else {
            // Color.red, green and blue give 0 to 255 per channel, and %02x pads each to two
            // lowercase hex digits. The output is red, green, blue in that order, whatever order
            // they are computed in. Example: 0xFF3366CC gives "#3366cc". The pattern has no regex
            // metacharacters, so replaceAll matches it literally.
            int textColor = ThemeResources.getColor("ucmobile_upgrade_dialog_text_key_update_textcolor");
            String red = String.format("%02x", Color.red(textColor));
            String blue = String.format("%02x", Color.blue(textColor));
            newText = text.replaceAll("=updata_textcolor=", "#" + red + String.format("%02x", Color.green(textColor)) + blue);
        }
        return newText;
    }
}
