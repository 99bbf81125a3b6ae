package com.uc.browser.core.upgrade;

/** A short upgrade prompt. */
interface UpgradePrompt {
}
