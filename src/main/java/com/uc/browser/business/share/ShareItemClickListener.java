/*
 * Runs a list item's action on tap, then closes the dialog through the adapter's owner, so perform
 * runs while the dialog is still open.
 */
package com.uc.browser.business.share;

import android.view.View;

final class ShareItemClickListener implements android.view.View.OnClickListener {
    final ShareItemAdapter adapter;
    final ShareItem item;

    ShareItemClickListener(ShareItemAdapter shareitemadapter, ShareItem shareitem) {
        super();
        adapter = shareitemadapter;
        item = shareitem;
    }

    @Override
    public final void onClick(View view) {
        item.perform();
        adapter.owner.dismiss();
    }
}
