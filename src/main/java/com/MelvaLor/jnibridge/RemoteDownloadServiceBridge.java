/*
 * Receives native download events and turns them into updates on a RemoteDownloadService.
 * dispatchNativeMessage switches on the native message id, and arg1 is usually a task id looked up
 * in the service's task manager. Most cases update the service, cancel or keep notifications, and
 * forward a Message carrying the task bundle to bound clients. ucdnsQuery takes DNS requests from
 * native code and queues them on the shared NetworkDispatcher, with a callback that carries the
 * request index. The native declarations are the opposite direction, from Java into the native
 * library.
 */
package com.MelvaLor.jnibridge;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.uc.base.dns.DnsQueryTask;
import com.uc.base.dns.NetworkDispatcher;
import com.uc.base.system.NetworkUtil;
import com.uc.base.system.SystemUtil;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.file.FileUtil;
import com.uc.base.util.text.StringUtil;
import com.uc.base.util.temp.TaskScheduler;
import com.uc.base.wa.StatEvent;
import com.uc.base.wa.StatManager;
import com.uc.browser.core.download.DownloadNotifier;
import com.uc.browser.core.download.DownloadTask;
import com.uc.browser.core.download.service.DnsResolveCallback;
import com.uc.browser.core.download.service.DownloadResultStats;
import com.uc.browser.core.download.service.DownloadTextKey;
import com.uc.browser.core.download.service.RemoteDownloadService;
import com.uc.browser.core.download.service.TaskStates;
import com.uc.browser.core.download.service.TaskSyncMonitor;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;

/**
 * native与remote进程通信类
 *
 */
public class RemoteDownloadServiceBridge{
	
    //其对应的时remote进程中的RemoteDownloadService类，但由于需要在SO中使用,这里构建一个对应的bridge对象
    private RemoteDownloadService mService = null;
    
    public void dumpCrashLog() {}

    /**
     * With a null service the bridge keeps mService null, and dispatchNativeMessage then ignores
     * every message.
     */
    public RemoteDownloadServiceBridge(RemoteDownloadService nService){
    	if(nService != null){
    		this.mService = nService;
    	}
    }
    
    /**
     * dispatch sendNativeMessage
     * @param message
     * @param arg1
     * @param result
     */
    public void dispatchNativeMessage(int message, int arg1, byte[] result) {
    	if (mService != null) {
    		RemoteDownloadService service = mService;
    		new StringBuilder("dispatchNativeMessage : message id = ").append(Integer.toString(message)).append(" , arg =")
    				.append(Integer.toString(arg1));
    		switch (message) {
    		// Task finished: the service and its clients are told first, then one result stat
    		// event is built from the task's stored fields.
    		case 10004: {
    			DownloadTask task = service.taskManager.getTask(arg1);
    			service.onTaskFinished(task);
    			Message msg = Message.obtain(null, 1020);
    			msg.setData(task.bundle);
    			service.sendToClients(msg);
    			DownloadNotifier.getInstance().cancelNotification(arg1);
    			DownloadTask finishedTask = service.taskManager.getTask(arg1);
    			int activeCount = service.taskManager.getTasks(TaskStates.getActiveStates()).length;
    			// DownloadResultStats is created lazily here on first use, and its counters
    			// persist across finished tasks.
    			if (DownloadResultStats.instance == null) {
    				DownloadResultStats.instance = new DownloadResultStats();
    			}
    			DownloadResultStats stats = DownloadResultStats.instance;
    			String fileName = finishedTask.getString("download_taskname");
    			String filePath = finishedTask.getString("download_taskpath");
    			// 46 == '.'
    			int dotIndex = fileName.lastIndexOf(46);
    			String extension;
    			// Only a dot after the first character counts: "a.apk" gives dotIndex 1 and
    			// extension "apk", while ".nomedia" gives 0 and an empty extension.
    			if (dotIndex > 0) {
    				dotIndex++;
    				extension = fileName.substring(dotIndex);
    			} else {
    				extension = "";
    			}
    			String startTime = finishedTask.getString("download_task_start_time_double");
    			// The start time is sent formatted as a date for "_dlcrttm", or left as-is when
    			// empty.
    			if (!StringUtil.isEmpty(startTime)) {
    				long startMillis = (long) StringUtil.parseDouble(startTime);
    				startTime = stats.dateFormat.format(new Date(startMillis));
    			}
    			double startValue = StringUtil.parseDouble(finishedTask.getString("download_task_start_time_double"));
    			// Cost is end minus start in the stored units, for example 5000.0 - 2000.0 =
    			// 3000.0.
    			double costTime = StringUtil.parseDouble(finishedTask.getString("download_task_end_time_double")) - startValue;
    			int state = finishedTask.getInt("download_state");
    			int success;
    			// Only state 1005 counts as success, and the failure-only fields below are added
    			// for every other state.
    			if (state == 1005) {
    				success = 1;
    			} else {
    				success = 0;
    			}
    			HashMap map = new HashMap<>();
    			map.put("_dlret", success != 0 ? "1" : "0");
    			map.put("_dltc", String.valueOf(costTime));
    			map.put("_dlurl", finishedTask.getString("download_taskuri"));
    			map.put("_dlrf", finishedTask.getString("download_taskrefuri"));
    			map.put("_dlbfs", String.valueOf(activeCount));
    			map.put("ap", String.valueOf(NetworkUtil.getAccessPointType()));
    			map.put("_dlrty", String.valueOf(finishedTask.getInt("download_retry_count")));
    			map.put("_dlcrttm", startTime);
    			map.put("_dlspd", String.valueOf(finishedTask.getInt("download_average_speed")));
    			map.put("_dltp", finishedTask.getInt("download_is_proxy_dl") == 1 ? "1" : "0");
    			map.put("_dlrng", finishedTask.isRangeSupported() ? "1" : "0");
    			map.put("_dlfmt", extension);
    			map.put("_dlpth", filePath);
    			// Sizes are reported in whole KB, so 2047 bytes becomes 1.
    			map.put("_dlsz", String.valueOf(finishedTask.getTotalSize() / 1024L));
    			map.put("_dlbtp", String.valueOf(finishedTask.getInt("download_type")));
    			map.put("_dlgrp", String.valueOf(finishedTask.getInt("download_group")));
    			map.put("_dlpd", finishedTask.getString("download_product_name"));
    			map.put("_dlsfl", String.valueOf(finishedTask.getInt("download_task_level")));
    			if (success == 0) {
    				long availableSize = FileUtil.getAvailableSize(filePath);
    				// Available space is converted to KB only when positive; a zero or negative
    				// result is sent unchanged.
    				long availableKb = availableSize > 0L ? availableSize / 1024L : availableSize;
    				map.put("_dlsta", String.valueOf(state));
    				map.put("_dlrst", finishedTask.getString("download_errortype"));
    				map.put("_dlfnm", fileName);
    				map.put("_dlcsz", String.valueOf(finishedTask.getCurrentSize() / 1024L));
    				map.put("_dlspc", String.valueOf(availableKb));
    			}
    			StatEvent event = new StatEvent();
    			event.put("ev_ct", "download").put("ev_ac", "dl_result").putAll(map);
    			StatManager.stat("other", event);
    			stats.resultCount++;
    			// Math.abs makes a backward clock jump also count as elapsed time, so the upload
    			// still fires once the gap reaches 600.
    			int now = SystemUtil.getSystemTimeSeconds();
    			// 累计5条结果或距上次上传超过600秒时上传
    			if (stats.resultCount >= 5 || Math.abs(now - stats.lastUploadTime) >= 600) {
    				stats.resultCount = 0;
    				stats.lastUploadTime = now;
    				StatManager.upload(2);
    			}
    			if (finishedTask.getInt("download_state") == 1005) {
    				service.taskManager.addStat("dl_success");
    				// A success while no client is bound is also counted as a background success.
    				if (service.clients.size() == 0) {
    					service.taskManager.addStat("Bkgrd_dl_right");
    				}
    			}
    			break;
    		}
    		// Tasks in group 3 are dispatched at once, and any other task is parked in the
    		// monitor's pendingTasks under its id. Nothing happens when no monitor exists.
    		case 10005:
    			if (service.taskSyncMonitor != null) {
    				TaskSyncMonitor monitor = service.taskSyncMonitor;
    				DownloadTask task = RemoteDownloadService.getTaskManager(monitor.service).getTask(arg1);
    				if (task.getInt("download_group") == 3) {
    					RemoteDownloadService.dispatchTask(monitor.service, task);
    					break;
    				}
    				monitor.pendingTasks.put(arg1, task);
    			}
    			break;
    		// Same as 10008 except updateTask gets true; both send client message 1009 with the
    		// task bundle.
    		case 10006: {
    			DownloadTask task = service.taskManager.getTask(arg1);
    			service.updateTask(task, true);
    			Message msg = Message.obtain(null, 1009);
    			msg.setData(task.bundle);
    			service.sendToClients(msg);
    			break;
    		}
    		case 10007: {
    			DownloadTask task = service.taskManager.getTask(arg1);
    			service.onTaskPaused(task);
    			DownloadNotifier.getInstance().cancelNotification(arg1);
    			Message msg = Message.obtain(null, 1017);
    			msg.setData(task.bundle);
    			service.sendToClients(msg);
    			service.updateForegroundState();
    			// An error type of "de701" shows a no-space toast, but only for groups 0 and 3.
    			// Any earlier toast still held by the weak reference is cancelled first, so
    			// repeated pauses do not stack toasts.
    			if ("de701".equals(task.getString("download_errortype"))) {
    				int group = task.getInt("download_group");
    				if (group != 0 && group != 3) {
    					break;
    				}
    				if (service.toastRef != null) {
    					Toast toast = (Toast) service.toastRef.get();
    					if (toast != null) {
    						toast.cancel();
    					}
    				}
    				Toast toast = Toast.makeText(service, DownloadTextKey.PauseToastNoSpace.getText(), Toast.LENGTH_SHORT);
    				service.toastRef = new WeakReference<>(toast);
    				toast.show();
    			}
    			break;
    		}
    		case 10008: {
    			DownloadTask task = service.taskManager.getTask(arg1);
    			service.updateTask(task, false);
    			Message msg = Message.obtain(null, 1009);
    			msg.setData(task.bundle);
    			service.sendToClients(msg);
    			break;
    		}
    		// wakeLockCount counts nested requests; the lock is acquired and the service marked
    		// running only on the 0 to 1 step. Failures are swallowed.
    		case 10019:
    			service.wakeLockCount++;
    			try {
    				if (service.wakeLockCount == 1) {
    					service.wakeLock.acquire();
    					service.setRunning(true);
    				}
    			} catch (Throwable e) {
    				// ignored
    			}
    			break;
    		case 10020:
    			service.stopRunning();
    			break;
    		// Stats bytes are decoded as UTF-8, and an empty result leaves the "StatsData" key out
    		// of the bundle sent as 1026.
    		case 10021: {
    			String statsData;
    			try {
    				statsData = new String(result, "UTF-8");
    			} catch (UnsupportedEncodingException e) {
    				statsData = "";
    				ErrorReporter.report();
    			}
    			Bundle bundle = new Bundle();
    			if (!statsData.equals("")) {
    				bundle.putString("StatsData", statsData);
    			}
    			Message msg = Message.obtain(null, 1026);
    			msg.setData(bundle);
    			service.sendToClients(msg);
    			break;
    		}
    		// The removed task's id travels in arg1 of client message 1019, not in a bundle.
    		case 10044:
    			service.removeTask(arg1);
    			DownloadNotifier.getInstance().cancelNotification(arg1);
    			service.sendToClients(Message.obtain(null, 1019, arg1, 0));
    			break;
    		default:
    			break;
    		}
    	}
    }
    
    /**
     * Both byte arrays are decoded as UTF-8. If decoding fails or the name is empty, domain stays
     * null or empty and no query is queued. The server may stay null. The scheduler keep-alive of
     * 20000 ms is requested even when no query is sent.
     */
    public void ucdnsQuery(int index, byte[] requestName, byte[] requestServer) {
        String domain = null;
        String server = null;
        try {
            if (requestName != null) {
                domain = new String(requestName, "UTF-8");
            }
            if (requestServer != null) {
                server = new String(requestServer, "UTF-8");
            }
        }
        catch (Exception e) {
            ErrorReporter.report();
        }
        RemoteDownloadService service = this.mService;
        TaskScheduler.getInstance().keepAlive(20000L);
        NetworkDispatcher dispatcher = NetworkDispatcher.getInstance();
        DnsResolveCallback callback = new DnsResolveCallback(service, index);
        if (!StringUtil.isEmpty(domain)) {
            DnsQueryTask task = new DnsQueryTask(dispatcher, (byte) 0);
            task.host = domain;
            task.server = server;
            task.callback = callback;
            // The task is posted with what 1 to the dispatcher's handler, which runs it later; the
            // result comes back through DnsResolveCallback with the same index.
            Message msg = dispatcher.handler.obtainMessage(1, task);
            dispatcher.handler.sendMessage(msg);
        }
    }
    
    //send message to native
    public native void sendNativeMessage(int messageId, int taskId, byte[] result);
    
    /**
     * 向Native层注册监听的So
     */
	public native boolean nativeRegisterSo(Handler handler, byte[] callback_);

    /**
     * 向Native层取消注册So
     */
    public native void nativeUnregisterSo();

    /**
     * native Dns面板查询返回
     */
    public native void nativeDnsCallback(byte[] index, byte[] result);
    
    /**
     * 通知后台创建Download Event Dispatcher
     */
    public native void nativeConstructEventDispatcher();
    
}
