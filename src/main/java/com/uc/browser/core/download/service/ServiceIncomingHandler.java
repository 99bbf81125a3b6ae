/*
 * Turns each message a client sends to the download service into work on the shared
 * RemoteDownloadService, choosing the action by message.what. The work goes to the service's task
 * manager, notification controller, client list and flags. Most task commands carry the task id in
 * arg1 and task fields in the Bundle. Results go back to every registered client through
 * sendToClients, under their own reply codes. Engine settings and actions are passed by writing
 * keys into the "service_download" config section and then sending a named action; each such step
 * is skipped when that section is absent.
 */
package com.uc.browser.core.download.service;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.uc.base.dns.NetworkDispatcher;
import com.uc.browser.business.monitor.MonitorMode;
import com.uc.browser.business.monitor.MonitorState;
import com.uc.browser.business.monitor.NetworkMonitor;
import com.uc.browser.core.download.DownloadPathUtil;
import com.uc.browser.core.download.DownloadTask;
import com.uc.framework.NamedHandler;

import java.util.List;

/**
 * 处理客户端发给下载服务的消息
 */
class ServiceIncomingHandler extends NamedHandler {

	/**
	 * The service whose state every case reads and changes; it is set once, in the constructor.
	 */
	final RemoteDownloadService service;

	public ServiceIncomingHandler(RemoteDownloadService service) {
		super(ServiceIncomingHandler.class.getName());
		this.service = service;
	}

	@Override
	public void handleMessage(Message message) {
		new StringBuilder("ServiceIncomingHandler ").append(message.what);

		// Codes that no case matches fall through to NamedHandler's own handling at the default
		// branch.
		switch (message.what) {
			case 1000: {
				Bundle bundle = message.getData();
				int concurrentTask;
				int concurrentTaskThread;
				int retryIfFail;
				int intl;
				boolean ledEnabled;

				DownloadTextKey.restoreTextsFromBundle(bundle, "bundle_key_str_data");

				// The boolean is stored as 1 or 0 because it is later written with setInt as
				// download_sys_is_intl_version, and it also sets shuttingDown below.
				intl = bundle.getBoolean("sys_info_is_intl_version", false) ? 1 : 0;
				// A missing setting arrives as -1, or 0 for the retry count, and is written to the
				// config unchanged.
				concurrentTask = bundle.getInt("download_concurrent_task", -1);
				concurrentTaskThread = bundle.getInt("download_concurrent_task_thread", -1);
				retryIfFail = bundle.getInt("download_retry_if_dl_fail", 0);
				ledEnabled = bundle.getBoolean("download_switch_notification_bln", false);
				service.notificationController.ledEnabled = ledEnabled;

				// startWifiOnlyTasks runs only while shuttingDown is still false from before this
				// message. After an international-version message sets it to true, later 1000
				// messages skip this call, and the task id bookkeeping in 1001 and 1002 is skipped
				// too.
				if (!service.shuttingDown) {
					service.startWifiOnlyTasks(bundle);
				}
				service.shuttingDown = intl == 1;

				new StringBuilder("set systminfo concurrentTask[").append(
						concurrentTask).append("], concurrentTaskThread[")
						.append(concurrentTaskThread).append(", retryIfFail [")
						.append(retryIfFail).append("]");

				NetworkDispatcher dispatcher = NetworkDispatcher.getInstance();
				String ucdnsIps = bundle.getString("ucdns_request_ip");
				// A value such as "a|b" becomes ["a", "b"]; a missing or empty value keeps the
				// dispatcher's current list.
				if (ucdnsIps != null && !"".equals(ucdnsIps)) {
					dispatcher.ucdnsIps = ucdnsIps.split("\\|");
				}

				String uuid = bundle.getString("download_sys_sn");
				String imei = bundle.getString("download_sys_imei");
				String proxy = bundle.getString("download_proxy_url");

				// Null or empty identifiers become "", so setString below always gets a non-null
				// string.
				uuid = !TextUtils.isEmpty(uuid) ? uuid : "";
				imei = !TextUtils.isEmpty(imei) ? imei : "";

				// partialAllowed is true exactly when a proxy URL was sent; without one the proxy
				// written below is "".
				service.partialAllowed = !TextUtils.isEmpty(proxy);
				proxy = !service.partialAllowed ? "" : proxy;

				ServiceDelegate hippy = service.taskManager;

				if (hippy.config.hasSection("service_download")) {
					hippy.config.setInt("service_download",
							"download_concurrent_task", concurrentTask);
					hippy.config.setInt("service_download",
							"download_concurrent_task_thread", concurrentTaskThread);
					hippy.config.setInt("service_download",
							"download_retry_if_dl_fail", retryIfFail);
					hippy.config.setInt("service_download",
							"download_sys_is_intl_version", intl);
					hippy.config.setString("service_download",
							"download_sys_sn", uuid);
					hippy.config.setString("service_download",
							"download_sys_imei", imei);
					hippy.config.setString("service_download",
							"download_proxy_url", proxy);

					// The action is sent after every key is written, so the engine sees the full
					// set of new values together.
					hippy.config.sendAction("service_download",
							"download_act_set_systeminfo");
				}

				// Stored tasks are reloaded only once nativeReady is set; otherwise this message
				// only updates settings.
				if (service.nativeReady) {
					service.loadTasksFromStore();
				}
				break;
			}
			case 1001: {
				Bundle bundle = message.getData();
				// arg1 is echoed in the 1038 or 1012 reply so the client can match it to its
				// request; a nonzero arg2 sets reportId.
				final int identifier = message.arg1;
				final boolean reportId = message.arg2 != 0;

				if (bundle != null) {
					DownloadTask task = DownloadTask.fromBundle(bundle);

					// An increment package is special when any task already exists. Without
					// reportId the client gets 1038 with its own bundle and the task is not added.
					// With reportId every existing task is paused as by the user, and the new task
					// is then added.
					if ("increment_package".equals(task.getString("download_product_name"))) {
						List<Integer> taskIds = service.taskManager
								.getTaskIds();

						if (taskIds.size() > 0) {
							if (!reportId) {
								Message msg = Message.obtain(null, 1038);
								msg.arg1 = identifier;
								msg.setData(bundle);
								service.sendToClients(msg);
								break;
							} else {
								for (int taskId : taskIds) {
									service.pauseTask(taskId, true);
								}
							}
						}
					}

					String taskPath = task.getString("download_taskpath");

					// A task with an invalid path is still added, but it carries error type de701,
					// and dl_57 is reported.
					if (!DownloadPathUtil.isValidPath(taskPath)) {
						task.putString("download_errortype", "de701");

						service.taskManager.reportError("dl_57");
					}

					int id = service.taskManager.addTask(task);

					if (!service.shuttingDown) {
						service.addTaskId(id);
					}

					Message msg = Message.obtain(null, 1012);
					msg.arg1 = identifier;

					// An id of 0 or less means the add failed; the 1012 reply is still sent with
					// the identifier but without task data.
					if (id > 0) {
						msg.setData(service.taskManager.getTask(id).data);
					}

					service.sendToClients(msg);
				}
				break;
			}
			case 1002: {
				int id = message.arg1;

				// The id leaves the service's list only while shuttingDown is false, but progress
				// is always pushed.
				if (!service.shuttingDown) {
					service.removeTaskId(id);
				}
				service.notifyTaskProgress(id);
				break;
			}
			case 1003: {
				if (message.arg1 > 0) {
					service.autoStartTask(message.arg1);
				}
				break;
			}
			case 1004: {
				int id = message.arg1;
				// Only an arg2 of exactly 1 counts as a pause by the user.
				boolean byUser = message.arg2 == 1;

				if (id > 0) {
					service.pauseTask(id, byUser);
				}
				break;
			}
			case 1005: {
				// The browser deletes task arg1; arg2 1 deletes its file too.
				if (message.arg1 > 0) {
					RemoteDownloadService.deleteTask(service, message.arg1, message.arg2 == 1);
				}
				break;
			}
			case 1006: {
				// replyTo is the client's Messenger; once added, it receives every sendToClients
				// broadcast.
				service.clients.add(message.replyTo);
				service.serviceState = ServiceState.SERVICE_FORGROUND;
				break;
			}
			case 1007: {
				service.clients.remove(message.replyTo);
				boolean foreground = message.arg1 != 0;
				// A nonzero arg1 passes true to setRunning, after the client has been dropped.
				service.setRunning(foreground);
				break;
			}
			case 1008: {
				if (message.arg1 > 0) {
					DownloadTask task = service.taskManager.getTask(
							message.arg1);
					if (task != null) {
						// Reply 1009 carries the task snapshot; nothing is sent for an unknown id.
						Message msg = Message.obtain(null, 1009);
						msg.setData(task.data);
						service.sendToClients(msg);
					}
				}
				break;
			}
			case 1010: {
				// Tasks are refreshed first, so the id array in reply 1011 reflects the current
				// set.
				service.refreshTasks();
				Bundle bundle = new Bundle();
				int[] taskIds = service.taskManager.getTaskIdArray();

				bundle.putIntArray("download_taskid_array", taskIds);

				Message msg = Message.obtain(null, 1011);
				msg.setData(bundle);
				service.sendToClients(msg);
				break;
			}
			case 1013: {
				if (message.arg1 > 0) {
					boolean done = false;
					Bundle bundle = message.getData();

					if (bundle != null) {
						String name = bundle
								.getString("download_rename_new_name");
						done = service.taskManager.renameTask(message.arg1,
								name);
					}

					// Reply 1014 is sent only when the rename succeeded; a missing bundle counts
					// as failure.
					if (done) {
						Message msg = Message.obtain(null, 1014);
						DownloadTask task = service.taskManager.getTask(
								message.arg1);
						msg.setData(task.data);
						service.sendToClients(msg);
					}
				}
				break;
			}
			case 1015: {
				if (message.arg1 > 0) {
					boolean done = false;
					int id = message.arg1;

					ServiceDelegate hippy = service.taskManager;

					if (hippy.config.hasSection("service_download")) {
						hippy.config.setInt("service_download",
								"download_taskid", id);
						done = hippy.config.sendAction("service_download",
								"download_act_restart_task");
					}

					// done is true only if the restart action ran and succeeded. Group tasks then
					// get their notification created again, and clients get reply 1018.
					if (done) {
						DownloadTask task = service.taskManager.getTask(
								id);
						if (DownloadStateUtil.isGroupTask(task.getValue("download_group"))) {
							service.notificationController.createNotification(id, true);
						}

						Message msg = Message.obtain(null, 1018);
						msg.setData(task.data);
						service.sendToClients(msg);
					}
				}
				break;
			}
			case 1022: {
				Bundle bundle = message.getData();
				String ua = bundle.getString("download_browser_ua");

				ServiceDelegate hippy = service.taskManager;

				// An empty or missing user agent leaves the engine's current one in place.
				if (!TextUtils.isEmpty(ua) && hippy.config.hasSection("service_download")) {
					hippy.config.setString("service_download",
							"download_browser_ua", ua);
					hippy.config.sendAction("service_download",
							"download_act_set_ua");
				}
				break;
			}
			case 1023: {
				int state;
				// arg1 is only echoed back in the reply; arg2 names the task that is checked and
				// reset.
				int task_id = message.arg1;
				int identifier = message.arg2;

				state = service.taskManager.getIntField(identifier,
						"download_state", 0);
				switch (state) {
					// Only a task in state 1000 is handled: its child tasks are paused as by the
					// user, it is reset, and reply 1012 is sent. Any other state, including the
					// default 0 for an unknown task, does nothing.
					case 1000:
						for (int id : service.taskManager.getChildTaskIds(
								identifier)) {
							service.pauseTask(id, true);
						}
						service.taskManager.resetTask(identifier);
						Message msg = Message.obtain(null, 1012);
						msg.arg1 = task_id;
						msg.setData(service.taskManager.getTask(
								identifier).data);
						service.sendToClients(msg);
						break;
					default:
						break;
				}
				break;
			}
			case 1024: {
				int state;
				int task_id = message.arg1;
				int identifier = message.arg2;

				state = service.taskManager.getIntField(identifier,
						"download_state", 0);

				switch (state) {
					// A task in state 1001 is renamed to its own current name before the reset,
					// and then reported with 1012.
					case 1001:
						String taskName = service.taskManager.getTaskName(
								identifier);
						service.taskManager.renameTask(identifier, taskName);
						service.taskManager.resetTask(identifier);
						Message msg = Message.obtain(null, 1012);
						msg.arg1 = task_id;
						msg.setData(service.taskManager.getTask(identifier).data);
						service.sendToClients(msg);
						break;
					default:
						break;
				}
				break;
			}
			case 1025: {
				ServiceDelegate hippy = service.taskManager;

				if (hippy.config.hasSection("service_download")) {
					hippy.config.sendAction("service_download",
							"download_act_sync_stats");
				}

				break;
			}
			case 1027: {
				ServiceDelegate hippy = service.taskManager;

				if (hippy.config.hasSection("service_download")) {
					hippy.config.sendAction("service_download",
							"download_act_clear_stats");
				}
				break;
			}
			case 1028: {
				int state = service.notificationController.sharedHelper.getIntField(
						message.arg1, "download_state", -1);

				// The notification is removed only for states 1005 and 1006; an unknown task reads
				// as -1 and keeps its notification.
				switch (state) {
					case 1005:
					case 1006:
						service.notificationController.removeNotification(message.arg1);
						break;
				}
				break;
			}
			case 1029: {
				Bundle bundle = message.getData();
				if (bundle != null) {
					DownloadTask task = DownloadTask.fromBundle(bundle);
					List<Integer> taskIds = service.taskManager
							.findTaskIds(
									task.getString("download_taskpath"),
									task.getString("download_taskname"));

					// Tasks with the same path and name are paused as not by the user before the
					// new record is added.
					for (int taskId : taskIds) {
						service.pauseTask(taskId, false);
					}

					int id = service.taskManager.addTask(task);

					if (id > 0) {
						// The new task is written straight in state 1005, with level 0 and the
						// same current-millisecond value as both its start and end time. It is
						// then flushed to storage before reply 1012.
						service.taskManager.setIntField(id,
								"download_state", 1005);
						service.taskManager.setIntField(id,
								"download_task_level", 0);
						String curTime = System.currentTimeMillis() + "";
						service.taskManager.setStringField(id,
								"download_task_end_time_double", curTime);
						service.taskManager.setStringField(id,
								"download_task_start_time_double", curTime);
						service.taskManager.flushTasks();
						Message msg = Message.obtain(null, 1012);
						msg.setData(service.taskManager.getTask(id).data);
						service.sendToClients(msg);
					}
				}
				break;
			}
			case 1030: {
				if (message.arg1 > 0) {
					Bundle bundle = message.getData();
					if (bundle != null) {
						ServiceDelegate hippy = service.taskManager;
						int taskId = message.arg1;
						int level = bundle
								.getInt("download_update_file_safe_level");
						boolean done = false;

						if (hippy.config.hasSection("service_download")) {
							hippy.config.setInt("service_download",
									"download_taskid", taskId);
							hippy.config.setInt("service_download",
									"download_update_file_safe_level", level);
							done = hippy.config.sendAction("service_download",
									"download_act_update_task_safe_level");
						}

						// Reply 1031 is sent only when the safe-level action ran and succeeded.
						if (done) {
							Message callbackmsg = Message
									.obtain(null, 1031);
							callbackmsg.setData(service.taskManager.getTask(
									message.arg1).data);
							service.sendToClients(callbackmsg);
						}
					}
				}
				break;
			}
			case 1035: {
				service.notificationController.removeNotification(message.arg1);
				break;
			}
			case 1036: {
				Bundle bundle = message.getData();
				if (bundle != null) {
					int[] taskIds = bundle.getIntArray("download_taskid_array");
					if (taskIds != null && taskIds.length != 0) {
						// Each id is auto-started in array order; a missing or empty array does
						// nothing.
						for (int id : taskIds) service.autoStartTask(id);
					}
				}
				break;
			}
			case 1037:
				service.resumeDeferredTasks();
				break;
			case 1039: {
				if (message.arg1 > 0) {
					Bundle bundle = message.getData();
					if (bundle != null) {
						String videoDuration;
						boolean ret = false;
						ServiceDelegate hippy = service.taskManager;
						int task_id = message.arg1;
						// getInt gives 0 for a missing key, so the stored duration is then "0".
						// The task is saved as JSON under its id before reply 1040 is sent.
						videoDuration = bundle.getInt("video_duration") + "";
						DownloadTask task = hippy.getTask(task_id);

						if (task != null) {
							task.setString("video_duration", videoDuration);
							hippy.dataSource.save("data_downlaod",
									"download_external_map",
									task.toJson(), task_id);
							ret = true;
						}

						if (ret) {
							Message callbackmsg = Message.obtain(null, 1040);
							callbackmsg.setData(service.taskManager.getTask(message.arg1).data);
							service.sendToClients(callbackmsg);
						}
					}
				}
				break;
			}
			case 1046:
				NetworkMonitor.getInstance().setMode(MonitorMode.DOWNLOAD);
				// The monitor is told whether the service's current network is mobile before it
				// starts in download mode.
				NetworkMonitor.getInstance().onMobileNetwork = service.networkType == NetworkType.MOBILE;
				NetworkMonitor.getInstance().start();
				break;
			case 1047: {
				NetworkMonitor monitor = NetworkMonitor.getInstance();
				// Stopping removes the monitor's pending message 1000 and marks it STOPPED.
				monitor.handler.removeMessages(1000);
				monitor.state = MonitorState.STOPPED;
				break;
			}
			case 1048: {
				// Any arg1 other than 1 is sent as 0 with native message 20001.
				int enabled = message.arg1 == 1 ? 1 : 0;
				service.nativeBridge.sendNativeMessage(20001, enabled, null);
				break;
			}
			case 1049: {
				int mode = message.arg1;
				ServiceDelegate hippy = service.taskManager;

				if (hippy.config.hasSection("service_download")) {
					hippy.config.setInt("service_download",
							"download_speed_mode", mode);
					hippy.config.sendAction("service_download",
							"download_act_switch_mode");
				}

				break;
			}
			case 1050: {
				int task_id = message.arg1;

				if (task_id > 0) {
					boolean done = false;
					Bundle bundle = message.getData();
					if (bundle != null) {
						String uri = bundle.getString("download_taskuri");
						done = service.taskManager.setStringField(task_id,
								"download_taskuri", uri);
					}
					// Reply 1051 is sent whenever the id is positive. Its arg1 is 1 if the URI was
					// stored and 0 if not, and it carries task data only when the task exists. On
					// success the id is removed from the service's list without the shuttingDown
					// check used in 1002, and progress is pushed.
					DownloadTask task = service.taskManager.getTask(task_id);
					Message msg = Message.obtain(null, 1051);
					if (task != null) {
						msg.setData(task.data);
					}
					if (done) {
						service.removeTaskId(task_id);
						service.notifyTaskProgress(task_id);
						msg.arg1 = 1;
					} else {
						msg.arg1 = 0;
					}
					service.sendToClients(msg);
				}
				break;
			}
			case 1052: {
				int task_id = message.arg1;
				final int qos = message.arg2;
				service.updateTaskRunState(task_id, qos);
				break;
			}
			case 1053: {
				// The browser changed fields of task arg1: the bundle's values are stored, but for
				// those that only the engine sets.
				Bundle bundle = message.getData();
				if (message.arg1 > 0 && bundle != null) {
					for (String key : bundle.keySet()) {
						if (key.equals("download_state") || key.equals("download_currentsize")
								|| key.equals("download_totalsize") || key.equals("download_speed")) {
							continue;
						}
						Object value = bundle.get(key);
						// Integer values go to int fields, except download_taskid; String values
						// go to string fields, and values of any other type are dropped.
						if (value instanceof Integer && !"download_taskid".equals(key)) {
							service.taskManager.setIntField(message.arg1, key, (Integer) value);
						} else if (value instanceof String) {
							service.taskManager.setStringField(message.arg1, key, (String) value);
						}
					}
				}
				break;
			}
			// Unknown codes are passed to NamedHandler unchanged.
			default:
				super.handleMessage(message);
				break;
		}
	}

}
