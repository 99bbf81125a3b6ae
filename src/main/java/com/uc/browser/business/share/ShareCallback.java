/*
 * ShareManager.onCancel calls this, passing back the original share intent it was built with.
 */
package com.uc.browser.business.share;

import android.content.Intent;

public interface ShareCallback {
    void onShare(Intent intent);
}
