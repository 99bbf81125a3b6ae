package com.uc.browser.core.upgrade;

import android.graphics.drawable.Drawable;

/** The texts, image and style of an upgrade dialog. */
interface UpgradeTextProvider {
    String getContentText();

    String getCancelText();

    String getQuitText();

    String getLaterText();

    String getConfirmText();

    String getNoteText();

    Drawable getImage();

    int getStyle();
}
