package com.uc.browser.cricketnotify;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.MelvaLor.Row.R;
import com.MelvaLor.main.UCMobile;
import com.uc.base.system.NotificationBuilder;
import com.uc.base.util.device.ApiLevel;
import com.uc.base.util.text.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Builds and posts the match card under the notification id R.layout.cricket_notification_layout.
 * Each call replaces the card already posted, and cancelNotification removes it with that same id.
 */
public final class CricketNotifier {
    /**
     * Sent as the "entry" extra of the settings intent. It is read on every post, so a new value
     * applies from the next showNotification call.
     */
    public static String entrySource = "cricket";

    public static void showNotification(Context context, MatchInfo matchInfo) {
        // With no context or no match there is nothing to draw, and a card already posted stays as
        // it is.
        if (context == null || matchInfo == null) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.cricket_notification_layout);
        remoteViews.setTextViewText(R.id.cricket_notify_teamA_name, matchInfo.teamA);
        remoteViews.setTextViewText(R.id.cricket_notify_teamB_name, matchInfo.teamB);
        // state must be non-null, because the label here and the switch below both dereference it.
        remoteViews.setTextViewText(R.id.cricket_notify_state, matchInfo.state.toString());
        remoteViews.setTextViewText(R.id.cricket_notify_description, matchInfo.description);
        remoteViews.setImageViewBitmap(R.id.cricket_notfiy_teamA_img, matchInfo.teamAFlag);
        remoteViews.setImageViewBitmap(R.id.cricket_notfiy_teamB_img, matchInfo.teamBFlag);
        remoteViews.setTextViewText(R.id.cricket_notify_scoreA_1, matchInfo.teamAScore);
        // The second score line is hidden (8 is View.GONE) when the extra is null or empty, and
        // shown (0 is View.VISIBLE) with its text otherwise.
        if (matchInfo.teamAScoreExtra == null || matchInfo.teamAScoreExtra.length() == 0) {
            remoteViews.setViewVisibility(R.id.cricket_notify_scoreA_2, 8);
        } else {
            remoteViews.setViewVisibility(R.id.cricket_notify_scoreA_2, 0);
            remoteViews.setTextViewText(R.id.cricket_notify_scoreA_2, matchInfo.teamAScoreExtra);
        }
        remoteViews.setTextViewText(R.id.cricket_notify_teamAround, matchInfo.teamARound);
        remoteViews.setTextViewText(R.id.cricket_notify_scoreB_1, matchInfo.teamBScore);
        if (matchInfo.teamBScoreExtra == null || matchInfo.teamBScoreExtra.length() == 0) {
            remoteViews.setViewVisibility(R.id.cricket_notify_scoreB_2, 8);
        } else {
            remoteViews.setViewVisibility(R.id.cricket_notify_scoreB_2, 0);
            remoteViews.setTextViewText(R.id.cricket_notify_scoreB_2, matchInfo.teamBScoreExtra);
        }
        remoteViews.setTextViewText(R.id.cricket_notify_teamBround, matchInfo.teamBRound);
        // Shown explicitly because only the ERROR branch hides it. A state outside the four cases
        // gets no branch and keeps the layout defaults.
        remoteViews.setViewVisibility(R.id.cricket_notify_main, 0);
        switch (matchInfo.state) {
            case PRE:
                remoteViews.setViewVisibility(R.id.cricket_teamA_score_info, 8);
                remoteViews.setViewVisibility(R.id.cricket_teamB_score_info, 8);
                remoteViews.setViewVisibility(R.id.cricket_notify_refresh, 0);
                remoteViews.setViewVisibility(R.id.cricket_notify_error, 8);
                remoteViews.setViewVisibility(R.id.cricket_notify_description, 0);
                remoteViews.setTextColor(R.id.cricket_notify_state, -15089825);
                break;
            case LIVE:
                // All four score texts start white (-1) so that only the highlighted one below
                // stands out.
                remoteViews.setTextColor(R.id.cricket_notify_scoreA_1, -1);
                remoteViews.setTextColor(R.id.cricket_notify_scoreB_1, -1);
                remoteViews.setTextColor(R.id.cricket_notify_scoreA_2, -1);
                remoteViews.setTextColor(R.id.cricket_notify_scoreB_2, -1);
                remoteViews.setViewVisibility(R.id.cricket_teamA_score_info, 0);
                remoteViews.setViewVisibility(R.id.cricket_teamB_score_info, 0);
                remoteViews.setViewVisibility(R.id.cricket_notify_refresh, 8);
                remoteViews.setViewVisibility(R.id.cricket_notify_error, 8);
                remoteViews.setViewVisibility(R.id.cricket_notify_description, 8);
                remoteViews.setTextColor(R.id.cricket_notify_state, -24064);
                // Highlight the current score of the highlighted team
                if (matchInfo.highlight == HighlightTeam.TEAM_A) {
                    // The highlight goes to the extra score when there is one, otherwise to the
                    // primary score.
                    if (!StringUtil.isEmpty(matchInfo.teamAScoreExtra)) {
                        remoteViews.setTextColor(R.id.cricket_notify_scoreA_2, -15682561);
                    } else {
                        remoteViews.setTextColor(R.id.cricket_notify_scoreA_1, -15682561);
                    }
                } else if (matchInfo.highlight == HighlightTeam.TEAM_B) {
                    if (!StringUtil.isEmpty(matchInfo.teamBScoreExtra)) {
                        remoteViews.setTextColor(R.id.cricket_notify_scoreB_2, -15682561);
                    } else {
                        remoteViews.setTextColor(R.id.cricket_notify_scoreB_1, -15682561);
                    }
                }
                break;
            case RSLT:
                remoteViews.setViewVisibility(R.id.cricket_teamA_score_info, 8);
                remoteViews.setViewVisibility(R.id.cricket_teamB_score_info, 8);
                remoteViews.setViewVisibility(R.id.cricket_notify_refresh, 8);
                remoteViews.setViewVisibility(R.id.cricket_notify_error, 8);
                remoteViews.setViewVisibility(R.id.cricket_notify_description, 0);
                remoteViews.setTextColor(R.id.cricket_notify_state, -1369796);
                break;
            case ERROR:
                // In ERROR the whole match panel is swapped for the error view, with refresh still
                // offered.
                remoteViews.setViewVisibility(R.id.cricket_notify_main, 8);
                remoteViews.setViewVisibility(R.id.cricket_notify_error, 0);
                remoteViews.setViewVisibility(R.id.cricket_notify_refresh, 0);
                break;
        }
        Intent intent = new Intent(context, UCMobile.class);
        intent.setPackage(context.getPackageName());
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP. A new task is required because the
        // launch comes from a notification, outside any activity.
        intent.setFlags(335544320);
        intent.setAction("com.MelvaLor.intent.action.INVOKE");
        intent.putExtra("tp", "UCM_OPEN_NOTIF_SETTING");
        intent.putExtra("entry", entrySource);
        // Each PendingIntent uses its own request code (a view id or the layout id) so the three
        // do not collapse into one. 134217728 is FLAG_UPDATE_CURRENT, so a repost replaces the
        // stored extras.
        PendingIntent activity = PendingIntent.getActivity(context, R.id.cricket_notify_setting_btn, intent, 134217728);
        remoteViews.setOnClickPendingIntent(R.id.cricket_notify_setting_btn, activity);
        // The button and its container both open settings, so a tap on either works.
        remoteViews.setOnClickPendingIntent(R.id.cricket_notify_setting, activity);
        Intent intent2 = new Intent(context, CricketBackgroundService.class);
        intent2.setAction("cricket.intent.action.refresh");
        intent2.setPackage(context.getPackageName());
        PendingIntent service = PendingIntent.getService(context, R.id.cricket_notify_refresh_btn, intent2, 134217728);
        remoteViews.setOnClickPendingIntent(R.id.cricket_notify_refresh_btn, service);
        // The refresh tap goes straight to the service and does not open the app.
        remoteViews.setOnClickPendingIntent(R.id.cricket_notify_refresh, service);
        // Shows local device time in 24-hour form, e.g. "Last update time : 14:05:09".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        remoteViews.setTextViewText(R.id.cricket_update_time, "Last update time : " + simpleDateFormat.format(new Date()));
        Intent intent3 = new Intent(context, UCMobile.class);
        intent3.setPackage(context.getPackageName());
        intent3.setFlags(335544320);
        intent3.setAction("com.MelvaLor.intent.action.INVOKE");
        intent3.putExtra("tp", "UCM_OPENURL");
        intent3.putExtra("stats", "lr_109");
        intent3.putExtra("openurl", matchInfo.matchUrl);
        // Because of FLAG_UPDATE_CURRENT, tapping the card always opens the URL of the most
        // recently posted match.
        PendingIntent activity2 = PendingIntent.getActivity(context, R.layout.cricket_notification_layout, intent3, 134217728);
        NotificationBuilder builder = new NotificationBuilder(context);
        builder.contentView = remoteViews;
        builder.setFlags(2);
        // Expanded views exist only from API 16, so older devices get the collapsed view alone.
        if (ApiLevel.isAtLeast(16)) {
            builder.bigContentView = remoteViews;
        }
        builder.contentIntent = activity2;
        builder.smallIcon = R.drawable.cricket_notify_small_icon;
        builder.when = System.currentTimeMillis();
        Notification notification = builder.build();
        if (ApiLevel.isAtLeast(16)) {
            // priority is set by reflection; failures are ignored
            try {
                // 2 is Notification.PRIORITY_MAX, which keeps the card near the top of the shade.
                notification.getClass().getField("priority").set(notification, 2);
            } catch (Throwable e) {
            }
        }
        // This id must match the one in cancelNotification.
        notificationManager.notify(R.layout.cricket_notification_layout, notification);
    }

    public static void cancelNotification(Context context) {
        ((NotificationManager) context.getSystemService("notification")).cancel(R.layout.cricket_notification_layout);
    }
}
