/*
 * Connects a host callback to the media subsystem and carries requests between them. The
 * constructor copies the host FrameworkContext into a PlayerConfig, gives it a registry of its
 * own, wires the media controllers and observer, and installs the proxy listeners once per
 * process. handleSyncMessage answers requests that need a return value, such as creating an
 * EpisodePlayer or reporting key handling and screen lock. handleAsyncMessage runs commands that
 * return nothing: playback, downloads, playlists and player upgrades. Ids neither method handles
 * are translated by MessageIdMapper and passed to MediaMessageSender, and onPlayerEvent does the
 * same for notification events.
 */
package com.uc.browser.media;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;

import com.MelvaLor.Public.Interface.IApolloPlayer;
import com.MelvaLor.Public.Interface.IVitamioHelper;
import com.MelvaLor.Public.Interface.IWaitMediaPlayerConfirmCallback;
import com.MelvaLor.Public.Interface.media.proxy.SourceFragmentFactory;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.StatsModel;
import com.uc.base.wa.StatEvent;
import com.uc.base.system.app.AppContextHolder;
import com.uc.base.util.file.FileUtil;
import com.uc.base.util.text.StringUtil;
import com.uc.base.util.value.ValueUtil;
import com.uc.browser.core.download.DownloadRequest;
import com.uc.browser.core.upgrade.model.UpgradeItem;
import com.uc.browser.media.cache.ShellFactory;
import com.uc.browser.media.callback.ContentInfoCallback;
import com.uc.browser.media.callback.EpisodeCallback;
import com.uc.browser.media.callback.MediaCallback;
import com.uc.browser.media.callback.MediaHandler;
import com.uc.browser.media.callback.PlayCallback;
import com.uc.browser.media.config.MediaControllerFactory;
import com.uc.browser.media.config.MediaControllerRegistrar;
import com.uc.browser.media.config.MediaObserver;
import com.uc.browser.media.config.MessageIdMapper;
import com.uc.browser.media.message.MessageIds;
import com.uc.browser.media.config.PlayerConfig;
import com.uc.browser.media.constant.MediaKeys;
import com.uc.browser.media.constant.MediaSource;
import com.uc.browser.media.mediaplayer.EpisodePlayer;
import com.uc.browser.media.mediaplayer.DeleteOfflineTaskDialog;
import com.uc.browser.media.mediaplayer.EpisodeDescribeID;
import com.uc.browser.media.mediaplayer.LocalSourceMode;
import com.uc.browser.media.mediaplayer.MediaDownloadManager;
import com.uc.browser.media.mediaplayer.MediaTask;
import com.uc.browser.media.mediaplayer.OfflineDownloadHandler;
import com.uc.browser.media.mediaplayer.PlayerMessage;
import com.uc.browser.media.mediaplayer.PlayerSourceType;
import com.uc.browser.media.mediaplayer.PlaylistRequest;
import com.uc.browser.media.mediaplayer.VideoDataParseType;
import com.uc.browser.media.mediaplayer.VideoPlayerBase;
import com.uc.browser.media.mediaplayer.VitamioInstaller;
import com.uc.browser.media.mediaplayer.stats.MediaLogHelper;
import com.uc.browser.media.mediaplayer.stats.MediaStatsHelper;
import com.uc.browser.media.myvideo.DownloadRequestCounter;
import com.uc.browser.media.myvideo.MyVideoPlaylist;
import com.uc.browser.media.myvideo.MyVideoUtils;
import com.uc.browser.media.myvideo.VideoRequester;
import com.uc.browser.media.myvideo.manager.DownloadTaskStore;
import com.uc.browser.media.myvideo.manager.MyVideoManager;
import com.uc.browser.media.myvideo.manager.MyVideoState;
import com.uc.browser.media.proxy.DefaultProxyListener;
import com.uc.browser.media.proxy.ProxyCacheListener;
import com.uc.browser.media.proxy.ProxyFactory;
import com.uc.browser.media.proxy.ProxyHolder;
import com.uc.browser.media.proxy.ProxyInitCallback;
import com.uc.browser.media.proxy.ProxyInitializer;
import com.uc.browser.media.proxy.ProxyRegistry;
import com.uc.browser.media.proxy.ProxyRegistryCallback;
import com.uc.browser.media.proxy.ProxyRequestListener;
import com.uc.browser.media.service.MediaSyncHandler;
import com.uc.framework.NotificationIds;
import com.uc.framework.core.ConfigRegistry;
import com.uc.framework.core.FrameworkContext;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.service.ServiceRegistry;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.dialog.ButtonDialogListener;
import com.uc.framework.ui.widget.toast.ToastManager;
import com.uc.stats.core.StatsManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class MediaMessageHandler implements MediaHandler {
	private static final String LOG_TAG;

	static {
		LOG_TAG = MediaMessageHandler.class.getName();
	}

	/**
	 * Host callback. It may be null, so each forwarding helper below checks it before use.
	 */
	MediaCallback callback;
	/**
	 * Translates incoming message and event ids to outgoing ones. A negative result means the id
	 * has no mapping and is dropped.
	 */
	MessageIdMapper messageMapper;
	/**
	 * Sends outgoing messages. It is created at the end of the constructor, after the registries
	 * are wired.
	 */
	MediaMessageSender messageSender;

	/**
	 * Holds weak references to the players created for id 1806. It stays null until getPlayerRefs
	 * first creates it.
	 */
	private List playerRefs;

	/**
	 * Holds the PlayerConfig built in the constructor. Its serviceRegistry is replaced by a
	 * private registry, so it is not the host's registry.
	 */
	private PlayerConfig appContext;

	// Forwards to the callback if one is set.
	void notifyCallback(Message message) {
		if (this.callback != null) {
			this.callback.onMessage(message);
		}
	}

	// Forwards to the callback if one is set.
	void notifyCallback(NotificationEvent event) {
		if (this.callback != null) {
			this.callback.onNotification(event);
		}
	}

	// Queries the callback, or returns null if none is set.
	Object queryCallback(Message message) {
		return this.callback != null ? this.callback.onSyncMessage(message) : null;
	}

	/**
	 * Copies the host's window, dialog, panel and device managers into the new config, then
	 * replaces its registry so media controllers register apart from the host.
	 */
	public MediaMessageHandler(MediaCallback iCallBack, FrameworkContext appContext) {
		super();
		this.callback = iCallBack;
		this.messageMapper = new MessageIdMapper();
		PlayerConfig ctx = new PlayerConfig(appContext.context);
		this.appContext = ctx;
		ServiceRegistry mplayerServiceRegistry = new ServiceRegistry();

		ctx.context = appContext.context;
		ctx.windowManager = appContext.windowManager;
		ctx.activity = appContext.activity;
		ctx.serviceRegistry = appContext.serviceRegistry;
		ctx.dialogManager = appContext.dialogManager;
		ctx.panelManager = appContext.panelManager;
		ctx.deviceManager = appContext.deviceManager;

		// Overwrites the host registry copied a few lines above, so everything later that reads
		// appContext.serviceRegistry gets the private one.
		this.appContext.serviceRegistry = mplayerServiceRegistry;
		ConfigRegistry mplayerConfigRegistry = new ConfigRegistry();
		mplayerConfigRegistry.frameworkContext = this.appContext;
		mplayerConfigRegistry.controllerFactory = new MediaControllerFactory();
		mplayerServiceRegistry.configRegistry = mplayerConfigRegistry;
		// The shared MediaObserver is registered on notification center 1, and that center is then
		// pointed at the media config registry.
		NotificationCenter notificationCenter = NotificationCenter.getInstance(1);
		Looper.getMainLooper();
		notificationCenter.register(MediaObserver.getInstance());
		NotificationCenter.getInstance(1).configRegistry = mplayerConfigRegistry;
		// Runs only after the framework context and controller factory are set on the registry it
		// fills.
		new MediaControllerRegistrar(mplayerConfigRegistry).register();

		// This is a static field, so when several handlers are built, the last one's registry is
		// the one kept.
		MediaSyncHandler.serviceRegistry = mplayerServiceRegistry;
		this.messageSender = new MediaMessageSender(this, this.appContext);

		// register proxy callbacks once
		if (ProxyHolder.eventListener == null) {
			// eventListener is static and is set first inside the block, so any later handler
			// skips the whole setup. Both init calls run only after every listener and callback is
			// attached.
			ProxyHolder.eventListener = new DefaultProxyListener();
			ProxyRegistry.setCallback(new ProxyRegistryCallback());
			ProxyFactory.addListener(ProxyHolder.eventListener);
			ProxyFactory.addListener(new ProxyCacheListener());
			ProxyFactory.addListener(new ProxyRequestListener());
			ProxyInitializer.setCallback(new ProxyInitCallback());
			ProxyFactory.init();
			ProxyRegistry.init();
		}
	}

	@Override
	public final Object handleSyncMessage(Message msg) {
		Object characters = null;
		// Each 1806 request builds a new player. A null obj counts as false.
		if (msg.what == 1806) {
			boolean isForGroupon;
			if (msg.obj != null){
				isForGroupon = Boolean.valueOf((Boolean) msg.obj).booleanValue();
			} else {
				isForGroupon = false;
			}
			ServiceRegistry serviceRegistry = this.appContext.serviceRegistry;
			Context applicationContext = this.appContext.context;
			// The event handler gets the private registry and the application context, not the
			// host's.
			PlayerEventHandler ceventhandler = new PlayerEventHandler(this,
					serviceRegistry, applicationContext);
			VideoPlayerBase mediaplayercore = new EpisodePlayer(ceventhandler);
			// Kept weakly so this list never keeps a player alive. This is the only place entries
			// are added, and they are always EpisodePlayer instances.
			this.getPlayerRefs().add(new WeakReference(mediaplayercore));
			// Returns the listener field of the new player's wrapper to the caller.
			characters = mediaplayercore.getPlayerWrapper().listener;
		} else if (msg.what == 1807) {
			if (msg.obj == null) {
				// With no KeyEvent there is nothing to handle, so the result is false.
				characters = false;
			} else {
				KeyEvent keyevent = (KeyEvent) msg.obj;
				int keycode = keyevent.getKeyCode();
				// The key goes only to the first active player in creation order. If none is
				// active, the result is false.
				VideoPlayerBase activePlayer = this.findActivePlayer();
				if (null != activePlayer)
					characters = Boolean.valueOf(activePlayer
							.onKeyDown(keycode));
				else
					characters = false;
			}
		} else if (msg.what == 1809) {
			boolean locked;
			// Uses findPlayingPlayer, which also skips released players, so a released player
			// never reports a lock.
			VideoPlayerBase mediaplayercore = this.findPlayingPlayer();
			if (mediaplayercore != null && mediaplayercore.screenLocked) {
				locked = Boolean.valueOf(true);
			} else {
				locked = Boolean.valueOf(false);
			}
			characters = locked;
		} else if (msg.what == 1817) {
			characters = MyVideoUtils.getCurrentVideo();
		} else if (msg.what == 1818) {
			characters = MediaStatsHelper.toStatsValue(MyVideoUtils.getCurrentVideo());
		} else if (msg.what == 1819) {
			characters = MyVideoUtils.getPlayManagerInfo();
		} else {
			int outMsgId = this.messageMapper.mapMessageId(msg.what);
			if (outMsgId >= 0) {
				// Message.obtain(msg) makes a copy, so the caller's message keeps its own what
				// while the copy carries the mapped id.
				Message outMsg = Message.obtain(msg);
				outMsg.what = outMsgId;
				characters = this.messageSender.sendMessageSync(outMsg);
			}
		}

		return characters;
	}

	/**
	 * Creates the list on first use, so the find methods can iterate it even before any player
	 * exists.
	 */
	private List getPlayerRefs() {
		if (this.playerRefs == null) {
			this.playerRefs = new ArrayList();
		}
		return this.playerRefs;
	}

	/**
	 * Returns the first player, in creation order, whose reference is still alive and whose
	 * isActive is true, or null if there is none. Cleared references are skipped but stay in the
	 * list.
	 */
	final VideoPlayerBase findActivePlayer() {
		VideoPlayerBase java = null;

		Iterator iterator = this.getPlayerRefs().iterator();

		while (true) {
			VideoPlayerBase ref = null;
			if (iterator.hasNext()) {
				WeakReference weakreference = (WeakReference) iterator.next();
				// get() returns null once the player has been collected.
				java = (VideoPlayerBase) weakreference.get();
				if (java != null && java.isActive()) {
					ref = java;

					return ref;
				}
			} else
				return ref;
		}
	}

	/**
	 * The cast holds because only EpisodePlayer instances are added to playerRefs.
	 */
	private EpisodePlayer findPlayingPlayer() {
		EpisodePlayer ref = null;

		Iterator iterator = this.getPlayerRefs().iterator();

		do {
			if (!iterator.hasNext())
				return ref;
			WeakReference weakreference = (WeakReference) iterator.next();
			VideoPlayerBase java = (VideoPlayerBase) weakreference.get();
			// Skips collected, released and inactive players. The first one left ends the search.
			if (java == null || java.released || !java.isActive()) {
				continue;
			}
			ref = (EpisodePlayer) java;
			break;
		} while (true);
		return ref;
	}

	@Override
	public final void handleAsyncMessage(Message msg) {
		if (msg.what == 1808) {
			EpisodePlayer mediaplayercore = this.findPlayingPlayer();
			if (mediaplayercore != null) {
				// ValueUtil.toBoolean turns the raw obj into the flag. If no player is playing,
				// the message is ignored.
				boolean flag = ValueUtil.toBoolean(msg.obj);
				mediaplayercore.onPlayInfoSet(flag);
			}
		} else if (msg.what == 1810) {
			boolean flag_ = ValueUtil.toBoolean(msg.obj);
			VideoPlayerBase mediaplayercore = this.findActivePlayer();
			// Only a false flag stops the active player. A true flag does nothing.
			if (mediaplayercore != null && !flag_) {
				PlayerMessage playermessage = PlayerMessage.STOP;
				mediaplayercore.onPlayerCommand(playermessage, null);
			}
		} else if (msg.what == 1811) {
			HashMap hashmap = (HashMap) msg.obj;
			if (hashmap != null) {
				String srcUrl = (String) hashmap.get(MediaKeys.SOURCE_URL);
				String courseTitle = (String) hashmap.get(MediaKeys.TITLE);
				// The map must hold an Integer under COURSE_NO, because the value is unboxed
				// directly.
				int courseNo = ((Integer) hashmap.get(MediaKeys.COURSE_NO))
						.intValue();
				String uid = (String) hashmap.get(MediaKeys.UID);
				EpisodeCallback callback = (EpisodeCallback) hashmap.get(MediaKeys.CALLBACK);
				MediaTask videorequest = new MediaTask();
				videorequest.pageUrl = srcUrl;
				videorequest.title = courseTitle;
				videorequest.courseNo = courseNo;
				videorequest.source = MediaSource.flash;
				videorequest.uid = uid;
				VideoRequester.getInstance();
				PlayerSourceType coursesourcetype = PlayerSourceType.SELECT_EPISODES;
				VideoDataParseType videodataparsetype = VideoDataParseType.EPISODE_LIST;
				// The listener wraps the caller's EpisodeCallback, and the parse type is passed as
				// the ordinal of EPISODE_LIST.
				EpisodeRequestListener videorequestlistener = new EpisodeRequestListener(this, callback);
				VideoRequester.sendFlvRequest(coursesourcetype,
						videorequest, videorequestlistener, videodataparsetype.ordinal());
				ThemeManager.getInstance().getTheme();
				// Once the episode request is sent, a themed string is shown as a toast through
				// the sender's synchronous path.
				String message = ThemeResources.getString(1750);
				Message toastMessage = Message.obtain();
				toastMessage.what = MessageIds.SHOW_TOAST;
				toastMessage.obj = message;
				this.messageSender.sendMessageSync(toastMessage);
			}
		} else if (msg.what == 1812) {
			DownloadRequest thirdpartitem = (DownloadRequest) msg.obj;
			OfflineDownloadHandler taskhandler = OfflineDownloadHandler.getInstance();
			// The singleton gets the private registry before addTask, so the task runs against the
			// media services.
			taskhandler.serviceRegistry = this.appContext.serviceRegistry;
			taskhandler.addTask(thirdpartitem);
		} else if (msg.what == 1813) {
			DownloadRequest thirdpartitem = (DownloadRequest) msg.obj;
			if (thirdpartitem != null) {
				OfflineDownloadHandler.getInstance().serviceRegistry = this.appContext.serviceRegistry;
				OfflineDownloadHandler taskhandler = OfflineDownloadHandler.getInstance();
				// Records a custom stat and prepares the handler before the delete confirmation
				// dialog opens for the request.
				StatsModel.addCustomStats("wkspft_22");
				OfflineDownloadHandler.prepare();
				new DeleteOfflineTaskDialog(taskhandler, OfflineDownloadHandler.getContext(),
						thirdpartitem).show();
			}
		} else if (msg.what == 1814) {
			HashMap hashmap = (HashMap) msg.obj;
			if (hashmap != null) {
				int widthValue;
				MediaTask videorequest = new MediaTask();
				String title = (String) hashmap.get(MediaKeys.TITLE);
				String srcUrl = (String) hashmap.get(MediaKeys.SOURCE_URL);
				String duration = (String) hashmap.get(MediaKeys.DURATION);
				String width = (String) hashmap.get(MediaKeys.WIDTH);
				String height = (String) hashmap.get(MediaKeys.HEIGHT);
				ArrayList video_urls = (ArrayList) hashmap.get(MediaKeys.VIDEO_URLS);
				videorequest.title = title;
				if (!StringUtil.isEmpty(srcUrl)) {
					videorequest.pageUrl = srcUrl;
				}
				// Both dimensions fall back to 0 when they cannot be parsed. For example, height
				// "360" gives 360, and width "abc" gives 0 through the catch.
				int heightValue = StringUtil.parseInt(height, 0);
				videorequest.height = heightValue;
				try {
					widthValue = Integer.parseInt(width);
				} catch (NumberFormatException nfe) {
					widthValue = 0;
				}
				videorequest.width = widthValue;
				videorequest.fromSniff = true;
				Iterator iterator = video_urls.iterator();

				do {
					if (!iterator.hasNext())
						break;
					String url = (String) iterator.next();
					// Empty entries are skipped, so only non-empty URLs are added to the task.
					if (StringUtil.isEmpty(url)) {
						continue;
					}
					videorequest.addVideoUrl(url);
				} while (true);

				int durationValue = StringUtil.parseInt(duration, 0);
				EpisodeDescribeID courseandepisode = new EpisodeDescribeID();
				// The parsed numbers are reused as ids. For example, width "640", duration "120"
				// and height "360" give sourceId 640, episodeId 120 and courseId 360.
				courseandepisode.sourceId = widthValue;
				courseandepisode.episodeId = durationValue;
				courseandepisode.courseId = heightValue;
				videorequest.episodeId = courseandepisode;
				videorequest.source = MediaSource.thirdparty;
				// PLAY_VIDEO expects an Object array whose second slot holds the task. The first
				// slot is left null here.
				this.messageSender.sendMessage(MessageIds.PLAY_VIDEO,
						0, 0, new Object[] { null, videorequest });
			}
		} else if (msg.what == 1815) {
			if (msg.obj instanceof HashMap) {
				HashMap hashmap = (HashMap) msg.obj;
				String paths = (String) hashmap
						.get(MediaKeys.VIDEO_URL);
				if (StringUtil.isNotEmpty(paths)) {
					String title = (String) hashmap
							.get(MediaKeys.TITLE);
					// When no title is given, the file name is taken from the raw path, before URL
					// decoding.
					String courseTitle = StringUtil.isNotEmpty(title) ? title
							: FileUtil.getFileName(paths);
					MediaSource videosrctype = (MediaSource) hashmap
							.get(MediaKeys.SOURCE_TYPE);
					if (videosrctype == null) {
						videosrctype = MediaSource.unknow;
					}
					MediaTask videorequest = new MediaTask();
					// The single-argument URLDecoder.decode uses the platform default charset. For
					// example, "/sdcard/a%20b.mp4" becomes "/sdcard/a b.mp4", so pageUrl becomes
					// "local:/sdcard/a b.mp4".
					String path = URLDecoder.decode(paths);
					videorequest.addVideoUrl(path);
					videorequest.title = courseTitle;
					videorequest.pageUrl = "local:" + path;
					videorequest.localMode = LocalSourceMode.LOCAL_FILE;
					videorequest.source = videosrctype;
					this.messageSender.sendMessage(
							MessageIds.PLAY_VIDEO, 0, 0, new Object[] {
									null, videorequest });
				}
			}
		} else if (msg.what == 1816) {
			MediaDownloadManager.getInstance().createNotification();
		} else if (msg.what == 1820) {
			IWaitMediaPlayerConfirmCallback waitingplayer = (IWaitMediaPlayerConfirmCallback) msg.obj;
			// If space is short, a dialog is shown and its listener holds the waiting player, so
			// the confirmation comes later from the dialog. Otherwise an optional tip toast is
			// shown and the player is confirmed at once with true.
			boolean mNoSdcardSpace = !DownloadTaskStore.hasEnoughSpace();
			if (mNoSdcardSpace) {
				ButtonDialogListener noSdcardSpaceDialog = DownloadTaskStore.createNoSpaceDialog(this.appContext.context);
				noSdcardSpaceDialog.listener = new NoSpaceDialogListener(this, waitingplayer);
				noSdcardSpaceDialog.show();
			} else {
				if (DownloadTaskStore.shouldShowSpaceTip()) {
					ToastManager toastmanager = ToastManager.getInstance();
					ThemeManager.getInstance().getTheme();
					String message = ThemeResources.getString(2513);
					toastmanager.showToast(message, 1);
				}
				waitingplayer.onConfirmed(true);
			}
		} else if (msg.what == 1821) {
			DownloadTaskStore.getInstance().scanDownloadedVideos();
		} else if (msg.what == 1822) {
			DownloadTaskStore.getInstance().checkFailedTasks();
		} else if (msg.what == 1823) {
			DownloadTaskStore.openManagePage((String) msg.obj);
		} else if (msg.what == 1824) {
			// The recovery action is recorded twice, once through MediaStatsHelper before resuming
			// the tasks and once as a StatEvent committed afterwards.
			MediaStatsHelper.statAction("ac_recover");
			DownloadTaskStore.continueTasks((String) msg.obj);
			StatEvent e = MediaLogHelper.createEvent("ac_recover");
			StatsManager.getInstance().commit(e);
		} else if (msg.what == 1825) {
			int eventResult = msg.arg1;
			UpgradeItem updatedItem = (UpgradeItem) msg.obj;
			// An arg1 of 2 goes to the failure path. Any other value handles the item as a
			// completed upgrade, which does nothing if the item is null.
			if (eventResult == 2) {
				MediaDownloadManager.getInstance();
				MediaDownloadManager.onUpdateFailed(updatedItem);
			} else {
				MediaDownloadManager downloadmanager = MediaDownloadManager
						.getInstance();
				if (updatedItem != null) {
					if (updatedItem.isSuccess()) {
						String filepath = updatedItem.filePath;
						int packagetype = updatedItem.packageType;
						String videourl = updatedItem.url;
						String uidkey = updatedItem.uid;
						String extractmd5 = updatedItem
								.getExtra("extract_md5");
						VitamioInstaller apollodownloadinstallmanager = downloadmanager.installer;
						// The hash sits between "md5:" and ":md5". For example, "md5:abc123:md5"
						// gives a start index of 4 and afterStart "abc123:md5"; ":md5" is found at
						// 6, so md5 is "abc123". With no closing marker, or with "md5::md5", md5
						// stays empty and nothing is stored.
						if (!StringUtil.isEmpty(extractmd5)
								&& extractmd5.startsWith("md5:")) {
							// the md5 is enclosed between "md5:" and ":md5"
							String md5 = "";
							int md5startindex = extractmd5.indexOf("md5:") + 4;
							if (md5startindex > 0 && md5startindex < extractmd5.length()) {
								String afterStart = extractmd5.substring(
										md5startindex, extractmd5.length());
								int md5endindex = afterStart.indexOf(":md5");
								if (md5endindex > 0 && md5endindex < afterStart.length()) {
									md5 = afterStart.substring(0, md5endindex);
								}
							}

							if (!StringUtil.isEmpty(md5)) {
								apollodownloadinstallmanager.setMd5(md5);
								if (!StringUtil.isEmpty(md5)) {
									try {
										Context context = AppContextHolder.context;
										// The file name is joined directly to the data directory
										// string. The file is overwritten, not appended to, and
										// any failure while writing is ignored so the install flow
										// goes on.
										File md5file = new File(
												IVitamioHelper.ContextUtils.getDataDir(context)
														+ "VitamioMd5");
										if (!md5file.exists()) {
											md5file.createNewFile();
										}
										String[] md5array = { md5 };
										FileUtil.writeLines(md5file, md5array, false);
									} catch (Exception e) {
									}
								}
							}
						}
						// A successful download resets the installer's retry count and records the
						// new version on the manager.
						apollodownloadinstallmanager.retryCount = 0;
						downloadmanager.version = updatedItem.version;
						if (!StringUtil.isEmpty(filepath)) {
							String downloadurl;
							// When download is not allowed, only a stat is recorded. Download is
							// reported only when it is allowed and the player is not yet
							// installed.
							if (!downloadmanager.isDownloadAllowed()) {
								MediaStatsHelper.statPlayerInstall(2, 1,
										downloadmanager.playerType);
							} else if (!downloadmanager.isInstalled()) {
								downloadurl = "";
								// playerType 10 to 19 uses the Vitamio download URL and 20 or
								// above uses the Apollo one. Below 10, the URL stays an empty
								// string.
								if (downloadmanager.playerType >= 10 && downloadmanager.playerType < 20) {
									downloadurl = IVitamioHelper.Vitamio.getDownloadUrl();
								} else if (downloadmanager.playerType >= 20) {
									downloadurl = IApolloPlayer.Apollo.getDownloadUrl();
								}
								downloadmanager.statsReporter.setPlayerInfo(downloadmanager.version,
										downloadmanager.versionInfo.getVersion(),
										downloadmanager.playerType, downloadurl);
								downloadmanager.statsReporter.reportDownload(filepath,
										packagetype, "0", videourl, uidkey);
							}
						}
						// Stores the downloaded version under a fixed settings key whenever the
						// item succeeded, whether or not a file path was given.
						SettingFlags
								.setStringValue(
										"447EC9698209622E80A965638A7007D6",
										downloadmanager.version);
						StatsModel.addCustomStats("vitamio_dl_12");
					}
					// The upgrade result is reported for every non-null item, with its success
					// flag, whether or not it succeeded.
					MediaStatsHelper.statUpgradeResult(updatedItem.getName(), true,
							updatedItem.version, updatedItem.isSuccess());
				}
			}
		} else if (msg.what == 1826) {
			HashMap hashmap = (HashMap) msg.obj;
			if (hashmap != null) {
				MediaTask videorequest = new MediaTask();
				String srcUrl = (String) hashmap
						.get(MediaKeys.SOURCE_URL);
				// Each optional field is copied only when it is non-empty, so the MediaTask
				// defaults remain for missing keys.
				if (!StringUtil.isEmpty(srcUrl)) {
					videorequest.pageUrl = srcUrl;
				}

				String cover_page_url = (String) hashmap
						.get(MediaKeys.VIDEO_URL);
				if (!StringUtil.isEmpty(cover_page_url)) {
					videorequest.addVideoUrl(cover_page_url);
				}

				String courseTitle = (String) hashmap
						.get(MediaKeys.TITLE);
				if (!StringUtil.isEmpty(courseTitle)) {
					videorequest.title = courseTitle;
				}

				String cover_url = (String) hashmap
						.get(MediaKeys.COVER_URL);
				if (!StringUtil.isEmpty(cover_url)) {
					videorequest.coverUrl = cover_url;
				}

				videorequest
						.autoPlay = ValueUtil.toBoolean(hashmap.get(MediaKeys.AUTO_PLAY));
				PlayCallback callback = (PlayCallback) hashmap
						.get(MediaKeys.CALLBACK);
				boolean islocal = ValueUtil
						.toBoolean(hashmap.get(MediaKeys.IS_LOCAL));
				// IS_LOCAL chooses a local-file source. Otherwise the source is plain HTTP video.
				if (islocal) {
					videorequest.localMode = LocalSourceMode.LOCAL_FILE;
					videorequest.source = MediaSource.local;
				} else {
					videorequest.source = MediaSource.httpVideo;
				}
				// The caller's PlayCallback goes in the fourth slot of the PLAY_VIDEO array.
				this.messageSender.sendMessage(
						MessageIds.PLAY_VIDEO, 0, 0, new Object[] {
								null, videorequest, null, callback });
			}
		} else if (msg.what == 1834) {
			String menuId = (String) msg.obj;
			PlaylistRequest playlistrequest = new PlaylistRequest();
			List sourceids = Arrays.asList(new String[] { menuId });
			playlistrequest.sourceIds = sourceids;
			// Type 2 asks by a single source id wrapped in a list, while the 1833 branch uses type
			// 0 with a list id.
			playlistrequest.requestType = 2;
			// Both playlist requests set expireCount one below the current counter. For example, a
			// count of 5 gives 4.
			playlistrequest.expireCount = DownloadRequestCounter.count - 1;
			MyVideoPlaylist.getInstance();
			MyVideoPlaylist.request(playlistrequest);
		} else if (msg.what == 1833) {
			String listId = (String) msg.obj;
			PlaylistRequest request = new PlaylistRequest();
			request.listId = listId;
			request.requestType = 0;
			request.expireCount = DownloadRequestCounter.count - 1;
			MyVideoPlaylist.getInstance();
			MyVideoPlaylist.request(request);
		} else if (1835 == msg.what) {
			HashMap map = (HashMap) msg.obj;
			if (map != null) {
				String url = (String) map.get(MediaKeys.SOURCE_URL);
				String method = (String) map.get(MediaKeys.REQUEST_METHOD);
				String cookie = (String) map.get(MediaKeys.TITLE);
				ContentInfoCallback listener = (ContentInfoCallback) map
						.get(MediaKeys.CALLBACK);
				// Both threads share the caller's listener and run in parallel. Nothing here waits
				// for them.
				Thread getContentTypeThread = new ContentTypeThread(this,
						method, url, listener);
				Thread getContentLengthThread = new ContentLengthThread(this, cookie, method, url, listener);
				getContentTypeThread.start();
				getContentLengthThread.start();
			}
		} else if (1836 == msg.what) {
			ShellFactory netshellfactory = (ShellFactory) SourceFragmentFactory.Factory
					.getShellFactory();
			// The cache is cleared only when a shell factory is present.
			if (netshellfactory != null) {
				netshellfactory.clearCache();
			}
		} else if (1837 == msg.what) {
			MyVideoManager vm = DownloadTaskStore.getVideoManager();
			// Clears the in-memory video list, then notifies so anything watching the manager sees
			// the empty list.
			vm.dataSource.videos.clear();
			vm.notifyDataChanged();
		} else {
			// forward unhandled messages through the id mapping
			int outMsgId = this.messageMapper.mapMessageId(msg.what);
			if (outMsgId >= 0) {
				Message outMsg = Message.obtain(msg);
				outMsg.what = outMsgId;
				this.messageSender.sendMessage(outMsg);
			}
		}
	}

	@Override
	public final void onPlayerEvent(NotificationEvent event) {
		if (event.id == NotificationIds.VIDEO_QUALITY_CHANGED) {
			// True maps to quality 0 and false to 1. The value is saved only when the state is
			// enabled and has settings.
			boolean pictureQuiltyChangedTo = (Boolean) event.data;
			MyVideoState mdpState = DownloadTaskStore.getState();
			int ordinal = pictureQuiltyChangedTo ? 0 : 1;
			if (mdpState.enabled && mdpState.settings != null) {
				mdpState.settings.pictureQuality = ordinal;
				mdpState.save();
			}
		} else {
			byte outEventId;
			MessageIdMapper mdp = this.messageMapper;
			// Both the incoming and the mapped id are narrowed to byte, so the lookup and the >= 0
			// test work within -128 to 127.
			byte eventId = (byte) event.id;
			if (mdp.eventIdMap == null || mdp.eventIdMap.size() <= 0) {
				// With no event map, every event counts as unmapped (-1) and is dropped.
				outEventId = -1;
			} else {
				outEventId = (byte) mdp.eventIdMap.get(eventId, -1);
			}
			if (outEventId >= 0) {
				// Posts a copy on center 1 carrying the mapped id, leaving the original event
				// unchanged.
				NotificationEvent outEvent = NotificationEvent.obtain(event);
				outEvent.id = outEventId;
				NotificationCenter.getInstance(1).post(outEvent);
			}
		}
	}
}
