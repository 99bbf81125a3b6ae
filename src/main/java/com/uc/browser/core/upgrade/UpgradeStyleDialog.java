package com.uc.browser.core.upgrade;

/** The styled upgrade dialog (image and texts) of an offer. */
interface UpgradeStyleDialog {
}
