/*
 * Receives the two actions of VideoTipsView: closing the tip and tapping it.
 */
package com.uc.browser.core.download;

public interface TipsActionListener {
    void onCloseClicked();
    void onTipsClicked();
}
