/*
 * On the positive button it opens the app's store page through a VIEW intent bound to one market
 * package, records a stat, dismisses the dialog and returns true. The negative button only records
 * a stat.
 */
package com.uc.browser.webwindow;

import android.content.Intent;
import android.net.Uri;

import com.MelvaLor.model.StatsModel;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

final class StoreRedirectListener implements ClickInterceptor {
	
	final WebWindowDialogs owner;

	StoreRedirectListener(WebWindowDialogs owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onButtonClick(BaseDialog dialog, int buttonId) {
		if (BaseDialog.positiveButtonId == buttonId) {
			Uri uri = Uri.parse("market://details?id=com.MelvaLor");
			Intent intent = new Intent("android.intent.action.VIEW", uri);
			intent.setPackage("com.xiaomi.market");
			// If that market package is not installed, startActivity throws; the catch reports the
			// error and the stat and dismiss still run.
			try {
				owner.context.startActivity(intent);
			} catch (Exception e) {
				ErrorReporter.reportException();
			}
			StatsModel.addCustomStats("to_store1");
			dialog.dismiss();
			return true;
		}
		if (BaseDialog.negativeButtonId == buttonId) {
			StatsModel.addCustomStats("to_store2");
		}
		return false;
	}
}
