/*
 * Turns an add-on's string result into the controller's request outcome: null means cancelled (-1,
 * no Uri), and any other string is parsed as a Uri and delivered with code 0.
 */
package com.uc.browser.doodle;

import android.net.Uri;

import com.uc.addon.adapter.AddonResultCallback;

final class AddonResultListener implements AddonResultCallback {
    final FileChooserController owner;

    AddonResultListener(FileChooserController fileChooserController) {
        this.owner = fileChooserController;
    }

    @Override
    public final void onResult(String result) {
        if (this.owner.callback != null) {
            if (result == null) {
                this.owner.callback.onResult(-1, null);
            } else {
                this.owner.callback.onResult(0, Uri.parse(result));
            }
        }
        // The flag is cleared even when there is no callback, so a later foreground notification
        // does not report a second cancel.
        this.owner.addonPending = false;
    }
}
