/*
 * Answers a dialog about a web view. The positive button closes each open window showing that web
 * view, using the window's index in mWindowMgr. The negative button adds the URL to the owner's
 * pendingItems and records a stat. Both buttons then call WebWindowDialogs.onDialogDone.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.Public.Interface.IWebViewU3;
import com.MelvaLor.model.StatsModel;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

import java.util.ArrayList;
import java.util.Iterator;

final class CloseWindowListener implements ClickInterceptor {
	
	final String url;
	final IWebViewU3 webView;
	final WebWindowDialogs owner;

	CloseWindowListener(WebWindowDialogs owner, IWebViewU3 webView, String url) {
		this.owner = owner;
		this.webView = webView;
		this.url = url;
	}

	@Override
	public final boolean onButtonClick(BaseDialog dialog, int buttonId) {
		if (buttonId == BaseDialog.positiveButtonId) {
			if (owner.controller != null) {
				java.util.ArrayList windows = owner.controller.getWindows();
				BrowserWindow window;
				for (Iterator iterator = windows.iterator(); iterator.hasNext();) {
					window = (BrowserWindow) iterator.next();
					// Null entries and windows showing another web view are skipped.
					if (window == null || window.getWebView() != webView) {
						continue;
					}
					WebWindowControllerImpl controller = owner.controller;
					if (window != null) {
						controller.mMultiWindowMgr.closeWindow(controller.mWindowMgr.indexOf(window));
					}
				}

			}
			WebWindowDialogs.onDialogDone(owner);
		} else if (buttonId == BaseDialog.negativeButtonId) {
			// pendingItems is created on first use; KeyBackListener does the same before adding
			// its URL.
			if (owner.pendingItems == null) {
				owner.pendingItems = new ArrayList();
			}
			owner.pendingItems.add(url);
			StatsModel.addCustomStats("h_265");
			WebWindowDialogs.onDialogDone(owner);
		}
		return false;
	}
}
