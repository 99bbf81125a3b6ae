package com.uc.browser.webwindow;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import com.MelvaLor.Public.Interface.IGenenalSyncResult;
import com.MelvaLor.Public.Interface.IWebViewU3;
import com.MelvaLor.model.BookmarkModel;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.addon.sdk.AddonListener;
import com.uc.business.ucparam.ConfigManager;
import com.uc.base.system.SystemPaths;
import com.uc.base.util.push.PushStartupWidnowUtil;
import com.uc.base.util.shellnetwork.URLUtil;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.base.util.text.StringUtil2;
import com.uc.browser.DebugLogger;
import com.uc.browser.addon.action.AddonAction;
import com.uc.browser.business.dataflow.DataFlowManager;
import com.uc.browser.business.module.ModuleHelper;
import com.uc.browser.business.picview.PicInfo;
import com.uc.browser.business.picview.PicViewConfig;
import com.uc.browser.core.download.DownloadController;
import com.uc.browser.core.download.DownloadTask2;
import com.uc.browser.core.guide.GuideMetrics;
import com.uc.browser.core.homepage.HomePage;
import com.uc.browser.notify.JsMessageHandler;
import com.uc.framework.AbstractContainer;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.PanelMessageData;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.dialog.FileChooseDialog;
import com.uc.framework.ui.dialog.PageSaveDialog;
import com.uc.framework.ui.widget.banner.Banner;
import com.uc.framework.ui.widget.banner.BannerBuilder;
import com.uc.framework.ui.widget.floatbutton.FloatImageButton;
import com.uc.framework.ui.widget.listener.WidgetEventListener;
import com.uc.framework.ui.widget.titlebar.item.TitleBarItem;
import com.uc.framework.ui.widget.toast.ToastManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Routes dispatcher messages by their what code. Each handled code returns right after its branch,
 * and unknown codes fall through and do nothing.
 */
public final class WebWindowController2 extends EmptyWindowListener
		implements DownloadModel, WebWindowController, WidgetEventListener {

	private static boolean sFirstLaunch;
	public static final int DEFAULT_ID_BASE = FeatureFlags.nextId();
	private static final int MENU_ID_BASE = FeatureFlags.nextId();
	private static final int messageIdX = FeatureFlags.nextId();
	static final int messageIdY = FeatureFlags.nextId();
	private static final int BUBBLE_ITEM_ID = FeatureFlags.nextId();

	public static boolean advancedEnabled = false;

	/**
	 * Indexed by page save type. Types 0 and 2 both map to "html".
	 */
	public static final String[] SAVE_EXTENSIONS =
		new String[]{"html", "txt", "html", "mht"};

	private Runnable delayedTask;
	PageObserver pageObserver;
	PanelController controller;
	PageStateHolder pageState;
	private boolean allowVisible = true;
	StateSaver mController = null;
	private FileChooserHelper mFileChooser = null;
	private boolean destroyed = false;
	HashMap mPendingDownloads = new HashMap<>();
	int delayMillis = 3000;
	private boolean hasFocus = false;
	private boolean mHasLoadedFlag = false;
	String pendingUrl;
	String pendingTitle;
	String mLastUrl;
	String mAppName;
	int mAppMode;
	final Runnable checkRunnable;
	private final int baseId;
	private final long createTime;
	private boolean started;
	boolean idleTimerEnabled;
	private AddonListener addonListener;
	private ModuleHelper moduleHelper;
	private boolean paused;

	@Override
	public final void handleMessage(Message candidate) {
		boolean defaultValue = false;
		boolean flag = true;
		if (1213 == candidate.what) {
			if (controller != null && getController().canDismiss()) {
				getController().dismiss();
			}
			return;
		}
		if (candidate.what == 1034) {
			currentWebWindow().pageContainer.getNavigator().goBack();
			return;
		}
		if (candidate.what == 1035) {
			createWindow(false);
			return;
		}
		if (candidate.what == 1155) {
			loadRequest((PanelMessageData) candidate.obj);
			return;
		}
		if (candidate.what == 1154) {
			loadRequest((PanelMessageData) candidate.obj);
			return;
		}
		if (candidate.what == 1159) {
			deliverRequest(candidate.obj);
			return;
		}
		if (candidate.what == 1160) {
			loadData((PanelMessageData) candidate.obj);
			return;
		}
		if (candidate.what == 1162) {
			onRefresh();
			currentWebWindow().setRefreshing(false);
			return;
		}
		if (candidate.what == 1164) {
			selectLastWindow();
			return;
		}
		if (candidate.what == 1106) {
			String url = (String) candidate.obj;
			if (url != null) {
				currentWebWindow().loadUrl(url);
			}
			return;
		}
		if (candidate.what == 1214) {
			boolean hasQuakeMsg = false;
			if (currentWebWindow() != null) {
				hasQuakeMsg = currentWebWindow().toolbarHidden || currentWebWindow().titleBarHidden;
			}
			if (mWindowMgr.getActiveWindow() == currentWebWindow() && !hasQuakeMsg) {
				if (SettingModel.getBooleanValueByKey("AnimationIsOpen", false)) {
					Object obj = candidate.obj;
					if (obj instanceof Point) {
						animateFloatButton((Point) obj, 0);
					} else {
						animateFloatButton(null, 0);
					}
				} else {
					showFloatPanel(0);
				}
			}
			return;
		}
		if (candidate.what == 1215) {
			stopAllWindows();
			return;
		}
		if (candidate.what == 1220) {
			pauseAllWindows();
			return;
		}
		if (candidate.what == 1223) {
			hideToolbarButton(10045);
			return;
		}
		if (candidate.what == 1224) {
			showToolbarButton(10045);
			return;
		}
		if (candidate.what == 1216) {
			hideToolbarButton(10042);
			return;
		}
		if (candidate.what == 1217) {
			showToolbarButton(10042);
			return;
		}
		if (candidate.what == 1218) {
			hideToolbarButton(10012);
			return;
		}
		if (candidate.what == 1219) {
			showToolbarButton(10012);
			return;
		}
		if (candidate.what == 1226) {
			showToolbarButton(10007);
			return;
		}
		if (candidate.what == 1225) {
			hideToolbarButton(10007);
			return;
		}
		if (candidate.what == 1227) {
			FloatImageButton button = currentWebWindow().imageFloatButton;
			if (button.state == 32) {
				button.state = 16;
			} else {
				button.state = 32;
			}
			button.applyState(button.state);
			return;
		}
		if (candidate.what == 1244) {
			if ((currentWebWindow().hasLayers()) && (!currentWebWindow().isLayerSingle())) {
				currentWebWindow().showSingleLayer();
				mDeviceMgr.refreshSystemUi();
			}
			return;
		}
		if (candidate.what == 1243) {
			BrowserWindow win = currentWebWindow();
			if ((win != null) && (win.hasLayers())) {
				win.showAllLayers();
				mDeviceMgr.refreshSystemUi();
			}
			return;
		}
		if (candidate.what == 1245) {
			BrowserWindow win = currentWebWindow();
			if (win != null) {
				win.refreshNativeFrame();
			}
			return;
		}
		if (candidate.what == 1246) {
			currentWebWindow().updateTopBar();
			return;
		}
		if (candidate.what == 1247) {
			BrowserWindow win = currentWebWindow();
			if ((win != null) && (win.hasFavoriteContainer())) {
				win.fixupFavoriteContainer();
			}
			return;
		}
		if (candidate.what == 1248) {
			dispatchPageInfo(0);
			return;
		}
		if (candidate.what == 1254) {
			boolean isHorizontal = candidate.arg1 == 1;
			BrowserWindow win = currentWebWindow();
			if (win.contentView != null) {
				win.contentView.setHorizontalMode(isHorizontal);
			}
			return;
		}
		if (candidate.what == 1255) {
			BrowserWindow win = currentWebWindow();
			if (win.contentView != null) {
				win.contentView.refreshChannel();
			}
			return;
		}
		if (candidate.what == 1124) {
			Object saved = mDispatcher.sendMessageSync(1711);
			if (saved != null && saved instanceof Boolean ? ((Boolean) saved).booleanValue() : defaultValue) {
				String saveDir2 = (String) mDispatcher.sendMessageSync(1712);
				Bundle data = (Bundle) candidate.obj;
				// A directory from message 1712 overwrites the one in the bundle. When 1712 gives
				// null, the bundle's own directory is used.
				if (saveDir2 != null) {
					data.putString("bundle_save_picview_image_document_tmp", saveDir2);
				}
				WebWindowDialogs panel = getPanel();
				String savePath = data.getString("bundle_save_picview_image_document_tmp");
				String fileName = WebWindowDialogs.getFileChooseResult(data);
				// The download dialog appears only when both a directory and a file name are
				// known.
				if (savePath != null && fileName != null) {
					panel.showDownloadDialog(savePath, fileName);
				}
			} else {
				WebWindowDialogs panel = getPanel();
				Bundle data = (Bundle) candidate.obj;
				Context ctx = panel.context;
				ThemeManager.getInstance().getTheme();
				String title = ThemeResources.getString(638);
				FileChooseDialog mFileChooseDialog = new FileChooseDialog(ctx,
						title).setFile(WebWindowDialogs.getFileNameFilter(data),
						WebWindowDialogs.getFileChooseResult(data));
				mFileChooseDialog.listener = panel.createSaveCallback();
				mFileChooseDialog.show();
			}
			return;
		}
		if (candidate.what == 1125) {
			WebWindowDialogs panel = getPanel();
			Bundle data = (Bundle) candidate.obj;
			Context ctx = panel.context;
			ThemeManager.getInstance().getTheme();
			String title = ThemeResources.getString(1545);
			ThemeManager.getInstance().getTheme();
			String tip = ThemeResources.getString(1546);
			FileChooseDialog mFileChooseDialog = new FileChooseDialog(ctx,
				title, tip);
			mFileChooseDialog.setFile(WebWindowDialogs
					.getFileNameFilter(data),
					WebWindowDialogs.getFileChooseResult(data));
			mFileChooseDialog.setListener(panel.createDownloadCallback());
			mFileChooseDialog.show();
			return;
		}
		if (candidate.what == 1126) {
			WebWindowDialogs panel = getPanel();
			Bundle data = (Bundle) candidate.obj;
			Context ctx = panel.context;

			ThemeManager.getInstance().getTheme();
			String title = ThemeResources.getString(639);
			byte filter = WebWindowDialogs.getSavePageType(data);
			PageSaveDialog mFileChooseDialog = new PageSaveDialog(ctx, title, filter);
			mFileChooseDialog.setFile(WebWindowDialogs.getFileNameFilter(data),
					WebWindowDialogs.getFileChooseResult(data))
					.setListener(panel.createFileChooseCallback()).show();
			return;
		}
		if (candidate.what == 1256) {
			PicInfo list = (PicInfo) candidate.obj;
			saveImage2(list == null ? null : list.url);
			return;
		}
		if (candidate.what == 1257) {
			PicInfo pic = (PicInfo) candidate.obj;
			SparseArray list = new SparseArray();
			BrowserWindow win = currentWebWindow();
			String length = (pic != null) ? (pic.url) : (win.getFocusedUrl());

			String size = "";
			int width = 0;
			int height = 0;
			if (pic != null) {
				float byteSize = pic.size;
				// Sizes of zero or less stay empty. 2048 bytes shows as "2.0KB", formatted in the
				// default locale.
				if (byteSize > 0) {
					size = String.format("%.1f", byteSize / 1024.0f) + "KB";
				}
				if (pic.getBitmap() != null) {
					width = pic.getBitmap().getWidth();
					height = pic.getBitmap().getHeight();
				}
			}

			// Without a bitmap the resolution reads "0x0".
			String resValue = width + "x" + height;
			list.append(2, length);
			list.append(6, size);
			list.append(7, resValue);

			Message m = Message.obtain();
			m.what = 1165;
			m.obj = list;
			mDispatcher.sendMessage(m);
			return;
		}
		if (candidate.what == 1260) {
			mDispatcher.sendMessage(1076, 0L);
			return;
		}
		if (candidate.what == 1261) {
			BrowserWindow win = currentWebWindow();
			win.refreshNativeFrame();
			HomePage histbm = win.homePage;
			if (histbm.recentPanel != null) {
				histbm.recentPanel.pager.selectTab(1, true);
			}
			return;
		}
		if (candidate.what == 1262) {
			AbstractContainer currentWin = getCurrentWindow();
			if (currentWin instanceof BrowserWindow) {
				if ((BrowserWindow) currentWin == candidate.obj
						|| candidate.obj == null) {
					selectLastWindow();
				}
			} else {
				mWindowMgr.closeTopWindow(false);
			}
			return;
		}
		if (candidate.what == 1264) {
			loadHelpPage();
			return;
		}
		if (candidate.what == 1265) {
			return;
		}
		if (candidate.what == 1266) {
			Vector uploadBookmarkData = BookmarkModel
					.getUploadBookmarkData();
			Vector txtList = new Vector(2);
			txtList.add(uploadBookmarkData.get(0));
			txtList.add(uploadBookmarkData.get(2));

			Vector urlList = new Vector(2);
			urlList.add(uploadBookmarkData.get(1));
			urlList.add(uploadBookmarkData.get(3));
			BrowserWindow win = currentWebWindow();
			win.setLoadMode(1);
			String uploadUrl = BookmarkModel.getUploadBookmarkSynUrl();
			if (uploadUrl != null) {
				if (!uploadUrl.startsWith("ext:e:")) {
					if (!uploadUrl.startsWith("http://")) {
						uploadUrl = "ext:e:" + "http://" + uploadUrl;
					} else {
						uploadUrl = "ext:e:" + uploadUrl;
					}
				}
			}
			win.postForm(uploadUrl, "UTF-8", txtList, urlList);
			return;
		}
		if (candidate.what == 1474) {
			openSecondaryPanel();
			return;
		}
		if (candidate.what == 1269) {
			Message m = new Message();
			m.what = 1121;
			mDispatcher.sendMessage(m);
			return;
		}
		if (candidate.what == 1270) {
			return;
		}
		if (candidate.what == 1272) {
			if (!destroyed) {
				mController.postSaveState();
			}
			return;
		}
		if (candidate.what == 1273) {
			if (!destroyed) {
				// Runs the pending save at once instead of after its delay.
				StateSaver saver = this.mController;
				saver.handler.removeCallbacks(saver.saveRunnable);
				saver.handler.postDelayed(saver.saveRunnable, 0L);
			}
			return;
		}
		if (candidate.what == 1236) {
			Object[] params = (Object[]) candidate.obj;
			String url = (String) params[0];
			byte[] imageData = (byte[]) params[1];
			BrowserWindow win = (BrowserWindow) mWindowMgr.getCurrentTab();
			if (win != null) {
				if (win.isNativePage()) {
					win.pageIconChanged = true;
				}

				// A blank URL is not stored as the icon URL but is still passed to updateIcon with
				// the image bytes.
				if (url != null && url.trim().length() > 0) {
					win.setIconUrl(url);
				}

				if (win.contentView != null) {
					win.contentView.updateIcon(url, imageData);
				}
			}
			return;
		}
		if (candidate.what == 1288) {
			HashMap data = (HashMap) candidate.obj;

			BrowserWindow win;
			if (mWindowMgr.isWindowCountMax()) {
				win = currentWebWindow();
			} else {
				win = createWindow(false);
			}
			if (win == null) {
				win = currentWebWindow();
			} else {
				win.openedByRequest = true;
			}
			win.setLoadMode(1);
			// The map must supply "url", "font_format", "key" and "value". The last two are
			// Vectors of equal length for the field names and values.
			win.postForm((String) data.get("url"),
					(String) data.get("font_format"),
					(Vector) data.get("key"), (Vector) data
							.get("value"));
			return;
		}
		if (candidate.what == 1259) {
			if (candidate.obj == currentWebWindow()) {
				int progress = candidate.arg1;
				if (progress == 0) {
					currentWebWindow().resetProgress();
				}
				if (progress > 40) {
					float currentPosition = progress / 100.0f;
					currentWebWindow().getTitleBar().setProgress(currentPosition);
				}
			}
			return;
		}
		if (candidate.what == 1303) {
			String content = (String) candidate.obj;
			BannerBuilder iconBannerMgr = currentWebWindow().createBanner(
					messageIdX);
			iconBannerMgr.setMessage((CharSequence) content);
			ThemeManager.getInstance().getTheme();
			iconBannerMgr.setTitle(ThemeResources.getString(677));
			iconBannerMgr.setListener(new CenterTipListener(this));
			Banner banner = iconBannerMgr.build();
			if (banner != null) {
				BrowserWindow curWin = currentWebWindow();
				if (curWin != null) {
					curWin.showBanner(banner, 10000);
				}
			}
			return;
		}
		if (candidate.what == 1425) {
			BrowserWindow curWin = currentWebWindow();
			if (curWin != null) {
				BannerBuilder iconBannerMgr = curWin.createBanner(
						messageIdY);

				iconBannerMgr.style = 0;
				ThemeManager.getInstance().getTheme();
				iconBannerMgr.setTitle(ThemeResources
						.getString(1912));
				iconBannerMgr.secondaryText = ThemeResources.getString(1916);
				iconBannerMgr.setMessage((CharSequence) ThemeResources.getString(1917));
				iconBannerMgr.setListener(new SquareTipListener(this));
				Banner banner = iconBannerMgr.build();
				if (banner != null) {
					curWin.showBanner(banner, 10000);
				}
			}
			return;
		}
		if (candidate.what == 1276) {
			Object obj = candidate.obj;
			if (obj != null) {
				Object[] arr = (Object[]) obj;
				if (arr.length > 1 && (arr[0] == null || arr[0] instanceof BrowserWindow)
						&& arr[1] instanceof String) {
					BrowserWindow win = (BrowserWindow) arr[0];
					String str = (String) arr[1];
					if (str != null) {
						DownloadTask2 task = new DownloadTask2(str);
						task.window = win;
						task.userTriggered = true;
						if (win != null) {
							task.pageUrl = win.getPageUrl();
						}
						dispatchDownload(task);
					}
				}
			}
			return;
		}
		if (candidate.what == 1049) {
			PanelMessageData pmd = new PanelMessageData();

			String homeurl = ConfigManager.getInstance().getValue("passport");
			pmd.url = StringUtil2.isNotEmpty(homeurl) && homeurl.indexOf("uc_param_str=") < 0
					? URLUtil.addParamsToUrl(homeurl, "uc_param_str", "frpfvesscpmilaprnisieint") : homeurl;
			pmd.windowType = 17;
			pmd.openNewWindow = true;

			Message msg = new Message();
			msg.what = 1154;
			msg.obj = pmd;
			mDispatcher.sendMessageSync(msg);
			return;
		}
		if (candidate.what == 1317) {
			reportNetError((String) candidate.obj);
			return;
		}
		if (candidate.what == 1056) {
			if (candidate.arg1 == 0 && !SettingModel.isZoomModel()
					|| candidate.arg1 == 1 && !SettingModel.isAdaptedScreen()
					|| candidate.arg1 == 2) {
				toggleLayoutStyle();
			}
			return;
		}
		if (candidate.what == 1057) {
			setNoImageMode(candidate.arg1 != 0);
			return;
		}
		if (candidate.what == 1058) {
			if (candidate.obj != null && candidate.obj instanceof Boolean) {
				((Boolean) candidate.obj).booleanValue();
			}
			getPanel().switchFullScreen();
			return;
		}
		if (candidate.what == 1059) {
			if (candidate.arg1 == 0 || candidate.arg1 == 1) {
				SettingModel.setValueByKey("IsReadMode", "" + candidate.arg1);
			}
			if (candidate.arg2 == 0 || candidate.arg2 == 1) {
				SettingModel.setValueByKey("TouchScrollMode", "" + candidate.arg2);
			}
			if ((Integer) candidate.obj == 0 || (Integer) candidate.obj == 1) {
				SettingModel.setValueByKey("VolumeKeyScrollMode", candidate.obj.toString());
			}
			BrowserWindow win = currentWebWindow();
			win.applyReadModeSettings();
			return;
		}
		if (candidate.what == 1060) {
			BrowserWindow win = currentWebWindow();
			if (win != null) {
				if (win.isNativePage()) {
					ThemeManager.getInstance().getTheme();
					String noPicMgr = ThemeResources
							.getString(617);
					ToastManager.getInstance().show(noPicMgr, 0);
				} else {

					if (candidate.obj instanceof DownloadTask) {
						// Tasks are keyed by hashCode, so a repeated message for the same task
						// does not start a second save.
						if (!mPendingDownloads.containsKey(candidate.obj.hashCode())) {
							DownloadTask task = (DownloadTask) candidate.obj;

							mPendingDownloads.put(candidate.obj.hashCode(), task);

							String saveFileName = task.savePath;
							int saveType = task.saveType;

							BrowserWindow win2 = currentWebWindow();
							if (win2 != null) {
								// With no save path, the name is built from the download dir, the
								// page title and the extension for saveType. For type 3 and title
								// "News" this gives "<download dir>/News.mht". saveType must be 0
								// to 3, or the array lookup throws.
								if (saveFileName == null
										|| saveFileName.trim()
												.equalsIgnoreCase("")) {
									saveFileName = SystemPaths.getDownloadDir() + File.separator
											+ win2.getPageTitle() + "."
											+ SAVE_EXTENSIONS[saveType];
								}
								// savePage takes the folder and the file name separately, so the
								// full path is split here.
								File file = new File(saveFileName);
								String diskPath = file.getParent();
								String fileName = file.getName();
								win2.savePage(diskPath, fileName, saveType, task.hashCode());
							}
							// The resolved path is written back even when no window was found to
							// save into.
							task.savePath = saveFileName;
						}
					} else {
						String diskPath = SystemPaths.getDownloadDir();
						String fileName = currentWebWindow().getPageTitle();

						WebWindowDialogs panel = getPanel();
						Context ctx = panel.context;

						ThemeManager.getInstance().getTheme();
						String title = ThemeResources.getString(640);
						PageSaveDialog mFileChooseDialog = new PageSaveDialog(
								ctx, title, (byte) 1);
						mFileChooseDialog.setFile(fileName, diskPath).setListener(
								panel.createFileChooseCallback()).show();
					}
				}
			}

			return;
		}
		if (candidate.what == 1062) {
			BrowserWindow win = currentWebWindow();
			if (win != null && !win.isNativePage()) {
				WebWindowDialogs panel = getPanel();
				panel.addBookmark();
				StatsModel.addCustomStats("a23");
			} else {
				ToastManager fcmgr = ToastManager.getInstance();

				ThemeManager.getInstance().getTheme();
				String title = ThemeResources.getString(1971);
				fcmgr.show(title, 0);
			}
			return;
		}
		if (candidate.what == 1318) {
			AbstractContainer currentWin = getCurrentWindow();
			if (currentWin instanceof BrowserWindow) {
				BrowserWindow win = (BrowserWindow) currentWin;
				if (win == currentWebWindow() && !win.isNativePage() && win.contentView != null) {
					long time = SystemClock.uptimeMillis();
					int width = win.getWidth() / 2;
					int half = win.getHeight() / 2;

					MotionEvent up = MotionEvent.obtain(time, time, 0, width,
							half, 0);
					MotionEvent down = MotionEvent.obtain(time, time, 0, width,
							half, 0);
					win.dispatchTouchEvent(up);
					win.dispatchTouchEvent(down);
					win.contentView.onHeaderTapped();
				}
			}

			return;
		}
		if (candidate.what == 1319) {
			applyNightMode(false);
			return;
		}
		if (candidate.what == 1320) {
			applyNightMode(true);
			return;
		}
		if (candidate.what == 1321) {
			reportCurrentPage();
			return;
		}
		if (candidate.what == 1210) {
			if (candidate.obj != null && candidate.obj instanceof Bundle) {
				Bundle bundle = (Bundle) candidate.obj;
				String url = bundle.getString("bundle_download_safe_url");
				String file_path = bundle.getString("bundle_download_safe_file_path");
				String file_md5 = bundle.getString("bundle_download_safe_file_md5");
				postResourceScan(url, file_path, file_md5);
			}
			return;
		}
		if (candidate.what == 1211) {
			if (candidate.obj != null && candidate.obj instanceof Bundle) {
				Bundle bundle = (Bundle) candidate.obj;
				String url = bundle
						.getString("bundle_download_safe_url");
				String file_name = bundle
						.getString("bundle_download_safe_file_name");
				reportResource(file_name, url);
			}

			return;
		}
		if (candidate.what == 1322) {
			String url = (String) candidate.obj;
			handleShareLink(url);
			return;
		}
		if (candidate.what == 1323) {
			if (!getController().isVisible()) {
				toggleMenu(false);
			}
			return;
		}
		if (candidate.what == 1324) {
			mMultiWindowMgr.show(false, 2);
			return;
		}
		if (candidate.what == 1330) {
			getPanel().showMorePanel();
			return;
		}
		if (candidate.what == 1339) {
			openLink((String) candidate.obj);
			return;
		}
		if (candidate.what == 1340) {
			showAdviseMenu();
			return;
		}
		if (candidate.what == 1314) {
			if (candidate.arg1 == 201) {
				handleMenuKey();
			} else {
				handleMenuKey();
			}
			return;
		}
		if (candidate.what == 1315) {
			setToolbarVisible(true, true);
			return;
		}
		if (candidate.what == 1316) {
			setToolbarVisible(false, true);
			return;
		}
		if (candidate.what == 1026) {
			BrowserWindow win = currentWebWindow();
			if (win != null) {
				win.getToolbar().invalidate();
			}
			return;
		}
		if (candidate.what == 1342) {
			if (candidate.obj == null)
				return;
			boolean installed = DebugLogger.getInstance().installAmusePlugin((String) candidate.obj);
			String strTip = "";
			if (installed) {
				ThemeManager.getInstance().getTheme();
				strTip = ThemeResources.getString(1016);
			} else {
				ThemeManager.getInstance().getTheme();
				strTip = ThemeResources.getString(1017);
			}
			ToastManager.getInstance().show(strTip, 0);
			return;
		}
		if (candidate.what == 1357) {
			BrowserWindow win = currentWebWindow();
			if (win != null) {
				IGenenalSyncResult result = (IGenenalSyncResult) candidate.obj;
				if (win.syncHandler != null) {
					win.syncHandler.handle(result);
				} else {
					result.setIntResult(-1);
					result.wakeUp();
				}
			}
			return;
		}
		if (candidate.what == 1358) {
			Bundle bundle = (Bundle) candidate.obj;
			BrowserWindow win = currentWebWindow();
			String url = bundle.getString("url");
			String title = bundle.getString("title");
			win.shareUrl = url;
			win.shareTitle = title;

			win.sharePageUrl = win.getPageUrl();
			return;
		}
		if (candidate.what == 1344) {
			boolean needShowTip = false;

			// The data usage prompt shows at most once a week, after 10 MB since the last one.
			if (!SettingFlags.getFlag("F7D816C00C05960DDACDDD36F410B4D7")) {
				// A week in milliseconds: 7 * 24 * 60 * 60 * 1000 = 604,800,000. The int factors
				// are widened to long by the leading 7L, so the product does not overflow.
				long tipInterval = 7L * 24 * 60 * 60 * 1000;

				DataFlowManager netFlowMgr = DataFlowManager.getInstance();
				netFlowMgr.refresh();
				long diffDay = System.currentTimeMillis()
						- netFlowMgr.lastTipTime;
				// A lastTipTime of zero or less means no tip has been recorded yet, so the week
				// rule is skipped and only the traffic threshold decides.
				if ((netFlowMgr.lastTipTime <= 0 || diffDay >= tipInterval)) {
					// 10 * 1024 * 1024 = 10,485,760 bytes of traffic must have been used since the
					// last tip.
					long flow_threshold = 10 * 1024 * 1024;
					if (netFlowMgr.totalFlow - netFlowMgr.flowAtLastTip >= flow_threshold) {
						needShowTip = true;
					}
				}
			}

			// markTipChecked runs in both branches, so every check is recorded whether or not the
			// prompt appears.
			if (needShowTip) {
				showDataUsagePrompt();
				DataFlowManager.getInstance().markTipChecked();
			} else {
				DataFlowManager.getInstance().markTipChecked();
			}

			return;
		}
		if (candidate.what == 1387) {
			currentWebWindow().getTitleBar().setVisible(false);
			currentWebWindow().getToolbar().setVisibleState(false);
			setSearchBarVisible(false);
			BrowserWindow window = getPanel().window.currentWebWindow();
			if (window != null && window.isNativePage()) {
				if (1 == FeatureFlags.getScreenOrientation()) {
					// Orientation 1 enters search mode with animation. Otherwise it switches
					// directly.
					window.setSearchModeAnimated(true);
				} else {
					window.enterSearchMode();
				}
			}

			// Stays false until message 1388 or 1392 sets it back.
			allowVisible = false;
			return;
		}
		if (candidate.what == 1388) {
			BrowserWindow cwindow = currentWebWindow();

			if (cwindow != null) {
				cwindow.getTitleBar().setVisible(true);
				cwindow.getToolbar().setVisibleState(true);
				setSearchBarVisible(true);
				if (cwindow.searchPanel != null && cwindow.searchPanelView != null) {
					if (cwindow.searchPanelShown) {
						Animation ta = new TranslateAnimation(
								Animation.RELATIVE_TO_SELF, 0f,
								Animation.RELATIVE_TO_SELF, 0f,
								Animation.RELATIVE_TO_SELF, 0f,
								Animation.RELATIVE_TO_SELF, 1f);
						ta.setDuration(230L);
						ta.setAnimationListener(cwindow.searchPanelAnimListener);
						cwindow.searchPanelView.startAnimation(ta);

						cwindow.searchPanelAnimating = true;
						cwindow.postDelayed(new SearchPanelHideRunnable(cwindow),
								230L);
					}
				}
				allowVisible = true;
			}
			return;
		}
		if (candidate.what == 1391) {
			currentWebWindow().getTitleBar().setVisible(
							false);
			currentWebWindow().getToolbar().setVisibleState(false);
			setSearchBarVisible(false);
			allowVisible = false;
			return;
		}
		if (candidate.what == 1392) {
			currentWebWindow().getTitleBar().setVisible(
							true);
			currentWebWindow().getToolbar().setVisibleState(true);
			setSearchBarVisible(true);
			allowVisible = true;
			return;
		}
		if (candidate.what == 1281) {
			currentWebWindow().getTitleBar().setState(
							10, false);
			return;
		}
		if (candidate.what == 1410) {
			BrowserWindow win = currentWebWindow();
			if (win != null) {
				if (candidate.obj instanceof View) {
					win.operateModuleContent((View) candidate.obj, candidate.arg1);
				}
			}
			return;
		}
		if (candidate.what == 1416) {
			PushStartupWidnowUtil.start();
			return;
		}
		if (candidate.what == 1429) {
			AbstractContainer cwindow = currentWebWindow();
			if (cwindow != null) {
				QuakeState currpa = currentWebWindow().quakeState;
				int currentState = candidate.arg1;
				int topState = currpa.topState;
				if (currentState == topState) {
					((WebWindowControlBar) cwindow.controlBar)
							.setAtTop(true);
				} else {
					((WebWindowControlBar) cwindow.controlBar)
							.setAtTop(false);
				}
			}
			return;
		}
		if (candidate.what == 1422) {
			if (isDownloadTipEnabled()) {
				if (candidate.obj != null) {
					Bundle downLoadResult = (Bundle) candidate.obj;
					showDownloadResult(downLoadResult);
				}
			}
			return;
		}
		if (candidate.what == 1202) {
			if (isDownloadTipEnabled()) {
				BannerBuilder iconBannerMgr = currentWebWindow().createBanner(
						BUBBLE_ITEM_ID);
				Banner banner = DownloadController.createDownloadBanner(
						iconBannerMgr, mDispatcher);
				currentWebWindow().showBanner(banner, 10000);
			}
			return;
		}
		if (candidate.what == 1501) {
			BrowserWindow win = currentWebWindow();
			if (win != null && win.nativeFramePending) {
				win.refreshNativeFrame();
				win.nativeFramePending = false;
			}
			return;
		}
		if (1444 == candidate.what) {
			boolean isLock = candidate.arg1 == 1 ? true : false;
			deferAction(candidate.obj instanceof String ? (String) candidate.obj
					: null, isLock);
			return;
		}
		if (1445 == candidate.what) {
			deferTip(candidate.obj instanceof String ? (String) candidate.obj
					: null, candidate.arg1);
			return;
		}
		if (candidate.what == 1728) {
			showConfirmDialog2();
			return;
		}
		if (candidate.what == 1343) {
			BrowserWindow win = (BrowserWindow) candidate.obj;
			if (currentWebWindow() == win && win != null) {
				win.openLocalHistory();
			}
			return;
		}
		if (candidate.what == 1447) {
			int keyCode = candidate.arg1;
			int action = candidate.arg2;
			if (currentWebWindow() != null) {
				BrowserWindow.handleVirtualKeyEvent();
			}
			return;
		}
		if (candidate.what == 1369) {
			if (candidate.obj instanceof GuideMetrics) {
				showBubbleGuide((GuideMetrics) candidate.obj, null);
			}
			return;
		}
		if (candidate.what == 1370) {
			if (candidate.obj instanceof Boolean) {
				boolean isVisible = ((Boolean) candidate.obj).booleanValue();
				updateBubbleVisibility(isVisible);
			}
			return;
		}
		if (candidate.what == 1371) {
			if (candidate.obj instanceof Object[]) {
				Object[] objects = (Object[]) candidate.obj;
				if (objects.length == 2
						&& objects[0] instanceof GuideMetrics
						&& objects[1] instanceof View) {
					GuideMetrics metrics = (GuideMetrics) objects[0];
					View anchor = (View) objects[1];
					showBubbleGuide(metrics, anchor);
				}
			}
			return;
		}
		if (candidate.what == 1522) {
			if (candidate.arg1 == 1) {
				if (candidate.obj instanceof String) {
					String jscmd = (String) candidate.obj;
					forwardToPage(jscmd, currentWebWindow().getWindowId(), null);
				}
			}
			return;
		}
		if (candidate.what == 1516) {
			showWifiNetworkDialog();
			return;
		}
		if (candidate.what == 1521) {
			if (mFileChooser != null) {
				mFileChooser.destroy();
			}
			// uc_param_str is added only when the configured URL lacks it, so it never appears
			// twice. An empty or null value is passed on unchanged.
			return;
		}
		if (candidate.what == 1623) {
			showFloatButton(1);
			return;
		}
		if (candidate.what == 1624) {
			// arg1 0 toggles only when zoom mode is off, arg1 1 only when the screen is not
			// adapted, and arg1 2 always toggles. So a request for the layout already in use does
			// nothing.
			showFloatButton(2);
			return;
		}
		// Each of the three settings changes only for 0 or 1 and is stored as the string "0" or
		// "1". obj must be an Integer, because it is unboxed and a null would throw.
		if (candidate.what == 1539) {
			// Native pages cannot be saved, so they only get a toast.
			applyPreloadReadMode();
			return;
		}
		if (candidate.what == 1093) {
			idleTimerEnabled = true;
			startIdleTimer();
			return;
		}
		if (candidate.what == 1547) {
			showUpgradeTip();
			return;
		}
		if (candidate.what == 1548) {
			showConfirmDialog();
			return;
		}
		if (candidate.what == 1549) {
			dismissUpgradeTip();
			return;
		}
		if (candidate.what == 1555) {
			String url = (String) candidate.obj;
			if (!TextUtils.isEmpty(url)) {
				saveImage(url);
			}
			return;
		}
		if (candidate.what == 1556) {
			String url = (String) candidate.obj;
			if (!TextUtils.isEmpty(url)) {
				String diskPath = SystemPaths.getDownloadDir();
				ThemeManager.getInstance().getTheme();
				diskPath += ThemeResources.getString(1055);
				ThemeManager.getInstance().getTheme();
				String filename = ThemeResources.getString(1056);
				currentWebWindow().saveResource(diskPath,
						filename, url, 3);
			}
			return;
		}
		if (candidate.what == 1559) {
			if (candidate.obj instanceof String) {
				String url = (String) candidate.obj;
				currentWebWindow().showImageTips(url, new ImageTipsCallback(this));
			}
			return;
		}
		if (candidate.what == 1560) {
			BrowserWindow win = currentWebWindow();
			if (win != null) {
				win.analyzeTextTags((TextTagList) candidate.obj, candidate.arg1, candidate.arg2);
			}
			return;
		}
		if (candidate.what == 1561) {
			BrowserWindow win = currentWebWindow();
			if (win != null) {
				win.drawPlot((PlotData) candidate.obj, candidate.arg1,
						candidate.arg2, candidate.getData().getInt("minPictureCount"));
			}
			return;
		}
		if (candidate.what == 1581) {
			// Anything other than a DownloadTask2 is ignored.
			if (candidate.obj == null || !(candidate.obj instanceof DownloadTask2)) {
				// Message 1711 is asked synchronously. Any reply that is not a Boolean counts as
				// false and opens the file chooser instead.
				return;
			}
			DownloadTask2 task = (DownloadTask2) candidate.obj;
			dispatchDownload(task);
			return;
		}
		if (candidate.what == 1563) {
			saveScreenshot();
			return;
		}
		if (candidate.what == 1599) {
			if (candidate.obj != null) {
				Map params = (Map) candidate.obj;
				String js = (String) params.get("js");
				int windowID = (Integer) params.get("windowID");
				String url = (String) params.get("url");
				forwardToPage(js, windowID, url);
			}
			return;
		}
		if (candidate.what == 1595) {
			if (candidate.obj != null) {
				String url = (String) candidate.obj;
				BrowserWindow win = currentWebWindow();
				if (win != null) {
					IWebViewU3 wView = (IWebViewU3) win.getWebView();
					if (wView != null) {
						wView.loadUrl(url);
					}
				}
			}
			return;
		}
		if (candidate.what == 1569) {
			if (candidate.obj != null) {
				handleLinkAction((AddonAction) candidate.obj);
			}
			return;
		}
		if (candidate.what == 1570) {
			if (candidate.obj != null) {
				manageScript((AddonAction) candidate.obj);
			}
			return;
		}
		if (candidate.what == 1586) {
			BrowserWindow win = currentWebWindow();
			if (win != null) {
				win.pendingReload = false;
				win.reloadContent();
			}
			return;
		}
		if (candidate.what == 1582) {
			BrowserWindow win = currentWebWindow();
			if (win != null) {
				win.analyzeTextTags(null, -1, -1);
				win.hidePlot();
				win.plotShowing = false;
			}
			return;
		}
		if (candidate.what == 1583) {
			BrowserWindow win = currentWebWindow();
			if (win != null) {
				win.plotRequested = true;
			}
			return;
		}
		if (candidate.what == 1591) {
			Bundle data = (Bundle) candidate.obj;
			String url = data.getString("url");
			String icon = data.getString("icon");
			String appid = data.getString("appid");
			String appname = data.getString("appname");

			if (TextUtils.isEmpty(url) || TextUtils.isEmpty(appid)
					|| TextUtils.isEmpty(appname)) {
				return;
			}
			loadUrlText(url);
			if (isHostInAppCenter(url)) {
				mAppMode = 1;
				mLastUrl = appid;
				mAppName = appname;
				pendingUrl = url;
				pendingTitle = icon;
			}
			return;
		}
		// The float panel is shown only when the current window is the active one and neither its
		// toolbar nor its title bar is hidden. A Point in obj is used as the animation's start
		// position.
		if (candidate.what == 1628) {
			if (candidate.arg1 == 1) {
				hasFocus = true;
			}
			if (candidate.arg2 == 1) {
				mHasLoadedFlag = true;
			}
			return;
		}
		if (1610 == candidate.what) {
			try {
				BrowserWindow window = getWindowById(candidate.arg1);
				if (window == null) {
					// Flips the image float button between states 32 and 16. Any state other than
					// 32 becomes 32.
					window = currentWebWindow();
				}

				if (candidate.obj instanceof TitleBarItem
						&& !window.contentView.isLoading()
						&& !window.isNativePage()) {
					Object item = candidate.obj;
				}
			} catch (Exception e) {
			}
			return;
		}
		if (1611 == candidate.what) {
			try {
				Map map = (Map) candidate.obj;
				currentWebWindow();
				map.get("ACCESS_KEY");
			} catch (Exception e) {
			}
			return;
		}
		if (1612 == candidate.what) {
			try {
				Map map = (Map) candidate.obj;
				currentWebWindow().setTopBarTabVisible((TopBarTab) map.get("ACCESS_KEY"),
						((Boolean) map.get("VISIBLE")).booleanValue());
			} catch (Exception e) {
			}
			return;
		}
		// Builds the image info list: key 2 holds the URL, 6 the size and 7 the resolution.
		// SparseArray.append works best with rising keys, so keep this order.
		if (1613 == candidate.what) {
			onMenuRefresh();
			// Only messages for the current window count. A value of 0 resets the bar, and values
			// above 40 are drawn as a fraction, so 75 becomes 0.75. Values from 1 to 40 leave the
			// bar as it is.
			return;
		}
		if (candidate.what == 1641) {
			// A close request for a browser window is acted on only if obj is that current window
			// or null. Any other top window is closed directly.
			WeakReference<DialogCallback> callbackRef = (WeakReference) candidate.obj;
			DialogCallback dlgCallBack = callbackRef.get();
			if (null != dlgCallBack && !dlgCallBack.isClosed()) {
				StatsModel.addCustomStats("h_237");
				// The upload data must hold at least four entries. Entries 0 and 2 are the text
				// fields and entries 1 and 3 are their values.
				dlgCallBack.show();
			}
			return;
		}
		if (1667 == candidate.what) {
			BrowserWindow win = currentWebWindow();
			if (null != win) {
				// Only applies while the controller is alive. After destroy the saver is left
				// untouched.
				String picName = (String) candidate.obj;
				notifyPicFile(PicViewConfig.getSaveDir() + File.separator
						+ picName);
				// obj must be an array whose first item is a window or null and whose second item
				// is a String URL. A null window still downloads, but no page URL is attached.
				win.saveResource(PicViewConfig.getSaveDir(), picName,
						win.getPageUrl(), 4);
			}
			return;
		}
		if (1669 == candidate.what || 1751 == candidate.what) {
			String path = (String) candidate.obj;
			File file = new File(path);
			// flag is always true, so the chooser starts exactly when the file at path does not
			// exist.
			boolean startchoose = file.exists() ? false : flag;
			shareImage(startchoose, path, null);
			return;
		}
		// At the maximum window count the form goes to the current window. If createWindow returns
		// null, it also falls back to the current window, and that window is not marked as opened
		// by request.
		if (1670 == candidate.what) {
			String path = (String) candidate.obj;
			WebWindowDialogs panel = getPanel();
			panel.showDownloadDialog(path, SystemPaths.getDownloadDir());
			return;
		}
		if (1673 == candidate.what) {
			WebWindowDialogs panel = getPanel();
			panel.switchFullScreen();
			StatsModel.addMenuStats("a97");
			return;
		}
		if (1674 == candidate.what) {
			WebWindowDialogs panel = getPanel();
			panel.manageFavorites();
			// The banner stays for 10000 ms and only shows if the builder produced one and a
			// current window exists.
			return;
		}
		if (1681 == candidate.what) {
			if (getController().isVisible()) {
				getController().close();
				getController().setOnClosedCallback(new PanelClosedCallback(this));
			}
			return;
		}
		if (1705 == candidate.what) {
			if (!SettingModel.getBooleanValueByKey("IsNoFootmark")) {
				resetPendingState2();
			}
			return;
		}
		// Two touch events are sent to the centre of the window before the header tap is reported.
		// A 720x1280 window gets them at (360, 640).
		if (1706 == candidate.what) {
			BrowserWindow win = currentWebWindow();
			if (win != null && win.getTitleBar() != null
					&& win.getTitleBar().getAddressBar() != null) {
				win.getTitleBar().getAddressBar().cancelInput();
			}
			return;
		}
		if (1762 == candidate.what) {
			mMultiWindowMgr.refreshWindows();
			mMultiWindowMgr.refreshThumbnails();
			return;
		}
		if (1201 == candidate.what) {
			BrowserWindow win = currentWebWindow();
			if (win != null) {
				win.showBanner(DownloadController.createDownloadTipBanner(
						win.createBanner(FeatureFlags.nextId())), 10000);
			}
			return;
		}
		if (1739 == candidate.what) {
			showAdviseMenu();
			return;
		}
		if (1777 == candidate.what) {
			if (candidate.obj != null) {
				PanelMessageData pmd = new PanelMessageData();
				pmd.url = (String) candidate.obj;
				String realUrl = this.resolveUrl(pmd);
				boolean findUrl = this.isUrlHandled(realUrl);
				if (!TextUtils.isEmpty(realUrl) && !findUrl) {
					BrowserWindow wv = currentWebWindow();
					// With arg1 0 and no reusable current window, a new window is opened at the
					// end of the list. When the window count is at its maximum, the last window is
					// selected first.
					if (candidate.arg1 == 0 && (wv == null || !wv.canReuse())) {
						if (mWindowMgr.isWindowCountMax()) {
							this.selectWindow(mWindowMgr.getWindowCount() - 1);
						}
						wv = this.openWindowInternal(false, mWindowMgr.getWindowCount(), false, true, false);
					}
					// With no sync handler the result is still completed with -1 and woken, so the
					// caller gets an answer.
					if (wv != null) {
						wv.loadUrl(realUrl, pmd);
					}
				}
			}
			return;
		}
		if (1787 == candidate.what) {
			if (null != candidate.obj) {
				sendJsCallback(currentWebWindow(), (String[]) candidate.obj);
			}
			return;
		}
		if (1538 == candidate.what) {
			Bundle mbd = (Bundle) candidate.obj;
			if (mbd != null) {
				handleNovelCommand(mbd.getString("method"), mbd.getStringArray("args"), mbd.getString("ext"), mbd.getInt("windowId"));
			}
			return;
		}
		if (1795 == candidate.what) {
			String data = null;
			if (candidate.obj instanceof String) {
				data = (String) candidate.obj;
			}
			showAdviseMenuWithPage(data);
			return;
		}
		if (1830 == candidate.what) {
			stopAllWindows();
			return;
		}
		if (1827 == candidate.what) {
			JsMessageHandler handler = JsMessageHandler.getInstance(mContext);
			handler.dispatch(candidate);
			return;
		}
		if (1839 == candidate.what) {
			SettingFlags.setFlag("0D6D1991A412DF5B831E86911D688E3D", true);
			if (controller == null || !getController().isVisible()) {
				SettingFlags.setFlag("flag_webwindow_toolbar_need_show_new_tip", true);
				stopAllWindows();
			}
			hideToolbarButton(10026);
			StatsModel.addCustomStats("lr_083");
			return;
		}
		if (1840 == candidate.what) {
			if (SettingFlags.getFlag("0D6D1991A412DF5B831E86911D688E3D")) {
				SettingFlags.setFlag("0D6D1991A412DF5B831E86911D688E3D", false);
				showToolbarButton(10026);
			}
			if (SettingFlags.getFlag("flag_webwindow_toolbar_need_show_new_tip")) {
				showDownloadPanelNow();
			}
			return;
		}
		if (1848 == candidate.what) {
			hideToolbarButton(10047);
			return;
		}
		if (1849 == candidate.what) {
			showToolbarButton(10047);
			return;
		}
	}
}
