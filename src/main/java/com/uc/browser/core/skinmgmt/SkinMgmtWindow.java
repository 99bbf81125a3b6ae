/*
 * Drives the skin management screen: it opens the skin panel, switches themes, wallpapers and page
 * colour themes, and installs downloaded or chosen skin packages. Framework messages arrive
 * through handleMessage and handleMessageSync. Panel actions arrive through the
 * SkinManagerCallback methods, download results through the SilentIconHost callbacks, and global
 * events through notify. Every theme or wallpaper change goes through applyThemeWithAnimation or
 * applyWallpaperPath, then applyThemeWithoutAnimation, and ends in loadWallpaperBitmap. That last
 * step scales the image into BitmapScaler.sharedBitmap and saves the choice to SettingModel.
 * openSkinWindow creates the shared maps and the WallpaperManager, and the download and upgrade
 * paths need those objects before they run.
 */
package com.uc.browser.core.skinmgmt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.SkinUpgradeModel;
import com.MelvaLor.model.StatsModel;
import com.uc.GlobalConst;
import com.uc.base.image.ImageCache;
import com.uc.base.image.ImageModule;
import com.uc.base.system.SystemPaths;
import com.uc.base.system.SystemUtil;
import com.uc.base.system.config.ChannelConfig;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.assistant.UCAssert;
import com.uc.base.util.device.ScreenMetrics;
import com.uc.base.util.log.LogWriter;
import com.uc.base.util.stats.PaControl;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.base.util.temp.TempPreferences;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.CloudConfig;
import com.uc.browser.InnerUCMobile;
import com.uc.browser.core.download.DownloadRequest;
import com.uc.browser.core.download.DownloadType;
import com.uc.browser.core.download.SilentIconHost;
import com.uc.browser.core.download.TaskExtras;
import com.uc.browser.core.homepage.mask.HomepageMask;
import com.uc.browser.webwindow.ActionTracker;
import com.uc.config.loader.ConfigHelper;
import com.uc.app.data.StringLine;
import com.uc.app.data.StringListData;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.NamedHandler;
import com.uc.framework.NotificationIds;
import com.uc.framework.PanelMessageData;
import com.uc.framework.core.FrameworkContext;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.theme.ThemeItem;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.theme.ThemeUtil;
import com.uc.framework.ui.widget.LayoutCallback;
import com.uc.framework.ui.widget.dialog.BaseKeyDialog;
import com.uc.framework.ui.widget.dialog.BaseListDialog;
import com.uc.framework.ui.widget.toast.ToastManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Acts as the window listener, the download listener and the skin panel's callback at once, so
 * every path below shares the same fields.
 */
public final class SkinMgmtWindow extends EmptyWindowListener implements SilentIconHost, SkinManagerCallback {
   private SkinManagerPanel skinPanel;
   private WallpaperManager wallpaperManager;
   private SkinPreviewLayout previewLayout;
   /**
    * Maps a download url to the WallpaperInfo or ThemeItem being fetched. An entry present means
    * that url is in flight, so a second request for it is refused. Entries are removed on install,
    * on failure or through showInstallResult. The map is created in openSkinWindow.
    */
   private HashMap downloadingItems;
   /**
    * Maps a generated request id to the ThemeItem whose upgrade check is pending. onNotify removes
    * the entry when the reply arrives.
    */
   private HashMap upgradeRequests;
   /**
    * Text and background colours of the selected page colour theme, taken from entries 3 and 2 of
    * its array. They fall back to the defaults also used by the default theme entry.
    */
   private int pageTextColor = -10066330;
   private int pageBackgroundColor = -1;
   /**
    * Millisecond timestamp used as the base name of a cropped image and its .ini file.
    * cropWallpaperImage sets it, and the crop result message 1081 reads it back, so a second crop
    * started before the first returns overwrites it.
    */
   private String croppedFileName;
   /**
    * Last path that passed isValidWallpaper. refreshWallpaperBackground reads it in wallpaper
    * mode, and saveThemeSettings stores it as CurrentCustomSkinBg.
    */
   private String wallpaperPath;
   /**
    * Last theme path applied. When the window returns to the foreground, it is set on the current
    * theme again.
    */
   private String themePath;
   /**
    * True when the pending crop came from the gallery picker. Message 1079 reopens the gallery
    * only in that case, and 1083 clears the flag.
    */
   private boolean pickingFromGallery = false;
   /**
    * -1 means not yet read from TempPreferences, and 0 means no earlier change is known. Otherwise
    * it is the last change time in milliseconds, saved on BEFORE_EXIT.
    */
   private long lastSkinChangeTime = -1L;
   /**
    * Lower-cased theme folder name mapped to a stats key, loaded lazily by isSolidTheme. It stays
    * null while the config cannot be loaded.
    */
   private Map solidThemeStats = null;
   /**
    * Created on the main looper the first time scheduleRefresh runs, then reused for each posted
    * refreshRunnable.
    */
   private Handler refreshHandler;
   private Runnable refreshRunnable = new WindowRefreshRunnable(this);

   public SkinMgmtWindow(FrameworkContext context) {
      super(context);
      // On a cover install, message 1406 is queued for five seconds later, and its handler calls
      // refreshInstalledThemes.
      if(SettingModel.isCoverInstall()) {
         this.mDispatcher.sendEmptyMessageDelayed(1406, 5000L);
      }

      // Scaled wallpaper copies from a previous install are dropped so they get rebuilt.
      if(SettingModel.isCoverInstall()) {
         File cacheDir = new File(GlobalConst.gDataDir + "/downWallpaper/");
         if(cacheDir.exists()) {
            File[] files = cacheDir.listFiles();
            if(files != null) {
               int count = files.length;

               for(int index = 0; index < count; ++index) {
                  File file = files[index];
                  String name = file.getName();
                  // These suffixes match the cache names built in loadWallpaperBitmap. Only those
                  // scaled copies are deleted, so imported wallpapers in the same folder stay.
                  if(name.endsWith("_portrait.jpg") || name.endsWith("_landscape.jpg")) {
                     file.delete();
                  }
               }

            }
         }
      }
   }

   /**
    * Reloads ThemeManager's installed list only on a cover install. Any other start leaves it as
    * loaded.
    */
   private static void refreshInstalledThemes() {
      if(SettingModel.isCoverInstall()) {
         ThemeManager.getInstance().refresh();
      }

   }

   /**
    * Rebuilds the panel's wallpaper list in a fixed order: built-in, then downloaded, then
    * recommended, then the add tile. It returns the count without the tile. For example, 3
    * built-in, 1 downloaded and 2 recommended give 7 cells and a return of 6. With no panel open
    * it returns 0 and touches nothing. reload first makes the manager rescan its files.
    */
   private int refreshWallpaperList(boolean reload) {
      int count;
      if(this.skinPanel != null) {
         if(reload) {
            this.wallpaperManager.refresh();
         }

         List builtIn = this.wallpaperManager.skinList;
         List installed = this.wallpaperManager.downloadedList;
         List online = this.wallpaperManager.recommendedList;
         SkinManagerPanel panel = this.skinPanel;
         panel.localSkins.clear();
         panel.localSkins.addAll(builtIn);
         panel.localSkins.addAll(installed);
         panel.localSkins.addAll(online);
         panel.localSkins.add(WallpaperListWindow.addLocalItem);
         panel.loadShadowDrawable().notifyDataChanged();
         // The add tile is left out of the count, so callers see only real wallpapers.
         count = builtIn.size() + installed.size() + online.size();
      } else {
         count = 0;
      }

      return count;
   }

   /**
    * Replaces the panel's theme cells with the installed themes converted to SkinItems, followed
    * by the add-online tile. When ThemeManager returns null, the old cells are kept and 0 is
    * returned.
    */
   private int refreshThemeList() {
      int count;
      if(this.skinPanel != null) {
         List themes = ThemeManager.getInstance().getThemeList(true);
         SkinManagerPanel panel = this.skinPanel;
         if(themes != null) {
            panel.onlineSkins.clear();
            Iterator iterator = themes.iterator();

            while(iterator.hasNext()) {
               ThemeItem theme = (ThemeItem)iterator.next();
               SkinItem item = SkinManagerPanel.toSkinItem(theme);
               panel.onlineSkins.add(item);
            }

            // The tile goes last so it stays after the real themes after every rebuild.
            panel.onlineSkins.add(SkinGridPage.addOnlineItem);
            panel.getLocalSkinGrid().notifyDataChanged();
         }

         count = themes != null ? themes.size() : 0;
      } else {
         count = 0;
      }

      return count;
   }

   /**
    * Builds the page colour theme choices from cloud config. It updates the stored colours for the
    * current id and hands the list to the footer bar. Each element is a six-slot array: id, name,
    * then four ints, of which slots 2 and 3 are read back as background and text colour. It
    * returns the number of choices, or 0 with no panel.
    */
   private int refreshColorThemes() {
      int count;
      if(this.skinPanel != null) {
         // An unset PageColorTheme counts as id "0", the same id the fallback entry uses.
         String currentTheme = SettingModel.getValueByKey("PageColorTheme");
         if(StringUtil.isEmpty(currentTheme)) {
            currentTheme = "0";
         }

         ArrayList colorThemes = new ArrayList();

         try {
            // Entries are separated by "|". Anything after a "$" in an entry is dropped, and the
            // rest is split on ";".
            String config = CloudConfig.getValue("web_page_color_theme_10");
            if(!StringUtil.isEmpty(config)) {
               String[] entries = StringUtil.split(config, "|");
               for(String entry : entries) {
                  // Example: the entry "3;Green;1;2;3;4$x" keeps "3;Green;1;2;3;4", giving six
                  // parts. Entries with fewer than six parts are skipped, and a non-numeric colour
                  // part becomes 0.
                  String[] parts = StringUtil.split(StringUtil.split(entry, "$")[0], ";");
                  if(parts.length >= 6) {
                     Object[] colorTheme = new Object[]{new String(parts[0]), new String(parts[1]), Integer.valueOf(StringUtil.toInt(parts[2], 0)), Integer.valueOf(StringUtil.toInt(parts[3], 0)), Integer.valueOf(StringUtil.toInt(parts[4], 0)), Integer.valueOf(StringUtil.toInt(parts[5], 0))};
                     colorThemes.add(colorTheme);
                     if(currentTheme.equals(colorTheme[0])) {
                        this.pageTextColor = ((Integer)colorTheme[3]).intValue();
                        this.pageBackgroundColor = ((Integer)colorTheme[2]).intValue();
                     }
                  }
               }
            }
         } catch (Exception e) {
            ErrorReporter.report();
         }

         // With no usable config entry, one built-in default is offered, and the stored id is
         // forced back to "0" so it matches what is shown.
         if(colorThemes.isEmpty()) {
            Object[] defaultTheme = new Object[6];
            defaultTheme[0] = "0";
            ThemeManager.getInstance().getCurrentTheme();
            defaultTheme[1] = ThemeResources.getString(2419);
            defaultTheme[2] = Integer.valueOf(-1);
            defaultTheme[3] = Integer.valueOf(-13421773);
            defaultTheme[4] = Integer.valueOf(-10066330);
            defaultTheme[5] = Integer.valueOf(-2039584);
            colorThemes.add(defaultTheme);
            SettingModel.setValueByKey("PageColorTheme", "0");
            this.pageTextColor = -10066330;
            this.pageBackgroundColor = -1;
         }

         // Theme "5" is the transparent page color, always offered last.
         Object[] transparentTheme = new Object[6];
         transparentTheme[0] = new String("5");
         ThemeManager.getInstance().getCurrentTheme();
         transparentTheme[1] = ThemeResources.getString(2420);
         transparentTheme[2] = Integer.valueOf(1291845632);
         transparentTheme[3] = Integer.valueOf(-1);
         transparentTheme[4] = Integer.valueOf(-1);
         transparentTheme[5] = Integer.valueOf(654311423);
         colorThemes.add(transparentTheme);
         // Without a footer bar the list is built but not shown. The count is still returned.
         SkinManagerPanel panel = this.skinPanel;
         if(panel.footerBar != null) {
            panel.footerBar.setColorThemes(colorThemes, currentTheme);
         }

         // This count includes the transparent entry, so it is at least 2 whenever the panel
         // exists.
         count = colorThemes.size();
      } else {
         count = 0;
      }

      return count;
   }

   /**
    * Hands a ThemeItem, converted with SkinHelper.toItem, or a WallpaperInfo as is, to the panel's
    * unselectSkin. It is used after a download fails or its install result is shown. Null items
    * and a closed panel are ignored, and any other type trips the assertion and is then skipped.
    */
   private void addSkinItem(Object item) {
      if(this.skinPanel != null) {
         SkinManagerPanel panel = this.skinPanel;
         if(item != null) {
            UCAssert.mustOk(item instanceof ThemeItem || item instanceof WallpaperInfo);
            if(item instanceof ThemeItem || item instanceof WallpaperInfo) {
               panel.unselectSkin(item instanceof WallpaperInfo ? (Skinnable)item : SkinHelper.toItem((ThemeItem)item));
            }
         }
      }

   }

   /**
    * Returns Boolean.TRUE for any non-null message except 1407, which returns null. Message 1304
    * with a bundle instead returns the result of applying its theme path. A null message returns
    * null.
    */
   @Override
   public final Object handleMessageSync(Message message) {
      Boolean result = null;
      if(message != null) {
         // Reapplies the mode matching the stored night flag, with notify false, so no settings
         // are written and no notifications are posted.
         if(message.what == 1089) {
            if(SettingModel.getBooleanValueByKey("IsNightMode")) {
               this.applyThemeByMode(1, false);
            } else {
               this.applyThemeByMode(0, false);
            }
         } else if(message.what == 1304) {
            if(message.obj != null) {
               Bundle bundle = (Bundle)message.obj;
               String path = bundle.getString("bundle_skinmgmt_theme_path");
               boolean notify = bundle.getBoolean("bundle_skinmgmt_theme_notify");
               return Boolean.valueOf(this.applyThemeWithoutAnimation(path, notify));
            }
         } else if(message.what == 1080) {
            int resultCode = message.arg1;
            Intent data = (Intent)message.obj;
            if(data == null) {
               ToastManager toast = ToastManager.getInstance();
               ThemeManager.getInstance().getCurrentTheme();
               toast.show(ThemeResources.getString(977), 0);
            } else {
               this.pickingFromGallery = true;
               this.cropWallpaperImage(data.getData());
            }
         } else if(message.what == 1079) {
            if(this.pickingFromGallery) {
               this.pickWallpaperFromGallery();
            }
         } else if(message.what == 1408) {
            if(message.obj instanceof Boolean) {
               boolean black = ((Boolean)message.obj).booleanValue();
               if(SystemUtil.isTablet()) {
                  SkinBackgroundDrawer.setBlackBackground(black);
                  if(this.mWindowMgr != null) {
                     this.mWindowMgr.refreshStatusBar();
                  }

                  HomepageMask.setMaskEnabled(!black);
               }
            }
         } else if(message.what == 1409) {
            if(message.obj instanceof Boolean) {
               boolean useCustom = ((Boolean)message.obj).booleanValue();
               if(SystemUtil.isTablet()) {
                  SkinBackgroundDrawer.setUseCustomStatusBar(useCustom);
                  if(this.mWindowMgr != null) {
                     this.mWindowMgr.refreshStatusBar();
                  }
               }

               if(useCustom) {
                  int color = message.arg1;
                  if(SystemUtil.isTablet()) {
                     SkinBackgroundDrawer.setCustomStatusBarColor(color);
                  }
               }
            }
         } else {
            if(message.what == 1407) {
               return result;
            }

            // Toggles the tint on the wallpaper preview image and redraws the preview layer at
            // once.
            if(message.what == 1593 && message.obj != null && message.obj instanceof Boolean) {
               Boolean visible = (Boolean)message.obj;
               SkinPreviewLayout layout = this.previewLayout;
               boolean overlayVisible = visible.booleanValue();
               layout.imageView.tinted = overlayVisible;
               this.previewLayout.invalidate();
            }
         }

         result = Boolean.valueOf(true);
      }

      return result;
   }

   @Override
   public final void handleMessage(Message message) {
      // Message 1076 opens the panel on its current tab. Message 1077 opens tab 2, and with arg1
      // equal to 1 also switches to the transparent page colour.
      if(message.what == 1076) {
         this.openSkinWindow(-1);
      } else if(message.what == 1077) {
         this.openSkinWindow(2);
         if(message.arg1 == 1) {
            this.applyTransparentPageColor();
            StatsModel.addCustomStats("knbgd_lr03");
         }
      } else if(message.what == 1078) {
         // Pops the window only while the skin panel is open, because skinPanel is cleared on
         // exit.
         if(this.skinPanel != null) {
            this.mWindowMgr.popWindow(false);
         }
      } else if(message.what == 1081) {
         int resultCode = message.arg1;
         Intent data = (Intent)message.obj;
         if(data == null) {
            ToastManager toast = ToastManager.getInstance();
            ThemeManager.getInstance().getCurrentTheme();
            toast.show(ThemeResources.getString(977), 0);
         } else {
            String imagePath = this.wallpaperManager.downloadDir + this.croppedFileName + ".jpg";
            if(!(new File(imagePath)).exists()) {
               ToastManager toast = ToastManager.getInstance();
               ThemeManager.getInstance().getCurrentTheme();
               toast.show(ThemeResources.getString(977), 0);
            } else {
               // Writes a minimal .ini next to the image so WallpaperManager can load it like a
               // downloaded wallpaper. Only the file name and the add time have values.
               StringBuffer info = (new StringBuffer()).append("wallpaperName=\n").append("wallpaperFileName=" + this.croppedFileName + ".jpg\n").append("logoFileName=\n").append("fileMd5=\n").append("size=\n").append("addTime=" + System.currentTimeMillis() + "\n");
               String iniName = this.croppedFileName + ".ini";
               String iniPath = this.wallpaperManager.downloadDir + iniName;

               try {
                  // The stream opens in append mode, so an existing .ini of the same name is
                  // extended rather than replaced.
                  FileOutputStream stream = new FileOutputStream(iniPath, true);
                  try {
                     stream.write(info.toString().getBytes());
                     stream.flush();
                  } finally {
                     stream.close();
                  }
                  // The wallpaper is applied before the list reload, and the reload rescans the
                  // folder, so the new entry shows up in the downloaded section.
                  this.applyWallpaper(this.wallpaperManager.loadDownloadedSkin(iniName));
                  this.refreshWallpaperList(true);
               } catch (Exception e) {
                  ErrorReporter.report();
               }
            }
         }
      } else if(message.what == 1090) {
         // Unlike 1089, the mode comes from arg1 and the change is saved and broadcast.
         this.applyThemeByMode(message.arg1, true);
      } else if(message.what == 1082) {
         // Results from the file chooser and from message 1091 pass a null url. No
         // downloadingItems entry is touched for them.
         String path = ((Bundle)message.obj).getString("bundle_filechoose_return_path");
         if(path != null) {
            this.handleThemePackage(path, (String)null);
         }
      } else if(message.what == 1091) {
         String path = (String)message.obj;
         if(path != null) {
            this.handleThemePackage(path, (String)null);
         }
      } else if(message.what == 1092) {
         String path = (String)message.obj;
         if(path != null) {
            // A wallpaper package can arrive before the panel was ever opened, so the manager is
            // created on demand here.
            if(this.wallpaperManager == null) {
               this.wallpaperManager = new WallpaperManager();
            }

            this.handleWallpaperPackage(path, (String)null);
         }
      } else if(message.what == 1406) {
         refreshInstalledThemes();
      } else if(message.what == 1083) {
         // An image uri from outside the gallery picker goes to cropping with the gallery flag
         // cleared.
         if(message.obj != null && message.obj instanceof Uri) {
            this.pickingFromGallery = false;
            this.cropWallpaperImage((Uri)message.obj);
         }
      } else if(message.what == 1084) {
         // Message 1084 is posted by postDownloadedFile. ThemeManager returning a non-empty name
         // for the path counts as a successful install. Otherwise the failure result is shown for
         // the url.
         if(message.obj instanceof Bundle) {
            Bundle bundle = (Bundle)message.obj;
            String path = bundle.getString("path");
            String url = bundle.getString("url");
            String themeName = ThemeManager.getInstance().getThemeNameFromPath(path);
            boolean installed;
            if(themeName != null && themeName.length() > 0) {
               ToastManager toast = ToastManager.getInstance();
               ThemeManager.getInstance().getCurrentTheme();
               toast.show(ThemeResources.getString(2422), 0);
               // A downloaded theme replaces its placeholder: the map entry is dropped and that
               // ThemeItem is handed to removeTheme.
               if(url != null) {
                  ThemeItem downloaded = (ThemeItem)this.downloadingItems.get(url);
                  this.downloadingItems.remove(url);
                  ThemeManager.removeTheme(downloaded);
               }

               // Only path and justInstalled are set on the new ThemeItem, and the theme is
               // applied without the name toast. The theme list is then rebuilt.
               ThemeItem theme = new ThemeItem();
               theme.path = themeName;
               theme.justInstalled = true;
               this.applyThemeItem(theme, false);
               this.refreshThemeList();
               installed = true;
            } else {
               installed = false;
            }

            if(!installed) {
               this.showInstallResult(url, ".uct", true);
            }
         }
      } else if(message.what == 1086) {
         this.applyTransparentPageColor();
      } else if(message.what == 1085 && message.obj instanceof LayoutCallback) {
         LayoutCallback callback = (LayoutCallback)message.obj;
         if(this.previewLayout != null) {
            SkinPreviewLayout layout = this.previewLayout;
            if(layout.bottomBar != null) {
               SkinBottomBar bottomBar = layout.bottomBar;
               bottomBar.callback = callback;
               if(bottomBar.callback != null) {
                  bottomBar.callback.onViewAttached(bottomBar);
                  // A zero width or height means the bar is not laid out yet, so no offset is
                  // sent.
                  if(bottomBar.getWidth() > 0 && bottomBar.getHeight() > 0) {
                     bottomBar.callback.onOffsetChanged(bottomBar.getWidth(), bottomBar.getHeight());
                  }
               }
            }
         }
      }
   }

   /**
    * Opens the skin window. The download map, the upgrade map, the WallpaperManager and the panel
    * are created once and reused across openings. The downloadWallpaper, downloadTheme and
    * checkThemeUpgrade callbacks rely on these objects. A negative tabIndex keeps the panel's
    * current tab.
    */
   private void openSkinWindow(int tabIndex) {
      PaControl.startTimer("c7");
      if(this.downloadingItems == null) {
         this.downloadingItems = new HashMap();
      }

      if(this.upgradeRequests == null) {
         this.upgradeRequests = new HashMap();
      }

      if(this.wallpaperManager == null) {
         this.wallpaperManager = new WallpaperManager();
      }

      if(this.skinPanel == null) {
         this.skinPanel = new SkinManagerPanel(this.mContext, this);
      }

      // The wallpaper cells load their pictures through the image loader.
      ImageModule.init();
      // Installed themes are reloaded before the lists are built, so refreshThemeList sees them.
      refreshInstalledThemes();
      this.refreshWallpaperList(true);
      this.refreshThemeList();
      this.refreshColorThemes();
      if(tabIndex >= 0) {
         this.skinPanel.selectTab(tabIndex);
      }

      // The lists are filled before the push, so the window shows complete data on its first draw.
      this.mWindowMgr.pushWindow(this.skinPanel, true);
      ActionTracker.track();
      PaControl.endTimer("c7");
   }

   /**
    * Dropping the panel makes the refresh methods return 0 and sends key events to default
    * handling until the next openSkinWindow builds a new panel.
    */
   @Override
   public final void onWindowExitEvent(boolean animated) {
      super.onWindowExitEvent(animated);
      this.skinPanel = null;
   }

   /**
    * Closes the skin window and sends message 1154 to open the wallpaper store page, with panel
    * type 14. For the zh-cn language a fixed address is used. Other languages use the
    * cloud-configured address and fall back to a default when it is empty.
    */
   @Override
   public final void openWallpaperStore() {
      this.mWindowMgr.popWindow(false);
      PanelMessageData data = new PanelMessageData();
      if("zh-cn".equals(SystemUtil.getLanguage())) {
         data.url = "ext:e:http://skin.browser.example/index?param_str=dnfrmipfprssvepi";
      } else {
         String address = CloudConfig.getValue("uc_wallpaper_addr");
         data.url = StringUtil.isEmpty(address)
               ? "http://skins.browser-intl.example/skin_gj/skins/u3_index?param_str=dnfrmipfprssvelacp&type=1" : address;
      }

      data.type = 14;
      Message message = new Message();
      message.what = 1154;
      message.obj = data;
      this.mDispatcher.sendMessage(message);
   }

   /**
    * Same as openWallpaperStore, but for the theme store, with panel type 13 and its own cloud
    * address key.
    */
   @Override
   public final void openThemeStore() {
      this.mWindowMgr.popWindow(false);
      PanelMessageData data = new PanelMessageData();
      if("zh-cn".equals(SystemUtil.getLanguage())) {
         data.url = "ext:e:http://skin.browser.example/index?param_str=dnfrmipfprssvepi&type=0";
      } else {
         String address = CloudConfig.getValue("uc_themes_addr");
         data.url = StringUtil.isEmpty(address)
               ? "http://skins.browser-intl.example/skin_gj/skins/u3_index?param_str=dnfrmipfprssvelacp&type=0" : address;
      }

      data.type = 13;
      Message message = new Message();
      message.what = 1154;
      message.obj = data;
      this.mDispatcher.sendMessage(message);
   }

   @Override
   public final void pickWallpaper() {
      this.pickWallpaperFromGallery();
   }

   /**
    * Asks for the file chooser through message 1431, starting at the SD card path and showing only
    * .uct files. The chosen path comes back as message 1082, which goes to handleThemePackage.
    */
   @Override
   public final void openSkinFileChooser() {
      Bundle bundle = new Bundle();
      bundle.putInt("bundle_filechoose_callback_msg", 1082);
      bundle.putString("bundle_filechoose_file_path", SystemPaths.getSdcardPath());
      bundle.putStringArray("bundle_filechoose_file_name_filters", new String[]{".uct"});
      Message message = new Message();
      message.what = 1431;
      message.arg1 = 0;
      message.obj = bundle;
      this.mDispatcher.sendMessageDelayed(message, 0L);
   }

   /**
    * Starts a wallpaper download into the SavePath setting. It returns false for a null wallpaper,
    * a null source path, or a url already being downloaded. The map entry is added before the task
    * starts, so the download callbacks can find the item by url.
    */
   @Override
   public final boolean downloadWallpaper(WallpaperInfo wallpaper) {
      if(wallpaper != null) {
         String url = wallpaper.sourcePath;
         if(url != null && this.downloadingItems.get(url) == null) {
            this.downloadingItems.put(url, wallpaper);
            TaskExtras task = new TaskExtras(url, SettingModel.getValueByKey("SavePath"), null);
            task.listener = this;
            task.start();
            return true;
         }
      }

      return false;
   }

   /**
    * Same as downloadWallpaper, keyed by the theme's downloadUrl.
    */
   @Override
   public final boolean downloadTheme(ThemeItem theme) {
      if(theme != null) {
         String url = theme.downloadUrl;
         if(url != null && this.downloadingItems.get(url) == null) {
            this.downloadingItems.put(url, theme);
            TaskExtras task = new TaskExtras(url, SettingModel.getValueByKey("SavePath"), null);
            task.listener = this;
            task.start();
            return true;
         }
      }

      return false;
   }

   /**
    * Mode 0 restores the day look and mode 1 switches to the night theme. Any other mode does
    * nothing. In day mode, the custom background mode uses the stored wallpaper and falls back to
    * the default theme if that fails. Otherwise the stored theme is used when it is installed and
    * enabled, and the default theme in every other case.
    */
   private void applyThemeByMode(int mode, boolean notify) {
      if(mode == 0) {
         if(SettingModel.getBooleanValueByKey("IsCustomSkinBgMode")) {
            String wallpaper = SettingModel.getValueByKey("CurrentCustomSkinBg");
            boolean applied = false;
            if(wallpaper != null && wallpaper.length() > 0) {
               applied = this.applyWallpaperPath(wallpaper, notify);
            }

            if(!applied) {
               this.applyThemeWithAnimation("theme/default/", notify);
            }
         } else {
            String currentTheme = SettingModel.getValueByKey("CurrentTheme");
            // Night and transparent are excluded because they are never a day theme to return to.
            if(currentTheme != null && currentTheme.length() > 0 && !"theme/night/".equals(currentTheme) && !"theme/transparent/".equals(currentTheme)) {
               // Theme list paths end in "/", so a stored "theme/abc" is compared as "theme/abc/".
               // A path already ending in "/" is kept.
               String themeDir = currentTheme != null && !currentTheme.endsWith("/") ? currentTheme + "/" : currentTheme;
               // The scan stops at the first theme with the same path. That theme's enabled flag
               // decides, and no match counts as unusable.
               Iterator iterator = ThemeManager.getInstance().getThemeList(false).iterator();

               boolean usable;
               while(true) {
                  if(!iterator.hasNext()) {
                     usable = false;
                     break;
                  }

                  ThemeItem theme = (ThemeItem)iterator.next();
                  if(theme.path != null && theme.path.equals(themeDir)) {
                     usable = theme.enabled;
                     break;
                  }
               }

               if(usable) {
                  this.applyThemeWithAnimation(currentTheme, notify);
                  return;
               }

               this.applyThemeWithAnimation("theme/default/", notify);
               return;
            }

            this.applyThemeWithAnimation("theme/default/", notify);
         }
      } else if(mode == 1) {
         this.applyThemeWithAnimation("theme/night/", notify);
      }

   }

   @Override
   public final void applyWallpaperItem(WallpaperInfo wallpaper) {
      this.applyWallpaper(wallpaper);
   }

   /** Installs a wallpaper package from the export dialog; true when it was installed. */
   static boolean access$2300(SkinMgmtWindow window, String path, String url) {
      return window.installWallpaperPackage(path, url);
   }

   /** Tells that the package at the url could not be installed. */
   static void access$2800(SkinMgmtWindow window, String url, String extension) {
      window.showInstallResult(url, extension, true);
   }

   /** Applies the theme at the path and names it in a toast. */
   final void applyTheme(String themePath, String themeName) {
      if(this.applyThemeWithAnimation(themePath, true) && !StringUtil.isEmpty(themeName)) {
         ToastManager.getInstance().show(themeName, 0);
      }
   }

   /** Back to the default page colour (theme "0"). */
   final void useDefaultPageColor() {
      // applyPageColor reads only slots 0, 2 and 3, so a four-slot array is enough here.
      this.applyPageColor(new Object[] {"0", null, Integer.valueOf(-1), Integer.valueOf(-10066330)});
   }

   /**
    * Selects a page colour theme and returns whether anything changed. Picking the current id
    * again outside night mode returns false. In night mode the same id still goes through, which
    * leaves night mode. The transparent id "5" may be refused on low memory: a dialog is shown and
    * false is returned, and the stored colours stay.
    */
   @Override
   public final boolean applyPageColor(Object[] colorTheme) {
      String themeId = (String)colorTheme[0];
      String currentTheme = SettingModel.getValueByKey("PageColorTheme");
      boolean changed;
      if(!StringUtil.isEmpty(currentTheme) && currentTheme.equals(themeId) && !SettingModel.getBooleanValueByKey("IsNightMode")) {
         changed = false;
      } else {
         if(themeId.equals("5")) {
            // The transparent background is refused when isLowMemory is true. The dialog gets the
            // batch delete listener.
            if(isLowMemory()) {
               BaseListDialog dialog = new SkinConfirmDialog(this.mContext);
               dialog.setOnClickListener(new BatchDeleteClickListener(this));
               StatsModel.addCustomStats("knbgd_15cx");
               dialog.show();
               StatsModel.addCustomStats("knbgd_13");
               return false;
            }

            StatsModel.addCustomStats("knbgd_11");
            this.applyTransparentPageColor();
         } else {
            // Any other id is stored first, so applyThemeByMode(0) below runs with the new id
            // already saved.
            SettingModel.setValueByKey("PageColorTheme", themeId);
            if(SettingModel.getBooleanValueByKey("IsNightMode")) {
               this.applyThemeByMode(0, true);
            }

            if(this.skinPanel != null) {
               this.skinPanel.moveTabBar();
            }

            ToastManager toast = ToastManager.getInstance();
            ThemeManager.getInstance().getCurrentTheme();
            toast.show(ThemeResources.getString(2418), 0);
         }

         // Listeners hear about transparency only when the change enters or leaves "5".
         if("5".equals(currentTheme) || "5".equals(themeId)) {
            NotificationCenter.getInstance().post(new NotificationEvent(NotificationIds.PAGE_TRANSPARENCY_CHANGED));
         }

         // Slot 3 is the text colour and slot 2 the background, the same order refreshColorThemes
         // reads.
         this.pageTextColor = ((Integer)colorTheme[3]).intValue();
         this.pageBackgroundColor = ((Integer)colorTheme[2]).intValue();
         StatsModel.addPageThemeClick();
         changed = true;
      }

      return changed;
   }

   /** True while a custom skin (a wallpaper background) is the chosen theme. */
   public static boolean isCustomSkinEnabled() {
      return SettingModel.getBooleanValueByKey("IsCustomSkinBgMode");
   }

   /**
    * Compares available memory with a limit from cloud config, 700 by default, multiplied by 1024.
    * The default gives 716800, and a config value of "512" gives 524288. A non-numeric value is
    * reported and the default is kept.
    */
   public static boolean isLowMemory() {
      String config = CloudConfig.getValue("transparent_bgd_mem");
      int limit = 700;
      if(!StringUtil.isEmpty(config)) {
         try {
            limit = Integer.valueOf(config).intValue();
         } catch (Exception e) {
            ErrorReporter.report();
         }
      }

      return ScreenMetrics.getAvailableMemory() < limit * 1024;
   }

   /**
    * Makes sure a picture sits behind transparent pages, then stores page colour "5". In night
    * mode, a real non-solid stored theme is restored through day mode, and otherwise the first
    * built-in wallpaper is applied. In day mode, an empty or solid current theme is replaced by
    * that wallpaper. The low-memory check is done in applyPageColor, and messages 1077 and 1086
    * call this method directly.
    */
   final void applyTransparentPageColor() {
      if(SettingModel.getBooleanValueByKey("IsNightMode")) {
         String currentTheme = SettingModel.getValueByKey("CurrentTheme");
         if(!TextUtils.isEmpty(currentTheme) && !ThemeUtil.isEmptyTheme(currentTheme) && !this.isSolidTheme(currentTheme)) {
            this.applyThemeByMode(0, true);
         } else {
            this.applyFirstWallpaper();
         }
      } else {
         ThemeResources theme = ThemeManager.getInstance().getCurrentTheme();
         boolean solid = this.isSolidTheme(theme.getThemePath());
         if(ThemeUtil.isEmptyTheme(theme.getThemePath()) || solid) {
            this.applyFirstWallpaper();
         }
      }

      SettingModel.setValueByKey("PageColorTheme", "5");
      if(this.skinPanel != null) {
         this.skinPanel.moveTabBar();
      }

      ToastManager toast = ToastManager.getInstance();
      ThemeManager.getInstance().getCurrentTheme();
      toast.show(ThemeResources.getString(2418), 0);
   }

   /**
    * Applies the first built-in wallpaper if the list has one, and does nothing otherwise. It
    * reads the manager, so openSkinWindow or one of the lazy creations must have run first.
    */
   private void applyFirstWallpaper() {
      List builtIn = this.wallpaperManager.skinList;
      if(builtIn != null && !builtIn.isEmpty()) {
         this.applyWallpaper((WallpaperInfo)builtIn.get(0));
      }

   }

   /**
    * Applies the wallpaper image and records its kind in settings. An empty dirPath marks a
    * built-in wallpaper (IsDefWallPage "1"), and any other path a custom one. The flags and the
    * change time are written even when applyWallpaperPath returned false.
    */
   private void applyWallpaper(WallpaperInfo wallpaper) {
      this.applyWallpaperPath(wallpaper.dirPath + wallpaper.wallpaperFileName, true);
      HashMap settings = new HashMap();
      settings.put("IsDefWallPage", wallpaper.dirPath.length() == 0 ? "1" : "0");
      settings.put("IsCustomWallPage", wallpaper.dirPath.length() > 0 ? "1" : "0");
      settings.put("IsBuildInTheme", "0");
      SettingModel.setValueByKeys(settings, true);
      StatsModel.addFunStateStats("skin_1");
      this.recordSkinChangeTime();
   }

   /**
    * Counts how long the previous skin change is ago, then stores now as the new time. The buckets
    * are under 1 hour, 1 day, 3, 7, 15, 30, 60 and 90 days, and beyond. For example, 7,200,000 ms
    * elapsed gives 7200 s, which is not under 3600 but is under 86400, so "skin_tm_02" is counted.
    */
   private void recordSkinChangeTime() {
      long now = System.currentTimeMillis();
      // The stored time is read only once per process. The field keeps the value from then on.
      if(this.lastSkinChangeTime == -1L) {
         this.lastSkinChangeTime = TempPreferences.getLong("last_change_skin_or_wallpaper_time", 0L);
      }

      long lastChange = this.lastSkinChangeTime;
      if(lastChange != 0L) {
         long elapsed = now - lastChange;
         // A zero or negative gap, as after a clock change, counts no stat, but the new time is
         // still stored.
         if(elapsed > 0L) {
            long seconds = elapsed / 1000L;
            if(seconds < 3600L) {
               StatsModel.addCustomStats("skin_tm_01");
            } else if(seconds < 86400L) {
               StatsModel.addCustomStats("skin_tm_02");
            } else if(seconds < 259200L) {
               StatsModel.addCustomStats("skin_tm_03");
            } else if(seconds < 604800L) {
               StatsModel.addCustomStats("skin_tm_04");
            } else if(seconds < 1296000L) {
               StatsModel.addCustomStats("skin_tm_05");
            } else if(seconds < 2592000L) {
               StatsModel.addCustomStats("skin_tm_06");
            } else if(seconds < 5184000L) {
               StatsModel.addCustomStats("skin_tm_07");
            } else if(seconds < 7776000L) {
               StatsModel.addCustomStats("skin_tm_08");
            } else {
               StatsModel.addCustomStats("skin_tm_09");
            }
         }
      }

      if(now > 0L) {
         this.lastSkinChangeTime = now;
      }

   }

   /**
    * Applies the image at the path as a wallpaper and returns false if the image is invalid or an
    * exception occurs. wallpaperPath is set before the theme switch because the switch loads its
    * background from that field. When wallpaper mode (type 2) is already active, there is no theme
    * switch, so the bitmap is loaded and the settings are saved here directly.
    */
   private boolean applyWallpaperPath(String path, boolean notify) {
      boolean applied = false;

      try {
         LogWriter.log("Begin to apply new Wallpaper!!");
         ThemeResources theme = ThemeManager.getInstance().getCurrentTheme();
         if(ThemeResources.isValidWallpaper(path)) {
            this.wallpaperPath = path;
            if(theme.getType() != 2) {
               this.applyThemeWithAnimation("theme/transparent/", notify);
            } else {
               this.loadWallpaperBitmap(path, true, notify);
               saveThemeSettings("theme/transparent/", this.wallpaperPath);
            }

            LogWriter.log("Apply new Wallpaper finish!");
            applied = true;
         }
      } catch (Exception e) {
         ErrorReporter.report();
      }

      return applied;
   }

   /**
    * Applies a theme picked in the panel and overwrites the wallpaper flags. IsBuildInTheme comes
    * from the item's own builtIn flag, replacing the value saveThemeSettings derived from the
    * path.
    */
   @Override
   public final void onThemeSelected(ThemeItem theme) {
      this.applyThemeItem(theme, true);
      HashMap settings = new HashMap();
      settings.put("IsBuildInTheme", theme.builtIn ? "1" : "0");
      settings.put("IsCustomWallPage", "0");
      settings.put("IsDefWallPage", "0");
      SettingModel.setValueByKeys(settings, true);
      StatsModel.addFunStateStats("skin_0");
   }

   /**
    * The change time is recorded even if the apply failed. The toast is shown only on success and
    * when asked for.
    */
   private void applyThemeItem(ThemeItem theme, boolean showToast) {
      if(this.applyThemeWithAnimation(theme.path, true) && showToast) {
         ToastManager.getInstance().show(theme.name, 0);
      }

      this.recordSkinChangeTime();
   }

   /**
    * Applies a theme, going through synchronous message 1331 when the change enters or leaves
    * night mode with notify on. The arg1 of that message is 1 when night mode is currently on and
    * 0 when switching to night. The bundle carries the same keys that message 1304 reads. Other
    * cases, and every non-notifying call, apply the theme directly. A null or non-Boolean reply
    * throws, and that is caught and reported as false.
    */
   private boolean applyThemeWithAnimation(String path, boolean notify) {
      LogWriter.log("Begin to apply new Theme With animation!");
      boolean applied;

      try {
         if(notify) {
            Bundle bundle = new Bundle();
            bundle.putString("bundle_skinmgmt_theme_path", path);
            bundle.putBoolean("bundle_skinmgmt_theme_notify", notify);
            if(SettingModel.getBooleanValueByKey("IsNightMode")) {
               applied = ((Boolean)this.mDispatcher.sendMessageSync(1331, 1, -1, bundle)).booleanValue();
            } else if("theme/night/".equals(path)) {
               applied = ((Boolean)this.mDispatcher.sendMessageSync(1331, 0, -1, bundle)).booleanValue();
            } else {
               applied = this.applyThemeWithoutAnimation(path, notify);
            }
         } else {
            applied = this.applyThemeWithoutAnimation(path, notify);
         }

         LogWriter.log("Apply new Theme With animation finished!");
      } catch (Exception e) {
         ErrorReporter.report();
         applied = false;
      }

      return applied;
   }

   /**
    * Sets the path on the current theme resources and, when notifying, saves the settings and
    * posts THEME_CHANGED. It then remembers the path and reloads the background. setThemePath has
    * to come first, because refreshWallpaperBackground reads the theme's type and path. An
    * exception returns false, and the steps already done stay done.
    */
   private boolean applyThemeWithoutAnimation(String path, boolean notify) {
      boolean applied;

      try {
         LogWriter.log("Begin to apply new Theme With NO animation!");
         ThemeManager.getInstance().getCurrentTheme().setThemePath(path);
         if(notify) {
            saveThemeSettings(path, this.wallpaperPath);
            NotificationCenter.getInstance().post(new NotificationEvent(NotificationIds.THEME_CHANGED));
         }

         this.themePath = path;
         this.refreshWallpaperBackground(notify);
         SystemUtil.postDelay(0L);
         LogWriter.log("Apply new Theme With NO animation finished!");
         applied = true;
      } catch (Exception e) {
         ErrorReporter.report();
         applied = false;
      }

      return applied;
   }

   /**
    * In wallpaper mode (type 2) the chosen wallpaper is loaded as a wallpaper. Any other theme
    * uses its own drawable/default_wallpaper.jpg, loaded as a theme image.
    */
   private void refreshWallpaperBackground(boolean notify) {
      ThemeResources theme = ThemeManager.getInstance().getCurrentTheme();
      if(theme.getType() == 2) {
         this.loadWallpaperBitmap(this.wallpaperPath, true, notify);
      } else {
         this.loadWallpaperBitmap(theme.getThemePath() + "drawable/default_wallpaper.jpg", false, notify);
      }
   }

   /**
    * Loads the background picture into BitmapScaler.sharedBitmap and redraws the preview layer.
    * The first call creates that layer, installs it as the window manager's wallpaper layer and
    * makes the activity window background transparent. A scaled copy is cached per orientation.
    * When the cache file is missing, the image is decoded, scaled to the screen size and saved
    * there, so later calls load the cached copy.
    */
   private void loadWallpaperBitmap(String path, boolean isWallpaper, boolean notify) {
      boolean hasAlpha = true;
      if(this.previewLayout == null) {
         this.previewLayout = new SkinPreviewLayout(this.mContext);
         if(SystemUtil.isFullScreenSupported()) {
            this.previewLayout.imageView.fullScreen = true;
         }

         this.mWindowMgr.setWallpaperLayer(this.previewLayout);
         this.mDeviceMgr.activity.getWindow().setBackgroundDrawable(new ColorDrawable(0));
      }

      Context context = this.mContext;
      ThemeResources theme = ThemeManager.getInstance().getCurrentTheme();
      Resources resources = context.getResources();
      DisplayMetrics metrics = resources.getDisplayMetrics();
      int width = metrics.widthPixels;
      int height = metrics.heightPixels;
      String suffix;
      // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE. Anything else uses the portrait
      // copy.
      if(resources.getConfiguration().orientation == 2) {
         suffix = "_landscape.jpg";
      } else {
         suffix = "_portrait.jpg";
      }

      String dataDir = GlobalConst.gDataDir;
      // Images inside the data dir cache next to themselves, for example "<path>_portrait.jpg".
      String cachePath = path + suffix;
      // The old bitmap is cleared first, so a failed load leaves no background rather than the
      // previous one.
      BitmapScaler.sharedBitmap = null;
      SkinBackgroundDrawer.setCustomSkinEnabled(false);
      // Wallpaper mode draws a gradient over the picture, from fully clear at 0.0 to the second
      // colour at 1.0.
      if(theme.getType() == 2) {
         SkinBackgroundDrawer.setSkinDrawable(new int[]{0, 1275068416}, new float[]{0.0F, 1.0F});
      }

      // Images outside the data dir get a scaled copy cached per source path and orientation.
      String fileName;
      boolean external;
      if(!path.startsWith(dataDir)) {
         fileName = (new File(path)).getName();
         // Example: "/sdcard/a.jpg" in portrait is cached as dataDir + "/downWallpaper/" + the
         // path's hashCode + "_a.jpg_portrait.jpg". The hash keeps equal file names from different
         // folders apart.
         cachePath = dataDir + "/downWallpaper/" + path.hashCode() + "_" + fileName + suffix;
         external = true;
      } else {
         fileName = null;
         external = false;
      }

      if(!(new File(cachePath)).exists()) {
         File cacheDir = new File(dataDir + "/downWallpaper/");
         if(!cacheDir.exists()) {
            cacheDir.mkdirs();
         }

         Drawable drawable;
         // A theme image outside the data dir is not decoded for theme types 0 and 1. A solid
         // colour background is drawn instead, and no bitmap is built. Other types load the image
         // by bare file name.
         if(external && !isWallpaper) {
            if(theme.getType() == 0) {
               SkinBackgroundDrawer.setCustomSkinEnabled(true);
               SkinBackgroundDrawer.setBackgroundColor(-328966);
               drawable = null;
            } else if(theme.getType() == 1) {
               SkinBackgroundDrawer.setCustomSkinEnabled(true);
               SkinBackgroundDrawer.setBackgroundColor(-15657958);
               drawable = null;
            } else {
               drawable = ThemeResources.loadDrawable(fileName, false);
            }
         } else {
            drawable = ThemeResources.loadDrawable(path, false);
         }

         if(drawable != null) {
            Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
            // Wallpapers are scaled without alpha to RGB_565. Theme images keep ARGB_8888.
            if(isWallpaper) {
               hasAlpha = false;
            }

            // scaleAndSave writes the copy to cachePath, so the next call for the same source and
            // orientation takes the cached branch.
            BitmapScaler.sharedBitmap = BitmapScaler.scaleAndSave(bitmap, hasAlpha ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565, isWallpaper, hasAlpha, width, height, cachePath);
         }
      } else {
         // A cached copy that cannot be loaded leaves sharedBitmap null, and no background is
         // drawn.
         Drawable drawable = ThemeResources.loadDrawable(cachePath, false);
         if(drawable != null) {
            BitmapScaler.sharedBitmap = ((BitmapDrawable)drawable).getBitmap();
         }
      }

      this.previewLayout.invalidate();
      if(notify) {
         NotificationCenter.getInstance().post(new NotificationEvent(NotificationIds.WALLPAPER_CHANGED));
      }

   }

   @Override
   public final void onWallpaperRemoved(WallpaperInfo wallpaper) {
      if(wallpaper != null) {
         // Whether the wallpaper is the current one is checked before deletion, because afterwards
         // it can no longer be matched.
         boolean wasCurrent = SkinHelper.isCurrentSkin(wallpaper);
         if(WallpaperManager.deleteSkinFiles(wallpaper)) {
            ToastManager toast = ToastManager.getInstance();
            ThemeManager.getInstance().getCurrentTheme();
            toast.show(ThemeResources.getString(987), 0);
            // When the removed wallpaper was in use, the first built-in wallpaper replaces it. A
            // failed delete shows no toast and changes nothing.
            if(wasCurrent) {
               List builtIn = this.wallpaperManager.skinList;
               if(builtIn != null && !builtIn.isEmpty()) {
                  this.applyWallpaper((WallpaperInfo)builtIn.get(0));
               }
            }
         }
      }

   }

   @Override
   public final void onThemeRemoved(ThemeItem theme) {
      if(theme != null) {
         // Unlike wallpapers, the toast is shown whether or not the removal worked, and a removed
         // current theme falls back to the default theme.
         boolean wasCurrent = SkinHelper.isCurrentSkin(SkinHelper.toItem(theme));
         ThemeManager.removeTheme(theme);
         ToastManager toast = ToastManager.getInstance();
         ThemeManager.getInstance().getCurrentTheme();
         toast.show(ThemeResources.getString(987), 0);
         if(wasCurrent) {
            this.applyThemeWithAnimation("theme/default/", true);
         }
      }

   }

   private void pickWallpaperFromGallery() {
      // Picking needs mounted external storage. Otherwise only a toast is shown.
      if(!Environment.getExternalStorageState().equals("mounted")) {
         ToastManager toast = ToastManager.getInstance();
         ThemeManager.getInstance().getCurrentTheme();
         toast.show(ThemeResources.getString(978), 0);
      } else {
         Activity activity = (Activity)this.mContext;
         Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

         try {
            ThemeManager.getInstance().getCurrentTheme();
            // The picker starts with request code 3. If no activity can take the intent, the
            // exception is caught and a failure toast is shown.
            activity.startActivityForResult(Intent.createChooser(intent, ThemeResources.getString(980)), 3);
         } catch (Exception e) {
            ErrorReporter.report();
            ToastManager toast = ToastManager.getInstance();
            ThemeManager.getInstance().getCurrentTheme();
            toast.show(ThemeResources.getString(979), 0);
         }
      }

   }

   private void cropWallpaperImage(Uri imageUri) {
      if(imageUri == null) {
         ToastManager toast = ToastManager.getInstance();
         ThemeManager.getInstance().getCurrentTheme();
         toast.show(ThemeResources.getString(977), 0);
      } else {
         if(this.wallpaperManager == null) {
            this.wallpaperManager = new WallpaperManager();
         }

         try {
            // The timestamp name chosen here is the name that message 1081 later looks for.
            this.croppedFileName = "" + System.currentTimeMillis();
            // The cast needs the context to be the browser's main activity. A failure lands in the
            // catch and shows the crop failure toast.
            InnerUCMobile activity = (InnerUCMobile)this.mContext;
            String wallpaperDir = this.wallpaperManager.downloadDir;
            File dir = new File(wallpaperDir);
            if(!dir.isDirectory()) {
               dir.mkdirs();
            }

            String outputPath = wallpaperDir + this.croppedFileName + ".jpg";
            Intent intent = new Intent(this.mContext, CropImage.class);
            intent.putExtra("strFileName", outputPath);
            intent.setData(imageUri);
            // The crop screen writes its output to outputPath, and request code 4 tags this
            // request.
            activity.startActivityForResult(intent, 4);
         } catch (Exception e) {
            ErrorReporter.report();
            ToastManager toast = ToastManager.getInstance();
            ThemeManager.getInstance().getCurrentTheme();
            toast.show(ThemeResources.getString(977), 0);
         }

      }
   }

   /**
    * Imports a .ucw package, applies the new wallpaper and returns true when it is found in the
    * downloaded list after a rescan. The import returns the installed .ini name, and an empty or
    * null name means failure. The download entry for the url is removed before the lookup, whether
    * or not the lookup then succeeds.
    */
   private boolean installWallpaperPackage(String path, String url) {
      ToastManager toast = ToastManager.getInstance();
      ThemeManager.getInstance().getCurrentTheme();
      toast.show(ThemeResources.getString(982), 0);
      String installedName = this.wallpaperManager.importSkin(path);
      if(installedName != null && installedName.length() > 0) {
         ToastManager successToast = ToastManager.getInstance();
         ThemeManager.getInstance().getCurrentTheme();
         successToast.show(ThemeResources.getString(2423), 0);
         WallpaperInfo downloaded;
         if(url != null) {
            downloaded = (WallpaperInfo)this.downloadingItems.get(url);
            this.downloadingItems.remove(url);
         } else {
            downloaded = null;
         }

         // The rescan has to happen before the search, or the new entry is not in downloadedList
         // yet.
         this.wallpaperManager.refresh();
         Iterator iterator = this.wallpaperManager.downloadedList.iterator();

         WallpaperInfo installed = null;
         while(iterator.hasNext()) {
            WallpaperInfo candidate = (WallpaperInfo)iterator.next();
            if(candidate.iniFileName.equals(installedName)) {
               installed = candidate;
               break;
            }
         }

         if(installed != null) {
            this.applyWallpaper(installed);
            WallpaperManager manager = this.wallpaperManager;
            // After a download, the recommended placeholder and its files are removed, so the
            // wallpaper shows up only once.
            if(downloaded != null) {
               manager.recommendedList.remove(downloaded);
               WallpaperManager.deleteSkinFiles(downloaded);
            }

            // false skips a second rescan, since the manager was refreshed above.
            this.refreshWallpaperList(false);
            return true;
         }
      }

      return false;
   }

   /**
    * Handles a .ucw package by its status. Status 0 installs it directly. Status 4 asks the user
    * first, and the dialog listener receives the path and the url. Any other status, or a failed
    * install, shows the failure result. Paths with other endings are ignored.
    */
   private void handleWallpaperPackage(String path, String url) {
      if(path.endsWith(".ucw")) {
         int result = this.wallpaperManager.getSkinStatus(path);
         if(result == 0) {
            if(this.installWallpaperPackage(path, url)) {
               return;
            }
         } else if(result == 4) {
            ThemeManager.getInstance().getCurrentTheme();
            String prompt = ThemeResources.getString(984);
            BaseKeyDialog dialog = BaseKeyDialog.create(this.mContext, prompt);
            dialog.setupButtons();
            dialog.setOnClickListener(new ThemeExportListener(this, path, url));
            dialog.show();
            return;
         }

         this.showInstallResult(url, ".ucw", true);
      }

   }

   /**
    * Shows the installing toast and continues the theme install through message 1084 after 100 ms,
    * outside the current call.
    */
   final void postDownloadedFile(String path, String url) {
      ToastManager toast = ToastManager.getInstance();
      ThemeManager.getInstance().getCurrentTheme();
      toast.show(ThemeResources.getString(982));
      Bundle bundle = new Bundle();
      bundle.putString("path", path);
      bundle.putString("url", url);
      Message message = new Message();
      message.what = 1084;
      message.obj = bundle;
      this.mDispatcher.sendMessageDelayed(message, 100L);
   }

   /**
    * Checks a .uct package; checkThemeFile may put an already installed ThemeItem into slot 0.
    * Results 1 and 2 show their own toast and clear the download entry without the generic failure
    * toast. Result 4 asks the user, with the existing theme passed to the dialog listener. Result
    * 5 removes the existing theme and then installs like result 0. Any other result does nothing,
    * so a download entry for the url stays in the map.
    */
   private void handleThemePackage(String path, String url) {
      if(path.endsWith(".uct")) {
         Object[] existingTheme = new Object[1];
         ThemeManager themeManager = ThemeManager.getInstance();
         themeManager.getCurrentTheme();
         int result = themeManager.checkThemeFile(path, existingTheme);
         if(result == 2) {
            ToastManager.getInstance().show(ThemeResources.getString(991), 0);
            this.showInstallResult(url, ".uct", false);
         } else if(result == 1) {
            ToastManager.getInstance().show(ThemeResources.getString(992), 0);
            this.showInstallResult(url, ".uct", false);
         } else if(result == 4) {
            String prompt = ThemeResources.getString(990);
            BaseKeyDialog dialog = BaseKeyDialog.create(this.mContext, prompt);
            dialog.setupButtons();
            dialog.setOnClickListener(new ThemeApplyListener(this, existingTheme, path, url));
            dialog.show();
         } else if(result == 0 || result == 5) {
            if(result == 5) {
               ThemeItem theme = (ThemeItem)existingTheme[0];
               if(theme != null) {
                  ThemeManager.removeTheme(theme);
               }
            }

            this.postDownloadedFile(path, url);
         }
      }

   }

   /**
    * Clears the download entry for the url and hands its item to addSkinItem. When showFailure is
    * set, a failure toast follows for .ucw and .uct. A null url only shows the toast.
    */
   private void showInstallResult(String url, String extension, boolean showFailure) {
      if(url != null) {
         Object item = this.downloadingItems.get(url);
         if(item != null) {
            this.addSkinItem(item);
            this.downloadingItems.remove(url);
         }
      }

      if(showFailure) {
         if(".ucw".equals(extension)) {
            ToastManager toast = ToastManager.getInstance();
            ThemeManager.getInstance().getCurrentTheme();
            toast.show(ThemeResources.getString(986), 0);
         } else if(".uct".equals(extension)) {
            ToastManager toast = ToastManager.getInstance();
            ThemeManager.getInstance().getCurrentTheme();
            toast.show(ThemeResources.getString(986), 0);
         }
      }

   }

   /**
    * Chooses the installer by file ending. A null path or any other ending is ignored.
    */
   private void handleSkinFile(String path, String url) {
      if(path != null) {
         if(path.endsWith(".ucw")) {
            this.handleWallpaperPackage(path, url);
         } else if(path.endsWith(".uct")) {
            this.handleThemePackage(path, url);
         }
      }

   }

   /**
    * Sends an upgrade check as a vector of request id, theme id and version. The theme is stored
    * under the id before the request goes out, so onNotify can match the reply.
    */
   @Override
   public final void checkThemeUpgrade(ThemeItem theme) {
      String requestId = String.valueOf(FeatureFlags.generateId());
      Vector request = new Vector();
      request.add(requestId);
      request.add(theme.id);
      request.add(theme.version);
      this.upgradeRequests.put(requestId, theme);
      SkinUpgradeModel.getInstance().checkSkinUpgrade(request);
   }

   @Override
   public final void startSkinDownload(String themeName, String url) {
      DownloadRequest task = new DownloadRequest(url);
      // The saved file name ends in .uct, the ending handleSkinFile and handleThemePackage look
      // for.
      task.fileName = themeName + ".uct";
      task.kind = 2;
      task.type = DownloadType.THEME;
      Message message = Message.obtain();
      message.what = 1174;
      message.obj = task;
      this.mDispatcher.sendMessageDelayed(message, 0L);
   }

   /**
    * Handles the upgrade reply, event 31. A vector size of 4n+1 is accepted. Slot 0 is the request
    * id. Sizes above 4 also carry an upgrade flag in slot 1 and a url in slot 2. For example, size
    * 1 means no upgrade, and size 5 with "1" in slot 1 offers the download. With the panel closed,
    * the request entry is still removed, but nothing is shown.
    */
   @Override
   public final void onNotify(int event, int arg, Object data) {
      String downloadUrl = null;
      if(event == 31 && data != null) {
         Vector result = (Vector)data;
         int size = result.size();
         if(size % 4 == 1) {
            String requestId = (String)result.get(0);
            String upgradeFlag;
            if(size > 4) {
               upgradeFlag = (String)result.get(1);
               downloadUrl = (String)result.get(2);
            } else {
               upgradeFlag = null;
            }

            boolean upgradable = "1".equals(upgradeFlag);
            ThemeItem theme = (ThemeItem)this.upgradeRequests.remove(requestId);
            if(this.skinPanel != null) {
               SkinManagerPanel panel = this.skinPanel;
               panel.unselectItem(SkinHelper.toItem(theme));
               if(upgradable) {
                  panel.showSkinActions(theme.name, theme.id, downloadUrl);
               } else {
                  ToastManager toast = ToastManager.getInstance();
                  ThemeManager.getInstance().getCurrentTheme();
                  toast.show(ThemeResources.getString(995), 0);
               }
            }
         }
      }

   }

   /**
    * Saves the theme choice as setting flags and then broadcasts a settings change. An empty or
    * null theme writes nothing. The night theme does not overwrite CurrentTheme,
    * CurrentCustomSkinBg or IsCustomSkinBgMode. That lets applyThemeByMode(0) find the day theme
    * again after night mode.
    */
   private static void saveThemeSettings(String theme, String wallpaper) {
      if(theme != null && theme.length() > 0) {
         HashMap settings = new HashMap();
         settings.put("IsBuildInTheme", "theme/default/".equalsIgnoreCase(theme) ? "1" : "0");
         settings.put("IsNightMode", "theme/night/".equalsIgnoreCase(theme) ? "1" : "0");
         settings.put("IsDefWallPage", "UCMobile/images/default_customskin.jpg".equalsIgnoreCase(wallpaper) ? "1" : "0");
         // Only wallpapers stored under /downWallpaper/ count as custom. A null wallpaper gives
         // "0".
         settings.put("IsCustomWallPage", wallpaper != null && wallpaper.contains("/downWallpaper/") ? "1" : "0");
         if(!"theme/night/".equalsIgnoreCase(theme)) {
            settings.put("IsCustomSkinBgMode", "theme/transparent/".equalsIgnoreCase(theme) ? "1" : "0");
            settings.put("CurrentTheme", theme);
            settings.put("CurrentCustomSkinBg", wallpaper);
         }

         SettingModel.setValueByKeys(settings, true);
         NotificationCenter.getInstance().post(new NotificationEvent(NotificationIds.SETTINGS_CHANGED, "IsNightMode"));
      }

   }

   /**
    * Reacts to global events: theme reset, orientation, foreground and background, theme change,
    * exit, and tablet status bar and full screen changes. A daily stats report runs once startup
    * completes.
    */
   @Override
   public final void notify(NotificationEvent event) {
      if(event.id == NotificationIds.THEME_RESET) {
         this.applyThemeWithAnimation("theme/default/", true);
      } else if(event.id == NotificationIds.ORIENTATION_CHANGED) {
         this.refreshWallpaperBackground(true);
         if(SystemUtil.isTablet()) {
            this.scheduleRefresh();
         }
      } else if(event.id == NotificationIds.WINDOW_FOREGROUND) {
         if(this.themePath != null) {
            ThemeManager.getInstance().getCurrentTheme().setThemePath(this.themePath);
         }

         if(BitmapScaler.sharedBitmap == null) {
            this.refreshWallpaperBackground(false);
         }
      } else if(event.id == NotificationIds.WINDOW_BACKGROUND) {
         if(ChannelConfig.recycleEnabled && BitmapScaler.sharedBitmap != null) {
            BitmapScaler.sharedBitmap.recycle();
            BitmapScaler.sharedBitmap = null;
         }
      } else if(event.id == NotificationIds.THEME_CHANGED) {
         ThemeResources theme = ThemeManager.getInstance().getCurrentTheme();
         boolean solid = false;
         // An empty or solid theme gives no picture for a transparent page, so page colour "5" is
         // reset to "0" and the colour list rebuilt.
         if(ThemeUtil.isEmptyTheme(theme.getThemePath()) || this.isSolidTheme(theme.getThemePath())) {
            if("5".equals(SettingModel.getValueByKey("PageColorTheme"))) {
               SettingModel.setValueByKey("PageColorTheme", "0");
               this.refreshColorThemes();
            }

            solid = true;
         }

         // On tablets outside wallpaper mode, the status bar takes the theme's fake status bar
         // colour when dark status bars are supported and the theme is solid or type 1. In every
         // other case it is set to opaque black.
         if(SystemUtil.isTablet() && theme.getType() != 2) {
            SkinBackgroundDrawer.setStatusBarColor(SystemUtil.isDarkStatusBarSupported() && (solid || theme.getType() == 1)
                  ? ThemeResources.getColor("custom_fake_statusbar_background_color") : -16777216);
            this.mWindowMgr.refreshStatusBar();
         }

         this.refreshThemeList();
      } else if(event.id == NotificationIds.BEFORE_EXIT) {
         if(this.lastSkinChangeTime > 0L) {
            TempPreferences.putLong("last_change_skin_or_wallpaper_time", this.lastSkinChangeTime);
         }
      } else if(event.id == NotificationIds.STATUS_BAR_CHANGED) {
         if(SystemUtil.isTablet()) {
            this.scheduleRefresh();
         }
      } else if(event.id == NotificationIds.FULLSCREEN_CHANGED) {
         if(SystemUtil.isTablet()) {
            this.scheduleRefresh();
         }
      } else if(event.id == NotificationIds.STARTUP_COMPLETED) {
         // Skin usage stats are reported at most once per day of year.
         int lastReportDay = SettingFlags.getIntValue("60799E2F28A49DD68408584687B32A94");
         Calendar calendar = Calendar.getInstance();
         calendar.setTime(new Date());
         // Field 6 is Calendar.DAY_OF_YEAR. For example, a stored day 45 on day 45 skips the
         // report, and day 46 sends it and stores 46.
         int today = calendar.get(6);
         if(lastReportDay == 0 || today != lastReportDay) {
            String currentPath = ThemeManager.getInstance().getCurrentTheme().getThemePath();
            if(ThemeUtil.isEmptyTheme(currentPath)) {
               StatsModel.addCustomStats("skin_in0");
            } else if(this.isSolidTheme(currentPath)) {
               // The solid theme's folder name selects its stats key from the config map loaded by
               // isSolidTheme.
               String themeName = lastPathSegment(currentPath);
               StatsModel.addCustomStats((String)this.solidThemeStats.get(themeName.toLowerCase()));
            }

            // Exactly one of skin_wp and skin_sk is counted per report, depending on whether the
            // transparent theme is active.
            if(currentPath.equals("theme/transparent/")) {
               StatsModel.addCustomStats("skin_wp");
            } else {
               StatsModel.addCustomStats("skin_sk");
            }

            SettingFlags.setIntValue("60799E2F28A49DD68408584687B32A94", today);
         }
      }

   }

   /**
    * Posts refreshRunnable to the main looper. Several events in a row each post it again.
    */
   private void scheduleRefresh() {
      if(this.refreshHandler == null) {
         this.refreshHandler = new NamedHandler(this.getClass().getName() + "1522", Looper.getMainLooper());
      }

      this.refreshHandler.post(this.refreshRunnable);
   }

   @Override
   public final void onDownloadSuccess(TaskExtras task) {
      if(task != null) {
         // The task's url is the downloadingItems key in both the success and failure paths.
         this.handleSkinFile(task.savePath + task.getName(), task.url);
      }

   }

   @Override
   public final void onDownloadFailed(TaskExtras task) {
      if(task != null) {
         String url = task.url;
         if(url != null) {
            Object item = this.downloadingItems.get(url);
            if(item != null) {
               // The toast depends on whether a wallpaper or a theme failed. The entry is then
               // cleared so the same url can be downloaded again.
               if(item instanceof WallpaperInfo) {
                  ToastManager toast = ToastManager.getInstance();
                  ThemeManager.getInstance().getCurrentTheme();
                  toast.show(ThemeResources.getString(981), 0);
               } else {
                  ToastManager toast = ToastManager.getInstance();
                  ThemeManager.getInstance().getCurrentTheme();
                  toast.show(ThemeResources.getString(988), 0);
               }

               this.addSkinItem(item);
               this.downloadingItems.remove(url);
            }
         }
      }

   }

   @Override
   public final void onWindowStateChange(byte state) {
      super.onWindowStateChange(state);
      // State 0 clears the shared image cache that the wallpaper cells loaded into.
      if(state == 0) {
         ImageCache.clear();
      }

   }

   @Override
   public final boolean onWindowKeyEvent(int keyCode, KeyEvent event) {
      boolean handled = true;
      // With no panel open, every key goes to default handling.
      if(this.skinPanel == null) {
         handled = super.onWindowKeyEvent(keyCode, event);
      } else {
         // Back leaves edit mode of the current page before closing the window.
         if(KeyEvent.KEYCODE_BACK == keyCode && KeyEvent.ACTION_UP == event.getAction()) {
            // When the current page's editMode is false, Back on key-up sets it to true and is
            // consumed. Otherwise, or on a tab other than 0 or 1, the key goes to the default
            // handling.
            SkinManagerPanel panel = this.skinPanel;
            int index = panel.getCurrentIndex();
            SelectionPanel page;
            if(index == 0) {
               page = panel.getLocalSkinGrid();
            } else if(1 == index) {
               page = panel.loadShadowDrawable();
            } else {
               page = null;
            }

            if(page != null && !page.editMode) {
               page.setEditMode(true);
            } else {
               handled = false;
            }
         } else {
            handled = false;
         }

         if(!handled) {
            handled = super.onWindowKeyEvent(keyCode, event);
         }
      }

      return handled;
   }

   /**
    * Type 2 is the theme type this class uses for wallpaper mode throughout.
    */
   @Override
   public final boolean isWallpaperMode() {
      return 2 == ThemeManager.getInstance().getCurrentTheme().getType();
   }

   private static String lastPathSegment(String path) {
      // The split drops trailing empty strings, so "theme/dark/" gives ["theme", "dark"] and the
      // method returns "dark".
      String[] segments = path.split("\\/");
      return segments[segments.length - 1];
   }

   /**
    * Tells whether a theme path names a solid theme listed in the bwlist_skin_solidtheme config.
    * Each config line is "name,statsKey". A line with a different number of fields is skipped, and
    * names are lower-cased. For example, "Dark,skin_d" matches "theme/dark/". If the config fails
    * to load, the map stays null, every path counts as not solid, and the load is retried on the
    * next call.
    */
   private boolean isSolidTheme(String path) {
      if(this.solidThemeStats == null) {
         StringListData result = new StringListData();
         // The map is built only on a successful load, so an empty but loaded config caches an
         // empty map and is not read again.
         if(ConfigHelper.loadConfig("bwlist_skin_solidtheme", result)) {
            ArrayList items = result.lines;
            Map stats = new HashMap();
            for(StringLine item : (ArrayList<StringLine>)items) {
               if(item != null && item.getText() != null) {
                  String[] parts = item.getText().split(",");
                  if(parts != null && parts.length != 2) {
                     continue;
                  }

                  stats.put(parts[0].toLowerCase(), parts[1]);
               }
            }

            this.solidThemeStats = stats;
         }
      }

      boolean solid;
      if(this.solidThemeStats != null) {
         String themeName = lastPathSegment(path);
         solid = this.solidThemeStats.containsKey(themeName.toLowerCase());
      } else {
         solid = false;
      }

      return solid;
   }
}
