package com.uc.browser.webwindow;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.MelvaLor.Public.Interface.CoreFactory;
import com.MelvaLor.Public.Interface.IUserAgent;
import com.MelvaLor.model.AccessControlMgr;
import com.MelvaLor.model.FirstActionStatistics;
import com.MelvaLor.model.PluginModel;
import com.MelvaLor.model.ServiceModel;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.SmartUriModel;
import com.MelvaLor.model.StatsModel;
import com.uc.application.pagestats.PageStatsReporter;
import com.uc.application.pagestats.PageStatsTracker;
import com.uc.application.quicksearch.SearchStats;
import com.uc.base.system.NetworkUtil;
import com.uc.base.system.app.AppContextHolder;
import com.uc.base.util.assistant.BackgroundTaskExecutor;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.file.FileUtil;
import com.uc.base.util.shellnetwork.URLUtil;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.base.util.temp.MimeTypeUtil;
import com.uc.base.util.text.StringUtil2;
import com.uc.base.util.timing.TimingTracker;
import com.uc.browser.DownloadUtils;
import com.uc.browser.core.download.DownloadTask2;
import com.uc.browser.core.link.UrlHandler;
import com.uc.browser.cricketnotify.CricketNotifyUtil;
import com.uc.browser.link.LinkTarget;
import com.uc.browser.media.constants.MediaKeys;
import com.uc.browser.media.constants.MediaSource;
import com.uc.build.BuildFlags;
import com.uc.business.ucparam.ConfigManager;
import com.uc.framework.AbstractContainer;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.Logger;
import com.uc.framework.PanelMessageData;
import com.uc.framework.resources.ResStrings;
import com.uc.framework.resources.ResourceListManager;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.ui.dialogs.DialogRegistry;
import com.uc.framework.ui.widget.banner.BannerBuilder;
import com.uc.framework.ui.widget.dialog.AlertDialogBuilder;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.BaseKeyDialog;
import com.uc.framework.ui.widget.dialog.RollDialogBuilder;
import com.uc.framework.ui.widget.helper.WidgetCallback;
import com.uc.framework.ui.widget.titlebar.AddressBarView;
import com.uc.framework.ui.widget.titlebar.SearchInputView;
import com.uc.framework.ui.widget.titlebar.SearchInputView2;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public final class WebWindowController2 extends EmptyWindowListener implements DownloadModel, WebWindowController, WidgetCallback {
  public static final int DEFAULT_ID_BASE = FeatureFlags.generateId();

  private static final int MENU_ID_BASE = FeatureFlags.generateId();

  LinkTarget currentPage = null;

  TabSessionManager mController = null;

  private Runnable pendingTask;

  String mLastUrl;

  private Handler uiHandler;

  private boolean allowBack = false;

  final void restoreWindows(Bundle state) {
    try {
      if (null != state) {
        long[] positions = state.getLongArray("positions");
        int numBundles = positions == null?0:positions.length;
        BrowserWindow lastOpenedWindow = null;
        boolean needHomePage = false;
        if (state.getBoolean("openHomePageForce")) {
          needHomePage = true;
        }

        boolean didOpenNotInvisible = false;
        for (int i = 0; i < numBundles; i++) {
          Bundle bundle = state.getBundle(Long.toString(positions[i]));
          if (bundle != null && !bundle.isEmpty()) {
            boolean isInvisible = bundle.getBoolean("invisible");
            if (i == 0) {
              lastOpenedWindow = openBackgroundWindow(isInvisible, true);
            } else {
              if (this.mWindowMgr.isWindowLimitReached()) {
                break;
              }
              lastOpenedWindow = openWindowAt(isInvisible, this.mWindowMgr.getWindowCount());
            }
            if (!isInvisible) {
              didOpenNotInvisible = true;
            }

            int curIndex = this.mWindowMgr.indexOf(lastOpenedWindow);
            WindowEntry entry = this.mMultiWindowMgr.entryAdapter.getEntry(curIndex);
            String title = bundle.getString("title");
            String url = bundle.getString("url");
            if (entry != null && title != null && url != null) {
              if (!needHomePage || !this.mWindowMgr.isWindowLimitReached()) {
                entry.title = title;
                entry.url = url;
                entry.notifyRemoved();
              }

              PageStatsTracker tab = lastOpenedWindow.pageStats;
              if (null != tab) {
                tab.reset();
                tab.start();
                tab.setUrl(url);
                tab.setEntry("ext:lp:lp_navi");
                PageStatsReporter.report(8, url);
              }
            }
            if (!bundle.getBoolean("inHomePage")) {
              if (!needHomePage || !this.mWindowMgr.isWindowLimitReached()) {
                lastOpenedWindow.needsReload = true;
                lastOpenedWindow.setDisplayState(1, false);
                if (lastOpenedWindow.webView == null || !lastOpenedWindow.webViewReady) {
                  lastOpenedWindow.initWebView();
                  lastOpenedWindow.pendingState = bundle;
                } else if (bundle.getBoolean("invisible")) {
                  lastOpenedWindow.pendingState = bundle;
                } else {
                  TabSessionManager.removeFromPending(bundle);
                  lastOpenedWindow.webView.restoreState(bundle);
                }
              }
            }
            lastOpenedWindow.restoredFromBundle = true;
          }
        }
        boolean isUseDefaultWindow = state.getBoolean("isUseDefaultWindow");
        if (!didOpenNotInvisible && lastOpenedWindow != null && !isUseDefaultWindow) {
          int index = this.mWindowMgr.indexOf(lastOpenedWindow);
          removeWindow(index);
        }

        if (needHomePage) {
          if (!this.mWindowMgr.isWindowLimitReached()) {
            openWindowAt(false, this.mWindowMgr.getWindowCount());
          }
          sendMessage(1842);
        }
        return;
      }
    } catch (Exception e) {
      ErrorReporter.report();
    }
  }

  public static void setUploadCdParams(HashMap paramData) {
    ServiceModel.setUploadCDParamData(paramData);
  }

  public static void saveFoxyParams(Vector paramData) {
    ServiceModel.saveParamFromFoxyServer(paramData);
  }

  public final void postStringPair(String key, String value) {
    Message msg = new Message();
    msg.what = 1044;
    msg.obj = new String[]{key, value};
    mDispatcher.postMessage(msg, 0L);
  }

  static void injectBaiduVideoJs(DialogCallback callback, String url) {
    if (null != callback) {
      boolean privateMode = callback.isPrivateMode();
      if (!privateMode) {
        int resBaiduVideoList = AccessControlMgr.getAccessible("ResBaiduVideoList", URLUtil.getHostFromUrl(url));
        // only a result of 0 lets the script be injected
        if (resBaiduVideoList != 0) {
          privateMode = true;
        }

        if (!privateMode) {
          String js = PluginModel.getBaiduVideoJS(url);
          if (null != js && js.trim().length() > 0) {
            callback.loadUrl("javascript:"+js);
          }
        }
      }
    }
  }

  @Override
  public final void setSearchBoxVisible(boolean visible) {
    BrowserWindow bw = currentWebWindow();
    if (bw != null) {
      if (visible) {
        bw.showSearchBox(false);
      } else {
        bw.hideSearchBox(false);
      }
    }
  }

  @Override
  public final void sendMessageWithArgs(int event, int paramId) {
    mDispatcher.postMessageWithArgs(1064, event, paramId);
  }

  @Override
  public final void onAppStarted() {
    TimingTracker.markStartup();

    getWorkHandler().post(
        new StartupInitTask(this));
    getWorkHandler().post(
        new StartupPostTask(this));
    if (BuildFlags.isDebug) {
      boolean shouldShowRecovery = currentPage == null;
      ResourceListManager.init();
      if (shouldShowRecovery) {
        String resType;
        if (NetworkUtil.isNewInstall(AppContextHolder.context)) {
          resType = "newinstall";
        } else {
          resType = ((int) SettingFlags.getLongValue("D166E13E990B464831A70CD0ADC1F47C") == 0) ? "navigation" : "launcher";
        }

        ResourceListManager recoverResource = ResourceListManager.getInstance();
        recoverResource.setInstallType(resType);
        // every resource list is queried once before the dialog is built
        recoverResource.getDefaultResources();
        recoverResource.getCurrentResources();
        recoverResource.getMoreResources();
        recoverResource.getLessResources();
        if (recoverResource.getDefaultResources() != null && recoverResource.getDefaultResources().size() != 0) {
          List rollResources = recoverResource.getMoreResources();
          if (rollResources.size() > 0) {
            long clearSize = recoverResource.getClearSize();
            BaseDialog resourceLoadDialog = new RollDialogBuilder(AppContextHolder.context);
            ThemeManager.getInstance().ensureLoaded();
            resourceLoadDialog.setPositiveButton(ResStrings.getString(1626));
            if (clearSize != 0) {
              resourceLoadDialog.useTitleBar().setTitle(ResStrings.getString(1627) + clearSize);
            }
            if (rollResources.size() != 0) {
              StringBuilder rollResourceString = new StringBuilder();

              rollResourceString.append(ResStrings.getString(1628));

              rollResourceString.append(rollResources);

              resourceLoadDialog.useTitleBar().setTitle(rollResourceString.toString());
            }
            resourceLoadDialog.useTitleBar().setTitle(ResStrings.getString(1630));
            resourceLoadDialog.useTitleBar().useCloseButton();
            resourceLoadDialog.show();
          }
          recoverResource.reset();
        }
      }
    }

    FirstActionStatistics.markTimeStampOfFirstFrame();

    mDispatcher.sendSyncMessage(1495);

    BackgroundTaskExecutor.execute(2, new StartupDelayedTask(this));
  }

  final Handler getWorkHandler() {
    if (null == this.uiHandler) {
      this.uiHandler = new Logger(getClass().getName() + "7102");
    }
    return this.uiHandler;
  }

  @Override
  public final void onPause2() {
    this.mDispatcher.sendSyncMessage(1497);
  }

  private BrowserWindow findOrCreateWindow(LinkTarget target) {
    BrowserWindow bw = null;
    BrowserWindow newWindow;
    if (target.type == 0) {
      if (target.hasFlag(2)) {
        // look for an open window that already shows the requested url
        final String uri = target.url;
        final int n = this.mWindowMgr.getWindowCount();
        newWindow = null;
        for (int i = 0; i < n; ++i) {
          newWindow = (BrowserWindow) this.mWindowMgr.getWindowAt(i);
          if (newWindow != null) {
            if (uri.equalsIgnoreCase(newWindow.getUrl())) {
              break;
            }
            newWindow = null;
          }
        }
      } else if (target.hasFlag(32)) {
        newWindow = currentWebWindow();
      } else {
        newWindow = null;
      }
    } else {
      newWindow = null;
    }
    lookup:
    {
      if (newWindow != null) {
        break lookup;
      }
      if (!target.hasFlag(4)) {
        if (target.hasFlag(64) && this.mWindowMgr.isWindowLimitReached()) {
          newWindow = currentWebWindow();
          break lookup;
        }
        if (target.hasFlag(1)) {
          newWindow = openBackgroundWindow(false, false);
          break lookup;
        }
      }
      newWindow = currentWebWindow();
      final int n = this.mWindowMgr.getWindowCount();
      if (newWindow == null || n != 1 || !newWindow.isReusable()) {
        for (int i = 0; i < n; ++i) {
          BrowserWindow candidate = (BrowserWindow) this.mWindowMgr.getWindowAt(i);
          if (candidate != null && candidate.openedExternally) {
            bw = candidate;
            break;
          }
        }
        if (bw == null) {
          newWindow = openBackgroundWindow(false, false);
        } else {
          final boolean b = this.mWindowMgr.getWindowCount() > 1;
          final int index = this.mWindowMgr.indexOf(bw);
          this.selectWindow(index);
          if (b) {
            newWindow = this.openWindowInternal(false, index, false, true, false);
          } else {
            newWindow = currentWebWindow();
          }
        }
      }
    }
    if (newWindow != currentWebWindow()) {
      int index = this.mWindowMgr.indexOf(newWindow);
      this.mWindowMgr.switchToWindow(index);
    }
    if (!target.hasFlag(8)) {
      newWindow.setEntryMode(1);
      newWindow.entryModeSet = true;
    }
    newWindow.openedExternally = true;
    return newWindow;
  }

  private void handleWindowRequest(LinkTarget target) {
    for (int j = 0; j < this.mWindowMgr.getWindowCount(); ++j) {
      this.mWindowMgr.popWindowStackAt(j);
    }
    BrowserWindow newOpenedWindow = null;
    if (this.mDeviceMgr != null) {
      int sensorMode = SettingModel.getIntValueByKey("ScreenSensorMode", -1);
      this.mDeviceMgr.setScreenSensorMode(sensorMode);
    }
    DialogRegistry.dismissAll();
    this.mPanelManager.hideAllPanels(false);
    switch (target.type) {
      case 0: {
        if (target.url != null && target.url.length() > 0) {
          handleLinkAction(target);
          if (!StringUtil2.isEmpty(target.statsKey)) {
            StatsModel.addCustomStats(target.statsKey);
          }
        }
        break;
      }
      case 1: {
        if (target.url != null && target.url.length() > 0) {
          BrowserWindow searchWindow = findOrCreateWindow(target);
          PanelMessageData panelMessageData = new PanelMessageData();
          panelMessageData.url = target.url;
          String url = SmartUriModel.getDefaultSearchUrl(target.url);
          switch (target.subType) {
            case 3: {
              panelMessageData.openType = 12;
              break;
            }
          }
          UrlHandler handler = new UrlHandler(panelMessageData);
          handler.handle(null, url, this.mContext, panelMessageData.openType == 29 ? 2 : 0);
          searchWindow.loadUrl(url, panelMessageData);
        }
        break;
      }
      case 2: {
        String shareUrl;
        if (StringUtil2.isNotEmpty((String) (shareUrl = ConfigManager.getInstance().getValue("share_url"))) && shareUrl.indexOf("uc_param_str=") < 0) {
          shareUrl = URLUtil.addParamsToUrl(shareUrl, "uc_param_str", "dnvefrpfbicpla");
        }
        if (shareUrl != null && shareUrl.length() > 0) {
          newOpenedWindow = findOrCreateWindow(target);
          newOpenedWindow.postUrl(shareUrl, "UTF-8", new Vector(target.paramKeys), new Vector(target.paramValues));
        }
        break;
      }
      case 3: {
        if (target.url != null && target.url.length() > 0) {
          newOpenedWindow = findOrCreateWindow(target);
          newOpenedWindow.loadDataWithBaseURL("", target.url, "text/html", "utf-8", "");
        }
        break;
      }
      case 5: {
        String str2;
        HashMap intent2 = target.params;
        String winType = (String) intent2.get("windowType");
        if (winType == null) {
          winType = "input_url";
        }
        AbstractContainer currentWindow = this.mWindowMgr.getTopWindow();
        if (currentWindow == null) {
          break;
        }
        if (winType.equals("input_url")) {
          boolean isInputView = currentWindow instanceof SearchInputView;
          if (!isInputView) {
            this.mWindowMgr.popToRootWindow();
            BrowserWindow curRomWindow = currentWebWindow();
            if (curRomWindow != null) {
              AddressBarView titleBar = curRomWindow.barContainer.getTitleBar();
              titleBar.resetState();
              titleBar.switchMode(0, false);
            }
          }
          StatsModel.addCustomStats("bl_4");
          break;
        } else if (winType.equals("search")) {
          str2 = (String) intent2.get("entry");
          boolean isQsnEntry = "qsn".equals(str2);
          boolean aIsQsnTag = "qsd".equals(str2);
          if (isQsnEntry || aIsQsnTag) {
            boolean isOnIndex = this.currentPage == null;
            SearchStats.getInstance().startSession(isOnIndex);
            SearchStats.getInstance().params.put("_swre", str2);
            if (isQsnEntry) {
              SettingFlags.setBoolean("3ECA0C96EC11B7C871C3E8EC949A52EB", true);
              sendMessage(1860);
            }
          }
          boolean isInputView = currentWindow instanceof SearchInputView2;
          if (!isInputView) {
            this.mWindowMgr.popToRootWindow();
            BrowserWindow curRomWindow = currentWebWindow();
            if (curRomWindow != null) {
              AddressBarView searchBar = curRomWindow.barContainer.getTitleBar();
              searchBar.resetState();
              searchBar.switchMode(2, false);
            }
          }
          StatsModel.addCustomStats("bl_5");
          break;
        } else {
          break;
        }
      }
      case 6: {
        this.mDispatcher.postMessageDelayed(1564, 0L);
        break;
      }
      case 7: {
        this.mDispatcher.postMessageDelayed(1121, 0L);
        break;
      }
      case 8: {
        ThemeManager.getInstance().ensureLoaded();
        String str3 = ResStrings.getString(1640);
        ThemeManager.getInstance().ensureLoaded();
        String str4 = ResStrings.getString(1641);
        ThemeManager.getInstance().ensureLoaded();
        String str5 = ResStrings.getString(1642);
        ThemeManager.getInstance().ensureLoaded();
        String str6 = ResStrings.getString(261);
        AlertDialogBuilder dialog = BaseKeyDialog.create(this.mContext, str4);
        dialog.setMessage(str3);
        dialog.setButtonTexts(str5, str6);
        dialog.buttonConfig.defaultButtonId = BaseDialog.positiveButtonId;
        dialog.setOnClickListener(new ConfirmDialogListener(this));
        dialog.showDialog();
        break;
      }
      case 9: {
        BrowserWindow currentWindow = currentWebWindow();
        if (currentWindow == null || currentWindow.isLocked()) {
          break;
        }
        createWindow(false);
        break;
      }
      case 10: {
        HashMap intent3 = target.params;
        String str9 = (String) intent3.get("title");
        String str10 = (String) intent3.get("video_id");
        String str11 = (String) intent3.get("page_url");
        String str12 = (String) intent3.get("index");
        String str13 = (String) intent3.get("src");
        ArrayList<String> uriLists = new ArrayList<String>();
        HashMap extras = target.extras;
        if (extras != null) {
          List list = (List) extras.get("uri_list");
          if (list != null && !list.isEmpty()) {
            List<String> aList = (List<String>) list;
            for (String uri : aList) {
              if (!StringUtil2.isEmpty(uri)) {
                uriLists.add(uri);
              }
            }
          }
        }

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put(MediaKeys.TITLE, str9);
        map.put(MediaKeys.PAGE_URL, str11);
        map.put(MediaKeys.SRC, str13);
        map.put(MediaKeys.INDEX, str12);
        map.put(MediaKeys.VIDEO_ID, str10);
        map.put(MediaKeys.URI_LIST, uriLists);
        this.mDispatcher.postMessageWithObject(1814, 0, 0, map);
        break;
      }
      case 11:{
        break;
      }
      case 12: {
        String wifiUrl = target.url;
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put(MediaKeys.URL, wifiUrl);
        map.put(MediaKeys.SOURCE, MediaSource.thirdparty);
        this.mDispatcher.postMessageWithObject(1815, 0, 0, map);
        break;
      }
      case 13: {
        HashMap intent8 = target.params;
        String text1 = (String) intent8.get("canceltext");
        String text2 = (String) intent8.get("cancelinfo");
        String text3 = (String) intent8.get("yestext");
        String text4 = (String) intent8.get("yesinfo");
        String text5 = (String) intent8.get("content");
        BannerBuilder builder = null;
        BrowserWindow bannerWindow = null;
        AbstractContainer window = this.getCurrentWindow();
        if (null != window) {
          if (window instanceof BrowserWindow) {
            bannerWindow = (BrowserWindow) window;
            builder = bannerWindow.createBanner(FeatureFlags.generateId());
          }
          if (null != bannerWindow) {
            builder.content = text5;
            builder.positiveText = text3;
            builder.negativeText = text1;
            builder.clickListener = new BannerClickListener(this, text4, text2);
            bannerWindow.showBanner(builder.build(), 10000);
          }
        }
        break;
      }

      case 14: {
        String html = FileUtil.extractFileName(target.url);
        if (!StringUtil2.isEmpty(html)) {
          try {
            html = URLDecoder.decode(html, "UTF-8");
          } catch (Throwable ee) {
            ErrorReporter.report();
          }
          this.mDispatcher.postMessageWithObject(1745, 0, 0, html);
        }
        break;
      }

      case 15: {
        HashMap intent7 = target.params;
        if (intent7 == null || !StringUtil2.isNotEmpty((String) intent7.get("cid"))) {
          if (target.url != null && target.url.length() > 0) {
            handleLinkAction(target);
          }
        } else {
          this.mDispatcher.postMessageWithObject(1770, 0, 0, target);
        }
        this.mDispatcher.postMessageWithObject(1831, 0, 0, target);
        break;
      }
      case 16: {
        String str19 = (String) target.params.get("type");
        this.sendMessage(1798, this.mWindowMgr.getWindowCount(), 0, str19);
        if (target.url != null && target.url.length() > 0) {
          this.handleLinkAction(target);
        }
        break;
      }

      case 17: {
        String str20 = (String) target.params.get("entry");
        if ("qsn".equals(str20)) {
          boolean isFirstInit = this.currentPage == null;
          SearchStats.getInstance().startSession(isFirstInit);
          SearchStats.getInstance().params.put("_nsbc", "1");
          SettingFlags.setBoolean("3ECA0C96EC11B7C871C3E8EC949A52EB", true);
          sendMessage(1860);
        } else if (CricketNotifyUtil.ENTRY.equals(str20)) {
          StatsModel.addCustomStats("lr_110");
        }
        this.mDispatcher.postMessageDelayed(1502, 0L);
        break;
      }

      case 18: {
        String str21;
        boolean mustLoadContent = false;
        HashMap intent11 = target.params;
        String str22 = (String) intent11.get("baseurl");
        if (!StringUtil2.isEmpty(target.url)) {
          newOpenedWindow = findOrCreateWindow(target);
          newOpenedWindow.loadDataWithBaseURL(str22, target.url, "text/html", "UTF-8", (String) intent11.get("historyurl"));
          mustLoadContent = true;
        } else if (!StringUtil2.isEmpty(str22)) {
          newOpenedWindow = findOrCreateWindow(target);
          PanelMessageData messageData = new PanelMessageData();
          messageData.url = str22;
          newOpenedWindow.loadUrl(str22, messageData);
          mustLoadContent = true;
        }
        if (mustLoadContent) {
          str21 = target.action;
          boolean mustStartUpload = false;
          if (!StringUtil2.isEmpty(str21)) {
            if ("FBUPLOAD".equals(str21)) {
              mustStartUpload = true;
            }
            if (mustStartUpload) {
              sendMessage(1852);
            }
          }
        }
        break;
      }
    }

    if (newOpenedWindow != null && !allowBack) {
      newOpenedWindow.setDisplayState(1, true);
    }

    BrowserWindow currentWindow = (BrowserWindow) this.mWindowMgr.getActiveWindow();

    if (newOpenedWindow != null && currentWindow != newOpenedWindow) {
      int index = this.mWindowMgr.indexOf(newOpenedWindow);
      this.mWindowMgr.switchToWindow(index);
    }
    this.mController.setReady(true);
  }

  public final void dispatchDownload(DownloadTask2 downloadInfo) {
    if (downloadInfo != null) {
      Message msg = Message.obtain();
      msg.what = 1174;
      if (downloadInfo.window != null && downloadInfo.window == currentWebWindow()) {
        float[] xy = downloadInfo.window.touchPoint;
        if (xy != null) {
          downloadInfo.anchorPoint = new Point((int) xy[0], (int) xy[1]);
        }
      }
      msg.obj = downloadInfo;
      this.mDispatcher.postMessage(msg, 0L);
      BrowserWindow sourceWindow = downloadInfo.window;
      if (sourceWindow != null && sourceWindow == currentWebWindow()) {
        sourceWindow.downloadPosition = sourceWindow.currentPosition;
      }
    }
  }

  @Override
  public final void addDownload(String url, String referer, String contentDisposition, String contentType, long size, boolean hideToolBar, boolean show, String path, String originalUrl, BrowserWindow window) {
    if (url != null) {
      DownloadTask2 info = new DownloadTask2(url);
      info.hideToolBar = hideToolBar;
      info.show = show;
      info.path = path;
      info.fileName = DownloadUtils.parseContentDispositionFilename(contentDisposition);
      info.contentLength = size;
      info.mimeType = contentType;
      info.window = window;
      info.pageTitle = window.getPageTitle();
      if (!TextUtils.isEmpty(originalUrl) && !originalUrl.equals(url)) {
        info.originalUrl = originalUrl;
      }
      setDownloadReferer(referer, info);
      info.fromBrowser = true;
      if (StringUtil2.isEmpty(info.mimeType)) {
        String extension = MimeTypeUtil.getExtension(info.fileName);
        String mimeType = MimeTypeUtil.getInstance().getMimeType(extension);
        info.mimeType = mimeType;
      }
      info.callback = new DownloadResultCallback(this);
      if (MimeTypeUtil.isHandledExternally(info.mimeType, url)) {
        this.mDispatcher.postMessageWithObject(1813, 0, 0, info);
        return;
      }
      this.dispatchDownload(info);
    }
  }

  private static void setDownloadReferer(String referer, DownloadTask2 info) {
    if (AccessControlMgr.isHostInHUCDomain(referer)) {
      // hosts in the HUC domain get the configured referer and their own user agent
      IUserAgent userAgent = CoreFactory.getUserAgent();
      String hucReferer = userAgent.getHUCStringValue("RefererList");
      if (!StringUtil2.isEmpty(hucReferer)) {
        info.referer = hucReferer;
      }
      if (!StringUtil2.isEmpty(userAgent.getUserAgent(referer))) {
        info.userAgent = userAgent.getUserAgent(referer);
      }
    } else {
      info.referer = referer;
    }
  }
}
