package com.uc.browser.core.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.widget.RemoteViews;

import com.MelvaLor.Row.R;
import com.uc.base.system.NotificationBuilder;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.base.util.text.StringUtil2;
import com.uc.browser.core.download.service.DownloadTaskListener;
import com.uc.browser.core.download.service.DownloadTextKey;
import com.uc.browser.core.download.service.ServiceDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Keeps one ongoing notification for tasks of download group 3, merged by group id. When several
 * groups are downloading, the one shown rotates every 5 s.
 */
public final class VideoDownloadNotifier implements DownloadTaskListener 
{
	/**
	 * One id serves both the progress notice and the completion notice, so each replaces the
	 * other.
	 */
	static final int NOTIFICATION_ID = FeatureFlags.nextId();
    final static int CHECK_DELAY_MS = 1000;                      // 最短刷新间隔 1s
    
    private List downloads;
    private long lastCheckTime;                                  // 上次检查时间
    private long lastUpdateTime;                                 // 上次更新时间
    private Map groupCounts;                                     // 各组的轮换计数，计数最大的组显示在通知栏
    private Map tempCounts;

    private NotificationManager notificationManager = null;
    private Notification notification = null;
    private Context context = null;
    private ServiceDelegate downloadManager = null;

    int activeCount;                // 状态为 1003 的组数
    private int pendingCount;              // 状态为 1002 的单任务组数
    private Handler handler;

    public VideoDownloadNotifier(Context context, ServiceDelegate downloadService) {
        downloads = new ArrayList();
        lastCheckTime = System.currentTimeMillis();
        lastUpdateTime = System.currentTimeMillis();
        groupCounts = new HashMap();
        tempCounts = new HashMap();
        notificationManager = null;
        notification = null;
        this.context = null;
        downloadManager = null;
        activeCount = 0;
        pendingCount = 0;
        handler = new NotifierHandler(this);
        this.context = context;
        downloadManager = downloadService;
    }

    private void refreshNotification()
    {
        loadDownloads();
        countActive();
        // With nothing downloading, a check is queued for 1 s later, and it cancels the
        // notification if still idle. removeMessages keeps only one check pending.
        if(activeCount == 0)
        {
            handler.removeMessages(1000000);
            handler.sendEmptyMessageDelayed(1000000, 1000L);
            return;
        }
        
        // 每 5 秒切换一次通知栏显示的组
        boolean flag = false;
        // Rotation: the group with the highest count is reset to 0, then every downloading group
        // gains 1. For example, A=3 (shown), B=2 and C=0 become A=1, B=3, C=1, so B is shown next.
        if(System.currentTimeMillis() - lastUpdateTime > 5000L)
        {
            flag = true;
            long l7 = findMaxGroup();
            groupCounts.put(Long.valueOf(l7), Integer.valueOf(0));
            lastUpdateTime = System.currentTimeMillis();
        }
        
        // Counts are rebuilt from downloading groups only, so a group that stops downloading
        // leaves the rotation.
        tempCounts.clear();
        Iterator iterator = downloads.iterator();
    
        while (iterator.hasNext())
        {
            DownloadGroup downloadgroup1 = (DownloadGroup)iterator.next();
            if (isVideoGroup(downloadgroup1.state))
            {
                int j = 0;
                if (groupCounts.containsKey(Long.valueOf(downloadgroup1.groupId)))
                    j = (Integer)groupCounts.get(Long.valueOf(downloadgroup1.groupId));
            
                int i = j;
                if (flag)
                    i = j + 1;
            
                tempCounts.put(Long.valueOf(downloadgroup1.groupId), Integer.valueOf(i));
            }
        }
        
        groupCounts.clear();
        
        Iterator itr = tempCounts.keySet().iterator();

        while (itr.hasNext())
        {
            Long key = (Long)itr.next();
            Integer value = (Integer)tempCounts.get(key);
            groupCounts.put(key, value);
        }
        
        // findMaxGroup returns -1 for an empty map. Ids of 0 or less are never shown.
        long l = findMaxGroup();
        DownloadGroup downloadgroup = null;
        if (l > 0L)
        {
            Iterator iterator1 = downloads.iterator();
            do
            {
                if (!iterator1.hasNext())
                {
                    downloadgroup = null;
                    break;
                }
                downloadgroup = (DownloadGroup)iterator1.next();
            }
            while (downloadgroup.groupId != l);
        }
            
        if (downloadgroup != null)
        {
            String s = "" + downloadgroup.title;
            String s1 = "";
            // Waiting text appears only when some single-task group is in state 1002.
            if (pendingCount > 0)
                s1 = FeatureFlags.format(DownloadTextKey.VideoNotificationWaiting.getText(), new int[] { pendingCount });
            
            // The bar's maximum is 1000, so progress is read on that scale. A finished group is
            // drawn at 1000.
            int k = downloadgroup.progress;
            Notification notification1 = buildNotification();
            // Clears any ticker left by a completion notice, so progress updates do not announce
            // it again.
            notification1.tickerText = null;
            notification1.contentView = buildRemoteViews(s, s1, k);
            NotificationManager notificationmanager = getNotificationManager();
            notificationmanager.notify(VideoDownloadNotifier.NOTIFICATION_ID, notification1);
        }
    }

    /**
     * Built once and then reused. Callers only swap tickerText and contentView.
     */
    private Notification buildNotification()
    {
        if(notification == null)
        {
            Intent intent = new Intent();
            intent.setAction("com.MelvaLor.intent.action.INVOKE");
            intent.setPackage(context.getPackageName());
            intent.putExtra("from_notification", true);
            // FLAG_UPDATE_CURRENT, so an existing intent for this request is updated rather than
            // duplicated.
            PendingIntent pendingintent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationBuilder nb = new NotificationBuilder(context);
            nb.when = System.currentTimeMillis();
            nb.contentIntent = pendingintent;
            Notification notification2 = nb.build();
            if(Build.VERSION.SDK_INT >= 11)
                notification2.largeIcon = null;
            notification2.flags = Notification.FLAG_ONGOING_EVENT;
            notification = notification2;
        }
        return notification;
    }

    private RemoteViews buildRemoteViews(String s, String s1, int i)
    {
        RemoteViews remoteviews = new RemoteViews(context.getPackageName(), R.layout.video_download_notification_bar);
        NotificationBuilder.applyIcon(context, remoteviews, R.id.image_icon);
        remoteviews.setTextViewText(R.id.text_title, s);
        remoteviews.setTextViewText(R.id.text_info, s1);
        remoteviews.setProgressBar(R.id.progress, 1000, i, false);
        return remoteviews;
    }

    public final NotificationManager getNotificationManager()
    {
        if(notificationManager == null)
            notificationManager = (NotificationManager)context.getSystemService("notification");
        return notificationManager;
    }

    /**
     * Only state 1003 counts as active. State 1002 counts as waiting only for groups of exactly
     * one task.
     */
    final void countActive()
    {
        activeCount = 0;
        pendingCount = 0;
        for(Iterator iterator = downloads.iterator(); iterator.hasNext();)
        {
            DownloadGroup downloadgroup = (DownloadGroup)iterator.next();
            if(isVideoGroup(downloadgroup.state))
                activeCount = 1 + activeCount;
            else
            if(downloadgroup.state == 1002 && downloadgroup.size == 1)
                pendingCount = pendingCount + 1;
        }
    }

    /**
     * Rebuilds downloads from every task id listed under "data_downlaod", and a negative count
     * yields none. Tasks without a group id are skipped. A group's title and size come from its
     * first task met, and its state and progress from its last.
     */
    final void loadDownloads()
    {
        ServiceDelegate delegate = downloadManager;
        int i = delegate.config.getCount("data_downlaod");
        int ai[];
        if(i < 0)
        {
            ai = new int[0];
        } else
        {
            ai = new int[i];
            for(int j1 = 0; j1 < i; j1++)
                ai[j1] = delegate.config.getInt("data_downlaod", j1);
        }
        
        downloads.clear();
        int j = 0;
        while(j < ai.length) 
        {
            DownloadTask downloadtask = downloadManager.getTask(ai[j]);
            if(!StringUtil2.isEmpty(downloadtask.getValue("download_group_id"))) {
                 List list1 = downloads;
                 long l = DownloadPathUtil.getGroupId(downloadtask);
                 int k2 = DownloadPathUtil.getGroupSize(downloadtask);
                 int l2 = DownloadPathUtil.getGroupIndex(downloadtask);

                  Iterator iterator = list1.iterator();
                  
                  DownloadGroup downloadgroup;
                  do
                  {
                      if(!iterator.hasNext())
                      {
                          downloadgroup = null;
                          break;
                      }
                      downloadgroup = (DownloadGroup)iterator.next();
                  } while(downloadgroup.groupId != l);
                  
                  if(downloadgroup == null)
                  {
                      downloadgroup = new DownloadGroup();
                      list1.add(downloadgroup);
                      downloadgroup.title = downloadtask.getString("download_title");
                      downloadgroup.groupId = l;
                      downloadgroup.size = k2;
                  }
                  int i2 = ++downloadgroup.taskCount;
                  // 组内最后一个任务完成时整组视为完成
                  downloadgroup.state = downloadtask.getInt("download_state") == 1005 && k2 > 0 && l2 + 1 == k2
                          ? 1005 : downloadtask.getInt("download_state");
                  // Groups are recreated on each load, so this holds the previous task's progress
                  // in the same group, or 0 for its first task.
                  downloadgroup.lastProgress = downloadgroup.progress;
                  downloadgroup.progress = DownloadPathUtil.computeProgress(k2, i2 - 1, downloadtask.getCurrentSize(),
                          downloadtask.getTotalSize());
              }
            j++;
       }       
    }

    private static boolean isVideoGroup(int i)
    {
        return i == 1003;
    }

    /**
     * Returns the id with the highest count, or -1 when empty. Ties go to whichever comes first in
     * HashMap order, which is unspecified.
     */
    private long findMaxGroup()
    {
        int i = -1;
        long l = -1L;
        for(Iterator iterator = groupCounts.keySet().iterator(); iterator.hasNext();)
        {
            Long long1 = (Long)iterator.next();
            int j = ((Integer)groupCounts.get(long1)).intValue();
            if(j > i)
            {
                i = j;
                l = long1.longValue();
            }
        }

        return l;
    }

    @Override
    public final void onTaskUpdated(DownloadTask downloadtask, boolean flag)
    {
        if(downloadtask.getInt("download_group") == 3)
        {
            long l = System.currentTimeMillis();
            long l1 = lastCheckTime;
            // Updates closer than CHECK_DELAY_MS to the last refresh are dropped, not deferred.
            if(l - l1 > CHECK_DELAY_MS)
            {
                refreshNotification();
                lastCheckTime = System.currentTimeMillis();
            }
        }
    }

    @Override
    public final void onTaskAdded(DownloadTask downloadtask)
    {
        // Added tasks bypass the throttle used for updates.
        if(downloadtask.getInt("download_group") == 3)
        {
            int groupFinished = 0;
            if(downloadtask.getInt("download_state") == 1005)
            {
                int j1 = DownloadPathUtil.getGroupSize(downloadtask);
                int k1 = DownloadPathUtil.getGroupIndex(downloadtask);
                // The group counts as finished when this task is the last one: for size 3, only
                // index 2 qualifies.
                if(j1 > 0 && ++k1 == j1)
                    groupFinished = 1;
                else
                    groupFinished = 0;
            }
            
            if(groupFinished != 0)
            {
                buildNotification().tickerText = downloadtask.getString("download_title") + " " + DownloadTextKey.VideoNotificationDownloadComplete.getText();
                buildNotification().contentView = buildRemoteViews(downloadtask.getString("download_title"), "", 1000);
                try
                {
                    // A failed notify is reported and never thrown to the caller.
                    getNotificationManager().notify(NOTIFICATION_ID, buildNotification());
                }
                catch(Exception exception)
                {
                    ErrorReporter.report();
                }
            }
            // This may overwrite the completion notice right away if another group is downloading.
            // With none downloading, the queued check cancels it about 1 s later.
            refreshNotification();
        }
    }

    @Override
    public final void onTaskRemoved(DownloadTask downloadtask)
    {
        if(downloadtask.getInt("download_group") == 3)
            refreshNotification();
    }

    /**
     * Refreshes on every state change, with no group filter and no throttle.
     */
    @Override
    public final void onTaskStateChanged(int i)
    {
        refreshNotification();
    }


}
