/*
 * Adapts add-on item callbacks so that selecting any item, whatever its index, starts the owner's
 * camera flow, while item events are ignored.
 */
package com.uc.browser.doodle;

import com.uc.addon.adapter.AddonItemCallback;

final class AddonItemListener implements AddonItemCallback {
    final AddonCameraAdapter owner;

    AddonItemListener(AddonCameraAdapter addonCameraAdapter) {
        this.owner = addonCameraAdapter;
    }

    @Override
    public final void onItemSelected(int index) {
        this.owner.owner.launchCamera();
    }

    @Override
    public final void onItemEvent(int index, int event) {
    }
}
