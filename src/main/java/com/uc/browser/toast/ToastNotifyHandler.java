/*
 * Shows a themed toast when notification 30 arrives, choosing one of six string resources by
 * messageType 0 to 5. Any other notification id or message type shows nothing.
 */
package com.uc.browser.toast;

import com.uc.framework.core.AbstractHandler;
import com.uc.framework.core.FrameworkContext;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.toast.ToastManager;

public final class ToastNotifyHandler extends AbstractHandler {
	public ToastNotifyHandler(FrameworkContext frameworkcontext) {
		super(frameworkcontext);
	}

	/**
	 * The theme is fetched before each string is resolved, and every toast is shown with the
	 * second argument 0.
	 */
	@Override
	public final void onNotify(int notificationId, int messageType, Object obj) {
		// Only notification 30 is handled. Any other id returns without doing anything.
		if (notificationId == 30) {
			switch (messageType) {
			case 0: {
				ToastManager toastManager = ToastManager.getInstance();
				ThemeManager.getInstance().getTheme();
				toastManager.showToast(ThemeResources.getString(443), 0);
				break;
			}

			case 1: {
				ToastManager toastManager = ToastManager.getInstance();
				ThemeManager.getInstance().getTheme();
				toastManager.showToast(ThemeResources.getString(444), 0);
				break;
			}

			case 2: {
				ToastManager toastManager = ToastManager.getInstance();
				ThemeManager.getInstance().getTheme();
				toastManager.showToast(ThemeResources.getString(437), 0);
				break;
			}

			case 3: {
				ToastManager toastManager = ToastManager.getInstance();
				ThemeManager.getInstance().getTheme();
				toastManager.showToast(ThemeResources.getString(438), 0);
				break;
			}

			case 4: {
				ToastManager toastManager = ToastManager.getInstance();
				ThemeManager.getInstance().getTheme();
				toastManager.showToast(ThemeResources.getString(439), 0);
				break;
			}

			case 5: {
				ToastManager toastManager = ToastManager.getInstance();
				ThemeManager.getInstance().getTheme();
				toastManager.showToast(ThemeResources.getString(440), 0);
				break;
			}
			// Message types outside 0 to 5 show no toast.
			default:
				break;
			}
		}
	}
}
