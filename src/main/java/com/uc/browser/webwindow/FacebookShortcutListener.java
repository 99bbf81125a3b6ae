/*
 * On the positive button it creates a home-screen shortcut for the current window's host, but only
 * when that host contains the checked domain. It then clears the flag that asks for this guide,
 * dismisses the dialog and records stat lyn_10. The negative button only records lyn_9.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.Row.R;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.base.util.shellnetwork.URLUtil;
import com.uc.base.util.temp.ShortcutHelper;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

final class FacebookShortcutListener implements ClickInterceptor {
	final WebWindowDialogs owner;

	FacebookShortcutListener(WebWindowDialogs owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onButtonClick(BaseDialog dialog, int buttonId) {
		if (BaseDialog.positiveButtonId == buttonId) {
			String newTitle = "";
			owner.controller.getCurrentWindow().getUrl();
			// getHostFromUrl may return null, and the check below then counts as no match, so no
			// shortcut is made.
			String host = URLUtil.getHostFromUrl(owner.controller.getCurrentWindow().getUrl());
			if (host != null && host.contains("facebook.com")) {
				ThemeManager.getInstance().getTheme();
				// Theme strings 356 and 355 are format patterns, each filled with the site name to
				// give the shortcut's content text and its title.
				String contentStr = String.format(ThemeResources.getString(356), (new Object[] {
					"Facebook"
				}));
				ThemeManager.getInstance().getTheme();
				newTitle = String.format(ThemeResources.getString(355), new Object[] {
					"Facebook"
				});
				ShortcutHelper.createShortcut(owner.context, "Facebook", host, R.drawable.facebook_shortcut, contentStr, newTitle);
				SettingModel.setBooleanValueByKey("flag_need_guide_add_facebook_to_homescreen", false);
			}
			dialog.dismiss();
			StatsModel.addCustomStats("lyn_10");
		} else if (BaseDialog.negativeButtonId == buttonId) {
			StatsModel.addCustomStats("lyn_9");
		}
		return false;
	}
}
