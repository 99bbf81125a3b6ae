package com.uc.browser.webwindow;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import com.MelvaLor.jnibridge.ModelAgent;
import com.MelvaLor.model.AccessControlMgr;
import com.MelvaLor.model.ClipboardModel;
import com.MelvaLor.model.IconCache;
import com.MelvaLor.model.PluginModel;
import com.MelvaLor.model.StatsModel;
import com.MelvaLor.model.SuperSearchModel;
import com.uc.addon.adapter.AddonAdapter;
import com.uc.addon.adapter.BrowserAdapter;
import com.uc.application.search.history.bean.SearchRequest;
import com.uc.application.search.history.service.SearchDispatcher;
import com.uc.base.system.SystemPaths;
import com.uc.base.util.stats.PaControl;
import com.uc.base.util.shellnetwork.URLUtil;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.base.util.text.StringUtil2;
import com.uc.browser.business.share.ShareIntentHelper;
import com.uc.browser.business.share.ShareReporter;
import com.uc.browser.core.download.service.FileTypeResolver;
import com.uc.browser.core.launcher.Launcher;
import com.uc.browser.core.launcher.helper.LauncherHelper;
import com.uc.browser.core.launcher.panel.LauncherPanel;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.OpenUrlParams;
import com.uc.framework.resources.ResourceManager;
import com.uc.framework.theme.Theme;
import com.uc.framework.ui.dialog.SaveFileDialog;
import com.uc.framework.ui.widget.menu.MenuListener;
import com.uc.framework.ui.widget.toast.ToastManager;
import com.uc.jni.bridge.jnibridge.injection.JavascriptInjection;

import java.io.File;
import java.net.URLDecoder;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;

public final class WebWindowController2 extends EmptyWindowListener implements WebWindowListener, WebWindowController, MenuListener {
	boolean inFlight = false;
	private final int callbackId;
	final AddonAdapter addonAdapter = new AddonAdapter();
    BrowserAdapter browserAdapter;
	private final long startTime;

	private DataProvider dataProvider = null;

	public static final int DEFAULT_ID_BASE = FeatureFlags.nextId();

	private static final int MENU_ID_BASE = FeatureFlags.nextId();

	final Runnable dismissTask;

	private final int anchorId;

	private Launcher launcher;

	private Runnable pendingTask;

	private void saveImage2(String url) {
		String savePath = SystemPaths.getStorageDir();
		
		// With no URL given, the link under the context menu is used. If that is also missing, the
		// suggested name stays null and both extension checks are skipped.
		if (url == null) {
			ContextMenuParams params = currentWebWindow().getContextMenuParams();
			
			if (params != null) {
				url = params.getLinkUrl();
			}
		}

		String suggestFileName = fileNameFromUrl(url);
		if (suggestFileName != null && suggestFileName.trim().length() > 0 && !suggestFileName.contains(".")) {
			suggestFileName += ".jpg";
		}
		// This appends ".jpg" to any name the resolver does not put in type 4, even one that
		// already has an extension, so "a.php" becomes "a.php.jpg".
		if (suggestFileName != null && 4 != FileTypeResolver.getFileType(suggestFileName).byteValue()) {
			suggestFileName += ".jpg";
		}
		
		//文件名重名检查
		suggestFileName = uniqueFileName(savePath, suggestFileName);
		
		WebWindowDialogs panel = getPanel();
		ResourceManager.getInstance().getTheme();
		String title = Theme.getString(638);
		
		//show dialog
		SaveFileDialog saver = new SaveFileDialog(panel.context, title).setup(suggestFileName, savePath, url);
		saver.callback = panel.createSaveCallback();
		saver.show();
		StatsModel.addCustomStats("d80");
	}
    
    /**
     * Appends "(k)" before the last dot until the name is free in savePath, so "a.jpg" becomes
     * "a(1).jpg", then "a(2).jpg". Null and names without a dot come back unchanged.
     */
    private static String uniqueFileName(String savePath, String fileName) {
    	if (fileName != null) {
			int p2 = fileName.lastIndexOf(".");
			if (p2 >= 0) {
				String prefix = fileName.substring(0, p2);
				String suffix = fileName.substring(p2);
				int k = 1;
				
				String uniqueName = fileName;
				File saveFile = new File(savePath + File.separator + fileName);
				
				while (saveFile.exists()) {
					// Candidates run from "(1)" to "(999)". Once k reaches 1000 the search stops
					// and the name given is returned as is.
					if (k >= 1000) {
						break;
					}
					uniqueName = prefix + "(" + k + ")" + suffix;
					saveFile = new File(savePath + File.separator + uniqueName);
					
					k++;
				}
				
				if (k >= 1000) {
					uniqueName = fileName;
				}
				
				fileName = uniqueName;
			}
		}
    	
    	return fileName;
    }

	private void saveScreenshot() {
		String name;
        String savePath = SystemPaths.getStorageDir();
		
		BrowserWindow window = currentWebWindow();
		if (window == null) {
			return;
		}
		String fileName = window.getFileName();
		if(!TextUtils.isEmpty(fileName)){
			// Only titles longer than 10 characters are cut, and they keep their first 9. A title
			// of exactly 10 characters is kept whole.
			if(fileName.length() > 10){
				fileName = fileName.substring(0, 9);
			}
			name = fileName;
		}else{
			Calendar calendar = Calendar.getInstance();  
			// Calendar.MONTH counts from zero. At 14:07 on 5 March the name is "pic_uc_03051407".
			int month = 1 + calendar.get(Calendar.MONTH);  
			int day = calendar.get(Calendar.DAY_OF_MONTH);  
			int hour = calendar.get(Calendar.HOUR_OF_DAY);  
			int minute = calendar.get(Calendar.MINUTE);
			name = String.format("pic_uc_%02d%02d%02d%02d", month, day, hour, minute);
		}
		WebWindowDialogs panel = getPanel();
		ResourceManager.getInstance().getTheme();
		String title = Theme.getString(1545);
		ResourceManager.getInstance().getTheme();
		String message = Theme.getString(1546);
		//show dialog
		SaveFileDialog saver = new SaveFileDialog(panel.context, title, message);
		saver.setup(name, savePath);
		saver.callback = panel.createDownloadCallback();
		saver.show();
	}

	/**
	 * Takes the text after the last '/' and before the next '?', then URL-decodes it. For example,
	 * ".../p/a%20b.png?x=1" gives "a b.png". A null URL gives null.
	 */
	private static String fileNameFromUrl(String url) {
		String name = null;
		if (url != null) {
			try {
				int p1 = url.lastIndexOf("/");
				if (p1 >= 0) {
					int p2 = url.indexOf('?', p1);
					if (p2 > 0) {
						url = url.substring(p1 + 1, p2);
					}
					else {
						url = url.substring(p1 + 1);
					}
				}
				// URLDecoder throws IllegalArgumentException on a malformed % sequence. The catch
				// leaves name null, so a "<millis>.jpg" name is used instead.
				name = URLDecoder.decode(url);
			}
			catch (Exception e) {
				// 解码失败时下面改用时间戳命名
			}

			if (name == null) {
				name = System.currentTimeMillis() + ".jpg";
			}
			else if (name.indexOf('.') == -1) {
				name += ".jpg";
			}
		}
		return name;
	}

	private void dispatchPageInfo(final int type) {
		SparseArray array = new SparseArray();
		BrowserWindow window = currentWebWindow();
		// Progress is sent only for types 5, 6 and 8, and the URL only for 1 and 7. For type 0 the
		// URL is sent only when it uses the ftp:, mailto: or thunder: scheme.
		if (type == 5 || type == 6 || type == 8) {
			array.append(2, window.getProgress());
		}
		switch (type) {
		case 1:
		case 7:
			array.append(1, window.getUrl());
			break;
		case 0:
			String url = window.getUrl();
			if (url != null) {
				url = url.trim();
				if (StringUtil2.hasPrefix(url, "ftp:") || url.startsWith("mailto:") || url.startsWith("thunder:")) {
					array.append(1, url);
				}
			}
			break;
		}

		array.append(3, window.getTitle());
		array.append(0, window.getDescription());
		int contentSize = window.externCallbacks != null ? window.externCallbacks.getContentSize() : -1;
		// The size is in KB with one decimal: 2560 bytes gives "2.5KB". With no externCallbacks
		// the size is -1, which formats as "-0.0KB". The decimal separator follows the default
		// locale.
		array.append(4, String.format("%.1f", Float.valueOf(contentSize / 1024.0F)) + "KB");
		
		String contentType = window.externCallbacks != null ? window.externCallbacks.getContentType() : "";
		
		array.append(5, contentType);

		String versionStr = window.getTitle();
		String name = window.externCallbacks != null ? window.externCallbacks.resolveName(versionStr) : null;
		// An empty resolved name is sent as null.
		if (name != null && name.length() == 0) {
			name = null;
		}
		array.append(8, name);

		Message msg = Message.obtain();
		msg.what = 1165;
		msg.obj = array;
		mDispatcher.sendMessage(msg, 0L);
	}

	@Override
	public final void onOpenUrl(String url) {
		sendMessage(1634, 0, 0, url);
	}

	@Override
	public final void onRefresh() {
		currentWebWindow().reload();
		resetPendingState();
	}

	@Override
	public final void onNavigateUrl(String url) {
		sendMessage(1634, 0, 0, url);
	}

	@Override
	public final void openUrl(DialogCallback panel, String url) {
		if ((panel == null) || (url == null)) {
			return;
		}
		boolean isHTTP_URL = url.startsWith("http://") || url.startsWith("https://");
		if (!isHTTP_URL) {
			url = "http://" + url;
		}
		// The scripts are queued on the panel before message 1637 is sent.
		injectScripts(panel, url);
		sendMessage(1637);
	}

	private void injectScripts(final DialogCallback panel, String url) {
		// Nothing is injected into the home page; that match ignores case.
		if ((panel == null) || (StringUtil2.isEmpty(url)) || ("ext:lp:home".equalsIgnoreCase(url))) {
			return;
		}
		String[][] scripts = new String[][] { { "ResH5Reader", "h5_reader_basejs", "H5Reader" },
				{ "ResRevertBaiduConverting", "revert_baidu_converting_basejs", null } };
		for (int sIndex = 0; sIndex < scripts.length; sIndex++) {
			String[] script = scripts[sIndex];
			String resName = script[0];
			String id = script[1];
			String rid = script[2];

			// A resource is injected only when the access check returns 0. Resources with no id
			// for a request get an unbound ScriptResource. The others are bound to a request on
			// the window whose anchor view is the panel's view.
			int result = AccessControlMgr.getAccessible(resName, url);
			if (result == 0) {
				String js = ModelAgent.getInstance().getCDRes(id);
				if (StringUtil2.isEmpty(js)) {
					new StringBuilder().append("CDRes ").append(id).append(" is empty");
				} else if (rid == null) {
					panel.addTask(new ScriptResource(js));
				} else {
					ScriptResource task = new ScriptResource(js, rid, rid);
					task.request = findWindowForView(rid, panel.getView());
					panel.addTask(task);
				}
			}
		}
		// JS脚本注入
		String[] script = JavascriptInjection.getScripts(url, 0);
		// Non-empty scripts are joined with CRLF and queued as one task. If all of them are empty,
		// no task is added.
		if ((script != null) && (script.length > 0)) {
			StringBuilder fullScript = new StringBuilder();
			for (int i = 0; i < script.length; i++) {
				if (!StringUtil2.isEmpty(script[i])) {
					fullScript.append(script[i]).append("\r\n");
				}
			}
			String s = fullScript.toString();
			if (!StringUtil2.isEmpty(s)){
				panel.addTask(new TextInjectTask(this, s));
			}
		}

		// Any URL containing "facebook" anywhere also gets the hook, including in its query.
		if (!StringUtil2.isEmpty(url) && url.contains("facebook")) {
			panel.addTask(new FacebookHook(this));
		}
	}

	/**
	 * Windows are matched by view identity, not equality, and only the first match is used. With
	 * no match, or with an empty id or a null view, this returns null.
	 */
	private WebRequest findWindowForView(String rid, View anchorView) {
		if ((StringUtil2.isEmpty(rid)) || (anchorView == null)){
			return null;
		}
		Iterator iterator = getAllWebWindows().iterator();
		while (iterator.hasNext()) {
			BrowserWindow window = (BrowserWindow) iterator.next();
			if (window.getAnchorView() == anchorView) {
				WebRequest request = WebRequest.create(rid, window);
				return window.attachRequest(request);
			}
		}
		return null;
	}

	@Override
	public final void onPause() {
		// The c10 timer is ended only while the controller is inactive, but it is reported on
		// every pause.
		if (!getController().isActive()) {
			PaControl.endTimer("c10");
		}
		toggleMenu(false);
		PaControl.reportTimer("c10");
		ActionTracker.reset();
		clearNewTips();
	}

	@Override
	public final void setWindowForeground(boolean bForeground) {
        if (bForeground) {
            currentWebWindow().setActive(true);
        } else {
            // Going to the background hides the keyboard. A floating window stops floating at
            // once; any other window has floating scheduled after 200 ms.
            mDeviceMgr.hideInputMethod();
            if (currentWebWindow().isFloating()) {
                currentWebWindow().setFloating(false);
            } else {
                currentWebWindow().delayFloating(200L);
            }
            if (currentWebWindow().isPinned()) {
                currentWebWindow().setExpanded(true);
            } else {
                currentWebWindow().setCollapsed(true);
            }
        }
        getAnimState().refresh();
	}

	@Override
	public final void showMultiWindow() {
		PaControl.endTimer("c55");
        mMultiWindowMgr.open(true, 2);
		PaControl.reportTimer("c55");
	}

	@Override
	public final void hidePanel() {
		mPanelManager.hideAllPanels(false);
	}

	public static void resetState() {
	}

	@Override
	public final void handleMenuCommand(int id) {
		BrowserWindow window = currentWebWindow();
		if (window == null) {
			return;
		}
		// The selection is read before it is cleared below. Reading it afterwards would lose the
		// text.
		String selectedText = window.getSelectedText();

		// For every command except 40022, the selection is cleared and the callbacks are released,
		// even when nothing was selected.
		if ((40022 != id) && (window.externCallbacks != null)) {
			window.clearSelection();
			window.externCallbacks.release();
		}
		// With no selected text no command runs, 40022 included.
		if ((selectedText == null) || (selectedText.length() == 0)) {
			return;
		}
		if ((selectedText != null) && (selectedText.length() != 0)) {
			// Non-breaking spaces become plain spaces before the text is copied, searched or
			// shared.
			selectedText = selectedText.replace('\u00a0', ' ');
		}
		Message msg;
		switch (id) {
		case 40001:
			ClipboardModel.getInstance().addClipboardData(selectedText);
			ToastManager toast = ToastManager.getInstance();
			ResourceManager.getInstance().getTheme();
			toast.show(Theme.getString(696), 0);
			StatsModel.addCustomStats("ym_zyfz_2");
			break;
		case 40004:
			OpenUrlParams panelData = new OpenUrlParams();
			panelData.url = SuperSearchModel.generateSearchUrlBySearchTag(selectedText, "web");
			panelData.newWindow = true;
			panelData.windowType = 16;
			mDeviceMgr.hideInputMethod();
			SearchRequest request = new SearchRequest();
			request.setKeyword(selectedText);
			request.setUrl(panelData.url);
			request.displayType = 4;
			request.source = 3;
			request.setType("web");
			SearchDispatcher.getInstance().dispatch(request);
			msg = new Message();
			msg.what = 1154;
			msg.obj = panelData;
			mDispatcher.sendMessage(msg, 0L);
			StatsModel.addCustomStats("ym_zyfz_3");
			break;
		case 40005:
			ResourceManager.getInstance().getTheme();
			String url = Theme.getString(1583) + (StringUtil2.isEmpty(selectedText) ? Theme.getString(1588) : selectedText);
            BrowserWindow w = currentWebWindow();
			String filename = null;
			if (w != null) {
                filename = w.getFileName();
			}
            
            ShareIntentHelper shareIntentHelper = ShareIntentHelper.getInstance();
            shareIntentHelper.text = url;
			shareIntentHelper.mimeType = "text/plain";
			shareIntentHelper.shareType = 3;
			shareIntentHelper.url = filename;
            Intent i = shareIntentHelper.buildIntent();
            
			msg = Message.obtain();
			msg.what = 1140;
			msg.obj = i;
            ShareReporter.getInstance().setFrom("10");
            ShareReporter.getInstance().setShareHost(URLUtil.getRootHostFromUrl(getCurrentUrl2()));
			mDispatcher.sendMessage(msg, 0L);
			mDeviceMgr.hideInputMethod();
			StatsModel.addCustomStats("ym_zyfz_4");
			break;
		case 40007:
			OpenUrlParams pd = new OpenUrlParams();
			pd.url = selectedText;
			pd.newWindow = true;

			msg = new Message();
			msg.what = 1154;
			msg.obj = pd;
			// This send is synchronous, while the search case above sends asynchronously.
			mDispatcher.sendMessageSync(msg);
			break;
		case 40021:
			browserAdapter.handleSelectedText(selectedText);
			break;
		case 40022:
			window = currentWebWindow();
            if (window.externCallbacks != null) {
                window.externCallbacks.stop();
            }
			StatsModel.addCustomStats("ym_zyfz_1");
			break;
		default:
			break;
		}
	}

	public final boolean dispatchJsCallback(DialogCallback callback, String report, String mime) {
		// The receiver of message 1228 gets callback, report and mime in this order. The return
		// value is always true.
		Object[] array = new Object[] { callback, report, mime };
		mDispatcher.sendMessage(1228, 0, 0, array);
		return true;
	}

    public static void addPluginStats(String data, String report) {
        // Flash is checked first, so data that also matches a video plugin is counted as Flash.
        // Unmatched data is counted as a click-pay plugin by its MIME type.
        if (PluginModel.isFlashPlugin(data)) {
            StatsModel.addPluginStats();
            StatsModel.addCustomStats("Video_16");
        } else if (PluginModel.isBaiduVideoPlugin(data)) {
            StatsModel.addCustomStats("uvp02");
        } else if (PluginModel.isQvodPlugin(data)) {
            StatsModel.addCustomStats("uvp03");
        } else {
            StatsModel.addClickPayPlugin(PluginModel.getPluginIdByMimeType(data), report);
        }
    }

    public static void addVideoPluginStats(String data) {
        if (PluginModel.isBaiduVideoPlugin(data)) {
            StatsModel.addCustomStats("uvp01");
        } else if (PluginModel.isQvodPlugin(data)) {
            StatsModel.addCustomStats("uvp04");
        }
    }	
	
	@Override
	public final boolean dispatchLoad(DialogCallback panel, String name) {
		return DispatchManager.getInstance().dispatch(new DispatchTask(DispatchManager.taskType, panel, name));
	}

	@Override
	public final void notifyUpdate() {
		mDispatcher.sendMessage(1399, 0L);
	}

	@Override
	public final LauncherPanel getLauncher() {
		if (launcher == null) {
			launcher = new Launcher(mContext);
		}
		return LauncherHelper.getInstance();
	}

	public static void updateIcon(String iconUrl, String url) {
        IconCache.getInstance().updateOrAddIcon(iconUrl, url);
	}

	public static void updateIcons(HashMap map) {
        IconCache.getInstance().updateAll(map);
	}
}
