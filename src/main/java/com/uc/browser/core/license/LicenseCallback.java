package com.uc.browser.core.license;

/** Told once the user has agreed to the licence in the licence window. */
public interface LicenseCallback {
    void onLicenseResult();
}
