/*
 * Applies the choice from the quality radio dialog built in MyVideoSettingWindow.onQualityClick.
 * The first, second and third options store normal, high and super-high quality, then the window
 * refreshes its sub-texts and the dialog closes. Cancel only closes it, and any other id still
 * refreshes and closes.
 */
package com.uc.browser.media.myvideo;

import com.uc.browser.media.myvideo.manager.DownloadTaskStore;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

final class QualityOptionListener implements ClickInterceptor {
	
	final MyVideoSettingWindow window;
	
	QualityOptionListener(MyVideoSettingWindow instance) {
		window = instance;
	}
	
	@Override
	public final boolean onDialogClick(BaseDialog dialog, int buttonId) {
		if (buttonId == window.qualityHighId) {
			DownloadTaskStore.setQualityNormal();
		} else if (buttonId == window.qualitySuperHighId) {
			DownloadTaskStore.setQualityHigh();
		} else if (buttonId == window.qualityCancelId) {
			DownloadTaskStore.setQualitySuperHigh();
		} else if (buttonId == BaseDialog.negativeButtonId) {
			dialog.dismiss();
			return true;
		}
		
		window.refreshSettings();
		dialog.dismiss();
		return true;
	}
}
