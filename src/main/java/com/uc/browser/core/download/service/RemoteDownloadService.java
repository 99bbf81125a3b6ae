/*
 * Runs downloads inside a bindable service and keeps a native download engine, the task store
 * (ServiceDelegate), notifications, listeners and network state in step. onBind does the one-time
 * setup and loads stored task ids into pendingTaskIds. After that, task commands go through the
 * store's dispatcher by setting "service_download" parameters and then invoking an action. Results
 * go out to registered DownloadTaskListeners and, as bare Message codes, to every client
 * Messenger. The static helpers let other classes drive a given service instance. The sets
 * deferredTaskIds and removeTaskIds, together with serviceState, decide which tasks restart later
 * and when stopSelfIfIdle may end the service.
 */
package com.uc.browser.core.download.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.PowerManager;
import android.os.Process;
import android.os.RemoteException;

import com.MelvaLor.jnibridge.InvokeLaterRunnableHandler;
import com.MelvaLor.jnibridge.RemoteDownloadServiceBridge;
import com.MelvaLor.main.UCMobile;
import com.uc.GlobalConst;
import com.uc.base.system.NetworkUtil;
import com.uc.base.system.NotificationHelper;
import com.uc.base.system.SystemHelper;
import com.uc.base.system.app.AppContextHolder;
import com.uc.base.system.env.AppEnvironment;
import com.uc.base.system.env.DefaultPlatformHooks;
import com.uc.base.system.env.PlatformHooks;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.assistant.ForegroundCompat;
import com.uc.base.util.assistant.UCAssert;
import com.uc.base.util.text.StringUtil;
import com.uc.base.util.temp.TempPreferences;
import com.uc.base.wa.StatManager;
import com.uc.browser.NativeLibrary;
import com.uc.browser.NativeLibraryLoader;
import com.uc.browser.core.download.DownloadNotifier;
import com.uc.browser.core.download.VideoDownloadNotifier;
import com.uc.browser.core.download.DownloadTask;
import com.uc.framework.NamedHandler;
import com.uc.jni.obsolete.delegate.DefaultJniDelegate;
import com.uc.jni.obsolete.delegate.JniDelegateRegistry;

import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class RemoteDownloadService extends Service {
   /**
    * Static, so it lives as long as the process does; onCreate clears it after installing the
    * crash handler once. onDestroy kills the process, so each new process starts with it true.
    */
   private static boolean needsGlobalInit = true;
   /**
    * Makes the preference-flag checks in onBind run once per process, even if onBind sets up
    * again.
    */
   private static boolean migrationDone = false;
   /**
    * Set when either of the first two flag keys in onBind was true; it picks "dl_31" or, later,
    * "dl_65".
    */
   private static boolean hasLegacyFlags = false;
   /**
    * Set true once onBind has built the native event dispatcher; loadTasksFromStore sets it false
    * again.
    */
   boolean nativeReady;
   private NetworkType pendingNetworkState;
   /**
    * When false, restorePendingTasks drops any pending task whose "download_partial" value is 0
    * instead of starting it.
    */
   boolean partialAllowed;
   RemoteDownloadServiceBridge nativeBridge;
   /**
    * Becomes true only after the whole onBind setup succeeds. It guards against repeating that
    * setup, and it chooses between the full teardown and a plain cancelAll in onDestroy.
    */
   private boolean bound;
   /**
    * Starts as SERVICE_READY_TO_CLOSE; onStartCommand moves it to SERVICE_IDLE, and closeService
    * sets READY_TO_CLOSE or SERVICE_BACKGROUND. stopSelfIfIdle acts only in READY_TO_CLOSE.
    */
   ServiceState serviceState;
   /**
    * Its binder is what onBind returns, so client messages arrive at ServiceIncomingHandler.
    */
   private final Messenger clientMessenger;
   /**
    * Messengers that receive every broadcast; sendToClients drops any whose send throws
    * RemoteException.
    */
   public ArrayList clients;
   public DownloadNotificationHandler notificationController;
   public ServiceDelegate taskManager;
   public WeakReference weakRef;
   public PowerManager.WakeLock wakeLock;
   /**
    * stopRunning decrements this and releases wakeLock and the foreground state only when it
    * reaches exactly zero.
    */
   public int wakeLockCount;
   NetworkType networkType;
   /**
    * While true, deleteTask and removeTask skip the set cleanup, because removeTaskId and
    * addTaskId assert it is false. restorePendingTasks then also starts tasks without checking the
    * network.
    */
   boolean shuttingDown;
   public TaskSyncMonitor taskSyncMonitor;
   private VideoDownloadNotifier taskObserver;
   private List listeners;
   /**
    * Null until loadTasksFromStore fills it or onStartCommand resets it. restorePendingTasks
    * consumes it once and sets it back to null.
    */
   LinkedList pendingTaskIds;
   private BroadcastReceiver connectivityReceiver;
   private BroadcastReceiver notificationActionReceiver;
   private ForegroundCompat notificationCompat;
   /**
    * Wi-Fi-only tasks paused by StopMode.DEFERRED or by startWifiOnlyTasks; resumeDeferredTasks
    * restarts and clears them.
    */
   private HashSet deferredTaskIds;
   /**
    * Wi-Fi-only tasks paused by StopMode.HELD; resumeHeldTasks restarts and clears them.
    * removeTaskId drops an id from both sets.
    */
   HashSet removeTaskIds;

   /**
    * Pauses, with a notification update, every task whose group DownloadStateUtil.isWifiOnly
    * accepts, and records it by stopMode. For DEFERRED, ids go into deferredTaskIds and notify
    * becomes true. For HELD, ids go into removeTaskIds and notify becomes false. Any other mode
    * pauses the task without recording it. Example: with two matching tasks and DEFERRED, both are
    * added and paused, and one 1021 message goes to the clients.
    */
   static void stopNetworkRestrictedTasks(RemoteDownloadService service, int stopMode) {
      int[] taskIds = service.taskManager.getTaskIds(ServiceMessageIds.getBaseMessageIds());
      boolean notify = false;

      for(int index = 0; index < taskIds.length; ++index) {
         int taskId = taskIds[index];
         int taskGroupId = service.taskManager.getTaskInt(taskId, "download_group", 0);
         PrintStream out = System.out;
         new StringBuilder("taskId = ").append(taskId).append(", shouldStop = ").append(DownloadStateUtil.isWifiOnly(taskGroupId));
         if(DownloadStateUtil.isWifiOnly(taskGroupId)) {
            if(stopMode == StopMode.DEFERRED) {
               service.addTaskId(taskId);
               notify = true;
            } else if(stopMode == StopMode.HELD) {
               service.removeTaskIds.add(taskId);
               notify = false;
            }

            service.pauseTask(taskId, true);
         }
      }

      // No matching task, or a HELD mode, leaves notify false, so clients hear nothing.
      if(notify) {
         // The Message has no target handler; clients read only its what code.
         service.sendToClients(Message.obtain((Handler)null, 1021));
      }

   }

   /**
    * Asserts a positive task id and a non-negative retry count. Like the other dispatcher calls
    * here, it sets the parameters first and invokes the action only if the "service_download"
    * target is available; otherwise it does nothing.
    */
   static void setTaskMaxRetryTimes(RemoteDownloadService service, int taskId, int maxRetryTimes) {
      UCAssert.check(taskId > 0 && maxRetryTimes >= 0, null);
      ServiceDelegate store = service.taskManager;
      if(store.dispatcher.isAvailable("service_download")) {
         store.dispatcher.setParam("service_download", "download_taskid", taskId);
         store.dispatcher.setParam("service_download", "download_task_max_retry_times", maxRetryTimes);
         store.dispatcher.invoke("service_download", "download_act_set_task_max_retry_times");
      }

   }

   /**
    * Starts the main activity for a tapped notification. The intent id and the notification type
    * fall back to -1 when the incoming intent lacks them. FLAG_ACTIVITY_NEW_TASK is needed because
    * the activity is started from a Service context, and CLEAR_TOP reuses an activity already in
    * that task.
    */
   static void openBrowserForNotification(RemoteDownloadService service, int taskId, Intent intent, String toastContent) {
      int intentId = intent.getIntExtra("uc_intent_id", -1);
      int notificationType = intent.getIntExtra("download_notification_type", -1);
      Intent launchIntent = new Intent(service, UCMobile.class);
      launchIntent.setPackage(service.getPackageName());
      launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
      launchIntent.putExtra("uc_intent_id", intentId);
      launchIntent.putExtra("download_notification_type", notificationType);
      launchIntent.putExtra("download_notification_task_key_id", taskId);
      launchIntent.putExtra("download_notification_toast_content", toastContent);
      service.startActivity(launchIntent);
   }

   static void deleteTask(RemoteDownloadService service, int taskId, boolean deleteFile) {
      // The cleanup is skipped during shutdown because removeTaskId asserts the service is not
      // shutting down.
      if(!service.shuttingDown) {
         service.removeTaskId(taskId);
      }

      ServiceDelegate store = service.taskManager;
      if(store.dispatcher.isAvailable("service_download")) {
         store.dispatcher.setParam("service_download", "download_taskid", taskId);
         // The engine receives the file choice as an int: 1 deletes the file, 0 keeps it.
         store.dispatcher.setParam("service_download", "download_delete_file", deleteFile ? 1 : 0);
         store.dispatcher.invoke("service_download", "download_act_delete_task");
      }

   }

   /**
    * Listeners are told first, then clients get code 1009 carrying the task's bundle; a null task
    * does nothing.
    */
   public static void dispatchTask(RemoteDownloadService service, DownloadTask task) {
      if(task != null) {
         service.notifyTaskStateChanged(task, false);
         Message message = Message.obtain((Handler)null, 1009);
         message.setData(task.bundle);
         service.sendToClients(message);
      }

   }

   /**
    * Always writes true, using the committing variant of the preference write.
    */
   static void setRemoteFlag(RemoteDownloadService service, String key) {
      service.saveRemoteFlag(key, true, true);
   }

   /**
    * With no tasks, the service is marked ready to close and tries to stop. With force, every task
    * is paused before that. Otherwise, tasks in a background group keep running and the rest are
    * paused. Example: task A in a background group and task B not: B is paused, the state becomes
    * SERVICE_BACKGROUND, and no stop is attempted.
    */
   static void closeService(RemoteDownloadService service, boolean force) {
      int[] taskIds = service.taskManager.getTaskIds(ServiceMessageIds.getBaseMessageIds());
      if(taskIds.length == 0) {
         service.serviceState = ServiceState.SERVICE_READY_TO_CLOSE;
         service.stopSelfIfIdle();
      } else if(force) {
         for(int index = 0; index < taskIds.length; ++index) {
            service.pauseTask(taskIds[index], true);
         }

         service.serviceState = ServiceState.SERVICE_READY_TO_CLOSE;
         service.stopSelfIfIdle();
      } else {
         boolean keepRunning = false;

         for(int index = 0; index < taskIds.length; ++index) {
            int taskId = taskIds[index];
            if(DownloadStateUtil.isBackgroundGroup(service.taskManager.getTaskInt(taskId, "download_group", -1))) {
               keepRunning = true;
            } else {
               service.pauseTask(taskId, true);
            }
         }

         if(!keepRunning) {
            service.serviceState = ServiceState.SERVICE_READY_TO_CLOSE;
            service.stopSelfIfIdle();
         } else {
            service.serviceState = ServiceState.SERVICE_BACKGROUND;
         }
      }

   }

   /**
    * pauseTaskById refreshes the notification before pausing; pauseTaskSilently skips that step.
    */
   static void pauseTaskById(RemoteDownloadService service, int taskId) {
      service.pauseTask(taskId, true);
   }

   /**
    * startTaskById and startTaskSilently both create a notification for visible groups; they
    * differ only in the flag passed to createNotification, true here and false there.
    */
   static void startTaskById(RemoteDownloadService service, int taskId) {
      service.startTask(taskId, false, true);
   }

   static void startTaskSilently(RemoteDownloadService service, int taskId) {
      service.startTask(taskId, false, false);
   }

   // Starts every task that is in state 1007.
   static void startWaitingTasks(RemoteDownloadService service) {
      int[] taskIds = service.taskManager.getTaskIds(Arrays.asList(new Integer[]{Integer.valueOf(1007)}));

      for(int index = 0; index < taskIds.length; ++index) {
         // skipNotification is true, so these restarts create no notification.
         service.startTask(taskIds[index], true, true);
      }

   }

   static void pauseTaskSilently(RemoteDownloadService service, int taskId) {
      service.pauseTask(taskId, false);
   }

   /**
    * Restarts every held id with a notification flag of true. The set is cleared after the loop,
    * not during it, so the iterator stays valid.
    */
   static void resumeHeldTasks(RemoteDownloadService service) {
      Iterator taskIterator = service.removeTaskIds.iterator();

      while(taskIterator.hasNext()) {
         service.startTask(((Integer)taskIterator.next()).intValue(), false, true);
      }

      service.removeTaskIds.clear();
   }

   /**
    * With no network while the service is not shutting down, each pending task is only dropped:
    * its notification is refreshed and listeners hear it was removed, but the store is not asked
    * to delete it. Otherwise each task starts and "dl_30" is recorded once per start. Either way
    * pendingTaskIds ends up null, so this restores at most once per fill.
    */
   static void restorePendingTasks(RemoteDownloadService service) {
      if(service.pendingTaskIds != null && !service.pendingTaskIds.isEmpty()) {
         if(!service.shuttingDown && !NetworkUtil.isNetworkAvailable()) {
            Iterator taskIterator = service.pendingTaskIds.iterator();

            while(taskIterator.hasNext()) {
               service.dropPendingTask(((Integer)taskIterator.next()).intValue());
            }
         } else {
            Iterator taskIterator = service.pendingTaskIds.iterator();

            while(taskIterator.hasNext()) {
               int taskId = ((Integer)taskIterator.next()).intValue();
               // Tasks that cannot resume from a partial download are dropped unless allowed.
               if(service.taskManager.getTaskInt(taskId, "download_partial", 1) == 0 && !service.partialAllowed) {
                  service.dropPendingTask(taskId);
                  continue;
               }

               service.taskManager.recordStat("dl_30");
               service.startTask(taskId, false, true);
            }
         }
      }

      service.pendingTaskIds = null;
   }

   /**
    * Any Throwable is swallowed, so a null or already released wake lock does not escape;
    * onDestroy relies on this.
    */
   public final void stopRunning() {
      --this.wakeLockCount;

      try {
         if(this.wakeLockCount == 0) {
            this.wakeLock.release();
            this.setRunning(false);
         }
      } catch (Throwable error) {
         ;
      }

   }

   /**
    * A new service counts as ready to close with no network. The connectivity receiver is created
    * here but registered only in onBind.
    */
   public RemoteDownloadService() {
      super();
      this.pendingNetworkState = null;
      this.partialAllowed = false;
      this.nativeBridge = new RemoteDownloadServiceBridge(this);
      this.bound = false;
      this.serviceState = ServiceState.SERVICE_READY_TO_CLOSE;
      this.clientMessenger = new Messenger(new ServiceIncomingHandler(this));
      this.clients = new ArrayList();
      this.notificationController = null;
      this.taskManager = null;
      this.wakeLock = null;
      this.wakeLockCount = 0;
      this.networkType = NetworkType.NONE;
      this.shuttingDown = false;
      this.taskSyncMonitor = null;
      this.taskObserver = null;
      this.listeners = null;
      this.pendingTaskIds = null;
      this.connectivityReceiver = new NetworkChangeReceiver(this);
      this.notificationCompat = null;
      this.deferredTaskIds = new HashSet();
      this.removeTaskIds = new HashSet();
   }

   @Override
   public void onCreate() {
      // Wraps whatever default uncaught-exception handler exists in a ServiceCrashHandler, once
      // per process, and gives TempPreferences the application context before any flag is read.
      StringBuilder logBuilder = new StringBuilder("on create");
      logBuilder.append(GlobalConst.gDataDir);
      if(needsGlobalInit) {
         TempPreferences.appContext = this.getApplicationContext().getApplicationContext();
         Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
         Thread.setDefaultUncaughtExceptionHandler(new ServiceCrashHandler(this, defaultHandler));
         needsGlobalInit = false;
      }

   }

   /**
    * All remote flags live in the one preferences file "remote_download_flag.xml"; commit chooses
    * the committing write over the plain one.
    */
   private void saveRemoteFlag(String key, boolean value, boolean commit) {
      if(commit) {
         TempPreferences.putBooleanCommit(this, "remote_download_flag.xml", key, value);
      } else {
         TempPreferences.putBoolean(this, "remote_download_flag.xml", key, value);
      }

   }

   /**
    * Adds a trailing slash before encoding, so "/data/data/pkg" becomes "/data/data/pkg/". If
    * UTF-8 is unsupported the error is reported and an empty array is returned.
    */
   private byte[] getDataDirBytes() {
      String dataDir = this.getApplicationInfo().dataDir;
      if(!dataDir.endsWith("/")) {
         dataDir = dataDir + "/";
      }

      byte[] bytes;
      try {
         bytes = dataDir.getBytes("UTF-8");
      } catch (UnsupportedEncodingException error) {
         ErrorReporter.reportCaught();
         bytes = new byte[0];
      }

      return bytes;
   }

   /**
    * A non-null pendingTaskIds is left unchanged, including the empty list onStartCommand makes
    * for a fresh start. Otherwise waiting tasks go to the tail and all others, a missing state
    * counting as running, go to the head. Example: ids 5, 6, 7 with only 6 waiting give [7, 5, 6],
    * so restorePendingTasks starts non-waiting tasks first, in reverse order.
    */
   final void loadTasksFromStore() {
      this.nativeReady = false;
      if(this.pendingTaskIds == null) {
         int[] taskIds = this.taskManager.getTaskIds(ServiceMessageIds.getBaseMessageIds());
         if(taskIds.length > 0) {
            this.pendingTaskIds = new LinkedList();
            int count = taskIds.length;

            for(int index = 0; index < count; ++index) {
               int taskId = taskIds[index];
               int state = this.taskManager.getTaskInt(taskId, "download_state", DownloadTask.STATE_RUNNING);
               if(state == DownloadTask.STATE_WAITING) {
                  this.pendingTaskIds.addLast(taskId);
               } else {
                  this.pendingTaskIds.addFirst(taskId);
               }
            }
         }
      }

      ServiceDelegate store = this.taskManager;
      if(store.dispatcher.isAvailable("service_download")) {
         // The engine is initialised, then the app version is set, then stats are loaded, and only
         // then is the sync monitor created.
         store.dispatcher.invoke("service_download", "download_act_init");
      }

      this.taskManager.setAppVersion(NetworkUtil.getVersion());
      store = this.taskManager;
      if(store.dispatcher.isAvailable("service_download")) {
         store.dispatcher.invoke("service_download", "download_act_load_stats");
      }

      this.taskSyncMonitor = new TaskSyncMonitor(this);
   }

   /**
    * Refreshes the task's notification and reports it removed to listeners; the task stays in the
    * store.
    */
   private void dropPendingTask(int taskId) {
      this.notificationController.createNotification(taskId, true);
      this.notifyTaskRemoved(this.taskManager.getTask(taskId));
   }

   @Override
   public int onStartCommand(Intent intent, int flags, int startId) {
      int result;
      // Intents not marked with "ucmobile_intent" get START_NOT_STICKY (2) and an idle-stop
      // attempt. Marked ones get START_STICKY (1).
      if(intent == null || !intent.getBooleanExtra("ucmobile_intent", false)) {
         this.stopSelfIfIdle();
         result = 2;
      } else {
         if(this.serviceState == ServiceState.SERVICE_READY_TO_CLOSE) {
            this.serviceState = ServiceState.SERVICE_IDLE;
         }

         boolean restart = intent.getBooleanExtra("ucmobile_restart", false);
         // Without "ucmobile_restart", an empty list replaces pendingTaskIds, so nothing stored is
         // restored on this start.
         if(!restart) {
            this.pendingTaskIds = new LinkedList();
         }

         result = 1;
      }

      return result;
   }

   @Override
   public IBinder onBind(Intent intent) {
      // Setup runs once per instance. The native library must load before any bridge call; on
      // failure the service stops and binds nothing. A failed native registration throws instead.
      if(!this.bound) {
         new NativeLibraryLoader();
         if(!NativeLibraryLoader.load(NativeLibrary.BROWSERSHELL_UC)) {
            this.stopSelf();
            return null;
         }

         AppEnvironment.service = this;
         this.notificationCompat = new ForegroundCompat(this);
         InvokeLaterRunnableHandler.initHandlerInMainThread();
         if(!this.nativeBridge.nativeRegisterSo(new NamedHandler(this.getClass().getName() + "226"), this.getDataDirBytes())) {
            throw new IllegalStateException();
         }

         this.nativeBridge.nativeConstructEventDispatcher();
         this.nativeReady = true;
         PlatformHooks.install(new DefaultPlatformHooks());
         JniDelegateRegistry.install(new DefaultJniDelegate());
         NotificationManager notificationManager = (NotificationManager)AppContextHolder.context.getSystemService("notification");
         // The store must exist before the notification handler, the video notifier and
         // loadTasksFromStore, all of which use it.
         this.taskManager = ServiceDelegate.create();
         this.notificationController = new DownloadNotificationHandler(this, notificationManager, this.getApplication().getPackageName(), new ServiceContextProvider(this));
         this.addListener(this.notificationController);
         this.taskObserver = new VideoDownloadNotifier(this, this.taskManager);
         this.addListener(this.taskObserver);
         // Level 1 is PowerManager.PARTIAL_WAKE_LOCK; the lock is not acquired here.
         this.wakeLock = ((PowerManager)this.getSystemService("power")).newWakeLock(1, this.getClass().getCanonicalName());
         this.loadTasksFromStore();
         // Each flag key is reset to false after it is read, so a given value is counted only
         // once. The third key is the one onDestroy sets true, so finding it true means the
         // previous bound instance ran onDestroy. If it is not true and neither earlier key was
         // set, "dl_65" is recorded.
         if(!migrationDone) {
            if(TempPreferences.getBoolean(this, "remote_download_flag.xml", "a9736f43a707e505752a47d13de42bac")) {
               this.saveRemoteFlag("a9736f43a707e505752a47d13de42bac", false, false);
               hasLegacyFlags = true;
               this.taskManager.recordStat("dl_27");
            }

            if(TempPreferences.getBoolean(this, "remote_download_flag.xml", "14e907009bdacd01e8da098cd7b65b24")) {
               this.saveRemoteFlag("14e907009bdacd01e8da098cd7b65b24", false, false);
               hasLegacyFlags = true;
               this.taskManager.recordStat("dl_37");
            }

            if(hasLegacyFlags) {
               this.taskManager.recordStat("dl_31");
            }

            if(TempPreferences.getBoolean(this, "remote_download_flag.xml", "51b830413992531fa189da93161734eb")) {
               this.saveRemoteFlag("51b830413992531fa189da93161734eb", false, false);
            } else if(!hasLegacyFlags) {
               this.taskManager.recordStat("dl_65");
            }

            this.taskManager.recordStat("dl_26");
            migrationDone = true;
         }

         NotificationActionReceiver actionReceiver = new NotificationActionReceiver(this, (byte)0);
         IntentFilter actionFilter = new IntentFilter("com.ucmobile.download.notification.broadcast");
         this.registerReceiver(actionReceiver, actionFilter);
         this.notificationActionReceiver = actionReceiver;
         // The network state is read before the connectivity receiver is registered, so it has a
         // starting value to compare against.
         this.updateNetworkState();
         if(this.connectivityReceiver != null) {
            IntentFilter connectivityFilter = new IntentFilter();
            connectivityFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            this.registerReceiver(this.connectivityReceiver, connectivityFilter);
         }

         this.bound = true;
      }

      StringBuilder logBuilder = new StringBuilder("on bind, intent.getAction() = ");
      logBuilder.append(intent.getAction());
      String serviceName = RemoteDownloadService.class.getName();
      IBinder binder;
      // Only an intent whose action equals this class's name gets the client binder; any other
      // action gets null, even though setup has already run.
      if(serviceName.equals(intent.getAction())) {
         binder = this.clientMessenger.getBinder();
      } else {
         binder = null;
      }

      return binder;
   }

   @Override
   public boolean onUnbind(Intent intent) {
      StatManager.record(2);
      // Returning false means Android will not call onRebind for later binds.
      return false;
   }

   @Override
   public void onRebind(Intent intent) {
   }

   @Override
   public void onDestroy() {
      StatManager.record(3);
      // The bound path marks the clean-shutdown flag and cancels every tracked notification. It
      // then removes the pending sync callback, releases the wake lock and leaves the foreground
      // through stopRunning, and finally unregisters both receivers and the native side.
      if(this.bound) {
         this.saveRemoteFlag("51b830413992531fa189da93161734eb", true, true);
         DownloadNotificationHandler handler;
         if(this.notificationController != null) {
            handler = this.notificationController;
            NotificationHelper tracker = handler.notifier;
            if(tracker.notificationIds.size() != 0) {
               Iterator idIterator = tracker.notificationIds.iterator();

               while(idIterator.hasNext()) {
                  tracker.notificationManager.cancel(tracker.tag, ((Integer)idIterator.next()).intValue());
               }

               tracker.notificationIds.clear();
            }
         }

         if(this.taskSyncMonitor != null) {
            TaskSyncMonitor scheduler = this.taskSyncMonitor;
            scheduler.handler.removeCallbacks(scheduler.syncRunnable);
         }

         this.stopRunning();
         if(this.connectivityReceiver != null) {
            this.unregisterReceiver(this.connectivityReceiver);
         }

         if(this.notificationActionReceiver != null) {
            this.unregisterReceiver(this.notificationActionReceiver);
         }

         if(NativeLibrary.BROWSERSHELL_UC.loaded) {
            this.nativeBridge.nativeUnregisterSo();
         }

         AppEnvironment.service = null;
      } else {
         ((NotificationManager)this.getSystemService("notification")).cancelAll();
      }

      // The process is always killed, so static fields and native state start fresh next time.
      Process.killProcess(Process.myPid());
   }

   /**
    * The same Message goes to each client. Iterating backwards lets a dead client be removed at
    * its index without skipping the next one.
    */
   public final void sendToClients(Message msg) {
      StringBuilder logBuilder = new StringBuilder("sendMsgToClient what = ");
      logBuilder.append(msg.what);
      logBuilder.append(" arg1 = ");
      logBuilder.append(msg.arg1);
      if(true != this.clients.isEmpty()) {
         for(int index = this.clients.size() - 1; index >= 0; --index) {
            try {
               ((Messenger)this.clients.get(index)).send(msg);
            } catch (RemoteException error) {
               this.clients.remove(index);
            }
         }
      }

   }

   /**
    * true builds a notification that opens the main activity and enters the foreground through
    * ForegroundCompat. false calls stopForeground(true) by reflection when that method exists;
    * otherwise it cancels id 1000 and calls setForeground(false). Errors are reported, not thrown.
    */
   public final void setRunning(boolean foreground) {
      if(foreground) {
         Notification notification = new Notification();
         Intent launchIntent = new Intent(this, UCMobile.class);
         PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, launchIntent, 0);
         notification.setLatestEventInfo(this, "UC Download", "UC service", pendingIntent);
         this.notificationCompat.startForeground(notification);
      } else {
         ForegroundCompat compat = this.notificationCompat;
         if(compat.stopForegroundMethod != null) {
            compat.stopForegroundArgs[0] = Boolean.TRUE;
            try {
               compat.stopForegroundMethod.invoke(compat.service, compat.stopForegroundArgs);
            } catch (Throwable error) {
               ErrorReporter.reportCaught();
            }
         } else if(compat.notificationManager != null) {
            compat.notificationManager.cancel(1000);
            compat.setForegroundArgs[0] = Boolean.FALSE;
            try {
               compat.setForegroundMethod.invoke(compat.service, compat.setForegroundArgs);
            } catch (Exception error) {
               ErrorReporter.reportCaught();
            }
         }
      }

   }

   /**
    * Looks only at network type 0, ConnectivityManager.TYPE_MOBILE. A missing manager or network
    * info, or any exception, yields false.
    */
   final boolean isNetworkSuspended() {
      boolean suspended;
      try {
         ConnectivityManager connectivityManager = (ConnectivityManager)this.getSystemService("connectivity");
         if(connectivityManager == null) {
            return false;
         }

         NetworkInfo networkInfo = connectivityManager.getNetworkInfo(0);
         if(networkInfo == null) {
            return false;
         }

         if(networkInfo.getState() == NetworkInfo.State.SUSPENDED) {
            return true;
         }
      } catch (Exception error) {
         ErrorReporter.reportCaught();
      }

      suspended = false;
      return suspended;
   }

   /**
    * Type 1 is ConnectivityManager.TYPE_WIFI, and any other active type counts as MOBILE. With an
    * active network, the APN proxy goes to the engine as UTF-8 bytes under code 20000; the bytes
    * are empty when there is no proxy or encoding fails. Returns true only when some network is
    * active.
    */
   final boolean updateNetworkState() {
      boolean connected = false;
      NetworkInfo networkInfo = NetworkUtil.getActiveNetworkInfo();
      if(networkInfo == null) {
         this.networkType = NetworkType.NONE;
      } else {
         StringBuilder logBuilder = new StringBuilder("netInfo.getType = ");
         logBuilder.append(networkInfo.getType());
         if(networkInfo.getType() == 1) {
            this.networkType = NetworkType.WIFI;
         } else {
            this.networkType = NetworkType.MOBILE;
         }

         String apnProxy = SystemHelper.getApnProxy();
         byte[] proxyBytes = new byte[0];
         if(!StringUtil.isEmpty(apnProxy)) {
            try {
               proxyBytes = apnProxy.getBytes("UTF-8");
            } catch (Exception error) {
               ;
            }
         }

         this.nativeBridge.sendNativeMessage(20000, 0, proxyBytes);
         connected = true;
      }

      return connected;
   }

   /**
    * Acts only in SERVICE_READY_TO_CLOSE. An unbound service stops at once. A bound one stops only
    * with no clients and no tasks, after releasing the store.
    */
   public final void stopSelfIfIdle() {
      StringBuilder logBuilder = new StringBuilder("try to stop self ");
      logBuilder.append(this.serviceState);
      if(this.serviceState == ServiceState.SERVICE_READY_TO_CLOSE) {
         if(!this.bound) {
            this.stopSelf();
         } else if(this.clients.size() == 0) {
            ServiceDelegate store = this.taskManager;
            int[] taskIds = store.getTaskIds(ServiceMessageIds.getBaseMessageIds());
            if(taskIds.length == 0) {
               this.taskManager.release();
               this.stopSelf();
            }
         }
      }

   }

   /**
    * When the start action succeeds and the task's group is visible, a notification is created
    * unless skipNotification is set. Whatever the outcome, DownloadNotifier is told the task
    * started and clients get code 1016 with its bundle.
    */
   private void startTask(int taskId, boolean skipNotification, boolean notificationFlag) {
      ServiceDelegate store = this.taskManager;
      boolean started = false;
      if(store.dispatcher.isAvailable("service_download")) {
         store.dispatcher.setParam("service_download", "download_taskid", taskId);
         started = store.dispatcher.invoke("service_download", "download_act_start_task");
      }

      DownloadTask task;
      if(started) {
         task = this.taskManager.getTask(taskId);
         if(DownloadStateUtil.isVisibleGroup(task.getInt("download_group")) && !skipNotification) {
            this.notificationController.createNotification(taskId, notificationFlag);
         }
      } else {
         task = this.taskManager.getTask(taskId);
      }

      DownloadNotifier.getInstance().onTaskStarted(task);
      Message message = Message.obtain((Handler)null, 1016);
      message.setData(task.bundle);
      this.sendToClients(message);
   }

   /**
    * The notification is refreshed before the pause action is sent.
    */
   final void pauseTask(int taskId, boolean updateNotification) {
      if(updateNotification) {
         this.notificationController.createNotification(taskId, true);
      }

      ServiceDelegate store = this.taskManager;
      if(store.dispatcher.isAvailable("service_download")) {
         store.dispatcher.setParam("service_download", "download_taskid", taskId);
         store.dispatcher.invoke("service_download", "download_act_pause_task");
      }

   }

   /**
    * Callers check shuttingDown first because this asserts it is false.
    */
   final void removeTaskId(int taskId) {
      UCAssert.mustOk(!this.shuttingDown);
      this.deferredTaskIds.remove(taskId);
      this.removeTaskIds.remove(taskId);
   }

   public final void addTaskId(int taskId) {
      UCAssert.mustOk(!this.shuttingDown);
      this.deferredTaskIds.add(taskId);
   }

   /**
    * Each deferred task restarts with a notification; the set is then cleared and code 1041 is
    * sent. An empty set sends nothing.
    */
   public final void resumeDeferredTasks() {
      UCAssert.mustOk(!this.shuttingDown);
      if(this.deferredTaskIds != null && !this.deferredTaskIds.isEmpty()) {
         Iterator taskIterator = this.deferredTaskIds.iterator();

         while(taskIterator.hasNext()) {
            Integer taskId = (Integer)taskIterator.next();
            if(taskId != null) {
               this.startTask(taskId.intValue(), false, true);
            }
         }

         this.deferredTaskIds.clear();
         Message message = Message.obtain();
         message.what = 1041;
         this.sendToClients(message);
      }

   }

   /**
    * Acts only when "download_task_wifi_only" is 1 (a missing key reads 0) and the refreshed
    * network is not Wi-Fi. It then pauses every Wi-Fi-only task and defers it for
    * resumeDeferredTasks, and sends code 1043 once if any task matched.
    */
   public final void startWifiOnlyTasks(Bundle param) {
      UCAssert.mustOk(!this.shuttingDown);
      if(!this.shuttingDown) {
         boolean onlyWifi = param.getInt("download_task_wifi_only", 0) == 1?true:false;
         if(onlyWifi) {
            this.updateNetworkState();
            if(this.networkType != NetworkType.WIFI) {
               ServiceDelegate store = this.taskManager;
               int[] downloadIds = store.getTaskIds(ServiceMessageIds.getBaseMessageIds());
               int taskIndex = 0;
               boolean notify = false;

               while(taskIndex < downloadIds.length) {
                  int taskId = downloadIds[taskIndex];
                  int taskGroupId = store.getTaskInt(taskId, "download_group", 0);
                  if(DownloadStateUtil.isWifiOnly(taskGroupId)) {
                     this.pauseTask(taskId, true);
                     this.addTaskId(downloadIds[taskIndex]);
                     notify = true;
                  }
                  ++taskIndex;
               }

               if(notify) {
                  Message message = Message.obtain((Handler)null, 1043);
                  this.sendToClients(message);
               }
            }
         }
      }

   }

   /**
    * Created lazily, so the notify methods work before onBind registers any listener.
    */
   private List getListeners() {
      if(this.listeners == null) {
         this.listeners = new ArrayList();
      }

      return this.listeners;
   }

   /**
    * Duplicates are ignored, so a listener gets each event once; the notification handler
    * registers first, the video notifier second.
    */
   private void addListener(DownloadTaskListener listener) {
      if(!this.getListeners().contains(listener)) {
         this.getListeners().add(listener);
      }

   }

   /**
    * Listeners run in registration order on the calling thread; showResumeTip is passed through
    * unchanged.
    */
   public final void notifyTaskStateChanged(DownloadTask task, boolean showResumeTip) {
      Iterator listenerIterator = this.getListeners().iterator();

      while(listenerIterator.hasNext()) {
         ((DownloadTaskListener)listenerIterator.next()).onTaskUpdated(task, showResumeTip);
      }

   }

   public final void notifyTaskAdded(DownloadTask task) {
      Iterator listenerIterator = this.getListeners().iterator();

      while(listenerIterator.hasNext()) {
         ((DownloadTaskListener)listenerIterator.next()).onTaskAdded(task);
      }

   }

   public final void notifyTaskRemoved(DownloadTask task) {
      Iterator listenerIterator = this.getListeners().iterator();

      while(listenerIterator.hasNext()) {
         ((DownloadTaskListener)listenerIterator.next()).onTaskRemoved(task);
      }

   }

   /**
    * Passes only the id; each listener looks up the task itself.
    */
   public final void notifyTaskProgress(int taskId) {
      Iterator listenerIterator = this.getListeners().iterator();

      while(listenerIterator.hasNext()) {
         ((DownloadTaskListener)listenerIterator.next()).onTaskStateChanged(taskId);
      }

   }


   /**
    * Lets helper classes reach the store; it is null until onBind has run.
    */
   public static ServiceDelegate getTaskManager(RemoteDownloadService service) {
      return service.taskManager;
   }

   // What the engine reports through the bridge.

   public WeakReference toastRef;

   /**
    * Finished and paused tasks go out as plain updates with no resume tip.
    */
   public final void onTaskFinished(DownloadTask task) {
      this.notifyTaskStateChanged(task, false);
   }

   public final void onTaskPaused(DownloadTask task) {
      this.notifyTaskStateChanged(task, false);
   }

   public final void updateTask(DownloadTask task, boolean showResumeTip) {
      this.notifyTaskStateChanged(task, showResumeTip);
   }

   /** Leaves the foreground once no task runs any more. */
   public final void updateForegroundState() {
      // Only tasks in state 1003 count; the wake lock is left to stopRunning.
      if(this.taskManager.getTaskIds(Arrays.asList(new Integer[]{Integer.valueOf(1003)})).length == 0) {
         this.setRunning(false);
      }
   }

   /** The engine deleted the task. */
   public final void removeTask(int taskId) {
      // Same guard as deleteTask; the task's notification is removed in both cases.
      if(!this.shuttingDown) {
         this.removeTaskId(taskId);
      }
      this.notificationController.removeNotification(taskId);
   }

   /**
    * Same path as startTaskById: a notification for visible groups, with the flag set to true.
    */
   final void autoStartTask(int taskId) {
      this.startTask(taskId, false, true);
   }

   /** Writes the tasks held in memory to the store before they are listed. */
   final void refreshTasks() {
      this.taskManager.flushTasks();
   }

   /** Records the quality of service the browser asks for this task. */
   final void updateTaskRunState(int taskId, int qos) {
      this.taskManager.setIntField(taskId, "download_qos", qos);
   }
}
