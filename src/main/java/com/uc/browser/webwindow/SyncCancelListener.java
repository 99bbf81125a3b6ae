/*
 * On dialog event 9508093 it sets the sync result to -1, the value SyncResultOnDismissListener
 * checks before waking the waiting thread.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.Public.Interface.IGenenalSyncResult;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.LifecycleListener;

final class SyncCancelListener implements LifecycleListener {
	final IGenenalSyncResult syncResult;
	final WebWindowDialogs owner;

	SyncCancelListener(WebWindowDialogs owner, IGenenalSyncResult syncResult) {
		this.owner = owner;
		this.syncResult = syncResult;
	}

	@Override
	public final void onDialogEvent(BaseDialog dialog, int dismissType) {
		if (dismissType == 9508093) {
			syncResult.setIntResult(-1);
		}
	}
}
