/*
 * Keeps one Android notification per download task and redraws it each time the task changes.
 * createNotification must run first for a task, because it stores the Notification object that
 * refreshNotification reuses, and refreshNotification ignores tasks without one. The add, update
 * and remove callbacks all go through refreshNotification. It builds a fresh RemoteViews layout,
 * fills the progress bars and status text according to the task state, and then hands off to
 * postNotification. postNotification picks a file-type icon, attaches broadcast PendingIntents for
 * the body and the control button, and posts through the NotificationHelper. onTaskStateChanged
 * drops the notification instead of redrawing it.
 */
package com.uc.browser.core.download.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.MelvaLor.Row.R;
import com.uc.base.system.NotificationBuilder;
import com.uc.base.system.NotificationHelper;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.file.FileUtil;
import com.uc.base.util.format.ByteSizeFormatter;
import com.uc.base.util.temp.MimeTypeUtil;
import com.uc.browser.core.download.DownloadPathUtil;
import com.uc.browser.core.download.DownloadTask;
import com.uc.browser.core.download.VideoDurationHelper;

import java.util.Hashtable;

public final class DownloadNotificationHandler implements DownloadTaskListener {
    private final String logTag = "DownloadService_NotificationMgr";
    /**
     * Request code for the next PendingIntent, incremented after each use so no two share a code.
     * Android treats broadcast PendingIntents with the same action and request code as one, so a
     * shared code would let one task's extras overwrite another's.
     */
    private int requestCounter = 0;
    /**
     * When true, success and failure notifications also get the sound and LED from applyLedAlert.
     */
    boolean ledEnabled = false;
    /**
     * Notification objects keyed by task id. The same object is reused across refreshes, so
     * tickerText carries over between calls, and the active-state branch relies on that to keep a
     * resume tip showing.
     */
    private final Hashtable notificationsByTask = new Hashtable();
    /**
     * Posts and cancels notifications under the "download" tag; refreshNotification and
     * postNotification both go through it.
     */
    NotificationHelper notifier = null;
    ServiceDelegate sharedHelper = null;
    private RemoteDownloadService service = null;
    /**
     * Used to inflate the notification layout and to restrict the body broadcast to this app's
     * package.
     */
    private String packageName = null;
    private ContextProvider contextProvider;
    /**
     * Records which tasks have already shown the video preview tip as ticker text.
     */
    private NotifiedTaskSet notifiedTasks;

    public DownloadNotificationHandler(RemoteDownloadService service, NotificationManager mgr, String packageName, ContextProvider provider) {
        notifier = new NotificationHelper("download", mgr);
        this.service = service;
        sharedHelper = ServiceDelegate.getInstance();
        this.packageName = packageName;
        notifiedTasks = new NotifiedTaskSet();
        contextProvider = provider;
    }

    /**
     * After this call, refreshes for the id do nothing until createNotification stores a new
     * object.
     */
    public final void removeNotification(int taskId) {
        notificationsByTask.remove(taskId);
        notifier.cancel(taskId);
    }

    /**
     * Without a ContextProvider nothing is stored, so the task never gets a notification. When
     * cancelFirst is true, an existing entry is removed and its posted notification cancelled.
     * When it is false, put only replaces the stored object and leaves whatever is already on
     * screen.
     */
    public final void createNotification(int taskId, boolean cancelFirst) {
        if (contextProvider != null) {
            Notification notification = new NotificationBuilder(contextProvider.getContext()).build();
            // The largeIcon field only exists from API 11, so the guard keeps older releases from
            // touching it.
            if (Build.VERSION.SDK_INT >= 11) {
                notification.largeIcon = null;
            }
            if (cancelFirst && notificationsByTask.containsKey(taskId)) {
                removeNotification(taskId);
            }
            notificationsByTask.put(taskId, notification);
        }
    }

    /**
     * Rebuilds the whole notification for the task from its current fields. A null task, or a task
     * with no stored notification, is ignored.
     */
    private void refreshNotification(DownloadTask task, boolean showResumeTip) {
        String downloadingText;
        if (task != null) {
            int taskId = task.getInt("download_taskid");
            Notification notification = (Notification) notificationsByTask.get(taskId);
            if (notification != null) {
                String title = task.getString("download_title");
                // An empty or null title falls back to the task name.
                if (TextUtils.isEmpty(title)) {
                    title = task.getString("download_taskname");
                }
                // A new RemoteViews on every refresh keeps hidden bars, button backgrounds and
                // texts from an earlier state out of the new one.
                RemoteViews contentView = new RemoteViews(packageName, R.layout.download_service_notification_bar);
                NotificationBuilder.applyIcon(service, contentView, R.id.download_service_iv);
                notification.contentView = contentView;
                notification.contentView.setTextViewText(R.id.download_service_title, title);
                // The control button is only shown from API 14, matching the later guards that set
                // its background and click intent.
                if (Build.VERSION.SDK_INT >= 14) {
                    contentView.setViewVisibility(R.id.download_control_btn, View.VISIBLE);
                }
                // Starts with only the running bar visible; the paused branch swaps it for the
                // paused bar.
                notification.contentView.setViewVisibility(R.id.download_service_pb, View.GONE);
                notification.contentView.setViewVisibility(R.id.download_service_pb_running_for_intl, View.VISIBLE);
                notification.contentView.setViewVisibility(R.id.download_service_pb_paused_for_intl, View.GONE);
                notification.when = task.getInt("download_taskid");
                long totalLength = task.getTotalSize();
                // Progress is in thousandths of the total and is raised to at least 10. For
                // example, 3 MB of 600 MB gives 5, which becomes 10, so the bar shows at least 1%.
                // The buffered fraction goes into secondary progress on both bars, so either bar
                // can be shown without recomputing.
                if (totalLength > 0) {
                    int progress = (int) (task.getDownloadedSize() * 1000 / totalLength);
                    if (progress < 10) {
                        progress = 10;
                    }
                    int bufferProgress = (int) ((1000 * Long.valueOf(task.getBufferedSize()).longValue()) / totalLength);
                    notification.contentView.setProgressBar(R.id.download_service_pb_running_for_intl, 1000, progress, false);
                    notification.contentView.setInt(R.id.download_service_pb_running_for_intl, "setSecondaryProgress", bufferProgress);
                    notification.contentView.setProgressBar(R.id.download_service_pb_paused_for_intl, 1000, progress, false);
                    notification.contentView.setInt(R.id.download_service_pb_paused_for_intl, "setSecondaryProgress", bufferProgress);
                } else {
                    notification.contentView.setProgressBar(R.id.download_service_pb, 1000, -1, true);
                    notification.contentView.setProgressBar(R.id.download_service_pb_running_for_intl, 1000, -1, true);
                    notification.contentView.setProgressBar(R.id.download_service_pb_paused_for_intl, 1000, -1, true);
                }
                // postNotification receives controlIntent2 as its body intent and broadcastIntent2
                // as the control-button intent. Each state branch fills in the notification type
                // and the button id before posting.
                Intent broadcastIntent2 = new Intent("com.ucmobile.download.notification.broadcast");
                Intent controlIntent2 = new Intent("com.ucmobile.download.notification.broadcast");
                controlIntent2.setPackage(packageName);
                switch (task.getInt("download_state")) {
                    case DownloadTask.STATE_PAUSED: {
                        // A paused task with an error type has its posted notification cancelled
                        // first, so the new one is posted fresh instead of updated in place.
                        if (!TextUtils.isEmpty(task.getString("download_errortype"))) {
                            notifier.cancel(taskId);
                        }
                        notification.tickerText = title;
                        notification.icon = R.drawable.notification_dlpause;
                        String errorType;
                        // Video tasks that have a preview show the preview tip in place of the
                        // status text; the other state branches apply the same rule.
                        if (VideoDurationHelper.isVideoTask(task) && VideoDurationHelper.hasPreview(task)) {
                            contentView.setTextViewText(R.id.download_service_info, DownloadTextKey.VideoClickPreviewTips.getText());
                        } else {
                            // Only the two error types checked here get their own texts, no
                            // network and no space. Any other error type, or none, shows the plain
                            // pause text.
                            errorType = task.getString("download_errortype");
                            if ("de819".equals(errorType)) {
                                errorType = DownloadTextKey.StatusNoNetwork.getText();
                            } else {
                                errorType = "de701".equals(errorType) ? DownloadTextKey.StatusNoSpace.getText() : DownloadTextKey.Pause.getText();
                            }
                            contentView.setTextViewText(R.id.download_service_info, errorType);
                        }
                        notification.contentView.setViewVisibility(R.id.download_service_pb_running_for_intl, View.GONE);
                        notification.contentView.setViewVisibility(R.id.download_service_pb_paused_for_intl, View.VISIBLE);
                        String downloadedSizeStr = FileUtil.formatSize((float) task.getDownloadedSize());
                        long totalSize = task.getTotalSize();
                        // The info line reads downloaded/total, using the default file-size text
                        // when the total is unknown.
                        String totalSizeStr = totalSize <= 0 ? DownloadTextKey.MsgFilesizeDefault.getText() : FileUtil.formatSize((float) totalSize);
                        notification.contentView.setTextViewText(R.id.download_service_speed, downloadedSizeStr + "/" + totalSizeStr);
                        if (Build.VERSION.SDK_INT >= 14) {
                            contentView.setInt(R.id.download_control_btn, "setBackgroundResource", R.drawable.download_control_btn_downloading_bg);
                            broadcastIntent2.putExtra("download_notification_controlbutton_key_id", 1033);
                            broadcastIntent2.putExtra("download_notification_type", 0);
                        }
                        controlIntent2.putExtra("download_notification_type", 0);
                        // Flags 0 make the notification dismissible. The ongoing states below use
                        // FLAG_ONGOING_EVENT.
                        notification.flags = 0;
                        // Leaving the active state removes the task from the preview record, so
                        // the preview tip ticker shows again once the video is downloading again.
                        if (VideoDurationHelper.isVideoTask(task)) {
                            notifiedTasks.dismissTask(taskId);
                        }
                        // FLAG_UPDATE_CURRENT, so later posts refresh the extras of the same intent.
                        postNotification(service, controlIntent2, broadcastIntent2, contentView, notification, task.getString("download_taskname"), taskId, PendingIntent.FLAG_UPDATE_CURRENT);
                        break;
                    }
                    case DownloadTask.STATE_SUCCESS: {
                        // The posted notification is cancelled first, so the finished one appears
                        // as a new post.
                        notifier.cancel(taskId);
                        String completeMsg = DownloadTextKey.Success.getText();
                        String savedFileName = task.getSavedFileName();
                        // The saved file name is appended to the success text only when one
                        // exists.
                        if (!TextUtils.isEmpty(savedFileName)) {
                            completeMsg = completeMsg + DownloadTextKey.CompleteSavedTime.getText() + savedFileName + ".";
                        }
                        notification.contentView.setTextViewText(R.id.download_service_info, completeMsg);
                        notification.contentView.setTextViewText(R.id.download_service_speed, "");
                        notification.tickerText = title;
                        notification.icon = R.drawable.notification_dled;
                        notification.contentView.setViewVisibility(R.id.download_service_pb_running_for_intl, View.GONE);
                        notification.flags = 0;
                        // Sound and LED are added only for the final success and failure states.
                        if (ledEnabled) {
                            applyLedAlert(notification);
                        }
                        if (Build.VERSION.SDK_INT >= 14) {
                            contentView.setInt(R.id.download_control_btn, "setBackgroundResource", R.drawable.download_control_btn_success_bg);
                            broadcastIntent2.putExtra("download_notification_controlbutton_key_id", 1032);
                            broadcastIntent2.putExtra("download_notification_type", 1);
                        }
                        controlIntent2.putExtra("download_notification_type", 1);
                        if (VideoDurationHelper.isVideoTask(task)) {
                            notifiedTasks.dismissTask(taskId);
                        }
                        // FLAG_ONE_SHOT lets each of the finished notification's intents fire only
                        // once.
                        postNotification(service, controlIntent2, broadcastIntent2, contentView, notification, task.getString("download_taskname"), taskId, PendingIntent.FLAG_ONE_SHOT);
                        break;
                    }
                    case DownloadTask.STATE_FAILED: {
                        notifier.cancel(taskId);
                        // With a zero total, the bars set as indeterminate above are replaced with
                        // determinate bars at 0 of 1000.
                        if (task.getTotalSize() == 0) {
                            notification.contentView.setProgressBar(R.id.download_service_pb, 1000, 0, false);
                            notification.contentView.setProgressBar(R.id.download_service_pb_running_for_intl, 1000, 0, false);
                        }
                        int retryTimes;
                        if (VideoDurationHelper.isVideoTask(task) && VideoDurationHelper.hasPreview(task)) {
                            contentView.setTextViewText(R.id.download_service_info, DownloadTextKey.VideoClickPreviewTips.getText());
                        } else {
                            DownloadTextKey errorMsg = null;
                            // DownloadPathUtil.getErrorCode turns the error type into a code.
                            // Three codes have their own tip texts.
                            switch (DownloadPathUtil.getErrorCode(task.getString("download_errortype"))) {
                                case 2687:
                                    errorMsg = DownloadTextKey.DownloadErrorTipLinkExpired;
                                    break;
                                case 2688:
                                    errorMsg = DownloadTextKey.DownloadErrorTipServerProblem;
                                    break;
                                case 2689:
                                    errorMsg = DownloadTextKey.DownloadErrorTipNetworkError;
                                    break;
                            }
                            // For any other code, the text depends on the retry count. A task that
                            // retried at least once shows FailWithRetryTimes, otherwise Fail.
                            if (errorMsg == null) {
                                retryTimes = task.getInt("download_retry_times");
                                if (retryTimes > 0) {
                                    errorMsg = DownloadTextKey.FailWithRetryTimes;
                                } else {
                                    errorMsg = DownloadTextKey.Fail;
                                }
                            }
                            contentView.setTextViewText(R.id.download_service_info, errorMsg.getText());
                        }
                        notification.contentView.setTextViewText(R.id.download_service_speed, "");
                        notification.tickerText = title;
                        notification.icon = R.drawable.notification_dlerror;
                        notification.flags = 0;
                        if (ledEnabled) {
                            applyLedAlert(notification);
                        }
                        if (Build.VERSION.SDK_INT >= 14) {
                            contentView.setInt(R.id.download_control_btn, "setBackgroundResource", R.drawable.download_control_btn_downloading_bg);
                            broadcastIntent2.putExtra("download_notification_controlbutton_key_id", 1002);
                            broadcastIntent2.putExtra("download_notification_type", 2);
                        }
                        controlIntent2.putExtra("download_notification_type", 2);
                        if (VideoDurationHelper.isVideoTask(task)) {
                            notifiedTasks.dismissTask(taskId);
                        }
                        postNotification(service, controlIntent2, broadcastIntent2, contentView, notification, task.getString("download_taskname"), taskId, PendingIntent.FLAG_ONE_SHOT);
                        break;
                    }
                    case DownloadTask.STATE_RETRYING: {
                        String statusText;
                        if (VideoDurationHelper.isVideoTask(task) && VideoDurationHelper.hasPreview(task)) {
                            contentView.setTextViewText(R.id.download_service_info, DownloadTextKey.VideoClickPreviewTips.getText());
                        } else {
                            statusText = DownloadTextKey.StatusRetrying.getText();
                            if (statusText != null) {
                                contentView.setTextViewText(R.id.download_service_info, task.formatText(statusText));
                            }
                        }
                        notification.contentView.setTextViewText(R.id.download_service_speed, "");
                        controlIntent2.putExtra("download_notification_type", 0);
                        notification.icon = R.drawable.notification_dlretry;
                        // Retrying, like the active state, is marked ongoing, while paused,
                        // success and failure clear the flags.
                        notification.flags = Notification.FLAG_ONGOING_EVENT;
                        notification.tickerText = DownloadTextKey.NoConnectTrying.getText();
                        if (Build.VERSION.SDK_INT >= 14) {
                            contentView.setInt(R.id.download_control_btn, "setBackgroundResource", R.drawable.download_control_btn_paused_bg);
                            broadcastIntent2.putExtra("download_notification_controlbutton_key_id", 1003);
                            broadcastIntent2.putExtra("download_notification_type", 0);
                        }
                        if (VideoDurationHelper.isVideoTask(task)) {
                            notifiedTasks.dismissTask(taskId);
                        }
                        postNotification(service, controlIntent2, broadcastIntent2, contentView, notification, task.getString("download_taskname"), taskId, PendingIntent.FLAG_UPDATE_CURRENT);
                        break;
                    }
                    default:
                        // Only states in the common message id set count as active downloading.
                        // Any other state falls through to removing the notification.
                        if (ServiceMessageIds.getCommonMessageIds().contains(task.getInt("download_state"))) {
                            // showResumeTip puts the resume text in the ticker. Without it, the
                            // title is used unless the ticker still holds the resume text from an
                            // earlier refresh, so later progress updates don't overwrite that tip.
                            if (showResumeTip) {
                                notification.tickerText = DownloadTextKey.ResumeDownload.getText();
                            } else {
                                if (!DownloadTextKey.ResumeDownload.getText().equals(notification.tickerText)) {
                                    notification.tickerText = title;
                                }
                            }
                            String infoText = null;
                            notification.icon = R.drawable.xml_notification_dling;
                            RemoteViews cv = notification.contentView;
                            if (VideoDurationHelper.isVideoTask(task) && VideoDurationHelper.hasPreview(task)) {
                                infoText = DownloadTextKey.VideoClickPreviewTips.getText();
                            } else {
                                totalLength = task.getTotalSize();
                                long downloadedSize = task.getDownloadedSize();
                                int speed = task.getInt("download_speed");
                                long leftTime;
                                String leftTextKey;
                                // No remaining time can be estimated without both a speed and a
                                // total, and the division below needs a non-zero speed. In that
                                // case the text is the boosting text while boosting, else
                                // downloaded/total sizes, else the plain downloading text.
                                if (speed <= 0 || totalLength <= 0) {
                                    if (task.getBoostInfo() == null || !task.getBoostInfo().isBoosting()) {
                                        if (downloadedSize > 0) {
                                            // Fills the "%C/%T" template. For example, 2 MB
                                            // downloaded with an unknown total gives the formatted
                                            // 2 MB, a slash, then the default file-size text.
                                            downloadingText = "%C/%T".replace("%C", ByteSizeFormatter.format(downloadedSize));
                                            if (totalLength > 0) {
                                                infoText = downloadingText.replace("%T", ByteSizeFormatter.format(totalLength));
                                            } else {
                                                infoText = downloadingText.replace("%T", DownloadTextKey.MsgFilesizeDefault.getText());
                                            }
                                        } else {
                                            infoText = DownloadTextKey.Downloading.getText();
                                        }
                                    } else {
                                        infoText = DownloadTextKey.StatusBoosting.getText();
                                    }
                                } else {
                                    // Remaining time in seconds, shown in the largest fitting unit
                                    leftTime = (totalLength - downloadedSize) / speed;
                                    // For example, 6,000,000 bytes left at 50,000 bytes per second
                                    // gives 120 s, shown through MinuteLeft as 2. Integer division
                                    // truncates, so 119 s shows 1 minute.
                                    if (leftTime < 60) {
                                        leftTextKey = DownloadTextKey.SecondLeft.getText();
                                        if (leftTextKey != null) {
                                            infoText = leftTextKey.replace("%d", String.valueOf(leftTime));
                                        }
                                    } else if (leftTime < 3600) {
                                        leftTextKey = DownloadTextKey.MinuteLeft.getText();
                                        if (leftTextKey != null) {
                                            infoText = leftTextKey.replace("%d", "" + (leftTime / 60));
                                        }
                                    } else if (leftTime < 86400) {
                                        leftTextKey = DownloadTextKey.HourLeft.getText();
                                        if (leftTextKey != null) {
                                            infoText = leftTextKey.replace("%d", "" + (leftTime / 3600));
                                        }
                                    } else if (leftTime < 259200) {
                                        leftTextKey = DownloadTextKey.DayLeft.getText();
                                        if (leftTextKey != null) {
                                            infoText = leftTextKey.replace("%d", "" + (leftTime / 86400));
                                        }
                                    } else {
                                        leftTextKey = DownloadTextKey.MoreDayLeft.getText();
                                        if (leftTextKey != null) {
                                            infoText = leftTextKey.replace("%d", "" + (leftTime / (60 * 60 * 24)));
                                        }
                                    }
                                }
                            }
                            cv.setTextViewText(R.id.download_service_info, infoText);
                            // State 1010 puts the waiting-proxy text where the speed normally
                            // goes. Other states show bytes per second, or nothing when the speed
                            // is zero.
                            if (task.getInt("download_state") == 1010) {
                                notification.contentView.setTextViewText(R.id.download_service_speed, DownloadTextKey.StatusWaitingProxy.getText());
                            } else {
                                downloadingText = task.getInt("download_speed") > 0 ? ByteSizeFormatter.format(task.getInt("download_speed")) + "/s" : "";
                                notification.contentView.setTextViewText(R.id.download_service_speed, downloadingText);
                            }
                            controlIntent2.putExtra("download_notification_type", 0);
                            if (Build.VERSION.SDK_INT >= 14) {
                                contentView.setInt(R.id.download_control_btn, "setBackgroundResource", R.drawable.download_control_btn_paused_bg);
                                broadcastIntent2.putExtra("download_notification_controlbutton_key_id", 1003);
                                broadcastIntent2.putExtra("download_notification_type", 0);
                            }
                            notification.flags = Notification.FLAG_ONGOING_EVENT;
                            // A video with a preview swaps to the preview icon in every active
                            // refresh, but the preview ticker only appears once.
                            if (VideoDurationHelper.isVideoTask(task) && VideoDurationHelper.hasPreview(task)) {
                                notification.icon = R.drawable.notification_preview;
                                // Show the preview tip as ticker only once per task
                                NotifiedTaskSet set = notifiedTasks;
                                // The set is created lazily and stays null until ensureSetCreated
                                // runs, so it must be called before previewShownTasks is read
                                // directly.
                                set.ensureSetCreated();
                                if (!set.previewShownTasks.contains(taskId)) {
                                    NotifiedTaskSet set2 = notifiedTasks;
                                    set2.ensureSetCreated();
                                    set2.previewShownTasks.add(taskId);
                                    notification.tickerText = DownloadTextKey.VideoClickPreviewTips.getText();
                                }
                            }
                            postNotification(service, controlIntent2, broadcastIntent2, contentView, notification, task.getString("download_taskname"), taskId, PendingIntent.FLAG_UPDATE_CURRENT);
                            break;
                        }
                        // Drops both the stored object and the posted notification, so this task
                        // gets no updates until createNotification runs again.
                        removeNotification(taskId);
                        break;
                }
            }
        }
    }

    /**
     * Adds DEFAULT_SOUND and FLAG_SHOW_LIGHTS | FLAG_AUTO_CANCEL. The LED is orange,
     * blinking 0.5 s on and 9.5 s off.
     */
    private static void applyLedAlert(Notification notification) {
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.flags |= Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_AUTO_CANCEL;
        int i = Color.rgb(233, 90, 30);
        notification.ledARGB = i;
        notification.ledOffMS = 9500;
        notification.ledOnMS = 500;
    }

    /**
     * Finishes and posts the notification. It sets the file-type icon, attaches the body
     * PendingIntent and, from API 14, the control-button intent, then notifies under the helper's
     * tag with the task id as the notification id. Any Throwable is caught and reported, so a
     * failure here never reaches the task callbacks.
     */
    private void postNotification(Context context, Intent broadcast, Intent noticeBroadcast, RemoteViews cv, Notification notification, String fileName, int notificationId, int pendingIntentFlags) {
        try {
            RemoteViews contentView = notification.contentView;
            // Pick the file type icon from the MIME type and extension of the file name
            int defaultIcon = R.drawable.fileicon_default;
            // A null or empty MIME type keeps the default icon. Otherwise ext is the first
            // extension registered for the lowercased type.
            String mimeType = MimeTypeUtil.getInstance().getMimeType(fileName);
            if (mimeType != null && mimeType.length() > 0) {
                String mime = mimeType.toLowerCase();
                String ext = MimeTypeUtil.getInstance().getExtensions(mime).iterator().next();
                if (ext == null || ext.length() <= 0) {
                    defaultIcon = R.drawable.fileicon_default;
                } else if (mime.endsWith("vdat")) {
                    defaultIcon = R.drawable.fileicon_video;
                } else if (mime.endsWith("ucw")) {
                    defaultIcon = R.drawable.fileicon_skin;
                } else if (mime.endsWith("uct")) {
                    defaultIcon = R.drawable.fileicon_skin;
                } else if (ext.equals("apk")) {
                    defaultIcon = R.drawable.fileicon_apk;
                } else if (ext.equals("ucs")) {
                    defaultIcon = R.drawable.fileicon_audio;
                } else if (mime.startsWith("audio/")) {
                    defaultIcon = R.drawable.fileicon_audio;
                } else if (mime.startsWith("image/")) {
                    defaultIcon = R.drawable.fileicon_image;
                } else if (ext.equals("flv")) {
                    defaultIcon = R.drawable.fileicon_default;
                } else if (mime.startsWith("video/")) {
                    defaultIcon = R.drawable.fileicon_video;
                } else if (mime.endsWith("msword")) {
                    defaultIcon = R.drawable.fileicon_document;
                } else if (mime.endsWith("text/html")) {
                    defaultIcon = R.drawable.fileicon_webpage;
                } else if (mime.endsWith("vnd.ms-excel") || mime.endsWith("vnd.ms-powerpoint")) {
                    defaultIcon = R.drawable.fileicon_default;
                } else if (ext.equals("pdf")) {
                    defaultIcon = R.drawable.fileicon_pdf;
                } else if (mime.startsWith("text/") || ext.endsWith("swf")) {
                    defaultIcon = R.drawable.fileicon_default;
                } else if (ext.equalsIgnoreCase("zip") || ext.equalsIgnoreCase("rar") || ext.equalsIgnoreCase("bz2") || ext.equalsIgnoreCase("gz") || ext.equalsIgnoreCase("7z") || ext.equalsIgnoreCase("z")) {
                    defaultIcon = R.drawable.fileicon_compressfile;
                }
            }
            contentView.setImageViewResource(R.id.download_type_icon, defaultIcon);
            broadcast.putExtra("download_notification_task_key_id", notificationId);
            broadcast.putExtra("download_notification_controlbutton_key_id", 1034);
            broadcast.putExtra("uc_intent_id", 1);
            broadcast.setPackage(packageName);
            // Each PendingIntent gets its own request code. With FLAG_UPDATE_CURRENT, a shared
            // code would make tasks overwrite each other's task id extras.
            PendingIntent contentIntent = PendingIntent.getBroadcast(context, requestCounter, broadcast, pendingIntentFlags);
            requestCounter++;
            notification.contentIntent = contentIntent;
            // From API 14 the control button gets its own broadcast, which carries the same task
            // id and a second request code.
            if (Build.VERSION.SDK_INT >= 14) {
                noticeBroadcast.putExtra("download_notification_task_key_id", notificationId);
                noticeBroadcast.putExtra("uc_intent_id", 1);
                contentIntent = PendingIntent.getBroadcast(context, requestCounter, noticeBroadcast, pendingIntentFlags);
                requestCounter++;
                cv.setOnClickPendingIntent(R.id.download_control_btn, contentIntent);
            }
            NotificationHelper helper = notifier;
            // With no NotificationManager nothing is posted or recorded; otherwise the id goes
            // into postedIds before notify.
            if (helper.manager != null) {
                helper.postedIds.add(Integer.valueOf(notificationId));
                helper.manager.notify(helper.tag, notificationId, notification);
            }
        } catch (Throwable e) {
            ErrorReporter.report();
        }
    }

    /**
     * This is the only callback that passes showResumeTip through; add and remove refresh without
     * it.
     */
    @Override
    public final void onTaskUpdated(DownloadTask task, boolean showResumeTip) {
        refreshNotification(task, showResumeTip);
    }

    @Override
    public final void onTaskAdded(DownloadTask task) {
        refreshNotification(task, false);
    }

    /**
     * A removed task is redrawn according to its current state, and states outside the handled set
     * remove the notification.
     */
    @Override
    public final void onTaskRemoved(DownloadTask task) {
        refreshNotification(task, false);
    }

    /**
     * Drops the notification for the id outright instead of redrawing it.
     */
    @Override
    public final void onTaskStateChanged(int taskId) {
        removeNotification(taskId);
    }
}
