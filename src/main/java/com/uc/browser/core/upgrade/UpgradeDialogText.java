/*
 * Supplies the texts, image and style of the upgrade dialog from an UpgradeDialogData record. Each
 * text getter reads one field of the record and swaps in a themed default string when that field
 * is empty. The later and note texts use "" as their default instead. Every text then goes through
 * UpgradeDialogFactory.replaceTextColor, so the color placeholder becomes the themed hex color.
 * The class keeps no state besides its two final fields, so each call reads the record again.
 */
package com.uc.browser.core.upgrade;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.MelvaLor.model.StatsModel;
import com.uc.application.feature.FeatureSwitch;
import com.uc.framework.theme.ThemeResources;
import com.uc.base.util.text.StringUtil;
import com.uc.util.BitmapUtils;

/**
 * Supplies the texts and the image of the upgrade dialog.
 * <p/>
 */
final class UpgradeDialogText implements UpgradeTextProvider {
    final UpgradeDialogFactory factory;
    final UpgradeDialogData info;

    /**
     * Neither argument is checked here; a null info makes every getter throw NullPointerException
     * on its first field access.
     */
    UpgradeDialogText(UpgradeDialogFactory factory, UpgradeDialogData info) {
        this.factory = factory;
        this.info = info;
    }

    @Override
    public final String getContentText() {
        String content = this.info.contentText;
        // Text from the feature switch replaces the server text when it is supported, not expired
        // and enabled. An empty result then falls back to the default string.
        if (FeatureSwitch.isSupported() && !FeatureSwitch.isExpired() && FeatureSwitch.isEnabled()) {
            // The stat is recorded on every call that takes the switch text, so repeated calls
            // count again.
            StatsModel.addCustomStats("lisk17");
            content = ThemeResources.getString(2437);
        }
        if (StringUtil.isEmpty(content)) {
            content = ThemeResources.getString(1023);
        }
        return UpgradeDialogFactory.replaceTextColor(content);
    }

    @Override
    public final String getCancelText() {
        String updateText = this.info.cancelText;
        if (StringUtil.isEmpty(updateText)) {
            updateText = ThemeResources.getString(1000);
        }
        return UpgradeDialogFactory.replaceTextColor(updateText);
    }

    @Override
    public final String getQuitText() {
        String quitText = this.info.quitText;
        if (StringUtil.isEmpty(quitText)) {
            quitText = ThemeResources.getString(1022);
        }
        return UpgradeDialogFactory.replaceTextColor(quitText);
    }

    @Override
    public final String getLaterText() {
        // Later and note texts have no default string; an empty value yields "".
        String laterText = this.info.laterText;
        if (StringUtil.isEmpty(laterText)) {
            laterText = "";
        }
        return UpgradeDialogFactory.replaceTextColor(laterText);
    }

    @Override
    public final String getConfirmText() {
        String updateText = this.info.confirmText;
        if (StringUtil.isEmpty(updateText)) {
            updateText = ThemeResources.getString(1024);
        }
        return UpgradeDialogFactory.replaceTextColor(updateText);
    }

    @Override
    public final String getNoteText() {
        String noUpdateText = this.info.noteText;
        if (StringUtil.isEmpty(noUpdateText)) {
            noUpdateText = "";
        }
        return UpgradeDialogFactory.replaceTextColor(noUpdateText);
    }

    @Override
    public final Drawable getImage() {
        Drawable drawable = null;
        // The bundled default image is used when the path yields no bitmap.
        Bitmap bitmap = BitmapUtils.load(this.info.imagePath);
        if (bitmap != null) {
            // Passing the factory context's resources lets the drawable take the screen density of
            // that context.
            drawable = new BitmapDrawable(this.factory.context.getResources(), bitmap);
        }
        if (drawable == null) {
            drawable = ThemeResources.getDrawable("ucmobile_upgrade_style1_dialog_default_image.png");
        }
        return drawable;
    }

    @Override
    public final int getStyle() {
        // The style is passed through as stored, with no default for a missing value.
        return this.info.style;
    }
}
