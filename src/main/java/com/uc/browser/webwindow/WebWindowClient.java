/*
 * Receives the browser engine's callbacks for one window and turns each into an effect on that
 * window or on the controller. Most callbacks become messages to the controller's dispatcher, each
 * with a numeric id and a payload. Some update the bound BrowserWindow directly: title, progress,
 * loading state, custom views and night mode. Others open dialogs for JavaScript prompts, date and
 * time input, multiple choice, permissions and geolocation. The callbacks share state:
 * onResponseInfo and onPageMeta exchange the current load's url, referer and HTTP code through
 * cachedParams. onPageMeta starts the window's load statistics, and onLoadingStateChanged fills
 * them in as each frame's state changes.
 */
package com.uc.browser.webwindow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.MelvaLor.Public.Interface.IGenenalAsyncCallback;
import com.MelvaLor.Public.Interface.IGeneralPermisionCallback;
import com.MelvaLor.Public.Interface.IMediaControllerListener;
import com.MelvaLor.Public.Interface.IWaitMediaPlayerConfirmCallback;
import com.MelvaLor.Public.Interface.IWebViewU3;
import com.MelvaLor.Public.Interface.IWindowFeatures;
import com.MelvaLor.Public.Interface.WebChromeClient;
import com.MelvaLor.model.AccessControlMgr;
import com.MelvaLor.model.PluginModel;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.application.loadstats.FrameRecord;
import com.uc.application.loadstats.LoadRecord;
import com.uc.application.loadstats.LoadStatsCollector;
import com.uc.application.loadstats.LoadStatsUtil;
import com.uc.application.loadstats.TimingInfo;
import com.uc.base.system.SystemHelper;
import com.uc.base.system.SystemPaths;
import com.uc.base.util.shellnetwork.URLUtil;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.base.util.text.HostPatternMatcher;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.business.adfilter.AdFilterResult;
import com.uc.browser.business.picview.PicViewInfo;
import com.uc.browser.business.share.ShareIntentHelper;
import com.uc.browser.business.share.ShareReporter;
import com.uc.browser.core.download.DownloadRequest;
import com.uc.browser.core.plugin.model.PluginInstallInfo;
import com.uc.browser.media.constant.MediaKeys;
import com.uc.business.ucparam.ConfigManager;
import com.uc.framework.NotificationIds;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.prompt.AudioPermissionDialog;
import com.uc.framework.ui.prompt.CameraPermissionDialog;
import com.uc.framework.ui.prompt.GeolocationDialog;
import com.uc.framework.ui.prompt.JsDialogStyle;
import com.uc.framework.ui.prompt.JsDialogType;
import com.uc.framework.ui.prompt.PermissionDialog;
import com.uc.framework.ui.prompt.ValueSelectDialog;
import com.uc.framework.ui.widget.DateInputType;
import com.uc.framework.ui.widget.banner.BannerBase;
import com.uc.framework.ui.widget.banner.BannerBuilder;
import com.uc.framework.ui.widget.datetime.DateTimeDialog;
import com.uc.framework.ui.widget.datetime.DateTimeRequest;
import com.uc.framework.ui.widget.datetime.DateTimeTypeMap;
import com.uc.framework.ui.widget.datetime.ThemedDatePickerDialog;
import com.uc.framework.ui.widget.dialog.DialogBuilder;
import com.uc.framework.ui.widget.dialog.DialogFactory;
import com.uc.framework.ui.widget.dialog.DialogStyle;
import com.uc.framework.ui.widget.dialog.NetDiskDialog;
import com.uc.framework.ui.widget.dialog.PromptDialog;
import com.uc.framework.ui.widget.titlebar.TitleBarView;
import com.uc.framework.ui.widget.titlebar.TopBarLayout;
import com.uc.framework.ui.widget.toast.ToastManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.Vector;
import java.util.regex.Pattern;

/**
 * Receives chrome client events of one browser window and forwards them to the controller.
 */
public final class WebWindowClient extends ChromeClientCallback {

	/**
	 * Map keys used when reading the engine's response and meta maps and when filling
	 * cachedParams. titleKey is only ever read, in onPageMeta. This class never stores a title
	 * itself, so a title can appear there only when onResponseInfo kept the engine's own map.
	 */
	private final String refererKey;
	private final String urlKey;
	private final String httpCodeKey;
	private final String titleKey;
	private final String newLocationKey;
	private final String proxyAddrKey;
	/**
	 * MIME types that onPageMeta checks a main-document load against. A match sets
	 * window.mimeMatched, and from then on setProgress forwards every progress value below 100 to
	 * the dispatcher.
	 */
	private ArrayList mimeTypes;
	/**
	 * page meta of the current load, dropped again for file, local page and https loads
	 */
	HashMap cachedParams;
	
	/**
	 * Created on the first call to isNetworkSupportHost and filled from settings there, so it
	 * stays null until that method runs.
	 */
	private HostPatternMatcher hostPatterns;

	/**
	 * Lets the first visit to the home page title pass without touching the title bar. Later
	 * visits to it clear the title.
	 */
	private boolean homeLoaded;
	
	final WebWindowControllerImpl controller;
	/**
	 * Assigned after construction. Many callbacks, such as onLoadingChanged, setProgress and
	 * onTransferProgress, dereference it without a null check, so it must be set before the engine
	 * starts calling back.
	 */
	BrowserWindow window;
	
	/**
	 * The key strings are fixed here. The MIME list is built with this client passed in.
	 * cachedParams starts null, so the first onPageMeta takes its url and HTTP code straight from
	 * the meta map.
	 */
	public WebWindowClient(WebWindowControllerImpl c) {
		refererKey  = "referer";
		urlKey = "url";
		httpCodeKey = "httpcode";
		titleKey = "title";
		newLocationKey = "newLocation";
		proxyAddrKey = "proxyaddr";
		controller = c;
		mimeTypes = new MimeTypeList(this);
		cachedParams = null;
		homeLoaded = false;
	}
	
	@Override
	public final void onReachedAppCacheLimit(ShellWebView view, String requiredStorageName, String url, String estimateSize)
	{
		// This and onExceededQuota send the same message id with the same four-element payload.
		// arg1 tells them apart: 0 here for the app cache limit, 1 there for an exceeded quota.
		Object[] eventParams = new Object[] { view, requiredStorageName, url, estimateSize };
		controller.mDispatcher.sendMessage(1231, 0, 0, eventParams);
	}
	
	@Override
	public final void onExceededQuota(ShellWebView view, String requiredStorageName, String url, String estimateSize)
	{
		Object[] eventParams = new Object[] { view, requiredStorageName, url, estimateSize };
		controller.mDispatcher.sendMessage(1231, 1, 0, eventParams);
	}

	@Override
	public final void onPageLoadInfo(String url, String pluginInfo)
	{
		WebWindowControllerImpl.addPluginStats(url, pluginInfo);
	}

	@Override
	public final void onUrlChanged(String url)
	{
		WebWindowControllerImpl.addVideoPluginStats(url);
	}
	
	@Override
	public final void onDestroy()
	{
		// Sends the message with no delay, then records a custom statistic. The statistic is
		// recorded whether or not the dispatcher handles the message.
		controller.mDispatcher.sendMessage(1816, 0L);
		StatsModel.addCustomStats("vitamio_dl_9");
	}

	@Override
	public final void onScaleChanged(boolean show, int offset, double scale) {
		WebWindowControllerImpl controller = this.controller;
		// Runs only when show is true. It builds a date or time picker from the request and shows
		// nothing when the request has no usable input type.
		if (show)
		{
			DateTimeRequest request = new DateTimeRequest(controller.mContext, offset, scale,
					new DateTimeCallback(controller));
			// Equivalent to requiring a non-zero input type other than NONE. Those two values
			// return without any dialog.
			if (request.inputType != 0 && DateInputType.NONE - 1 != request.inputType - 1)
			{
				// A request value of -1.0 means no preset value: time becomes the current time and
				// the calendar keeps the default zone. Any other value is read as milliseconds
				// since the epoch in GMT. For example, 3600000.0 gives hour 1, minute 0.
				long time = (long) request.value;
				boolean isGmt = request.value != -1.0;
				if (time == -1L)
				{
					time = System.currentTimeMillis();
				}
				Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
				if (isGmt)
				{
					calendar.setTimeZone(new SimpleTimeZone(0, "GMT"));
				}
				calendar.setTimeInMillis(time);
				int year = calendar.get(Calendar.YEAR);
				int month = calendar.get(Calendar.MONTH);
				int day = calendar.get(Calendar.DAY_OF_MONTH);
				int hour = calendar.get(Calendar.HOUR_OF_DAY);
				int minute = calendar.get(Calendar.MINUTE);
				DateTimeDialog dialog = new DateTimeDialog(request.context, request, year, month, day,
						hour, minute);
				// MAPPING is indexed from zero, so inputType 1 reads entry 0. Mapped kinds 1, 5
				// and 6 give mode 2, kinds 2 and 3 give mode 1, and kind 4 gives mode 3. Any other
				// kind returns without showing the dialog.
				switch (DateTimeTypeMap.MAPPING[request.inputType - 1])
				{
					case 1:
						dialog.mode = 2;
						break;
					case 2:
						dialog.mode = 1;
						break;
					case 3:
						dialog.mode = 1;
						break;
					case 4:
						dialog.mode = 3;
						break;
					case 5:
						dialog.mode = 2;
						break;
					case 6:
						dialog.mode = 2;
						break;
					default:
						return;
				}
				// Modes 1 and 2 both show the date picker. It is created once and reused, so
				// updateDate must run on every call to reset it to this request's year, month and
				// day.
				if (2 == dialog.mode || 1 == dialog.mode)
				{
					if (dialog.datePicker == null)
					{
						dialog.datePicker = new ThemedDatePickerDialog(dialog, dialog.context, dialog,
								dialog.year, dialog.month, dialog.day);
					}
					dialog.datePicker.updateDate(dialog.year, dialog.month, dialog.day);
					dialog.datePicker.show();
				}
				if (3 == dialog.mode)
				{
					dialog.showTimePicker();
				}
			}
		}
	}
	
	@Override
	public final boolean onJsAlert(ShellWebView webView, String url, JsDialogCallback callback)
	{
		JsDialogStyle.ensureInitialized();
		// The block flag belongs to the current window, not to this client's window. It swallows
		// exactly one dialog: the callback is cancelled and the flag cleared, so the next alert is
		// shown normally. Every branch returns true.
		boolean isBlockPopup = controller.getCurrentWindow().blockNextDialog;
		if (isBlockPopup)
		{
			callback.cancel();
			controller.getCurrentWindow().blockNextDialog = false;
		}
		else if (JsDialogStyle.isPanelStyle())
		{
			controller.getAddonHelper().showPanelDialog(url, callback,
					JsDialogType.ALERT, webView);
		}
		else
		{
			controller.getAddonHelper().showAlert(url, callback);
		}
		return true;
	}
	
	@Override
	public final boolean onJsPrompt(ShellWebView webView, String curUrl, String defaultValue, JsPromptCallback callback)
	{
		JsDialogStyle.ensureInitialized();
		// Shares the one-shot block flag with onJsAlert and onJsConfirm. Whichever dialog arrives
		// first consumes it.
		boolean isBlockPopup = controller.getCurrentWindow().blockNextDialog;
		if (isBlockPopup)
		{
			callback.cancel();
			controller.getCurrentWindow().blockNextDialog = false;
		}
		else if (JsDialogStyle.isPanelStyle())
		{
			// The panel-style prompt is built here rather than in the helper. Title, button labels
			// and hint come from theme string resources.
			JsDialogHelper helper = controller.getAddonHelper();
			ThemeResources res = ThemeManager.getInstance().getResources();
			String title = res.getString(2591);
			String firstButton = res.getString(2592);
			String secondButton = res.getString(2593);
			String hint = res.getString(2594);
			PromptDialog promptDialog = PromptDialog.create(helper.context, title);
			promptDialog.setButtons(firstButton, secondButton);
			promptDialog.setHint(hint);
			// With dismissOnClick off, a button press does not close the dialog by itself. Closing
			// is left to the confirm and cancel listeners.
			promptDialog.dialog.dismissOnClick = false;
			promptDialog.dialog.buttonStyle = DialogStyle.PROMPT;
			promptDialog.setConfirmListener(new PromptConfirmListener(helper, callback, webView, curUrl, defaultValue));
			promptDialog.setCancelListener(new PromptCancelListener(helper, curUrl, defaultValue, callback));
			promptDialog.display();
		}
		else
		{
			controller.getAddonHelper().showPrompt(curUrl, defaultValue, callback);
		}
		return true;
	}
	
	@Override
	public final boolean onJsConfirm(ShellWebView webView, String url, JsDialogCallback callback)
	{
		JsDialogStyle.ensureInitialized();
		// Same one-shot blocking and style choice as onJsAlert, with the CONFIRM dialog type. It
		// also always returns true.
		boolean isBlockPopup = controller.getCurrentWindow().blockNextDialog;
		if (isBlockPopup)
		{
			callback.cancel();
			controller.getCurrentWindow().blockNextDialog = false;
		}
		else if (JsDialogStyle.isPanelStyle()) {
			controller.getAddonHelper().showPanelDialog(url, callback,
					JsDialogType.CONFIRM, webView);
		}
		else {
			controller.getAddonHelper().showConfirm(url, callback);
		}
		return true;
	}
	
	@Override
	public final boolean onPluginDownload(ShellWebView webView, String mimeType) 
	{
		// The plugin id is looked up from the MIME type. autoInstall is false, so the request goes
		// to the dispatcher without automatic installation. Returns true on every call.
		PluginInstallInfo downloadInfo = new PluginInstallInfo();
		downloadInfo.webView = webView;
		downloadInfo.mimeType = mimeType;
		downloadInfo.pluginId = PluginModel.getPluginIdByMimeType(mimeType);
		downloadInfo.autoInstall = false;
		controller.mDispatcher.sendMessage(1229, 0, 0, downloadInfo);
		return true;
	}

	@Override
	public final boolean onCreateWindow(ShellWebView webview, Message resultMsg, IWindowFeatures windowFeatures)
	{
		// The do/while(false) lets each failing check break out with handle still false. That
		// happens when this window is not visible or no background window could be opened; the
		// engine then gets false and resultMsg is never sent.
		boolean handle = false;
		do
		{
			if (window.getVisibility() != View.VISIBLE)
			{
				break;
			}
			// URLs starting with the configured "netdisk_url" prefix open in a dialog instead of a
			// new tab.
			String sDownloadPrefix = ConfigManager.getInstance().getValue(
					"netdisk_url");
			if (windowFeatures != null
					&& windowFeatures.getUrl() != null
					&& windowFeatures.getUrl().startsWith(
							sDownloadPrefix))
			{
				// create a net browser, and return it to the browser engine
				ShellWebView netWindow = new ShellWebViewBuilder(controller.mContext).build();
				// The new web view's core view must be set on the transport in resultMsg before
				// sendToTarget, so the engine receives the view it asked for. The same order is
				// kept in the background-window branch.
				IWebViewU3 netWebView = (IWebViewU3) netWindow.getCoreView();
				((IWebViewU3.IWebViewTransport) resultMsg.obj).setWebView(netWebView);
				resultMsg.sendToTarget();

				// prepare dialog
				NetDiskDialog mPopUpWinNetDialog = new NetDiskDialog(
						controller.mContext, (View) netWebView);

				// initialize callbacks
				netWindow.setWebViewListener(new WebWindowSyncListener(controller,
						mPopUpWinNetDialog));
				netWindow.setChromeClientListener(new NavigationBarListener(controller, netWindow));
				mPopUpWinNetDialog.show();

				// Clears the opener of the requesting web view once the popup has been handed to
				// the dialog.
				webview.setOpener(null);
				handle = true;
				break;
			}

			// Opens a window in the background, keeps it out of the foreground and activates it.
			// Its web view becomes the engine's new window.
			BrowserWindow w = controller.openBackgroundWindow(false, false);
			if (null == w)
			{
				break;
			}
			w.setForeground(false);
			w.activate();
			if (w.windowType == 1)
			{
				View view = w.getWebView();
				if (view != null)
				{
					view.setVisibility(View.INVISIBLE);
					view.setVisibility(View.VISIBLE);
				}
			}
			((IWebViewU3.IWebViewTransport) resultMsg.obj).setWebView((IWebViewU3) w.getWebView());
			resultMsg.sendToTarget();
			handle = true;
		} while (false);
		return handle;
	}
	
	@Override
	public final void onRequest(LoadRequest request, int eventCode, boolean bUseBrowser)
	{
		controller.handleRequest(request, eventCode, bUseBrowser);
	}

	@Override
	public final void onRequestIntercepted(LoadRequest request)
	{
		// Both overloads send the same message id and arg1. arg2 is 1 when only the request is
		// passed and 2 when the payload is an array of the request and its extra arguments.
		controller.mDispatcher.sendMessage(1305, 1307, 1, request);
		StatsModel.addFunStateStats("gov_7");
	}

	@Override
	public final void onRequestIntercepted(LoadRequest request, String[] args)
	{
		controller.mDispatcher.sendMessage(1305, 1307, 2, new Object[] { request, args });
		StatsModel.addFunStateStats("gov_7");
	}

	@Override
	public final void onCursorMoved(WebChromeClient.MoveCursorToTextInputResult result) {
		final int MSG_CREATE_DIALOG = 1067;
		Message msg;
		msg = new Message();
		msg.what = MSG_CREATE_DIALOG;
		msg.obj = result;
		controller.mDispatcher.sendMessage(msg, 0L);
	}

	/**
	 * Builds a non-cancelable multiple-choice dialog only when types and choices are both given.
	 * names must then be non-null, and types at least as long as names, because both are indexed
	 * per name.
	 */
	@Override
	public final void onResourcesLoaded(String[] names, int[] types, int[] choices)
	{
		WebWindowDialogs panel = controller.getPanel();
		BrowserWindow w = this.window;
		if (types != null && choices != null)
		{
			// One generated view id per name. The same ids are used to create the check boxes, to
			// find them again for the preset choices and to pass to the confirm listener.
			List ids = FeatureFlags.generateIds(names.length);
			DialogBuilder builder = DialogFactory.createMultiChoiceDialog(panel.context);
			builder.dialog.setCancelable(false);
			LinearLayout layout = new LinearLayout(panel.context);
			layout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			params.weight = 1.0F;
			for (int i = 0; i < names.length; i++)
			{
				CheckBox box = builder.dialog.createCheckBox(names[i], ((Integer) ids.get(i)).intValue());
				layout.addView(box);
				// A type of -1 shows the entry greyed out and unselectable.
				if (types[i] == -1)
				{
					box.setEnabled(false);
				}
			}
			builder.dialog.getContentContainer().addContent(layout, params);
			// Choices are indexes into names, and out-of-range ones are skipped. With three names
			// and choices {0, 5}, only the first box is checked.
			for (int choice : choices)
			{
				if (choice >= 0 && choice < names.length)
				{
					((CheckBox) builder.dialog.findViewById((Integer) ids.get(choice))).setChecked(true);
				}
			}
			builder.withConfirmButton().setListener(new MultiChoiceConfirmListener(panel, names, ids, w));
			builder.setCancelListener(new MultiChoiceCancelListener(panel, w));
			builder.display();
		}
	}
	
	@Override
	public final void onResourceCountChanged(String[] resourceName, int[] resourceCount, int type)
	{
		WebWindowDialogs panel = controller.getPanel();
		BrowserWindow w = window;
		// Uses the window bound to this client, not the current window, just as onResourcesLoaded
		// does.
		new ResourceCountDialog(panel.context, w, resourceName, resourceCount, type).display();
	}

	@Override
	public final void onDownloadStart(String url, String userAgent, boolean needDownload, int whatToDo)
	{
		// whatToDo picks the action: 0 is a local file download, 1 is the torrent message, 2 is
		// sharing an image, 3 sends a storage path, and 4 sends a flag. Any other value does
		// nothing.
		if ( 0 == whatToDo )
		{
			if(needDownload)
			{
				SystemHelper.getInstance().sendBroadcast(controller.mContext, url);
			}
			// The url is split at its last slash. "/sdcard/a/b.mp4" gives path "/sdcard/a/" and
			// name "b.mp4". A url with no slash, or ending in one, gives no download.
			int pos = url.lastIndexOf("/");
			if (pos != -1)
			{
				String destPath = url.substring(0, pos + 1);
				String destName = url.substring(pos + 1);
				
				if ((!StringUtil.isEmpty(destPath))&&(!StringUtil.isEmpty(destName)))
				{
					DownloadRequest task = new DownloadRequest(userAgent);
					task.fileName = destName;
					// File.length() returns 0 for a missing file, so the size is 0 when the url is
					// not a readable local path.
					task.fileSize = new File(url).length();
					task.filePath = destPath;
					task.isLocalFile = true;
					BrowserWindow cw = controller.getCurrentWindow();
					if (cw != null)
					{
						// The referer comes from the current window, which may differ from the
						// window bound to this client.
						task.referer = controller.getCurrentWindow().referer;
					}
					controller.dispatchDownload(task);
				}
			}
		}
		else if ( 1 == whatToDo )
		{
			final int MSG_DOWNLOAD_TORRENT = 1287;
			Message msg = new Message();
			msg.what = MSG_DOWNLOAD_TORRENT;
			// Reuses the message id and arg1 that onMessage sends. Here obj is a Boolean, while
			// onMessage sends a HashMap.
			msg.obj = needDownload;
			msg.arg1 = 1;
			controller.mDispatcher.sendMessage(msg, 0L);
		}
		else if ( 2 == whatToDo )
		{
			// needDownload is inverted before being passed on.
			controller.shareImage(!needDownload, url, userAgent);
		}
		else if ( 3 == whatToDo )
		{
			// The destination is the storage root followed by two theme string resources, joined
			// without any separator added here.
			String path = SystemPaths.getStorageRoot() +
				ThemeManager.getInstance().getResources()
				.getString(1055);
			String fileName;
			fileName = ThemeManager.getInstance().getResources()
				.getString(1056);
			path += fileName;
			controller.mDispatcher.sendMessage(1063, 0, 0, path);
		}
		else if ( 4 == whatToDo )
		{
			controller.mDispatcher.sendMessage(1668, (needDownload?1:0),0);
		}
	}
	
	@Override
	public final boolean onWaitMediaPlayerConfirm(IWaitMediaPlayerConfirmCallback callback)
	{
		// Hands the callback to the dispatcher and returns false right away, without waiting for
		// the message to be handled.
		controller.mDispatcher.sendMessage(1820, 0, 0, callback);
		return false;
	}

	@Override
	public final void onWebViewEvent(IWebViewU3 view, String url, String id, int eventType)
	{
		// When both the element id and the url are non-empty, the view plays through the flash
		// path. Otherwise a media event map goes to the dispatcher, and view must be non-null
		// because its title is read.
		if (!StringUtil.isEmpty(id) && !StringUtil.isEmpty(url))
		{
			controller.playFlashVideo((View) view, eventType);
		}
		else
		{
			MediaEventCallback callback = new MediaEventCallback(this, eventType);
			HashMap params = new HashMap();
			params.put(MediaKeys.KEY_URL, url);
			params.put(MediaKeys.KEY_TITLE, view.getTitle());
			params.put(MediaKeys.KEY_EVENT_TYPE, eventType);
			params.put(MediaKeys.KEY_ID, id);
			params.put(MediaKeys.KEY_CALLBACK, callback);
			controller.mDispatcher.sendMessage(1811, 0, 0, params);
		}
	}

	@Override
	public final void onLoadingChanged(boolean loading)
	{
		if (loading)
		{
			window.showLoading();
		}
		else
		{
			window.hideLoading();
		}
	}
	
	@Override
	public final void onAppEvent(String appName, int eventCode)
	{
		// Only positive event codes show a toast, made of a resource prefix followed by the app
		// name. Zero and negative codes are ignored.
		if (eventCode > 0)
		{
			String strTip = ThemeManager.getInstance().getResources().
				getString(1547) + appName;
			ToastManager.getInstance().showToast(strTip, 0);
		}
	}
	
	@Override
	public final void onReceivedError(ShellWebView webWindow, String mimeType, String url)
	{
		WebWindowControllerImpl controller;

		controller = this.controller;
		// An empty or null url sends nothing. source is set to 1, which onPluginDownload leaves
		// unset, so the two plugin messages can be told apart.
		if (!StringUtil.isEmpty(url))
		{
			PluginInstallInfo info = new PluginInstallInfo();
			info.webView = webWindow;
			info.pluginId = PluginModel.getPluginIdByMimeType(mimeType);
			info.mimeType = mimeType;
			info.source = 1;
			info.url = url;
			controller.mDispatcher.sendMessage(1233, 0, 0, info);
		}
	}
	
	@Override
	public final void onDataChanged(String url, String postData)
	{
		WebWindowControllerImpl.handleFavoRec(url, postData);
	}
	
	@Override
	public final void setProgress(int newProgress)
	{
		// The window is updated for every value. The branches below only handle values under 100
		// and exactly 100, so anything above 100 does nothing more.
		window.updateProgress(newProgress);

		WebWindowControllerImpl controller = this.controller;
		if (newProgress < 100)
		{
			// Below 100, the delayed progress display starts only if progress is not hidden and
			// either the title bar reports loading or this is the very first value, 0.
			if (!window.isProgressHidden()
					&& (window.titleBar.isLoading() || newProgress == 0))
			{
				window.showProgressDelayed(200L);
			}
			// Forwarding progress depends on the MIME match that onPageMeta recorded for this
			// window.
			if (window.mimeMatched) {
				controller.mDispatcher.sendMessage(1704, newProgress, 0);
			}
		}
		else if (newProgress == 100)
		{
			window.finishProgress();
			// When loading finishes with progress hidden, an open main menu is hidden. The
			// mPanelManager check comes before getMainMenu.
			if (window.isProgressHidden() && controller.mPanelManager != null
					&& controller.getMainMenu().isShowing()) {
				controller.getMainMenu().hide(true);
			}
			
			// The finished-page notification carries the current window's url, even when the
			// window that finished is a background one.
			String curUrl = controller.getCurrentWindowUrl();
			Map messData = new HashMap();
			messData.put("curUrl", curUrl);
			NotificationCenter.getInstance()
			.post(new NotificationEvent(NotificationIds.PAGE_FINISHED, messData));
		}
	}
	
	@Override
	public final void onProgressStateChanged(int type)
	{
		WebWindowDialogs panel;
		// Type 0 shows and type 1 hides the panel progress for this window's web view. Other types
		// are ignored.
		switch(type)
		{
			case 0:
			{
				panel = controller.getPanel();
				panel.showProgress(window.webView);
				break;
			}
			case 1:
			{
				panel = controller.getPanel();
				panel.hideProgress(window.webView);
				break;
			}
			default:
		}
	}

	@Override
	public final void onTransferProgress(int nid, long size, long downloaded)
	{
		// Transfers of 5120 bytes or less skip the title-bar display and still reach
		// checkLoadProgress. Displayed sizes divide by 1000: size 20000 with 5000 downloaded shows
		// 5.0k of 20.0k at progress 0.25.
		if (size > 5 * 1024) {
			float nDownedSize = downloaded / 1000.0f;
			float nTotalSize = size / 1000.0f;
			String downloadedText = BrowserWindow.formatSize(nDownedSize) + "k / "
					+ BrowserWindow.formatSize(nTotalSize) + "k";
			TopBarLayout titleBar = this.window.titleBar;
			this.window.showTitleText(downloadedText);

			float progress = (float) downloaded / size;
			// A new transfer id resets the bar and always sets the new fraction. For the same id
			// the bar only moves forward, so a smaller fraction reported later is ignored.
			if (this.window.transferId != nid)
			{
				titleBar.resetProgress(true);
			}

			if (titleBar.getProgress() < progress || this.window.transferId != nid) {
				titleBar.setProgress(progress);
			}
			this.window.transferId = nid;
			// The transfer ends when all bytes are in or the title bar is hidden. transferId
			// returns to -1 and the title bar goes back to the page title, or to the url when the
			// title is blank.
			if (downloaded >= size
					|| titleBar.getVisibility() != View.VISIBLE) {
				this.window.transferId = -1;
				String title = this.window.getPageTitle();
				if (title == null || title.trim().length() == 0) {
					title = this.window.getPageUrl();
				}
				this.window.showTitleText(title);
			}
		}
		WebWindowControllerImpl.checkLoadProgress(window, size,
				downloaded);
	}

	@Override
	public final void onUpdateVisitedHistory(ShellWebView webView, String title)
	{
		// The first visit to the home page only sets homeLoaded. Every later one clears the title.
		// Neither case updates history or statistics.
		if ("ext:uc:home".equals(title))
		{
			if (homeLoaded)
			{
				window.updateTitle("", true);
			}
			else
			{
				homeLoaded = true;
			}
		}
		else
		{
			window.updateTitle(title, false);
			if (title != null)
			{
				WebWindowControllerImpl controller = this.controller;
				String url = webView.getUrl();
				String originalUrl = webView.getOriginalUrl();
				Message msg = new Message();
				msg.what = 1042;
				// Sent only for a non-null title, carrying the title, the current url and the
				// original url.
				msg.obj = new String[] { title, url, originalUrl };
				controller.mDispatcher.sendMessage(msg, 0L);
			}
			LoadStatsCollector collector = window.statsCollector;
			if (collector.record != null)
			{
				collector.record.title = title;
			}
			// Passes the window's incognito flag along with the title and url, so history can tell
			// incognito visits apart.
			WebWindowControllerImpl.updateVisitedHistory(title, webView.getUrl(), this.window.incognitoMode);
			window.updateUrl(webView.getUrl());
			String url = webView.getUrl();
			if (!StringUtil.isEmpty(url))
			{
				String curUrl = controller.getCurrentWindowUrl();
				Map params = new HashMap();
				params.put("url", url);
				params.put("title", title);
				params.put("windowID", window.getWindowKey());
				params.put("curUrl", curUrl);
				// skipTitleNotify suppresses a single TITLE_RECEIVED notification. It is reset
				// after any visit with a non-empty url, whether or not it suppressed one.
				if (!WebWindowControllerImpl.skipTitleNotify)
				{
					NotificationCenter.getInstance().post(
							new NotificationEvent(NotificationIds.TITLE_RECEIVED, params));
				}
				WebWindowControllerImpl.skipTitleNotify = false;
			}
			if (controller.mainMenu != null && controller.getMainMenu().isOpened())
			{
				controller.getMainMenu().close();
			}
			controller.onTitleUpdated();
		}
	}
	
	@Override
	public final void onSettingsChanged(HashMap params)
	{
		window.applySettings(params);
	}

	@Override
	public final void onWebStatus(String url, String iconHash)
	{
		WebWindowControllerImpl.updateIcon(url, iconHash);
		// The trimmed hash names a drawable in the theme resources. If it resolves, its bitmap
		// becomes the title-bar item's icon, and the item is refreshed.
		if (iconHash != null && iconHash.trim().length() > 0)
		{
			ThemeResources res = ThemeManager.getInstance().getResources();
			BitmapDrawable iconDrawable = (BitmapDrawable) res.getDrawable(iconHash.trim());
			if (iconDrawable != null)
			{
				BrowserWindow w = window;
				Bitmap bmpIcon = iconDrawable.getBitmap();
				if (null != w.titleBarItem)
				{
					w.titleBarItem.icon = bmpIcon;
					w.titleBarItem.refresh();
				}
			}
		}
	}

	@Override
	public final void onFormData(HashMap formBarHashMap)
	{
		WebWindowControllerImpl.updateIcons(formBarHashMap);
	}
	
	@Override
	public final void onReceivedTitle(ShellWebView webWindow, String url, String title) {
		controller.dispatchJsCallback(webWindow, url, title);
	}

	@Override
	public final void onReceivedIcon(ShellWebView webWindow, String url, String title) {
		controller.dispatchJsCallback(webWindow, url, title);
	}
	
	@Override
	public final void onCloseWindow(ShellWebView webWindow) {
		controller.closeWindowForEvent(webWindow);
	}
	
	@Override
	public final void onRefresh()
	{
		// Only marks the window for a later refresh when it is refreshable. Nothing is reloaded
		// here.
		if(window.isRefreshable())
		{
			window.needsRefresh=true;
		}
	}

	@Override
	public final void onShareRequest(String msg)
	{
		ToastManager.getInstance().showToast(msg, 0);
	}
	
	@Override
	public final void onResume() {
		String orientationValue = SettingModel.getValueByKey("TouchScrollMode");
		// The message is sent unless the TouchScrollMode setting is exactly "1", including when
		// the setting is missing.
		if(!"1".equals(orientationValue))
		{
			controller.sendMessage(1250, 0, 0, "pic_enter1");
		}
	}
	
	@Override
	public final void onPause()
	{
		ToastManager toastManager = ToastManager.getInstance();
		ThemeResources res = ThemeManager.getInstance().getResources();
		toastManager.showToast(res.getString(1703), 1);
	}

	@Override
	public final void onFullscreenChanged(boolean exit, int id)
	{
		// The id finds a pending task. Its listener, if any, gets onComplete with the task data on
		// exit and onCancel otherwise.
		if(controller.mPendingDownloads.containsKey(id))
		{
			DownloadTask task = (DownloadTask) controller.mPendingDownloads.get(id);
			if(task.listener!=null){
				if(exit) task.listener.onComplete(task.data);
				else task.listener.onCancel();
			}
			controller.mPendingDownloads.remove(Integer.valueOf(task.hashCode()));
		}
	}

	@Override
	public final void onTitleChanged(String title) {
		window.currentTitle = title;
	}

	@Override
	public final void onNightModeChanged(boolean enabled)
	{
		// window.nightMode is read before setNightMode, so this compares against the state before
		// this call. The message is sent only when night mode goes from on to off.
		boolean disabling = window.nightMode && !enabled;
		window.setNightMode(enabled);
		if (disabling) {
			controller.mDispatcher.sendMessage(1808, 0, 0, Boolean
				.valueOf(false));
		}
	}
	
	@Override
	public final void onIconReady(Bitmap icon, String url, int faviconType) {
		// extraParams maps a url to a list of waiting icon callbacks. Each ready icon serves and
		// removes the oldest one, so three requests need three icons. A url with no list or an
		// empty list is ignored.
		List l = (List) controller.extraParams.get(url);
		if(l!=null && l.size() > 0){
			BitmapCallback bc = (BitmapCallback) l.remove(0);
			bc.onBitmapReady(icon, url, faviconType);
		}
	}

	@Override
	public final void onStatusCode(int code, String url) {
		if(window!=null){
			window.titleBar.statusView.setStatusCode(code);
			// A window switch is waiting when pendingIndex is positive. It runs on status code 6
			// or 8, only for the current window, and then pendingIndex becomes -1 so it happens
			// once.
			if(MultiWindowManager.pendingIndex > 0)
			{
				if ((code == 6 || code == 8)&&
						(window == controller.getCurrentWindow())) 
				{
					window.windowSwitcher.switchTo(MultiWindowManager.pendingIndex, true);
					MultiWindowManager.pendingIndex = -1;
				}
			}
			
			// The skin tip task runs on the work handler for every status code, whether or not a
			// switch happened.
			controller.getWorkHandler().post(new WebWindowSkinTipTask(this, code, url));
		}
	}
	
	@Override
	public final void onStop()
	{
		controller.mDispatcher.sendMessage(1068, 0L);
	}

	@Override
	public final void onValueResult(ValueCallbackWrapper callback, int callbackId) 
	{
		WebWindowControllerImpl controller = this.controller;
		new ValueSelectDialog(controller.mContext, callback, callbackId).display();
	}
	
	@Override
	public final void onGeolocationPrompt(String host, GeolocationPrompt prompt)
	{
		WebWindowDialogs panel = controller.getPanel();
		new GeolocationDialog(panel.context,host,prompt).display();
	}
	
	/** The page's video plays in the browser's player, as a video found for the page does. */
	@Override
	public final void onPlayVideo(String pageUrl, String videoUrl, String title)
	{
		MediaEventCallback callback = new MediaEventCallback(this, 0);
		callback.title = title;
		callback.onEpisodeParsed(pageUrl, java.util.Collections.singletonList(videoUrl));
	}

	@Override
	public final IMediaControllerListener getMediaControllerListener(boolean isManagerCreate)
	{
		// A synchronous dispatcher call. The returned object is cast, so whatever handles the
		// message decides the listener.
		return (IMediaControllerListener) controller.mDispatcher.sendMessageSync(1806, Boolean.valueOf(isManagerCreate));
	}
	
	@Override
	public final void onPermissionRequest(Map eventParams, IGeneralPermisionCallback callback)
	{
		Context ctx;
		ctx = controller.getPanel().context;
		String type = (String) eventParams.get("type");
		PermissionDialog panel;
		// "camera" must match exactly, but "unautoaudio" ignores case. Any other or missing type
		// opens no dialog, and the callback is not used here.
		if (type != null)
		{
			if (type.equals("camera"))
			{
				panel = new CameraPermissionDialog(ctx, eventParams, callback);
			}
			else if ("unautoaudio".equalsIgnoreCase(type))
			{
				panel = new AudioPermissionDialog(ctx, eventParams, callback);
			}
			else
			{
				panel = null;
			}
		}
		else
		{
			panel = null;
		}
		if (null != panel)
		{
			panel.open();
		}
	}
	
	@Override
	public final View getVideoLoadingProgressView()
	{
		return window.getVideoLoadingView();
	}
	
	@Override
	public final void onShowCustomView(View view, int requestedOrientation, ViewFeature callback) {
		this.window.showCustomView(view, callback, requestedOrientation);
	}
	
	@Override
	public final void onHideCustomView() {
		IWebViewU3 view = (IWebViewU3) window.getWebView();
		// For windowType 1, the web view is made visible again before the custom view is hidden.
		if(view!=null && window.windowType == 1)
		{
			view.setVisibility(View.VISIBLE);
		}
		this.window.hideCustomView();
	}

	@Override
	public final void onSelectionMenu(WebChromeClient.SelectionMenuPositionInfo selectionMenuPositionInfo) {
		if (selectionMenuPositionInfo != null)
		{
			this.window.showSelectionMenu(selectionMenuPositionInfo);
		}
	}

	@Override
	public final void onAsyncRequest(IWebViewU3 webview, IGenenalAsyncCallback asyncCallback)
	{
			// The share text is three resource strings followed by the page title, sent as plain
			// text with the page title and url.
			ShareIntentHelper shareHelper = ShareIntentHelper.create();
			ThemeResources res = ThemeManager.getInstance().getResources();
			shareHelper.content = res.getString(1583)
					+ res.getString(1589) +
					res.getString(1584)+	webview.getTitle();
			shareHelper.mimeType = "text/plain";
			shareHelper.title = webview.getTitle();
			shareHelper.url = webview.getUrl();
			shareHelper.shareType = 1;
			// The callback is stored on the window rather than called here, so its completion is
			// left to whoever reads window.asyncCallback.
			this.window.asyncCallback = asyncCallback;
			Message msg = Message.obtain();
			msg.what = 1140;
			msg.obj = shareHelper.build();
			// The share report gets source "2" and the root host of the current window's url
			// before the share message is sent.
			ShareReporter.getInstance().setFrom("2");
			ShareReporter.getInstance().setShareHost(URLUtil.getRootHostFromUrl(controller.getCurrentWindowUrl()));
			controller.mDispatcher.sendMessage(msg, 0L);
			StatsModel.addCustomStats("lfz_003");
	}
	
	@Override
	public final void onHistoryUpdate(Vector history, Vector paramsVec) {
		if (paramsVec.size() > 0) {
			String sTitle = (String) paramsVec.get(0);
			if (history.size() > 0) {
				history.get(0);
			}
			if (sTitle != null && sTitle.trim().length() > 0) {
				controller.mDispatcher.sendMessage(1267, 0L);
				return;
			}
		}
		controller.mDispatcher.sendMessage(1267, 0L);
	}
	
	/**
	 * Forwards page content and its source page to the dispatcher.
	 * 
	 * @param body page content
 	 * @param from page source
	 */
 	@Override
 	public final void onMessage(String body, String from)
	{
		// Same message id and arg1 as onDownloadStart's case 1. Here obj is a map with the page
		// source and content.
		final int MSG_DOWNLOAD_TORRENT = 1287;
		HashMap params = new HashMap();
		params.put("pageSource", from);
		params.put("pageContent", body);
		
		Message msg = new Message();
		msg.what = MSG_DOWNLOAD_TORRENT;
		msg.obj = params;
		msg.arg1 = 1;
		controller.mDispatcher.sendMessage(msg, 0L);
	}

	@Override
	public final void onResponseInfo(HashMap params)
	{
		// Only the first map is kept. Later calls reuse it until onPageMeta clears cachedParams
		// for a file, local-page or https load.
		if (this.cachedParams == null)
		{
			this.cachedParams = params;
		}
		// Both values are read from the cached map, not from params, so a newer map does not
		// override them while a cache exists.
		if (this.cachedParams.get(httpCodeKey) != null)
		{
			controller.addonAdapter.httpCode = (String) this.cachedParams.get(httpCodeKey);
		}
		if (window != null)
		{
			window.referer = (String) this.cachedParams.get(refererKey);
		}
	}
	
	@Override
	public final void onPageMeta(HashMap meta)
	{
		if(meta == null)
			return;
		String referer = (String) meta.get(refererKey);
		String proxyAddr = (String) meta.get(proxyAddrKey);
		String curUrl;
		String newLocation;
		String httpCodeStr;
		
		// With a cache, the url and HTTP code come from the earlier response, and the meta's url
		// becomes newLocation. Without one, the meta supplies both and newLocation is null.
		if(cachedParams!=null)
		{
			// URL and http code are read from the cached map
			curUrl = (String) cachedParams.get(urlKey);
			newLocation = (String) meta.get(urlKey);
			httpCodeStr = (String) cachedParams.get(httpCodeKey);			
		}
		else
		{
			curUrl = (String) meta.get(urlKey);
			httpCodeStr = (String) meta.get(httpCodeKey);			
			newLocation = null;
		}
		
		{
			LoadStatsCollector infoCollector = window.statsCollector;
			if (infoCollector.record != null)
			{
				infoCollector.record.httpCode = Integer.valueOf(httpCodeStr);
			}
		}
		
		controller.addonAdapter.httpCode = httpCodeStr;
		controller.addonAdapter.referer = referer;
		
		if(curUrl != null && (curUrl.startsWith("file:") || curUrl.startsWith("ext:lp:") || curUrl.startsWith("https://")))
		{
			if(cachedParams!=null){
				cachedParams.clear();
				cachedParams = null;
			}
		}
		else
		{
			if (cachedParams == null) {
				cachedParams = new HashMap(5);
			}
			cachedParams.put(urlKey, curUrl);
			cachedParams.put(refererKey, referer);
			cachedParams.put(newLocationKey, newLocation);
			cachedParams.put(httpCodeKey, httpCodeStr);
			
			String targetType = (String) meta.get("targettype");
			String preread = (String) meta.get("preread");

			// Only main-document loads, targettype "0", that are not preloads test their
			// lower-cased, trimmed MIME type against mimeTypes. A match is announced only when
			// this window is current.
			if ("0".equals(targetType) && !"1".equals(preread))
			{ // プリロードした場合、何もやりません。
				String mimeType = (String) meta.get("mimetype");
				if (mimeType != null)
				{
					mimeType = mimeType.toLowerCase().trim();
					if (mimeTypes != null && mimeTypes.contains(mimeType))
					{
						window.mimeMatched = true;
						if (window == controller.getCurrentWindow())
						{
							controller.mDispatcher.sendMessage(1251, 0, 0, null);
						}
					}
				}
			}

			if (null != window)
			{
				window.referer = (String) cachedParams.get(refererKey);
				TitleBarItem titleBarItem = window.titleBarItem;
				if (null != titleBarItem)
				{
					titleBarItem.proxyAddress = proxyAddr;
				}
			}

			if (!StringUtil.isEmpty(targetType))
			{
				// Target types "0" and "14" both report the load, with the cached title and this
				// window's key, when the url is non-empty.
				if (targetType.equals("0") || targetType.equals("14"))
				{
					String title = (String) cachedParams.get(titleKey);
					int windowID = window.getWindowKey();

					if (!StringUtil.isEmpty(curUrl))
					{
						HashMap params = new HashMap();
						params.put("url", curUrl);
						params.put("title", title);
						params.put("windowID", windowID);
						params.put("curUrl", curUrl);
						controller.sendMessage(1597, 0, 0, params);
					}
				}
			}

			if (!StringUtil.isEmpty(targetType))
			{
				// Statistics start only for targettype "0", and after the report message has been
				// sent.
				if (targetType.equals("0"))
				{
					LoadStatsCollector co = window.statsCollector;
					co.begin(curUrl);
				}
			}
		}
	}
	
	@Override
	public final void onErrorCode(int errorCode, String errorMsg)
	{
		// Only the current window reacts. errorMsg is treated as a url, and its host is looked up
		// in the image access list; any non-zero result ends the method.
		if (window == controller.getCurrentWindow())
		{
			String host = URLUtil.getHostFromUrl(errorMsg);
			int nLoadImage = AccessControlMgr.getAccessible("ResImageModeList", host);
			if (nLoadImage != 0)
			{
				return;
			}
			// The picture-mode banner is shown only outside full screen, for error codes of 5 and
			// above, while its tip flag is unset and the stored count is below 3.
			if (!controller.fullScreenFlag && errorCode >= 5)
			{
				if (!SettingFlags.getFlag("flag_picture_mode_banner_tip") && WebWindowControllerImpl.getStoredCount() < 3)
				{
					BrowserWindow w = controller.getCurrentWindow();
					ThemeResources res = ThemeManager.getInstance().getResources();
					String content = res.getString(1543);
					String quickSettingStr = res.getString(1542);
					BannerBuilder builder = controller.getCurrentWindow().createBanner(110);
					builder.type = 1;
					builder.asSingleLine = true;
					builder.message = content;
					builder.positiveButtonText = quickSettingStr;
					builder.listener = new PictureModeBannerListener(controller);
					BannerBase banner = builder.build();
					if (banner != null && w != null)
					{
						w.showBanner(banner, 10000);
						StatsModel.addCustomStats("pic_tip");
					}
				}
			}
		}
	}
	
	@Override
	public final void onPageStarted(Bitmap favicon, String pageUrl, int id, int duration)
	{
		WebWindowControllerImpl controller = this.controller;
		PicViewInfo bgInfo = new PicViewInfo(favicon, pageUrl, id, duration);
		controller.mDispatcher.sendMessage(1258, 0, 0, bgInfo);
	}

	@Override
	public final void onWindowEvent(ShellWebView webView, int eventType, String mimeType)
	{
		// Only event type 0 with a flash MIME type shows the install banner. Every other event is
		// ignored.
		if((eventType == 0) && PluginModel.isFlashPlugin(mimeType))
		{
			controller.showFlashInstallBanner(webView, mimeType);
		}
	}

	@Override
	public final void onMessage(String message) {
		WebWindowControllerImpl.dispatchPageMessage(message);
	}

	@Override
	public final void onLoadingStateChanged(int frameId, int state, int subState, double loadTime, int loadMode)
	{
		WebWindowControllerImpl controller = this.controller;
		BrowserWindow w = window;
		// Loading state is reported to the statistics model on every call. Load modes 0 and 2 are
		// passed as true.
		StatsModel.loadingStateChange(frameId, state, subState, controller.getCurrentWindowUrl(),
				loadMode == 0 || loadMode == 2, loadTime);
		LoadStatsCollector collector = w.statsCollector;
		if (collector.record != null)
		{
			// A frame record is created the first time a frame id appears. States -1 to 3 then add
			// the values 1, 2, 4, 8 and 16, and any other state adds nothing.
			if (collector.frameTracker.frames.get(Integer.valueOf(frameId)) == null)
			{
				FrameRecord newRecord = new FrameRecord();
				newRecord.frameId = frameId;
				collector.frameTracker.frames.put(frameId, newRecord);
			}
			FrameRecord frameRecord = (FrameRecord) collector.frameTracker.frames.get(frameId);
			if (frameRecord != null)
			{
				switch (state)
				{
					case -1:
						frameRecord.addState(1);
						break;
					case 0:
						frameRecord.addState(2);
						break;
					case 1:
						frameRecord.addState(4);
						break;
					case 2:
						frameRecord.addState(8);
						break;
					case 3:
						frameRecord.addState(16);
						break;
					default:
						break;
				}
			}
			// Load timings are measured only for tracked frames. Each is the milliseconds since
			// the record's start: state 0 records the receive time and load mode, state 2 the
			// DOM-ready time and state 3 the finish time.
			if (collector.frameTracker.isTracked(frameId))
			{
				switch (state)
				{
					case 0:
					{
						LoadRecord record = collector.record;
						record.receiveTime = System.currentTimeMillis() - record.startTime;
						if (collector.record != null)
						{
							collector.record.loadMode = loadMode;
						}
						break;
					}
					case 1:
						// State 1 records the main frame id, the content size and the commit time.
						// It then takes the oldest queued title, cut to 30 characters (a
						// 45-character title keeps its first 30), and submits the record.
						collector.record.mainFrameId = frameId;
						if (collector.frameTracker.isTracked(frameId))
						{
							int size = LoadStatsUtil.measure(collector.record != null ? collector.record.content : null);
							if (collector.record != null)
							{
								collector.record.contentSize = size;
							}
							LoadRecord record = collector.record;
							record.commitTime = System.currentTimeMillis() - record.startTime;
							if (collector.titles.size() > 0)
							{
								LoadRecord current = collector.record;
								String firstTitle = (String) collector.titles.get(0);
								if (!TextUtils.isEmpty(firstTitle))
								{
									current.firstTitle = firstTitle.length() >= 30 ? firstTitle.substring(0, 30) : firstTitle;
								}
								collector.titles.remove(0);
							}
							collector.submit();
						}
						if (collector.state == 0)
						{
							TimingInfo timing = collector.record.timing;
							timing.timestamp = System.currentTimeMillis();
							timing.type = 2;
						}
						break;
					case 2:
					{
						LoadRecord record = collector.record;
						record.domReadyTime = System.currentTimeMillis() - record.startTime;
						break;
					}
					case 3:
					{
						LoadRecord record = collector.record;
						record.finishTime = System.currentTimeMillis() - record.startTime;
						break;
					}
					default:
						break;
				}
			}
		}
		// While sampling, states 1 and 3 store the content height in screen pixels. For example, a
		// content height of 1000 at scale 1.5 stores 1500.
		if (w.statsCollector.isSampling() && (state == 1 || state == 3))
		{
			ShellWebView webView = w.webView;
			float scale = webView.getScale();
			int height = Math.round(webView.getContentHeight() * scale);
			if (w.statsCollector != null)
			{
				LoadStatsCollector stats = w.statsCollector;
				if (stats.record != null)
				{
					stats.record.contentHeight = height;
				}
			}
		}
		// The window's listener hears states 0 to 3. State -1 and unknown states do not reach it.
		if (state == 0 || state == 1 || state == 2 || state == 3)
		{
			LoadStateListener listener = w.loadStateListener;
			if (listener != null)
			{
				listener.onLoadStateChanged();
			}
		}
		// Dom-ready and finish on the current window send its key and page url to the dispatcher.
		if ((state == 3 || state == 2) && w != null && w == controller.getCurrentWindow())
		{
			Message msg = Message.obtain();
			msg.what = 1828;
			msg.arg1 = w.getWindowKey();
			msg.obj = w.getPageUrl();
			controller.mDispatcher.sendMessage(msg, 0L);
		}
	}

	@Override
	public final void onAdFilterResult(AdFilterResult result)
	{
		WebWindowControllerImpl controller = this.controller;
		BrowserWindow w = window;
		// The filter result is posted as a notification before the blocked ads are recorded on
		// this window.
		NotificationEvent event = new NotificationEvent(NotificationIds.AD_FILTER_RESULT);
		event.data = result;
		NotificationCenter.getInstance().post(event);
		controller.addBlockedAd(w, w.getWebView(), result.data);
	}

	final boolean isNetworkSupportHost(String mainUrl, String curUrl)
	{
		boolean ret = false;
		if (hostPatterns == null)
		{
			hostPatterns = new HostPatternMatcher();
		}
		// Patterns are loaded only while the list is empty. If the setting is missing or yields no
		// patterns, the load is tried again on every call.
		if (hostPatterns.patternStrings.size() == 0)
		{
			String targetPatternVal = SettingModel
					.getValueByKey("NetworkSupportHostRegularExpression");
			if (targetPatternVal != null) {
				// The setting separates patterns with "||". Empty entries and repeats are skipped,
				// so "a||b||a" gives two patterns, each compiled once.
				String[] patterns = targetPatternVal.split("\\|\\|");
				if (patterns != null) {
					for (int i = 0; i < patterns.length; i++) {
						HostPatternMatcher matcher = hostPatterns;
						String pattern = patterns[i];
						if (!TextUtils.isEmpty(pattern) && !matcher.patternStrings.contains(pattern)) {
							matcher.patternStrings.add(pattern);
							matcher.patterns.add(Pattern.compile(pattern));
						}
					}
				}
			}
		}

		// Returns true when either the main url or the current url matches any pattern.
		if(hostPatterns.matches(mainUrl) || hostPatterns.matches(curUrl))
		{
			ret = true;
		}
		return ret;
	}

	/** Only visits of web pages (http or https) are reported to the url statistics. */
	final boolean shouldReport(String url, String referer)
	{
		return url != null && (url.startsWith("http://") || url.startsWith("https://"));
	}
}
