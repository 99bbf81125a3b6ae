package com.uc.browser.core.upgrade;

/** The notice of an upgrade in the status bar. */
interface UpgradeNotifier {
}
