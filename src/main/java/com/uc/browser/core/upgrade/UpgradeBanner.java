package com.uc.browser.core.upgrade;

/** The upgrade banner over the page. */
interface UpgradeBanner {
}
