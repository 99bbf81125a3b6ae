/*
 * When the dialog is dismissed, it wakes the waiting thread only if the result is still -1. Any
 * other result leaves waking to the code that set it, as ProxySecurityDialogListener does.
 */
package com.uc.browser.webwindow;

import android.content.DialogInterface;

import com.MelvaLor.Public.Interface.IGenenalSyncResult;

final class SyncResultOnDismissListener implements DialogInterface.OnDismissListener {
	final IGenenalSyncResult syncResult;
	final WebWindowDialogs owner;

	SyncResultOnDismissListener(WebWindowDialogs owner, IGenenalSyncResult syncResult) {
		this.owner = owner;
		this.syncResult = syncResult;
	}

	@Override
	public final void onDismiss(android.content.DialogInterface dialog) {
		if (syncResult.getIntResult() == -1) {
			syncResult.wakeUp();
		}
	}
}
