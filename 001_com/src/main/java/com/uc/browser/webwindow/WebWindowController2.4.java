package com.uc.browser.webwindow;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.RelativeLayout;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.GlobalConst;
import com.uc.addon.adapter.AddonBridge;
import com.uc.addon.sdk.AddonCallback;
import com.uc.base.system.SystemHelper;
import com.uc.base.system.SystemUtil;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.device.ScreenMetrics;
import com.uc.base.util.shellnetwork.URLUtil;
import com.uc.base.util.text.StringUtil2;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.browser.CloudParams;
import com.uc.browser.addon.download.DownloadInfo;
import com.uc.browser.business.appcenter.AppCenterCard;
import com.uc.browser.business.share.ShareIntentHelper;
import com.uc.browser.core.launcher.model.appcenter.LauncherAppCenterModel;
import com.uc.business.ucparam.ConfigManager;
import com.uc.framework.AbstractWindow;
import com.uc.framework.DefaultWindow;
import com.uc.framework.LoadUrlParams;
import com.uc.framework.OverlayLayer;
import com.uc.framework.WindowStackManager;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.banner.BannerBuilder;
import com.uc.framework.ui.widget.event.WidgetEventListener;
import com.uc.framework.ui.widget.titlebar.TopBarLayout;
import com.uc.framework.ui.widget.toolbar.BottomToolBar;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public final class WebWindowController2 extends com.uc.framework.EmptyWindowListener implements WebWindowListener, WebWindowController, WidgetEventListener {

		public static final int DEFAULT_ID_BASE = FeatureFlags.nextId();
		
		private static final int MSG_UPDATE_SCREEN_SHOT = FeatureFlags.nextId();
		public static boolean advancedEnabled = false;
		public static final int PENDING_BANNER_ID = FeatureFlags.nextId();
		public static final String[] SAVE_PAGE_EXTENSIONS = {"html", "txt", "html", "mht"};
		
		private Runnable pendingTask;
		private BrowserWindow activeWebWindow;
		
		FlashHelper flashHelper;

		private List listeners = null;
		
		boolean timerEnabled = false;
		int timerDelay = 3000;
		final AddonBridge addonBridge = new AddonBridge();
		
		String pendingUrl;
		
		String pendingTitle;

		String mLastUrl;

		String mAppName;

		int mAppMode;

		final Handler handler;
		final Runnable dismissTask;
		private final int instanceId;
		private AddonCallback addonCallback;
		private boolean initialized;
		
		private void hideToolbarButton(int buttonId){
			getController().hideButton(buttonId);
		}
		
		private void showToolbarButton(int buttonId){
			getController().showButton(buttonId);
		}
		
		/**
		 * One exception ends the loop and is reported, so windows after it stay running. Null
		 * entries are skipped.
		 */
		private void pauseAllWindows(){
			try {
				for (BrowserWindow window : (ArrayList<BrowserWindow>) getAllWebWindows()) {
					if (window != null) {
						window.pause();
					}
				}
			} catch (Exception ex) {
				ErrorReporter.report();
			}
		}
		
		/**
		 * As in pauseAllWindows, one failure stops the rest of the windows from being stopped.
		 */
		private void stopAllWindows(){
			try {
				for (BrowserWindow window : (ArrayList<BrowserWindow>) getAllWebWindows()) {
					if (window != null) {
						window.stop();
					}
				}
			} catch (Exception ex) {
				ErrorReporter.report();
			}
		}
		
		private void showFloatButton(int num){
			BrowserWindow browserWindow = currentWebWindow();
			if (browserWindow == null) return;
			float[] managerStartPoint = browserWindow.touchPoint;
			Point floatButtonAnimStartPoint = new Point();
			// With no touch point recorded, the start point stays at (0,0) and is never null.
			if (managerStartPoint != null) {
				floatButtonAnimStartPoint.x = (int) managerStartPoint[0];
				floatButtonAnimStartPoint.y = (int) managerStartPoint[1];
			}
			// Animates only when the animation setting is on and no animation is already running.
			// Otherwise the panel is shown at once.
			if (SettingModel.getBooleanValueByKey("AnimationIsOpen")
				&& (!getAnimState().animating)) {
					animateFloatButton(floatButtonAnimStartPoint , num) ;
				}else{
					showFloatPanel(num);
				}
		}
		
		private void animateFloatButton(Point managerStartPoint , final int num) {
			long duration = 200L;
			FlashHelper animState = getAnimState();
			WindowStackManager windowMgr = mWindowMgr;
			if(this != null && windowMgr != null && windowMgr.getRootContainer() != null){
				OverlayLayer windowRoot = windowMgr.getRootContainer().getOverlayLayer();
				if(windowRoot != null){
					BrowserWindow floatPanelNeededWebWindow = currentWebWindow() ;
					if(floatPanelNeededWebWindow != null){
						BottomToolBar tb = floatPanelNeededWebWindow.getToolBar();
						if(tb != null) {
							// When the toolbar sits in the title bar, that toolbar is used
							// instead, and the method returns if it is absent.
							if (FeatureFlags.toolbarInTitleBar
								&& (floatPanelNeededWebWindow.titleBar instanceof TopBarLayout)) {
								tb = ((TopBarLayout)
								floatPanelNeededWebWindow.titleBar).toolBar;
								if (tb == null) {
									return;
								}
							}

							// The flight runs only when the toolbar holds item 30029. Without it,
							// no animation and no panel is shown.
							if(tb.items != null && tb.items.findItem(30029) != null){
								if (floatPanelNeededWebWindow.controlBar instanceof WebWindowControlBar)
									((WebWindowControlBar) floatPanelNeededWebWindow.controlBar).prepareFloatButton(num) ;
								View managerButton = floatPanelNeededWebWindow.getManagerButton();
								if(managerButton != null){
                                    managerButton.setOnClickListener(new ManagerButtonClickListener(animState));
									RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) managerButton.getLayoutParams();
									if(params != null) {
										int startX = params.leftMargin;
										int startY = params.topMargin;
										Point menuButtonLoc = new Point(startX, startY);
										FloatButtonAnimation animation = new FloatButtonAnimation();
										final PlayMode passAnim = animState.playMode;
										if(floatPanelNeededWebWindow != null && windowRoot != null){
											animation.playMode = passAnim;
											animation.webWindow = floatPanelNeededWebWindow;
											animation.overlayLayer = windowRoot;
										      // Cancels any running flight before this one becomes
										      // current, so only one float-button animation plays
										      // at a time.
										      FloatButtonAnimation.cancelCurrent();
											
										      FloatButtonAnimation.current = animation;
										      animation.reset();
										      if (!animation.resourcesLoaded)
										      {
										        animation.resourcesLoaded = true;

										        ThemeManager.getInstance().getTheme();
										        animation.overshootDistance = ((int)ThemeResources.getDimension(com.MelvaLor.Row.R.dimen.float_download_button_animation_overshoot_distance));
										        animation.buttonSize = ((int)ThemeResources.getDimension(com.MelvaLor.Row.R.dimen.float_download_button_size));
										        animation.minDistanceY = ((int)ThemeResources.getDimension(com.MelvaLor.Row.R.dimen.float_download_button_min_animation_distance_y));
										      }

										      animation.frameIndex = 0;
										      if (null != managerStartPoint)
										        animation.startPoint.set(managerStartPoint.x, managerStartPoint.y);
										      else {
										        animation.startPoint.x = (floatPanelNeededWebWindow.getWidth() / 2);
										        animation.startPoint.y = (floatPanelNeededWebWindow.getHeight() / 2);
										      }
										      animation.endPoint.x = (menuButtonLoc.x + animation.buttonSize / 2);
										      animation.endPoint.y = (menuButtonLoc.y + animation.buttonSize / 2);

										      // Keeps the flight at least minDistanceY tall by
										      // moving the start upward. For example, with endY
										      // 1000, startY 950 and minDistanceY 300, startY
										      // becomes 700. A start lying below the end also
										      // gives a negative gap and is moved.
										      if (animation.endPoint.y - animation.startPoint.y < animation.minDistanceY) {
										        animation.startPoint.y = (animation.endPoint.y - animation.minDistanceY);
										      }
										      try
										      {
										        // Both points are shifted by the web window's top
										        // offset against the overlay layer, so they line up
										        // in the overlay's coordinates. If this throws, the
										        // error is reported and the points stay unshifted.
										        if (SystemUtil.needsWindowOffset()) {
										          Rect globalVisibleRect = new Rect();
										          floatPanelNeededWebWindow.getGlobalVisibleRect(globalVisibleRect);
										          Rect rect = new Rect();
										          windowRoot.getGlobalVisibleRect(rect);
										          int i = globalVisibleRect.top - rect.top;
										          animation.startPoint.y += i;
										          Point point = animation.endPoint;
										          point.y += i;
										        }
										      }
										      catch (Exception e)
										      {
										        ErrorReporter.report();
										      }
										      animation.overshootPoint.x = animation.endPoint.x;
										      animation.overshootPoint.y = (animation.endPoint.y + animation.overshootDistance);

										      Point startPoint = animation.startPoint;
										      Point endPoint = animation.endPoint;
										            if ((null != startPoint) && (null != endPoint)) {
										              // flight time grows with the vertical distance, clamped, plus a fixed tail
										              long moveDuration = (long) ((long) Math.abs(startPoint.y - endPoint.y) / 390.0 * 580.0);
										              if (moveDuration < 200L) {
										                moveDuration = 200L;
										              } else if (moveDuration > 600L) {
										                moveDuration = 600L;
										              }
										              // Worked example: a 390 px vertical gap gives 580 ms
										              // of flight, so the duration is 1000 ms and
										              // moveFraction is 0.58. A 100 px gap gives 148 ms,
										              // raised to 200, so the duration is 620 ms and
										              // moveFraction is about 0.32. The fixed 420 ms tail
										              // always follows the flight.
										              duration = moveDuration + 420L;
										              animation.moveFraction = ((float)(duration - 420L) / duration);
										            }

										      animation.duration = duration;

										      animation.count = num;

										      if (animation.debug) {
										        new StringBuilder("startpoint:").append(animation.startPoint.x).append(", ").append(animation.startPoint.y)
										                .append("  endpoint:").append(animation.endPoint.x).append(", ").append(animation.endPoint.y)
										                .append(" duration:").append(animation.duration);
										      }
										      animation.startTime = System.currentTimeMillis();
										      animation.prepare();
										      animation.setBounds(animation.computeBounds());
										      animation.overlayLayer.addOverlay(animation);
										      if (animation.playMode != null) {
										        animation.playMode.start();
										      }
										      animation.scheduleFrame(animation.frameTask);
										}
									}
								}
							}
						}
					}
				}
			}
		}
		
		private void showFloatPanel(final int num) {
			FlashHelper animState = getAnimState();
			if(this != null){
				if(animState.playMode != null){
					animState.playMode.start();
				}

				BrowserWindow floatPanelNeededWebWindow = currentWebWindow();
				if ((null != floatPanelNeededWebWindow) && ((floatPanelNeededWebWindow.controlBar instanceof WebWindowControlBar))) {
					((WebWindowControlBar) floatPanelNeededWebWindow.controlBar).showFloatPanel(num);
					View controlBarView = ((WebWindowControlBar) floatPanelNeededWebWindow.controlBar).panelView;
					if (controlBarView != null) {
						controlBarView.setOnClickListener(new FloatPanelClickListener(animState, floatPanelNeededWebWindow));
					}
					
					// Drops the previous hide task, so a repeated call restarts the 3 s countdown
					// instead of hiding the new panel early.
					if (animState.hideTask != null) {
						animState.getHandler().removeCallbacks(animState.hideTask);
					}
					
					animState.hideTask = new FloatPanelHideTask(animState , floatPanelNeededWebWindow , num);
					animState.getHandler().postDelayed(animState.hideTask, 3000L);
				}
			}
		}
		
		/**
		 * Created on first use and kept for the controller's lifetime.
		 */
		private FlashHelper getAnimState(){
			if(flashHelper == null)
			flashHelper = new FlashHelper();
			return flashHelper;
		}
		
		private static boolean isHostInAppCenter(String url) {
			if (CloudParams.getInt("webapp_sdclick") == 0) {
				return false;
			}
			boolean z = false;
			if (!TextUtils.isEmpty(url)) {
				String extractDomain = extractDomain(url);
				ArrayList<AppCenterCard> hostArrayList = LauncherAppCenterModel.getAppList();
				ArrayList arrayList = new ArrayList();
				Iterator<AppCenterCard> it = hostArrayList.iterator();
				while (it.hasNext()) {
					String appCenterCardDomain = extractDomain(it.next().url);
					if (!TextUtils.isEmpty(appCenterCardDomain)) {
						arrayList.add(appCenterCardDomain);
					}
				}

				Iterator it2 = arrayList.iterator();
				while (true) {
					if (!it2.hasNext()) {
						break;
					} else if (extractDomain.equals((String) it2.next())) {
						z = true;
						break;
					}
				}
			}
			// Returns true when the url's domain is not among the app center domains, and also for
			// an empty url. Returns false whenever the cloud value "webapp_sdclick" is 0.
			return !z;
		}

		final void resetPendingState() {
			pendingUrl = null;
			pendingTitle = null;
			mLastUrl = null;
			mAppName = null;
			// Mode 2 has a pending dismiss callback and mode 3 has a banner to remove. Each must
			// be undone before the mode drops to 0. Mode 3 needs a current web window.
			if (mAppMode == 2) {
				handler.removeCallbacks(dismissTask);
			} else if (mAppMode == 3) {
				currentWebWindow().dismissBanner(PENDING_BANNER_ID);
			}
			mAppMode = 0;
		}

		/** Keeps at most the last three labels of the url's host. */
		private static String extractDomain(String str) {
			String str2 = str;
			// An empty input is returned as is. A url whose host is empty also returns the
			// original string, not null.
			if (!TextUtils.isEmpty(str)) {
				String host = Uri.parse(URLUtil.getValidUrl(str)).getHost();
				if (!TextUtils.isEmpty(host)) {
					String[] split = TextUtils.split(host, "\\.");
					if (!(split == null || split.length == 0)) {
						int length = split.length;
						str2 = null;
						if (length > 3) {
							for (int i = 0; i < 3; i++) {
								String str3 = split[(length - i) - 1];
								if (str2 != null) {
									str3 = str3 + "." + str2;
								}
								str2 = str3;
							}
						} else {
							str2 = host;
						}
					}
				}
			}
			return str2;
		}

		private void showDownloadConfirm(final DownloadInfo downloadInfo) {
			ThemeManager.getInstance().getTheme();
			String p2 = ThemeResources.getString(1637) + Formatter.formatFileSize(mContext, downloadInfo.size);
			BannerBuilder bannerBuilder = currentWebWindow().newBannerBuilder(FeatureFlags.nextId());
			bannerBuilder.style = 2;
			bannerBuilder.message = downloadInfo.fileName;
			bannerBuilder.subMessage = p2;
			bannerBuilder.positiveText = ThemeResources.getString(418);
			bannerBuilder.negativeText = ThemeResources.getString(1636);
			bannerBuilder.listener = new DownloadConfirmBannerListener(this, downloadInfo);
			// The banner closes itself after 10000 ms. Its sub-message is the string plus the size
			// formatted for the current locale.
			currentWebWindow().showBanner(bannerBuilder.build(), 10000);
		}

		private void showDownloadFailed(final DownloadInfo downloadInfo) {
			ThemeManager.getInstance().getTheme();
			BannerBuilder bannerBuilder = currentWebWindow().newBannerBuilder(FeatureFlags.nextId());
			bannerBuilder.message = downloadInfo.failMessage;
			bannerBuilder.positiveText = ThemeResources.getString(1638);
			bannerBuilder.listener = new DownloadFailedBannerListener(this, downloadInfo);
			currentWebWindow().showBanner(bannerBuilder.build(), 10000);
		}

		private void showConfirmDialog() {
			AbstractWindow curWindow = getCurrentWindow();
			if (curWindow != null) {
				BannerBuilder bannerBuilder;
				if (curWindow instanceof BrowserWindow) {
					bannerBuilder = ((BrowserWindow) curWindow).newBannerBuilder(FeatureFlags.nextId());
				} else if (!(curWindow instanceof DefaultWindow)) {
					return;
				} else {
					bannerBuilder = ((DefaultWindow) curWindow).newBannerBuilder(FeatureFlags.nextId());
				}

				ThemeManager.getInstance().getTheme();
				String p2 = ThemeResources.getString(1633);
				String p3 = ThemeResources.getString(1634);
				bannerBuilder.message = p2;
				bannerBuilder.positiveText = p3;
				bannerBuilder.listener = new ConfirmBannerListener(this);

				// Only a BrowserWindow gets the 10000 ms timeout. Other window types return before
				// any banner is built.
				if (curWindow instanceof BrowserWindow) {
					((BrowserWindow) curWindow).showBanner(bannerBuilder.build(), 10000);
				} else if (curWindow instanceof DefaultWindow) {
					((DefaultWindow) curWindow).showBanner(bannerBuilder.build());
				}
			}
		}
		
		public final void addListener(NavigationEvent listener) {
			if(listeners == null){
				listeners = new ArrayList();
			}
			// Duplicates are ignored. The list is created on first add.
			if(!listeners.contains(listener)){
				listeners.add(listener);
			}
		}
		
		public final void removeListener(NavigationEvent listener) {
			if(listeners != null && listeners.contains(listener)){
				listeners.remove(listener);
			}
		}
		
		private void reportCurrentPage() {
			BrowserWindow currentWebWindow = currentWebWindow();
			String str = currentWebWindow.getUrl();
			// Skips the home page, blank URLs, "ext:" pages and the local traffic page.
			if (
					!currentWebWindow.isHomePage() 
					&& str != null && str.trim().length() != 0 
					&& !str.startsWith("ext:") 
					&& !str.startsWith("file://" + GlobalConst.gDataDir + "/UCMobile/traffic/index1.html")) {
				// The key and value vectors pair up by index, so every add to one must be matched
				// in the other.
				Vector vector = new Vector();
				Vector vector2 = new Vector();
				vector.add("web_url");
				vector2.add(str);
				String title = currentWebWindow.getPageTitle();
				vector.add("web_name");
				vector2.add(title == null ? "" : title);
				vector.add("x_back");
				vector2.add("ext:startpage");
				String address = ConfigManager.getInstance().getValue("urlsafe_server_report_addr");
				// Nothing is posted unless a report address is configured.
				if (address != null && address.trim().length() != 0) {
					currentWebWindow.postForm(address, "utf-8", vector, vector2);
				}
			}
		}

		private void postResourceScan(String str, String str2, String str3) {
			// Posts from a new window marked temporary when one is created, otherwise from the
			// current window.
			BrowserWindow createWindow = createWindow(false);
			if (createWindow == null) {
				createWindow = currentWebWindow();
			} else {
				createWindow.temporary = true;
			}

			createWindow.setLoadType(1);

			Vector vector = new Vector();
			Vector vector2 = new Vector();
			String value = SettingModel.getValueByKey("UBISiPlatform");
			vector.add("ucparam_fr");
			vector2.add(value == null ? "" : value);
			value = SettingModel.getValueByKey("UBISiPrd");
			vector.add("ucparam_pf");
			vector2.add(value == null ? "" : value);
			value = SettingModel.getValueByKey("UBISiVersion");
			vector.add("ucparam_ve");
			vector2.add(value == null ? "" : value);
			vector.add("caller");
			vector2.add("ucm-android");
			vector.add("request_id");
			vector2.add("0");
			vector.add("request_type");
			vector2.add("2");
			// URLEncoder with "utf-8" does not throw, since Java requires UTF-8 support. The empty
			// catch therefore only matters for a failure here, which skips the post.
			try {
				value = URLEncoder.encode(str, "utf-8");
				vector.add("resource_name");
				vector2.add(value);
				value = URLEncoder.encode(str2, "utf-8");
				vector.add("resource_url");
				vector2.add(value);
				vector.add("resource_md5");
				vector2.add(str3);
				value = ConfigManager.getInstance().getValue("downsafe_server_post_scan_addr");
				if (value != null && value.trim().length() != 0) {
					createWindow.postForm(value, "utf-8", vector, vector2);
				}
			} catch (UnsupportedEncodingException e) {
			}
		}

		private void reportResource(String str, String str2) {
			BrowserWindow createWindow = createWindow(false);
			if (createWindow == null) {
				createWindow = currentWebWindow();
			} else {
				createWindow.temporary = true;
			}

			createWindow.setLoadType(1);

			Vector vector = new Vector();
			Vector vector2 = new Vector();
			try {
				String encode = URLEncoder.encode(str, "utf-8");
				vector.add("resource_title");
				vector2.add(encode);
				encode = URLEncoder.encode(str2, "utf-8");
				vector.add("resource_url");
				vector2.add(encode);
				encode = URLEncoder.encode("ext:startpage", "utf-8");
				vector.add("x_back");
				vector2.add(encode);
				// Unlike postResourceScan, these setting values are added without replacing null
				// with "".
				encode = SettingModel.getValueByKey("UBISn");
				vector.add("user_sn");
				vector2.add(encode);
				encode = SettingModel.getValueByKey("UBIMiImsi");
				vector.add("user_imsi");
				vector2.add(encode);
				encode = SettingModel.getValueByKey("UBIMiImei");
				vector.add("user_imei");
				vector2.add(encode);
				encode = ConfigManager.getInstance().getValue("downsafe_server_report_addr");
				if (encode != null && encode.trim().length() != 0) {
					createWindow.postForm(encode, "utf-8", vector, vector2);
				}
			} catch (UnsupportedEncodingException e) {
			}
		}

		private void handleShareLink(String text) {
			if (text != null) {
				String replyTo = text.substring(14);
				int pivot1 = replyTo.indexOf('|');
				if (pivot1 >= 0) {
					int pivot2 = replyTo.indexOf('|', pivot1 + 1);
					if (pivot2 >= 0) {
						int pivot3 = replyTo.indexOf('|', pivot2 + 1);
						// A trailing '|' is removed only when it is the third separator and the
						// last character. Any other later '|' stays in the content.
						if (pivot3 != -1 && pivot3 == replyTo.length() - 1) {
							replyTo = replyTo.substring(0, replyTo.length() - 1);
						}
						String keyword = replyTo.substring(0, pivot1);
						if (pivot1 + 1 <= pivot2) {
							String address = replyTo.substring(pivot1 + 1, pivot2);
							// An empty address falls back to the current page's URL.
							if (address == null || address.length() == 0) {
								address = currentWebWindow().getUrl();
							}
							if (pivot2 + 1 <= replyTo.length()) {
								String content = replyTo.substring(pivot2 + 1);
								ThemeManager.getInstance().getTheme();
								String p3 = ThemeResources.getString(1583) + ThemeResources.getString(1590) + ThemeResources.getString(1584);
								p3 += content;
								ShareIntentHelper shareHelper = ShareIntentHelper.obtain();
								shareHelper.content = p3;
								shareHelper.mimeType = "text/plain";
								shareHelper.target = keyword;
								shareHelper.url = address;
								shareHelper.shareType = 3;
								Intent c = shareHelper.buildIntent();
								Message msg = Message.obtain();
								msg.what = 1140;
								msg.obj = c;
								mDispatcher.sendMessage(msg, 0L);
							}
						}
					}
				}
			}
		}

		final void showAdviseMenu() {
			LoadUrlParams panelData = new LoadUrlParams();
			panelData.url = appendAdviseParams(ConfigManager.getInstance().getValue("advise_menu"));
			panelData.openInNewWindow = true;
			panelData.forceLoad = true;
			Message msg = new Message();
			msg.what = 1154;
			msg.obj = panelData;
			// Dispatched synchronously, while showAdviseMenuWithPage goes through loadRequest.
			mDispatcher.sendMessageSync(msg);
		}

		private void showAdviseMenuWithPage(String str) {
			LoadUrlParams panelData = new LoadUrlParams();
			String url = appendAdviseParams(ConfigManager.getInstance().getValue("advise_menu"));
			if (!StringUtil2.isEmpty(str)) {
				url = URLUtil.addParamsToUrl(url, "webpage_fill", str);
			}
			panelData.url = url;
			panelData.openInNewWindow = true;
			panelData.forceLoad = true;
			loadRequest(panelData);
		}

		private String appendAdviseParams(String str) {
			// An empty base address is returned unchanged. Each added value is encoded with
			// m9Base64UrlEncodeStr.
			if (!StringUtil2.isEmpty(str)) {
				str = URLUtil.addParamsToUrl(str, "hwac", SystemHelper.m9Base64UrlEncodeStr(SystemUtil.isHardwareAccelerated() ? "1" : "0"));
				str = URLUtil.addParamsToUrl(str, "bt", SystemHelper.m9Base64UrlEncodeStr("150430103818"));
				str = URLUtil.addParamsToUrl(str, "mem", SystemHelper.m9Base64UrlEncodeStr(String.valueOf(ScreenMetrics.getTotalMemory())));
				str = URLUtil.addParamsToUrl(str, "rom", SystemHelper.m9Base64UrlEncodeStr(Build.VERSION.RELEASE));
				str = URLUtil.addParamsToUrl(str, "brows", SystemHelper.m9Base64UrlEncodeStr(SettingModel.isZoomModel() ? "zoom" : "screen"));
				str = URLUtil.addParamsToUrl(str, "v_de", SystemHelper.m9Base64UrlEncodeStr((String) mDispatcher.sendMessageSync(1818)));
				str = URLUtil.addParamsToUrl(str, "v_p_er", SystemHelper.m9Base64UrlEncodeStr((String) mDispatcher.sendMessageSync(1819)));
				str = URLUtil.addParamsToUrl(str, "v_dn", SystemHelper.m9Base64UrlEncodeStr(SettingModel.getValueByKey("UBIDn")));
				BrowserWindow currentWebWindow = currentWebWindow();
				if (currentWebWindow != null && !currentWebWindow.isHomePage()) {
					// The CRC parameters are added only off the home page. URLs are cut to 512
					// characters before encoding.
					str = URLUtil.addParamsToUrl(str, "CRC1", SystemHelper.m9Base64UrlEncodeStr(StringUtil2.truncate(currentWebWindow.getUrl(), 512)));
					
					WindowEntry wEntry = currentWebWindow.windowEntry;
					String savedPath = (wEntry != null) ? wEntry.savedPath : null;
					DownloadWebWindow storePageWebWindow = currentWebWindow.contentWindow;
					String pageSource = null;
					
					if(storePageWebWindow != null){
						if(storePageWebWindow instanceof WebViewAdapter){
							pageSource = "0";
						}else{
							if(StringUtil2.isEmpty(savedPath))
								pageSource = "3";
							else
								pageSource = "4";
						}					
					}
					
					// pageSource is "0" for a WebViewAdapter, "3" with no saved path and "4" with
					// one. It stays null when there is no content window.
					str = URLUtil.addParamsToUrl(str, "CRC2", SystemHelper.m9Base64UrlEncodeStr(pageSource));
					str = URLUtil.addParamsToUrl(str, "CRC3", SystemHelper.m9Base64UrlEncodeStr(StringUtil2.truncate(currentWebWindow.originalUrl, 512)));
					str = URLUtil.addParamsToUrl(str, "CRC4", SystemHelper.m9Base64UrlEncodeStr(savedPath));
				}

				str = URLUtil.addParamsToUrl(str, "fsize", SystemHelper.m9Base64UrlEncodeStr(SettingModel.getValueByKey("UCCustomFontSize") + "%"));
				// The value is inverted: "0" when intelligent layout is enabled.
				str = URLUtil.addParamsToUrl(str, "lmode", SystemHelper.m9Base64UrlEncodeStr(SettingModel.getBooleanValueByKey("PageEnableIntelligentLayout", false) ? "0" : "1"));
				// "0" means ad blocking is off, "1" on, and "2" on with AdvFilterForce set to "1".
				str = URLUtil.addParamsToUrl(str, "ad", SystemHelper.m9Base64UrlEncodeStr("1".equals(SettingModel.getValueByKey("EnableAdBlock")) ? "1".equals(SettingModel.getValueByKey("AdvFilterForce")) ? "2" : "1" : "0"));
			}
			return str;
		}

		private boolean openLocalMedia(String str) {
			boolean z = false;
			if (StringUtil2.startsWithIgnoreCase(str, "file://") || StringUtil2.startsWithIgnoreCase(str, "file%3a%2f%2f")) {
				String substring;
				if (StringUtil2.startsWithIgnoreCase(str, "file://")) {
					substring = str.substring("file://".length());
				} else if (StringUtil2.startsWithIgnoreCase(str, "file%3a%2f%2f")) {
					substring = str.substring("file%3a%2f%2f".length());
				} else {
					substring = null;
				}

				if (substring != null) {
					// The stat is counted even when the file does not exist.
					StatsModel.addCustomStats("call_lc");
					if (new File(substring).exists()) {
						Map hashMap = new HashMap();
						hashMap.put("open_media_key_uri", str);
						// The original string, not the stripped path, is passed on. Returns true
						// only when the file exists.
						mDispatcher.sendMessage(1294, 0, 0, hashMap);
						z = true;
					}

				}

			}
			return z;
		}
}
