package com.uc.browser.core.brightness;

/** Where the brightness dialog reads the stored brightness and saves the one chosen. */
public interface BrightnessSettings {
    void setBrightnessData(BrightnessData data);

    BrightnessData getBrightnessData();
}
