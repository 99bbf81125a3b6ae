/*
 * Builds and posts one ongoing custom notification showing a cricket match from a MatchInfo, and
 * removes it again. showNotification fills a fresh RemoteViews with team names, flags, scores and
 * rounds. It then shows or hides sections according to the match state and wires three
 * PendingIntents: settings, a refresh that starts CricketBackgroundService, and opening the match
 * URL. The notification is posted under the layout resource id, and cancelNotification removes it
 * by that same id. The static entrySource is read at post time and goes into the settings intent.
 */
package com.uc.browser.cricketnotify;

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
import com.uc.base.util.device.ApiLevel;
import com.uc.base.util.text.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class CricketNotifier {
    /**
     * Public and mutable; whatever value it holds when showNotification runs is sent as the
     * "entry" extra of the settings intent.
     */
    public static String entrySource = "cricket";

    public static void showNotification(Context context, MatchInfo matchInfo) {
        // With either argument null nothing is posted and an earlier card stays as it was.
        if (context == null || matchInfo == null) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.cricket_notification_layout);
        remoteViews.setTextViewText(R.id.cricket_notify_teamA_name, matchInfo.teamA);
        remoteViews.setTextViewText(R.id.cricket_notify_teamB_name, matchInfo.teamB);
        remoteViews.setTextViewText(R.id.cricket_notify_state, matchInfo.state.toString());
        remoteViews.setTextViewText(R.id.cricket_notify_description, matchInfo.description);
        remoteViews.setImageViewBitmap(R.id.cricket_notfiy_teamA_img, matchInfo.teamAFlag);
        remoteViews.setImageViewBitmap(R.id.cricket_notfiy_teamB_img, matchInfo.teamBFlag);
        remoteViews.setTextViewText(R.id.cricket_notify_scoreA_1, matchInfo.teamAScore);
        // A null or zero-length extra score hides the second score line instead of showing it
        // blank. For example, a teamAScoreExtra of "" sets scoreA_2 to GONE.
        if (matchInfo.teamAScoreExtra == null || matchInfo.teamAScoreExtra.length() == 0) {
            remoteViews.setViewVisibility(R.id.cricket_notify_scoreA_2, View.GONE);
        } else {
            remoteViews.setViewVisibility(R.id.cricket_notify_scoreA_2, View.VISIBLE);
            remoteViews.setTextViewText(R.id.cricket_notify_scoreA_2, matchInfo.teamAScoreExtra);
        }
        remoteViews.setTextViewText(R.id.cricket_notify_teamAround, matchInfo.teamARound);
        remoteViews.setTextViewText(R.id.cricket_notify_scoreB_1, matchInfo.teamBScore);
        if (matchInfo.teamBScoreExtra == null || matchInfo.teamBScoreExtra.length() == 0) {
            remoteViews.setViewVisibility(R.id.cricket_notify_scoreB_2, View.GONE);
        } else {
            remoteViews.setViewVisibility(R.id.cricket_notify_scoreB_2, View.VISIBLE);
            remoteViews.setTextViewText(R.id.cricket_notify_scoreB_2, matchInfo.teamBScoreExtra);
        }
        remoteViews.setTextViewText(R.id.cricket_notify_teamBround, matchInfo.teamBRound);
        // The main block is made visible first because ERROR is the only branch below that hides
        // it.
        remoteViews.setViewVisibility(R.id.cricket_notify_main, View.VISIBLE);
        // PRE hides both score blocks and shows refresh and description. LIVE shows the scores and
        // hides refresh and description. RSLT hides scores and refresh but shows the description.
        // ERROR hides the main block and shows the error view and refresh.
        switch (matchInfo.state) {
            case PRE:
                remoteViews.setViewVisibility(R.id.cricket_teamA_score_info, View.GONE);
                remoteViews.setViewVisibility(R.id.cricket_teamB_score_info, View.GONE);
                remoteViews.setViewVisibility(R.id.cricket_notify_refresh, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.cricket_notify_error, View.GONE);
                remoteViews.setViewVisibility(R.id.cricket_notify_description, View.VISIBLE);
                remoteViews.setTextColor(R.id.cricket_notify_state, -15089825);
                break;
            case LIVE:
                // All four score texts get the same colour first, so the highlight below leaves
                // exactly one score coloured differently.
                remoteViews.setTextColor(R.id.cricket_notify_scoreA_1, -1);
                remoteViews.setTextColor(R.id.cricket_notify_scoreB_1, -1);
                remoteViews.setTextColor(R.id.cricket_notify_scoreA_2, -1);
                remoteViews.setTextColor(R.id.cricket_notify_scoreB_2, -1);
                remoteViews.setViewVisibility(R.id.cricket_teamA_score_info, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.cricket_teamB_score_info, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.cricket_notify_refresh, View.GONE);
                remoteViews.setViewVisibility(R.id.cricket_notify_error, View.GONE);
                remoteViews.setViewVisibility(R.id.cricket_notify_description, View.GONE);
                remoteViews.setTextColor(R.id.cricket_notify_state, -24064);
                // Highlight the current score of the highlighted team
                if (matchInfo.highlight == HighlightTeam.TEAM_A) {
                    // For the highlighted team the extra score is coloured when it is present,
                    // otherwise the first score is. For example, TEAM_A with teamAScoreExtra
                    // "120/3" colours scoreA_2. Any other highlight value colours no score.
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
                remoteViews.setViewVisibility(R.id.cricket_teamA_score_info, View.GONE);
                remoteViews.setViewVisibility(R.id.cricket_teamB_score_info, View.GONE);
                remoteViews.setViewVisibility(R.id.cricket_notify_refresh, View.GONE);
                remoteViews.setViewVisibility(R.id.cricket_notify_error, View.GONE);
                remoteViews.setViewVisibility(R.id.cricket_notify_description, View.VISIBLE);
                remoteViews.setTextColor(R.id.cricket_notify_state, -1369796);
                break;
            case ERROR:
                remoteViews.setViewVisibility(R.id.cricket_notify_main, View.GONE);
                remoteViews.setViewVisibility(R.id.cricket_notify_error, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.cricket_notify_refresh, View.VISIBLE);
                break;
        }
        // Tapping settings opens the UCMobile activity in this package, with the INVOKE action and
        // "tp" naming the settings target.
        Intent intent = new Intent(context, UCMobile.class);
        intent.setPackage(context.getPackageName());
        // A new task is required because the launch comes from a notification, outside any
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction("com.MelvaLor.intent.action.INVOKE");
        intent.putExtra("tp", "UCM_OPEN_NOTIF_SETTING");
        intent.putExtra("entry", entrySource);
        // Each PendingIntent uses its own request code (a view id or the layout id) so the three
        // do not collapse into one. With FLAG_UPDATE_CURRENT a repost replaces the stored
        // extras.
        PendingIntent settingsPendingIntent = PendingIntent.getActivity(context, R.id.cricket_notify_setting_btn, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The button and its surrounding view share one PendingIntent, so a tap on either opens
        // settings.
        remoteViews.setOnClickPendingIntent(R.id.cricket_notify_setting_btn, settingsPendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.cricket_notify_setting, settingsPendingIntent);
        // Refresh starts the background service with the refresh action rather than opening an
        // activity.
        Intent refreshIntent = new Intent(context, CricketBackgroundService.class);
        refreshIntent.setAction("cricket.intent.action.refresh");
        refreshIntent.setPackage(context.getPackageName());
        PendingIntent refreshPendingIntent = PendingIntent.getService(context, R.id.cricket_notify_refresh_btn, refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.cricket_notify_refresh_btn, refreshPendingIntent);
        // As with settings, the refresh button and the refresh view both fire the same
        // PendingIntent.
        remoteViews.setOnClickPendingIntent(R.id.cricket_notify_refresh, refreshPendingIntent);
        // The time is taken when the card is built, in 24-hour form with seconds and the device's
        // default time zone, e.g. "Last update time : 14:05:09".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        remoteViews.setTextViewText(R.id.cricket_update_time, "Last update time : " + simpleDateFormat.format(new Date()));
        Intent openUrlIntent = new Intent(context, UCMobile.class);
        openUrlIntent.setPackage(context.getPackageName());
        openUrlIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        openUrlIntent.setAction("com.MelvaLor.intent.action.INVOKE");
        openUrlIntent.putExtra("tp", "UCM_OPENURL");
        openUrlIntent.putExtra("stats", "lr_109");
        openUrlIntent.putExtra("openurl", matchInfo.matchUrl);
        // Its request code is the layout id, which differs from the two view ids used above. As
        // contentIntent, a tap on the card body opens matchUrl in the browser.
        PendingIntent openUrlPendingIntent = PendingIntent.getActivity(context, R.layout.cricket_notification_layout, openUrlIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationBuilder builder = new NotificationBuilder(context);
        builder.contentView = remoteViews;
        // An ongoing event is not cleared by the user's clear-all, so it stays until
        // cancelNotification removes it by id.
        builder.setFlags(Notification.FLAG_ONGOING_EVENT);
        // From API 16 the same views also serve as the expanded layout.
        if (ApiLevel.isAtLeast(16)) {
            builder.bigContentView = remoteViews;
        }
        builder.contentIntent = openUrlPendingIntent;
        builder.smallIcon = R.drawable.cricket_notify_small_icon;
        // The timestamp is set to the current time on every repost.
        builder.when = System.currentTimeMillis();
        Notification notification = builder.build();
        if (ApiLevel.isAtLeast(16)) {
            // priority is set by reflection; failures are ignored
            try {
                // PRIORITY_MAX keeps the card near the top of the shade.
                notification.getClass().getField("priority").set(notification, Notification.PRIORITY_MAX);
            } catch (Throwable e) {
            }
        }
        // The id is the layout resource id, so each repost replaces the existing card instead of
        // adding a second one. cancelNotification depends on this same id.
        notificationManager.notify(R.layout.cricket_notification_layout, notification);
    }

    /**
     * Removes the card posted under the layout id; context must be non-null.
     */
    public static void cancelNotification(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(R.layout.cricket_notification_layout);
    }
}
