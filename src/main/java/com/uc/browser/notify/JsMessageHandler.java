/*
 * Handles shell calls delivered as a Message whose obj is a Bundle with method, args, windowId and
 * callerUrl. It picks one action by method name: showing or canceling a notification, starting or
 * stopping the background host's web view, or taking or dropping the screen wake lock held by
 * ScreenWakeLock. Afterwards it reports success by running callback('1'), with the callback name
 * from args[0]. The script runs either in the background host or in a message posted for the
 * calling window.
 */
package com.uc.browser.notify;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.PowerManager;

import com.uc.base.util.assistant.BackgroundTaskExecutor;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.browser.webwindow.WindowPreferences;
import com.uc.uidl.bridge.MessagePackerController;

import java.util.HashMap;

public final class JsMessageHandler {
	private static JsMessageHandler instance = null;
	private Context context;

	private JsMessageHandler(Context context) {
		this.context = context;
	}

	public static JsMessageHandler getInstance(Context context) {
		if (instance == null) {
			instance = new JsMessageHandler(context);
		}
		return instance;
	}

	/**
	 * args[0] is the callback name, and for task and wake calls args[1] carries the payload. args
	 * must be non-null because the final callback step reads args[0] for every method.
	 */
	public final void dispatch(Message msg) {
		Bundle bundle = (Bundle) msg.obj;
		String method = bundle.getString("method");
		String[] args = bundle.getStringArray("args");
		int windowID = bundle.getInt("windowId");
		String callerUrl = bundle.getString("callerUrl");

		if ("addNotification".equals(method)) {
			NotificationHelper.getInstance(context).showNotification(args);
		} else if ("cancelNotification".equals(method)) {
			NotificationHelper.getInstance(context).cancelNotification(args);
		} else if ("startTask".equals(method)) {
			// args[1] is the URL or script to load. With only a callback and no payload, the call
			// just sends the callback.
			if (bundle.getStringArray("args").length > 1) {
				String js = bundle.getStringArray("args")[1];
				BackgroundTaskHost.getInstance(context).startTask(js);
			}
		} else if ("stopTask".equals(method)) {
			// Destroying and nulling the web view lets a later startTask build a fresh one through
			// ensureWebView.
			BackgroundTaskHost shellService = BackgroundTaskHost.getInstance(context);
			if (shellService.webView != null) {
				shellService.webView.destroy();
				shellService.webView = null;
				WindowPreferences.getInstance().setBoolean("OFFNET_EANBLE", true);
				WindowPreferences.getInstance().setBoolean("BGTimer", false);
			}
		} else if ("screenWake".equals(method)
				&& bundle.getStringArray("args").length > 1) {
			String wake = bundle.getStringArray("args")[1];
			if ("1".equals(wake)) {
				ScreenWakeLock wakeLockHelper = ScreenWakeLock
						.getInstance(context);
				// An existing lock is left as it is, so repeated wake requests neither stack locks
				// nor reset the timer.
				if (wakeLockHelper.wakeLock == null) {
					Integer lockType = 1;
					Integer timeoutMinutes = 10;
					if (args.length > 0) {
						// A malformed lock type or timeout leaves the screen lock untouched
						try {
							// Optional args[2] picks the lock type: 1 means bright and any other
							// number dim. Optional args[3] sets the auto-release delay in minutes.
							if (args.length > 2) lockType = Integer.valueOf(args[2]);
							if (args.length > 3) timeoutMinutes = Integer.valueOf(args[3]);

							PowerManager powerManager;
							powerManager = (PowerManager)wakeLockHelper.context.getSystemService(Context.POWER_SERVICE);

							if (lockType == 1) {
								wakeLockHelper.wakeLock = powerManager
										.newWakeLock(
												PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
												wakeLockHelper.tag);
							} else {
								wakeLockHelper.wakeLock = powerManager
										.newWakeLock(
												PowerManager.SCREEN_DIM_WAKE_LOCK,
												wakeLockHelper.tag);
							}
							// A positive timeout replaces any pending release with a new one. For
							// the default 10 minutes the delay is 10 * 60 * 1000 = 600000 ms. Zero
							// or negative keeps the lock until a screenWake call with "0".
							if (timeoutMinutes > 0) {
								BackgroundTaskExecutor
										.removeCallbacks(wakeLockHelper.releaseTask);
								BackgroundTaskExecutor.postDelayed(
										1,
										wakeLockHelper.releaseTask,
										timeoutMinutes * 60 * 1000);
							}

							wakeLockHelper.wakeLock.acquire();
						} catch (NumberFormatException e) {
							ErrorReporter.reportError();
						}
					}
				}
			} else if ("0".equals(wake)) {
				ScreenWakeLock.getInstance(context).release();
			}
		}

		// An empty callback name skips the reply.
		String callback = args[0];
		if ("".equals(callback)) {
			return;
		}

		// For a callback named cb this builds javascript:cb('1').
		StringBuilder sb = new StringBuilder();
		sb.append("javascript:");
		sb.append(callback);
		sb.append("('");
		sb.append("1");
		sb.append("')");
		// Window id -1 marks a call from the background host, so the script runs in that host's
		// web view.
		if (windowID == -1) {
			BackgroundTaskHost.getInstance(context).startTask(sb.toString());
		} else {
			// Other windows get the script, caller URL and window id in a message with what 1599,
			// sent through MessagePackerController.
			HashMap dataMap = new HashMap();
			dataMap.put("js", sb.toString());
			dataMap.put("url", callerUrl);
			dataMap.put("windowID", windowID);

			Message jsMessage = Message.obtain();
			jsMessage.what = 1599;
			jsMessage.obj = dataMap;
			MessagePackerController.getInstance().sendMessage(jsMessage);
		}
	}
}
