/*
 * Keeps one ongoing status-bar notification for tasks whose download_group is 3. Task events call
 * refreshNotification. It reloads the tasks listed in the service config into DownloadGroup
 * records merged by group id, counts running and waiting groups, and shows one running group's
 * title and progress. A rotation counter for each group decides which one is shown. When nothing
 * runs, a delayed message to NotifierHandler checks again and cancels the notification. One cached
 * Notification object is reused for progress and for completion tickers.
 */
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
import com.uc.base.util.text.StringUtil;
import com.uc.browser.core.download.service.DownloadTaskListener;
import com.uc.browser.core.download.service.DownloadTextKey;
import com.uc.browser.core.download.service.ServiceDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class VideoDownloadNotifier implements DownloadTaskListener 
{
	/**
	 * Every notify uses this single id, so each one replaces the previous notification.
	 */
	static final int NOTIFICATION_ID = FeatureFlags.nextId();
    final static int CHECK_DELAY_MS = 1000;                      // 最短刷新间隔 1s
    
    /**
     * Rebuilt by loadDownloads on every refresh, with one DownloadGroup per group id.
     */
    private List downloads;
    private long lastCheckTime;                                  // 上次检查时间
    private long lastUpdateTime;                                 // 上次更新时间
    private Map groupCounts;                                     // 各组的轮换计数，计数最大的组显示在通知栏
    /**
     * Scratch map used to rebuild groupCounts with only the groups that are running now.
     */
    private Map tempCounts;

    private NotificationManager notificationManager = null;
    private Notification notification = null;
    private Context context = null;
    private ServiceDelegate downloadManager = null;

    int activeCount;                // 状态为 1003 的组数
    private int pendingCount;              // 状态为 1002 的单任务组数
    /**
     * Receives message 1000000 for the delayed check of whether anything is still running.
     */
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
        // The notification is not cancelled at once. Any queued check is replaced by one a second
        // later, and NotifierHandler cancels only if nothing is running by then.
        if(activeCount == 0)
        {
            handler.removeMessages(1000000);
            handler.sendEmptyMessageDelayed(1000000, 1000L);
            return;
        }
        
        // 每 5 秒切换一次通知栏显示的组
        boolean rotate = false;
        // Every 5 seconds the leading group's count is reset to 0 and each running group gains
        // one, so another group leads. With A=3 and B=2, for example, A resets to 0; the counts
        // become A=1 and B=3, and B is shown.
        if(System.currentTimeMillis() - lastUpdateTime > 5000L)
        {
            rotate = true;
            long maxGroupId = findMaxGroup();
            groupCounts.put(Long.valueOf(maxGroupId), Integer.valueOf(0));
            lastUpdateTime = System.currentTimeMillis();
        }
        
        tempCounts.clear();
        Iterator iterator = downloads.iterator();
    
        while (iterator.hasNext())
        {
            DownloadGroup group = (DownloadGroup)iterator.next();
            if (isRunning(group.state))
            {
                // A group not yet counted starts at 0, or at 1 in a rotation pass.
                int previousCount = 0;
                if (groupCounts.containsKey(Long.valueOf(group.groupId)))
                    previousCount = (Integer)groupCounts.get(Long.valueOf(group.groupId));
            
                int count = previousCount;
                if (rotate)
                    count = previousCount + 1;
            
                tempCounts.put(Long.valueOf(group.groupId), Integer.valueOf(count));
            }
        }
        
        // Copying tempCounts back drops groups that stopped running, so only running groups can be
        // picked.
        groupCounts.clear();
        
        Iterator itr = tempCounts.keySet().iterator();

        while (itr.hasNext())
        {
            Long key = (Long)itr.next();
            Integer value = (Integer)tempCounts.get(key);
            groupCounts.put(key, value);
        }
        
        // A group id of 0 or below is never looked up, so such a group is not shown.
        long shownGroupId = findMaxGroup();
        DownloadGroup shownGroup = null;
        if (shownGroupId > 0L)
        {
            Iterator iterator1 = downloads.iterator();
            // Linear search of downloads for the chosen id. shownGroup stays null when no group
            // matches.
            do
            {
                if (!iterator1.hasNext())
                {
                    shownGroup = null;
                    break;
                }
                shownGroup = (DownloadGroup)iterator1.next();
            }
            while (shownGroup.groupId != shownGroupId);
        }
            
        if (shownGroup != null)
        {
            String title = "" + shownGroup.title;
            String info = "";
            // The info line gives the number of waiting single-task groups and is empty when there
            // are none.
            if (pendingCount > 0)
                info = FeatureFlags.format(DownloadTextKey.VideoNotificationWaiting.getText(), new int[] { pendingCount });
            
            // The bar's maximum is 1000, so progress is read on a 0–1000 scale.
            int progress = shownGroup.progress;
            Notification progressNotification = buildNotification();
            // The Notification object is shared, so the ticker is cleared here. Otherwise a
            // completion ticker set in onTaskAdded would show again on progress updates.
            progressNotification.tickerText = null;
            progressNotification.contentView = buildRemoteViews(title, info, progress);
            NotificationManager manager = getNotificationManager();
            manager.notify(VideoDownloadNotifier.NOTIFICATION_ID, progressNotification);
        }
    }

    private Notification buildNotification()
    {
        // Built once and cached. Later callers change fields on this same object.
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
            Notification built = nb.build();
            // largeIcon exists only from API level 11, so it is cleared only there.
            if(Build.VERSION.SDK_INT >= 11)
                built.largeIcon = null;
            // Marked ongoing, so it stays until NotifierHandler cancels it.
            built.flags = Notification.FLAG_ONGOING_EVENT;
            notification = built;
        }
        return notification;
    }

    private RemoteViews buildRemoteViews(String title, String info, int progress)
    {
        // A new RemoteViews is built for each update and set on the cached notification.
        RemoteViews remoteviews = new RemoteViews(context.getPackageName(), R.layout.video_download_notification_bar);
        NotificationBuilder.applyIcon(context, remoteviews, R.id.image_icon);
        remoteviews.setTextViewText(R.id.text_title, title);
        remoteviews.setTextViewText(R.id.text_info, info);
        remoteviews.setProgressBar(R.id.progress, 1000, progress, false);
        return remoteviews;
    }

    /**
     * Fetched on first use and cached. NotifierHandler uses it too.
     */
    public final NotificationManager getNotificationManager()
    {
        if(notificationManager == null)
            notificationManager = (NotificationManager)context.getSystemService("notification");
        return notificationManager;
    }

    final void countActive()
    {
        activeCount = 0;
        pendingCount = 0;
        for(Iterator iterator = downloads.iterator(); iterator.hasNext();)
        {
            DownloadGroup group = (DownloadGroup)iterator.next();
            // A waiting group counts toward pendingCount only when the group holds exactly one
            // task.
            if(isRunning(group.state))
                activeCount = 1 + activeCount;
            else
            if(group.state == DownloadTask.STATE_WAITING && group.size == 1)
                pendingCount = pendingCount + 1;
        }
    }

    final void loadDownloads()
    {
        ServiceDelegate delegate = downloadManager;
        int count = delegate.config.getCount("data_downlaod");
        int taskIds[];
        // A negative count is treated as no tasks.
        if(count < 0)
        {
            taskIds = new int[0];
        } else
        {
            taskIds = new int[count];
            for(int index = 0; index < count; index++)
                taskIds[index] = delegate.config.getInt("data_downlaod", index);
        }
        
        // Groups are rebuilt from scratch. Only groupCounts carries anything from one refresh to
        // the next.
        downloads.clear();
        int position = 0;
        while(position < taskIds.length) 
        {
            DownloadTask task = downloadManager.getTask(taskIds[position]);
            // Tasks without a group id are skipped.
            if(!StringUtil.isEmpty(task.getValue("download_group_id"))) {
                 List groups = downloads;
                 long groupId = DownloadPathUtil.getGroupId(task);
                 int groupSize = DownloadPathUtil.getGroupSize(task);
                 int groupIndex = DownloadPathUtil.getGroupIndex(task);

                  Iterator iterator = groups.iterator();
                  
                  DownloadGroup group;
                  // Looks for an existing group with the same id. If none exists, a new group
                  // takes the title of the first task read for it.
                  do
                  {
                      if(!iterator.hasNext())
                      {
                          group = null;
                          break;
                      }
                      group = (DownloadGroup)iterator.next();
                  } while(group.groupId != groupId);
                  
                  if(group == null)
                  {
                      group = new DownloadGroup();
                      groups.add(group);
                      group.title = task.getString("download_title");
                      group.groupId = groupId;
                      group.size = groupSize;
                  }
                  // taskCount counts the tasks read for this group in this pass.
                  int taskCount = ++group.taskCount;
                  // 组内最后一个任务完成时整组视为完成
                  group.state = task.getInt("download_state") == DownloadTask.STATE_SUCCESS && groupSize > 0 && groupIndex + 1 == groupSize
                          ? DownloadTask.STATE_SUCCESS : task.getInt("download_state");
                  // The old progress is kept in lastProgress before it is overwritten.
                  group.lastProgress = group.progress;
                  // The group's progress comes from its size, the task's position in read order
                  // and that task's current and total sizes.
                  group.progress = DownloadPathUtil.computeProgress(groupSize, taskCount - 1, task.getCurrentSize(),
                          task.getTotalSize());
              }
            position++;
       }       
    }

    private static boolean isRunning(int state)
    {
        return state == DownloadTask.STATE_RUNNING;
    }

    private long findMaxGroup()
    {
        // Starts below any count. It returns -1 for an empty map, and ties go to the first key in
        // HashMap order.
        int maxCount = -1;
        long maxGroupId = -1L;
        for(Iterator iterator = groupCounts.keySet().iterator(); iterator.hasNext();)
        {
            Long groupId = (Long)iterator.next();
            int count = ((Integer)groupCounts.get(groupId)).intValue();
            if(count > maxCount)
            {
                maxCount = count;
                maxGroupId = groupId.longValue();
            }
        }

        return maxGroupId;
    }

    @Override
    public final void onTaskUpdated(DownloadTask task, boolean showResumeTip)
    {
        // Only tasks in download_group 3 matter here, and refreshes are limited to one per second.
        if(task.getInt("download_group") == 3)
        {
            long now = System.currentTimeMillis();
            long lastCheck = lastCheckTime;
            // For example, updates 0.4 s and 0.9 s after the last refresh are dropped, while one
            // at 1.2 s refreshes.
            if(now - lastCheck > CHECK_DELAY_MS)
            {
                refreshNotification();
                lastCheckTime = System.currentTimeMillis();
            }
        }
    }

    @Override
    public final void onTaskAdded(DownloadTask task)
    {
        if(task.getInt("download_group") == 3)
        {
            int groupFinished = 0;
            if(task.getInt("download_state") == DownloadTask.STATE_SUCCESS)
            {
                int groupSize = DownloadPathUtil.getGroupSize(task);
                int groupIndex = DownloadPathUtil.getGroupIndex(task);
                // groupIndex is zero-based, so the group is done when the finished task is the
                // last one, such as index 2 of size 3.
                if(groupSize > 0 && ++groupIndex == groupSize)
                    groupFinished = 1;
                else
                    groupFinished = 0;
            }
            
            if(groupFinished != 0)
            {
                // Completion reuses the cached notification with a ticker and a full bar. If a
                // group is still running, the refresh right after this replaces it.
                buildNotification().tickerText = task.getString("download_title") + " " + DownloadTextKey.VideoNotificationDownloadComplete.getText();
                buildNotification().contentView = buildRemoteViews(task.getString("download_title"), "", 1000);
                try
                {
                    getNotificationManager().notify(NOTIFICATION_ID, buildNotification());
                }
                catch(Exception exception)
                {
                    // A failed notify is reported, and the refresh still runs.
                    ErrorReporter.report();
                }
            }
            refreshNotification();
        }
    }

    @Override
    public final void onTaskRemoved(DownloadTask task)
    {
        if(task.getInt("download_group") == 3)
            refreshNotification();
    }

    @Override
    public final void onTaskStateChanged(int taskId)
    {
        // Refreshes for any task, without the group check or throttle used by the other callbacks.
        refreshNotification();
    }


}
