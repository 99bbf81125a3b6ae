/*
 * ShareTarget.perform calls this with the chosen target. TargetClickListener implements it and
 * relays the call to ShareManager.listener.
 */
package com.uc.browser.business.share;

public interface TargetSelectListener {
    void onTargetSelected(ShareTarget shareTarget);
}
