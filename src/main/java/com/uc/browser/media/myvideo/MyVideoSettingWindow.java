/*
 * Controller for the video settings panel. handleMessage shows the panel, refreshes the download
 * status, closes the detail view and runs the shortcut messages, and handleMessageSync answers
 * whether a shortcut may be created. The panel is built lazily by getSettingPanel, filled on its
 * first visible state change and dropped on window exit. Panel clicks arrive through the
 * MyVideoActionListener callbacks, which dispatch messages, record stats or open the storage and
 * quality radio dialogs. Those dialogs report back through StoragePathListener and
 * QualityOptionListener, which read the option ids held here and call refreshSettings.
 * updateDownloadStatus turns the new-download and transcode state into notifications and action
 * messages.
 */
package com.uc.browser.media.myvideo;

import android.os.Message;
import android.text.Spanned;
import android.view.Gravity;
import android.widget.RadioButton;

import com.MelvaLor.Row.R;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.base.wa.StatEvent;
import com.uc.base.util.file.FileUtil;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.base.util.temp.ShortcutHelper;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.media.message.MessageIds;
import com.uc.browser.media.constants.WindowIds;
import com.uc.browser.media.mediaplayer.DownloadQuality;
import com.uc.browser.media.mediaplayer.stats.MediaLogHelper;
import com.uc.browser.media.mediaplayer.stats.MediaStatsHelper;
import com.uc.browser.media.mediaplayer.stats.VideoOpStats;
import com.uc.browser.media.myvideo.download.DownloadConfig;
import com.uc.browser.media.myvideo.manager.DownloadTaskStore;
import com.uc.browser.media.myvideo.manager.ObservableVideoManager;
import com.uc.browser.media.myvideo.view.SettingItemView;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.core.FrameworkContext;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;
import com.uc.framework.ui.widget.dialog.DialogStyle;
import com.uc.framework.ui.widget.dialog.RadioDialogBuilder;
import com.uc.framework.ui.widget.toast.ToastManager;
import com.uc.stats.core.StatsManager;

import java.util.List;
import java.util.Map;

public final class MyVideoSettingWindow extends EmptyWindowListener implements
		MyVideoActionListener, ObservableVideoManager {

	/**
	 * Each id comes from FeatureFlags.generateId at construction, and the dialog listeners compare
	 * button ids against these fields.
	 */
	private int qualityNormalId = FeatureFlags.generateId();
	int qualityHighId = FeatureFlags.generateId();
	int qualitySuperHighId = FeatureFlags.generateId();
	int qualityCancelId = FeatureFlags.generateId();
	
	private int shortcutOptionId = FeatureFlags.generateId();
	int internalStorageId = FeatureFlags.generateId();
	int externalStorageId = FeatureFlags.generateId();
	
	private SettingPanel settingPanel = null;
	/**
	 * Persists between SHOW_WINDOW messages: a message without a NEED_GUIDE entry keeps the last
	 * value, which starts as true.
	 */
	private boolean needGuide = true;
	

	public MyVideoSettingWindow(FrameworkContext context) {
		super(context);
	}

	@Override
	public final void handleMessage(Message message) {
		if (MessageIds.SHOW_WINDOW == message.what) {
			// Animation defaults to on; the optional Map payload can override it and the guide
			// setting, and entries that are not Booleans are ignored.
			boolean animated = true;
			Object obj = message.obj;
			if (null != obj && obj instanceof Map) {
				@SuppressWarnings("unchecked")
				Map<String, Object> map = ((Map<String, Object>)obj);
				obj = map.get("ANIMATED");
				if (null != obj && obj instanceof Boolean) {
					animated = (Boolean)obj;
				}
				obj = map.get("NEED_GUIDE");
				if (null != obj && obj instanceof Boolean) {
					needGuide = (Boolean)obj;
				}
			}
			mWindowMgr.pushWindow(getSettingPanel(), animated);
			if (SettingModel.isVideoDownloadToExternalSDCard()) {
				StatsModel.addCustomStats("video_dy10");
			} else if (SettingModel.isVideoDownloadToInternalSDcard()) {
				StatsModel.addCustomStats("video_dy09");
			}
			// arg1 is remapped before it reaches VideoOpStats: 1 becomes 2, 2 becomes 1, 3 becomes
			// 0 and any other value becomes -1. For example, arg1 = 2 calls setMode(1), while the
			// raw 2 is still passed to recordSetting.
			int mode = message.arg1;
			switch (mode) {
			case 1:
				VideoOpStats.getInstance().setMode(2);
				break;
			case 2:
				VideoOpStats.getInstance().setMode(1);
				break;
			case 3:
				VideoOpStats.getInstance().setMode(0);
				break;
			default:
				VideoOpStats.getInstance().setMode(-1);
			}
			MediaStatsHelper.recordSetting(0, mode);
		} else if (MessageIds.UPDATE_STATUS == message.what) {
			updateDownloadStatus();
		} else if (MessageIds.CLOSE_ACTION == message.what) {
			onCloseAction();
		} else if (message.what == MessageIds.SHORTCUT_CHECK) {
			int from = message.arg1;
			// Runs only while the flag is unset, and createShortcut then sets it, so repeated
			// SHORTCUT_CHECK messages create at most one shortcut. It is recorded with "0" and
			// created without confirm or cancel messages.
			if (!SettingFlags.getBoolean(
					"E333BC030E7EAD8FD542235FC531C7F9", false)) {
				MediaStatsHelper.recordShortcut(String.valueOf(from), "0");
				createShortcut(true);
			}
		} else if (message.what == MessageIds.SHORTCUT_REPORT) {
			int from = message.arg1;
			reportAndCreateShortcut(from);
		}
	}

	@Override
	public final Object handleMessageSync(Message message) {
		if (MessageIds.CAN_CREATE_SHORTCUT == message.what) {
			int from = message.arg1;
			// Returns a Boolean built from the arg1 source; other synchronous messages fall
			// through to the superclass.
			return canCreateShortcut(from);
		}
		return super.handleMessageSync(message);
	}

	@Override
	public final void onWindowStateChange(byte state) {
		switch (state) {
		case 1:
		case 2:
			// The one-time setup runs only while the panel content is not attached: it adds the
			// content view, shows the shortcut entry for source 4, registers as a video-manager
			// observer and asks for a refresh. Because settingPanel is cleared on exit, a new
			// panel repeats this setup.
			if (! getSettingPanel().contentAdded) {
				SettingPanel settingPanel = getSettingPanel();
				if (! settingPanel.contentAdded) {
					settingPanel.baseLayer.addView(settingPanel.getContentView(), settingPanel.getContentLayoutParams());
					settingPanel.contentAdded = true;
				}
				getSettingPanel().setShortcutEntryVisible(canCreateShortcut(4));
				DownloadTaskStore.getVideoManager().addObserver(this);
				mDispatcher.sendMessage(MessageIds.REFRESH_ACTION, 0L);
			}
			// Sub-texts are refreshed on every state 1 or 2, not only on the first.
			refreshSettings();
			int count = DownloadTaskStore.getPlayRecordManager().recordList.records.size();
			SettingPanel settingPanel = getSettingPanel();
			// The play-record count is hidden when zero; otherwise it is shown as a number, for
			// example "5".
			if (count <= 0) {
				settingPanel.getPlayRecordItem().setSubTextVisible(false);
			} else {
				settingPanel.getPlayRecordItem().setSubTextVisible(true);
				settingPanel.getPlayRecordItem().setSubText(String.valueOf(count));
			}
			SettingFlags.getBoolean("E333BC030E7EAD8FD542235FC531C7F9", false);
			// The guide is sent only when guiding is wanted and the flag is unset; the flag is
			// then set, so later entries skip the guide while it stays set.
			if (needGuide 
					&& ! SettingFlags.getFlag("1B083165367000C39100DC0FC540D795")) {
				sendMessage(MessageIds.GUIDE);
				SettingFlags.setFlag("1B083165367000C39100DC0FC540D795", true);
			}
			break;
		default:
			break;
		}
		super.onWindowStateChange(state);
	}

	@Override
	public final void onWindowExitEvent(boolean nextWindowNeedPreviousWindow) {
		VideoOpStats.getInstance().flush();
		// Dropping the panel makes the next getSettingPanel call build a fresh one and lets
		// updateDownloadStatus skip refreshing.
		settingPanel = null;
		super.onWindowExitEvent(nextWindowNeedPreviousWindow);
	}

	private SettingPanel getSettingPanel() {
		// Lazily creates the panel and sets this controller as its action listener.
		if (null == settingPanel) {
			settingPanel = new SettingPanel(mContext, this);
			settingPanel.actionListener = this;
		}
		return settingPanel;
	}
	
	/**
	 * Rewrites every panel sub-text from stored state. If neither storage location is set, the
	 * storage sub-text is empty. An unrecognised quality shows the high label. The transcode
	 * sub-text is shown while transcoding is active and hidden otherwise.
	 */
	final void refreshSettings() {
		// Download-location defaults are initialised before the storage flags are read.
		SettingModel.initVideoDownloadIfNeed();
		{
			String value = "";
			// The internal location is checked first, so it wins if both checks report true.
			if (SettingModel.isVideoDownloadToInternalSDcard()) {
				ThemeManager.getInstance().getCurrentTheme();
				value = ThemeResources.getString(2068);
			} else if (SettingModel.isVideoDownloadToExternalSDCard()) {
				ThemeManager.getInstance().getCurrentTheme();
				value = ThemeResources.getString(2067);
			}
			getSettingPanel().getStorageItem().setSubText(value);
		}
		{
			ThemeManager.getInstance().getCurrentTheme();
			String value = "";
			DownloadQuality definition = DownloadTaskStore.getDownloadQuality();
			switch (definition) {
			case normal:
				value = ThemeResources.getString(2062);
				break;
			case high:
				value = ThemeResources.getString(2063);
				break;
			case superHigh:
				value = ThemeResources.getString(2064);
				break;
			default:
				value = ThemeResources.getString(2063);
				break;
			}
			getSettingPanel().getQualityItem().setSubText(value);
		}
		{
			int count = DownloadTaskStore.getVideoManager().getCachedVideoCount();
			SettingPanel settingPanel = getSettingPanel();
			// A cached count of zero or less hides the sub-text rather than showing "0".
			if (count <= 0) {
				settingPanel.getCachedVideoItem().setSubTextVisible(false);
			} else {
				settingPanel.getCachedVideoItem().setSubTextVisible(true);
				settingPanel.getCachedVideoItem().setSubText(String.valueOf(count));
			}
		}
		if (DownloadTaskStore.getTaskManager().getTaskData().transcodeState.active) {
			SettingPanel settingPanel = getSettingPanel();
			SettingItemView transcodeItem = settingPanel.getTranscodeItem();
			ThemeManager.getInstance().getCurrentTheme();
			transcodeItem.setSubText(ThemeResources.getString(2092));
			settingPanel.getTranscodeItem().setSubTextVisible(true);
		} else {
			getSettingPanel().getTranscodeItem().setSubTextVisible(false);
		}
		// The new-download tip follows the stored hasNewDownload flag, which onHistoryClick
		// clears.
		if (DownloadTaskStore.getDownloadConfig().state.hasNewDownload) {
			getSettingPanel().setNewDownloadTipVisible(true);
		} else {
			getSettingPanel().setNewDownloadTipVisible(false);
		}
	}
	
	@Override
	public final void onHistoryClick() {
		Message message = Message.obtain();
		message.what = MessageIds.HISTORY_CLICK;
		message.arg1 = 1;
		mDispatcher.sendMessage(message, 0L);
		StatsModel.addCustomStats("video_dy04");
		DownloadConfig taskConfig = DownloadTaskStore.getDownloadConfig();
		// The new-download flag is cleared and saved before the status update, so the status can
		// count as empty right away.
		taskConfig.state.hasNewDownload = false;
		taskConfig.save();
		updateDownloadStatus();
	}
	
	@Override
	public final void onHomeClick() {
		Message message = Message.obtain();
		message.what = MessageIds.HOME_CLICK;
		message.arg1 = 1;
		mDispatcher.sendMessage(message, 0L);
		StatsModel.addCustomStats("video_dy03");
		VideoOpStats.getInstance().recordHome();
	}
	
	@Override
	public final void onHelpClick() {
		Message message = Message.obtain();
		message.what = MessageIds.HELP_CLICK;
		message.arg1 = 1;
		mDispatcher.sendMessage(message, 0L);
		StatEvent event = MediaLogHelper.createLogEvent("ac_xl_cpc");
		StatsManager.getInstance().commit(event);
	}
	
	@Override
	public final void onDetailItemClick() {
		// Delegates to onCloseAction and then records the detail-item stat.
		onCloseAction();
		VideoOpStats.getInstance().recordDetailItem();
	}

	private void onCloseAction() {
		Message message = Message.obtain();
		message.what = MessageIds.CLOSE_DETAIL;
		message.arg1 = 1;
		mDispatcher.sendMessage(message, 0L);
		(DownloadTaskStore.getTaskManager().getTaskData()).setTranscodeActive(false);
		updateDownloadStatus();
	}
	
	@Override
	public final void onStorageClick() {
		ThemeManager.getInstance().getCurrentTheme();
		List<String> list = FileUtil.getStoragePaths();
		// With no storage paths, a toast replaces the dialog; the stat below is recorded either
		// way.
		if (list.size() == 0) {
			ToastManager.getInstance().show(ThemeResources.getString(2070), 1);
		} else {
			String title = ThemeResources.getString(2066);
			RadioDialogBuilder dialogBuilder = RadioDialogBuilder.create(mContext, DialogStyle.RADIO, title);
			dialogBuilder.setGroupId(shortcutOptionId);
			{
				String internalSdcard = FileUtil.getInternalSdcardPath();
				// An option is added only for a non-empty path. Its text pairs the label with free
				// and total space, free first, formatted through resource string 2069.
				if (StringUtil.isNotEmpty(internalSdcard)) {
					String label = ThemeResources.getString(2068);
					int id = internalStorageId;
					long totalSpace = FileUtil.getTotalSpace(internalSdcard);
					long freeSpace = FileUtil.getFreeSpace(internalSdcard);
					String sizeInfo = String.format(ThemeResources.getString(2069),
							FileUtil.formatSize((float) freeSpace), FileUtil.formatSize((float) totalSpace));
					Spanned spanned = MyVideoUtils.buildStorageLabelSpan(label, sizeInfo);
					dialogBuilder.addOption(spanned, id);
				}
			}
			{
				String externalSdcard = FileUtil.getExternalSdcardPath();
				if (StringUtil.isNotEmpty(externalSdcard)) {
					String label = ThemeResources.getString(2067);
					int id = externalStorageId;
					long totalSpace = FileUtil.getTotalSpace(externalSdcard);
					long freeSpace = FileUtil.getFreeSpace(externalSdcard);
					String sizeInfo = String.format(ThemeResources.getString(2069),
							FileUtil.formatSize((float) freeSpace), FileUtil.formatSize((float) totalSpace));
					Spanned spanned = MyVideoUtils.buildStorageLabelSpan(label, sizeInfo);
					dialogBuilder.addOption(spanned, id);
				}
			}
			dialogBuilder.dialog.getButtonBar().addCancelButton();
			ClickInterceptor listener = new StoragePathListener(this); 
			dialogBuilder.setClickInterceptor(listener);
			// Defaults are initialised before the current location is pre-checked. The lookup can
			// return null when that location's option was not added, so the null check leaves
			// nothing checked.
			SettingModel.initVideoDownloadIfNeed();
			if (SettingModel.isVideoDownloadToInternalSDcard()) {
				RadioButton radio = (RadioButton)dialogBuilder.dialog.findViewById(internalStorageId);
				if (radio != null) {
					radio.setChecked(true);
				}
			} else if (SettingModel.isVideoDownloadToExternalSDCard()) {
				RadioButton radio = (RadioButton)dialogBuilder.dialog.findViewById(externalStorageId);
				if (radio != null) {
					radio.setChecked(true);
				}
			}
			dialogBuilder.show();
		}
		StatsModel.addCustomStats("video_dy05");
	}
	
	@Override
	public final void onDownloadClick() {
		Message message = Message.obtain();
		message.what = MessageIds.DOWNLOAD_CLICK;
		message.arg1 = 1;
		mDispatcher.sendMessage(message, 0L);
		VideoOpStats.getInstance().recordLoad();
	}
	
	@Override
	public final void onHomeClose() {
		Message message = Message.obtain();
		message.what = MessageIds.CLOSE_HOME;
		message.arg1 = 1;
		mDispatcher.sendMessage(message, 0L);
		(DownloadTaskStore.getTaskManager().getTaskData()).setTranscodeActive(false);
		updateDownloadStatus();
		VideoOpStats.getInstance().recordDetail();
	}
	
	/**
	 * "Empty" means there is no new download and no active transcode. The result is posted as
	 * MYVIDEO_EMPTY or MYVIDEO_NOT_EMPTY, mirrored into a flag, and used to show or hide both
	 * actions together, after which the panel is refreshed if it exists.
	 */
	private void updateDownloadStatus() {
		boolean downloadIsEmpty = ! DownloadTaskStore.getDownloadConfig().state.hasNewDownload;
		boolean transcodeIsEmpty = ! DownloadTaskStore.getTaskManager().getTaskData().transcodeState.active;
		if (downloadIsEmpty && transcodeIsEmpty) {
			NotificationCenter.getInstance(1)
					.post(NotificationEvent.obtain(WindowIds.MYVIDEO_EMPTY));
			SettingFlags.setFlag("C3817C45D42B83A3D5F42848369A06BC", true);
			mDispatcher.sendMessage(MessageIds.SHOW_ACTION_A, 0L);
			mDispatcher.sendMessage(MessageIds.SHOW_ACTION_B, 0L);
		} else {
			NotificationCenter.getInstance(1).post(
					NotificationEvent.obtain(WindowIds.MYVIDEO_NOT_EMPTY));
			SettingFlags.setFlag("C3817C45D42B83A3D5F42848369A06BC", false);
			mDispatcher.sendMessage(MessageIds.HIDE_ACTION_A, 0L);
			mDispatcher.sendMessage(MessageIds.HIDE_ACTION_B, 0L);
		}
		// The null check keeps a status change after window exit from recreating the panel through
		// refreshSettings.
		if (settingPanel != null) {
			refreshSettings();
		}
	}

	@Override
	public final void onStatusChanged() {
		updateDownloadStatus();
	}
	
	@Override
	public final void onQualityClick() {
		ThemeManager.getInstance().getCurrentTheme();
		String title = ThemeResources.getString(2058);
		String option1 = ThemeResources.getString(2059);
		String option2 = ThemeResources.getString(2060);
		String option3 = ThemeResources.getString(2061);
		String message = ThemeResources.getString(2065);
		RadioDialogBuilder dialogBuilder = RadioDialogBuilder.create(mContext, DialogStyle.RADIO,
				title);
		// The three options are added in order: the first sets normal quality, the second high and
		// the third super-high, as applied by QualityOptionListener.
		dialogBuilder.setGroupId(qualityNormalId);
		dialogBuilder.addOption(option1, qualityHighId);
		dialogBuilder.addOption(option2, qualitySuperHighId);
		dialogBuilder.addOption(option3, qualityCancelId);
		Spanned spannable = MyVideoUtils.buildDefinitionMessageSpan(message);
		dialogBuilder.dialog.createMessageView(Gravity.CENTER).setText(spannable);
		dialogBuilder.dialog.getButtonBar().addCancelButton();
		ClickInterceptor interceptor = new QualityOptionListener(this);
		dialogBuilder.setClickInterceptor(interceptor);
		DownloadQuality definition = DownloadTaskStore.getDownloadQuality();
		// Pre-checks the option that matches the stored quality; normal checks the first option,
		// and any other value leaves none checked.
		switch (definition) {
		case normal:
			((RadioButton) dialogBuilder.dialog.findViewById(qualityHighId))
					.setChecked(true);
			break;
		case high:
			((RadioButton) dialogBuilder.dialog.findViewById(qualitySuperHighId))
					.setChecked(true);
			break;
		case superHigh:
			((RadioButton) dialogBuilder.dialog.findViewById(qualityCancelId))
					.setChecked(true);
			break;
		default:
			break;
		}
		dialogBuilder.show();
	}
	
	@Override
	public final void onShortcutClick() {
		// A shortcut click reports source 3 and then hides the entry whatever the result.
		reportAndCreateShortcut(3);
		getSettingPanel().setShortcutEntryVisible(false);
	}
	
	private boolean canCreateShortcut(int from) {
		ThemeManager.getInstance().getCurrentTheme();
		String intent = ThemeResources.getString(2541);
		String data = "http://video.example/myvideo?uc_param_str=frdnsnpfvecplabtbmntnwpvsslibieisi&ch=myvideo&ch2=index";
		boolean hasShortcut = false;
		hasShortcut = ShortcutHelper.hasShortcut(mContext, intent, data);
		// True only when no shortcut with this intent and data already exists and MyVideoUtils
		// allows the given source.
		return (! hasShortcut) && MyVideoUtils.isShortcutAllowed(from);	
	}
	
	private void createShortcut(boolean dialog) {
		ThemeManager.getInstance().getCurrentTheme();
		String intent = ThemeResources.getString(2541);
		String data = "ext:open_myvideo:4";
		String confirmMessage, cancelMessage;
		// With dialog true, null confirm and cancel messages are passed; otherwise the two
		// resource strings are used.
		if (dialog) {
			confirmMessage = null;
			cancelMessage = null;
		} else {
			confirmMessage = ThemeResources.getString(2542);
			cancelMessage = ThemeResources.getString(2543);
		}
		ShortcutHelper.createShortcut(mContext, intent, data, R.drawable.myvideo_shortcut,
				confirmMessage, cancelMessage);
		// Setting this flag stops later SHORTCUT_CHECK messages and makes reportAndCreateShortcut
		// report "1".
		SettingFlags.setBoolean("E333BC030E7EAD8FD542235FC531C7F9", true);
	}

	private void reportAndCreateShortcut(int from) {
		// The stat records whether the flag was already set before this creation; for example, the
		// first call ever reports "0".
		int fromDialog = (SettingFlags.getBoolean(
				"E333BC030E7EAD8FD542235FC531C7F9", false)) ? 1
				: 0;
		MediaStatsHelper.recordShortcut(String.valueOf(from), String
				.valueOf(fromDialog));
		createShortcut(false);
	}

	@Override
	public final void onExtraClick() {
	}
}
