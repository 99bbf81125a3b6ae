/*
 * Posts system notifications for background push messages. handleBgMessages removes earlier
 * duplicates by id and marks every message as SANT through setDefaultType. For each message it
 * then picks a notification tag and id from the type, builds Click and Delete PendingIntents to
 * RemoteBackgroundProcess and attaches the special-app icon from AppIconCache. Finally it posts
 * the notification and at once fires a Receive intent to the same service.
 */
package com.uc.browser.core.messagemanagement;

import android.app.NotificationManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.uc.base.system.NotificationBuilder;
import com.uc.base.util.assistant.UCAssert;
import com.uc.browser.core.messagemanagement.model.BgMessage;
import com.uc.browser.core.messagemanagement.model.BgMessageType;
import com.uc.browser.msgpush.NotificationAction;
import com.uc.browser.msgpush.MsgPushKeys;
import com.uc.browser.msgpush.RemoteBackgroundProcess;
import com.uc.browser.msgpush.RemoteBackgroundProcessDataBridge;

import java.util.ArrayList;
import java.util.List;

public final class BackgroundMessageManager {
    /**
     * Set by setContext and read by getContext; handleBgMessages uses its own context parameter,
     * not this field.
     */
    private static Context context;
    /**
     * Static, so request codes keep rising across calls for as long as the process lives.
     */
    private static int nextRequestCode = 1;

    public static void handleBgMessages(List messages, Context context) {
        // Only the context is checked here; when it is null the assertion is reported and nothing
        // is posted.
        if (context == null) {
            UCAssert.fail("BackgroundMessageManager.onReceiveBgMsg() assert fail on (null == aMsgList) || (null == aContext)");
        } else {
            // keep only the last message for each id
            List<Integer> seenIds = new ArrayList<>();
            // Walking backward keeps the last message for each id, and removing at the current
            // index leaves the earlier indices valid. For example, ids 5, 7, 5 become 7, 5.
            for (int index = messages.size() - 1; index >= 0; index--) {
                BgMessage message = (BgMessage) messages.get(index);
                if (seenIds.contains(message.id)) {
                    messages.remove(index);
                } else {
                    seenIds.add(Integer.valueOf(message.id));
                }
            }
            // After this call every message has type SANT, so each one takes the SANT branch
            // below.
            setDefaultType(messages);
            for (BgMessage message : (List<BgMessage>) messages) {
                if (context != null && message != null) {
                    // The notification manager is looked up per message, and a message is skipped
                    // when the manager is null.
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
                    if (notificationManager != null) {
                        String tag = null;
                        int notificationId = 0;
                        boolean shouldNotify = false;
                        if (BgMessageType.SANT == message.type) {
                            tag = "SANT";
                            // For example, ids 12001 and 12999 both map to notification id 12, so
                            // under the same tag the later one replaces the earlier. Any id below
                            // 1000 gives 0 and is not posted.
                            notificationId = message.id / 1000;
                            // Posting also needs the stored system_setting_switcher value to be
                            // exactly the string true.
                            if (notificationId > 0 && "true"
                                    .equals(RemoteBackgroundProcessDataBridge.getInstance().getData(MsgPushKeys.SETTINGS)
                                    .getString("system_setting_switcher"))) {
                                shouldNotify = true;
                            }
                        } else if (BgMessageType.WANT == message.type) {
                            tag = "WANT";
                            notificationId = message.id;
                            shouldNotify = true;
                        }
                        if (shouldNotify) {
                            Bitmap bitmap;
                            if (message != null && context != null) {
                                // The large icon is null when no special app matches the message
                                // id, and the notification then has no large icon.
                                bitmap = AppIconCache.getInstance().getAppIcon(message.id);
                            } else {
                                UCAssert.fail();
                                bitmap = null;
                            }
                            String title = message.title;
                            String content = message.content;
                            String url = message.url;
                            Intent clickIntent = new Intent(context, RemoteBackgroundProcess.class);
                            clickIntent.setPackage(context.getPackageName());
                            // The click intent carries start type 2, the Click action ordinal and,
                            // when present, the url under NU.
                            clickIntent.putExtra("key_start_intetn_type", 2);
                            clickIntent.putExtra("ACTION", NotificationAction.Click.ordinal());
                            if (url != null) {
                                clickIntent.putExtra("NU", url);
                            }
                            // Each PendingIntent gets a fresh request code, so click, delete and
                            // receive intents for different messages do not overwrite each other.
                            // The code grows by 3 per posted message.
                            PendingIntent clickPendingIntent = PendingIntent.getService(context, nextRequestCode++, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                            Intent deleteIntent = new Intent(context, RemoteBackgroundProcess.class);
                            deleteIntent.setPackage(context.getPackageName());
                            deleteIntent.putExtra("key_start_intetn_type", 2);
                            deleteIntent.putExtra("ACTION", NotificationAction.Delete.ordinal());
                            PendingIntent deletePendingIntent = PendingIntent.getService(context, nextRequestCode++, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                            NotificationBuilder sourceType2 = new NotificationBuilder(context);
                            sourceType2.largeIcon = bitmap;
                            sourceType2.title = title;
                            sourceType2.content = content;
                            sourceType2.showWhen = true;
                            // Auto-cancel removes the notification once its content intent fires.
                            sourceType2.addFlags(Notification.FLAG_AUTO_CANCEL);
                            sourceType2.contentIntent = clickPendingIntent;
                            sourceType2.deleteIntent = deletePendingIntent;
                            // The tag and id together identify the posted notification, so a
                            // repeat with the same pair replaces it.
                            notificationManager.notify(tag, notificationId, sourceType2.build());
                            Intent receiveIntent = new Intent(context, RemoteBackgroundProcess.class);
                            receiveIntent.setPackage(context.getPackageName());
                            receiveIntent.putExtra("key_start_intetn_type", 2);
                            receiveIntent.putExtra("ACTION", NotificationAction.Receive.ordinal());
                            // The Receive action fires right after posting; a canceled intent is
                            // ignored.
                            PendingIntent receivePendingIntent = PendingIntent.getService(context, nextRequestCode++, receiveIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                            try {
                                receivePendingIntent.send();
                            } catch (PendingIntent.CanceledException canceledException) {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Overwrites the type of every message with SANT, and a null list is skipped. The getInstance
     * call loads the special-app list the first time it runs.
     */
    private static void setDefaultType(List messages) {
        if (messages != null) {
            for (BgMessage message : (List<BgMessage>) messages) {
                AppIconCache.getInstance();
                message.type = BgMessageType.SANT;
            }
        }
    }

    public static void setContext(Context context) {
        BackgroundMessageManager.context = context;
    }

    public static Context getContext() {
        return context;
    }
}
