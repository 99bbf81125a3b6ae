/*
 * A share-list item that holds a primary and an extra intent. perform passes this item to its
 * listener, and getPackageName reads the package of the primary intent's component for scoring and
 * stats.
 */
package com.uc.browser.business.share;

import android.content.Intent;

import com.uc.browser.business.sharecore.ShareTargetData;

public final class ShareTarget extends ShareItem {
    ShareTargetData data;
    /**
     * Set from outside this class. perform does nothing while it is null.
     */
    TargetSelectListener listener;

    public ShareTarget(Intent intent, Intent intent2) {
        this.data = new ShareTargetData();
        this.data.intent = intent;
        this.data.extraIntent = intent2;
    }

    @Override
    public final void perform() {
        if (this.listener != null) {
            this.listener.onTargetSelected(this);
        }
    }

    public final String getPackageName() {
        // Returns null when the intent, the component or the package is missing. Otherwise it
        // returns the package name trimmed.
        if (this.data.intent == null || this.data.intent.getComponent() == null || this.data.intent.getComponent().getPackageName() == null) {
            return null;
        }
        return this.data.intent.getComponent().getPackageName().trim();
    }
}
