/*
 * Turns string-array calls into notifications shown through the system NotificationManager, and
 * cancels them by id. showNotification has buildNotification parse the arguments and lay out a
 * custom view, then posts it under the id in args[1], which also serves as the PendingIntent
 * request code. Results come back as the text "1" for done and "0" for refused. One static
 * instance holds the context; refresh replaces it with one built on the application context.
 */
package com.uc.browser.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import com.MelvaLor.Row.R;
import com.MelvaLor.main.UCMobile;
import com.uc.base.system.NotificationBuilder;
import com.uc.base.util.assistant.ErrorReporter;

public final class NotificationHelper {
	private static NotificationHelper instance = null;
	private Context context;
	private NotificationManager notificationMgr;

	private NotificationHelper(Context context) {

		this.context = context;
		notificationMgr = (NotificationManager) this.context
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * The first context passed is kept; later ones are ignored until refresh replaces the
	 * instance.
	 */
	public static NotificationHelper getInstance(Context context) {
		if (instance == null) {
			instance = new NotificationHelper(context);
		}
		return instance;
	}

	/** Binds the helper to the given context again (the main activity after a start). */
	public static void refresh(Context context) {
		// A null context leaves the current instance in place.
		if (context != null) {
			instance = new NotificationHelper(context.getApplicationContext());
		}
	}

	public final String showNotification(String[] args) {
		String result = "0";
		Notification notification = buildNotification(args);
		if (notification != null) {
			Integer nid = null;
			try {
				// Posting again with an id already shown replaces that notification.
				nid = Integer.valueOf(args[1]);
			} catch (NumberFormatException e) {
				ErrorReporter.reportError();
				return "0";
			}
			notificationMgr.notify(nid, notification);
			result = "1";
		}
		return result;
	}
	private final Notification buildNotification(String[] args) {
		Notification notification = null;
		Integer reminderType = null;
		Integer bmp = null;
		Integer shake = null;
		Integer requestCode = null;

		// Needs at least nine entries: [1] id, [2] title, [3] text, [4] any integer, [5] right
		// icon choice, [6] reminder, [7] shake, [8] url. Any failed number reports an error and
		// gives null.
		if (args.length < 9) {
			return null;
		}

		try {
			requestCode = Integer.valueOf(args[1]);
			Integer.valueOf(args[4]);

			bmp = Integer.valueOf(args[5]);

			reminderType = Integer.valueOf(args[6]);
			shake = Integer.valueOf(args[7]);
		} catch (NumberFormatException e) {
			ErrorReporter.reportError();
			return null;
		}

		String title = args[2];
		String text = args[3];
		String openurl = args[8];

		Intent resumeIntent = new Intent(context, UCMobile.class);
		resumeIntent.putExtra("ticket_notification", "12306");
		resumeIntent.putExtra("openurl", openurl);

		// Each notification id gets its own PendingIntent, so each opens its own url.
		PendingIntent pendingIntent = PendingIntent.getActivity(context,
				requestCode, resumeIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationBuilder builder = new NotificationBuilder(context);
		builder.contentIntent = pendingIntent;
		RemoteViews remoteViews = null;
		remoteViews = new RemoteViews(context.getPackageName(),
				R.layout.notification_12306);
		NotificationBuilder.applyStyle(context, remoteViews, R.id.icon);
		NotificationBuilder.applyStyle(context, remoteViews, R.id.r_icon);

		remoteViews.setImageViewResource(R.id.icon, R.drawable.t12306_notification_icon);
		remoteViews.setTextViewText(R.id.title, title);
		remoteViews.setTextViewText(R.id.text, text);
		// Values 1 to 4 pick a right-hand picture; any other value hides that view, which still
		// keeps its space because it is INVISIBLE.
		switch(bmp)
		{
		case 1:
			remoteViews.setImageViewResource(R.id.r_icon, R.drawable.t12306_notification_r1);
			break;
		case 2:
			remoteViews.setImageViewResource(R.id.r_icon, R.drawable.t12306_notification_r2);
			break;
		case 3:
			remoteViews.setImageViewResource(R.id.r_icon, R.drawable.t12306_notification_r3);
			break;
		case 4:
			remoteViews.setImageViewResource(R.id.r_icon, R.drawable.t12306_notification_r4);
			break;
		default:
			remoteViews.setViewVisibility(R.id.r_icon,View.INVISIBLE);
			break;
		}
		builder.contentView = remoteViews;
		notification = builder.build();

		// Replaces the builder's flags: shake 2 gives FLAG_ONGOING_EVENT (2), so a swipe does not
		// clear it, and anything else gives FLAG_AUTO_CANCEL (16), so a tap removes it.
		if (shake.intValue() == 2) {
			notification.flags = 2;
		} else {
			notification.flags = 16;
		}

		// Reminder 1 sets DEFAULT_SOUND (1) and shake 1 adds DEFAULT_VIBRATE (2); for example
		// reminder 1 with shake 1 gives defaults 3 and flags 16.
		if (reminderType.intValue() == 1) {
			notification.defaults = 1;
		}
		if (shake.intValue() == 1) {
			notification.defaults = notification.defaults | 2;
		}

		return notification;
	}

	/**
	 * Returns "1" once cancel is called, whether or not a notification with that id was showing;
	 * fewer than two args or a non-numeric id gives "0".
	 */
	public final String cancelNotification(String[] args) {
		String result = "0";
		if (args.length <= 1) {
			return result;
		}

		Integer nid = null;
		try {
			nid = Integer.valueOf(args[1]);
		} catch (NumberFormatException e) {
			ErrorReporter.reportError();
			return "0";
		}

		notificationMgr.cancel(nid);
		result = "1";
		return result;
	}
}
