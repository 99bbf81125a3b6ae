package com.uc.browser.core.upgrade;

/** What the upgrade offer says in its dialog; empty texts fall back to the default strings. */
final class UpgradeDialogData {
    String contentText;
    String cancelText;
    String quitText;
    String laterText;
    String confirmText;
    String noteText;
    String imagePath;
    int style;
}
