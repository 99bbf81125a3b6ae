/*
 * Manages the browser's tab session through a static singleton. It holds a saved state bundle read
 * from an encrypted file and decides at startup whether to reopen the saved windows, offer them in
 * a banner, or drop them. The chosen bundle goes to the controller's restoreWindows, where each
 * window's bundle is keyed by the string of its id from the "positions" long array. It also writes
 * plain text dumps of url history and opened pages, and posts save and check tasks on uiHandler.
 * getInstance returns null until init has run.
 */
package com.uc.browser.webwindow;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.uc.GlobalConst;
import com.uc.base.util.assistant.BackgroundTaskExecutor;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.crypto.DataCipher;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.browser.BrowserController;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.banner.BannerBase;
import com.uc.framework.ui.widget.banner.BannerBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public final class TabSessionManager {
  public static final int MSG_SAVE_STATE = FeatureFlags.nextId();
  public static final int MSG_SAVE_HISTORY = FeatureFlags.nextId();
  public static final int MSG_SAVE_PAGES = FeatureFlags.nextId();
  /**
   * Window bundles from the restored session, held statically so they outlive any instance.
   * removeFromPending takes them out one at a time.
   */
  private static final ArrayList pendingBundles = new ArrayList();

  private static TabSessionManager instance;
  Handler uiHandler;
  Handler workHandler;
  WebWindowControllerImpl mainWindow;
  /**
   * Declared as a HashMap but built as a LinkedHashMap, so iteration follows insertion order.
   */
  HashMap positionMap = new LinkedHashMap();
  /**
   * Holds the session read at startup, or null once it is consumed or discarded. Both restore
   * paths null it before calling restoreWindows, so a second call finds nothing to restore.
   */
  public Bundle savedState = null;
  Runnable saveStateTask = new SaveStateTask(this);
  Runnable restoreStateTask = new WindowListRefresher(this);

  private Runnable checkStateTask = new StateCheckTask(this);
  private boolean openHomePageFlag;
  /** Set once the windows of the start (and any restored ones) are open. */
  boolean ready;

  // Appends the windows of the saved state after the windows already in the bundle.
  static void mergeSavedState(TabSessionManager manager, Bundle bundle) {
    // Does nothing when savedState is null.
    int savedIndex = 0;
    if (manager.savedState != null) {
      long[] positions = bundle.getLongArray("positions");
      int count;
      if (positions == null) {
        count = 0;
      } else {
        count = positions.length;
      }
      long[] savedPositions = manager.savedState.getLongArray("positions");
      int savedCount;
      if (savedPositions == null) {
        savedCount = 0;
      } else {
        savedCount = savedPositions.length;
      }
      long[] mergedPositions;
      // When nothing is saved, the bundle's own positions array is kept as it is.
      if (savedCount > 0) {
        mergedPositions = new long[count + savedCount];
        for (int i = 0; i < count; i++) {
          mergedPositions[i] = positions[i];
        }
        for (; savedIndex < savedCount; savedIndex++) {
          long oldKey = savedPositions[savedIndex];
          // New keys continue on from the bundle's own count, whatever the old ids were. For
          // example, with 2 windows in the bundle and 3 saved, the saved windows get keys 2, 3 and
          // 4. The bundle's own windows must therefore be keyed 0 to count-1, or they will be
          // overwritten.
          long newKey = count + savedIndex;
          mergedPositions[count + savedIndex] = newKey;
          Bundle windowBundle = manager.savedState.getBundle(String.valueOf(oldKey));
          bundle.putBundle(String.valueOf(newKey), windowBundle);
        }
      } else {
        mergedPositions = positions;
      }
      // An empty bundle is given no positions array.
      if (!bundle.isEmpty()) {
        bundle.putLongArray("positions", mergedPositions);
      }
    }
  }

  // Writes the urls around the current entry of every window to the history file.
  static void writeHistoryUrls(UrlHistorySnapshot snapshot) {
    int maxAfter = 3;
    if (snapshot != null) {
      String path = getHistoryFilePath();
      FileWriter writer = null;
      try {
        File file = new File(path);
        // FileWriter truncates the file, so each call replaces the previous dump.
        if (!file.exists()) {
          file.createNewFile();
        }
        writer = new FileWriter(file);
        writer.write("url history:\n");
        ArrayList windows = snapshot.windows;
        int maxBefore;
        // With more than one window, 3 urls before the current one and 1 after are written; with a
        // single window, 6 before and 3 after.
        if (windows.size() > 1) {
          maxBefore = 3;
        } else {
          maxBefore = 6;
        }
        if (windows.size() > 1) {
          maxAfter = 1;
        }
        for (int i = 0; i < windows.size(); i++) {
          writer.write(String.format("[%s] window[%d]\n", snapshot.currentWindowIndex == i ? "*" : " ",
              Integer.valueOf(i)));
          int currentIndex = ((WindowUrlHistory) windows.get(i)).currentIndex;
          ArrayList urls = ((WindowUrlHistory) windows.get(i)).urls;
          int start;
          if (currentIndex - maxBefore >= 0) {
            start = currentIndex - maxBefore;
          } else {
            start = 0;
          }
          // Example: one window, 10 urls, current index 5. Then start = max(5-6, 0) = 0 and end =
          // 5 + min(4, 3) = 8, so entries 0 to 8 are written, with entry 5 starred.
          int end = (urls.size() - 1 - currentIndex >= maxAfter ? maxAfter : urls.size() - 1 - currentIndex) + currentIndex;
          for (; start <= end; start++) {
            writer.write(String.format("    [%s] %d.%s\n", currentIndex == start ? "*" : " ",
                Integer.valueOf(start), urls.get(start)));
          }
        }
      } catch (Exception e) {
        ErrorReporter.report();
      } finally {
        if (writer != null) {
          try {
            writer.close();
          } catch (Exception ignored) {
            // ignore
          }
        }
      }
    }
  }

  // The last entry of the list holds the current page index.
  static void writePagesInfo(ArrayList pages) {
    FileWriter writer = null;
    String path = getPagesFilePath();
    try {
      // An empty list writes nothing and leaves any existing file untouched.
      if (pages.size() <= 0) {
        return;
      }
      File file = new File(path);
      if (!file.exists()) {
        file.createNewFile();
      }
      writer = new FileWriter(file);
      writer.write("pages info:\n");
      int size = pages.size();
      for (int i = 0; i < size - 1; i++) {
        writer.write((String) pages.get(i) + "\n");
      }
      writer.write("current page index: " + pages.get(size - 1) + "\n");
      // Example: a list of 4 writes 3 page lines, takes the current index from the fourth entry,
      // and reports 3 pages in total.
      writer.write("total pages: " + String.valueOf(size - 1) + "\n");
    } catch (Exception e) {
      ErrorReporter.report();
    } finally {
      if (writer != null) {
        try {
          writer.close();
        } catch (Exception ignored) {
          // ignore
        }
      }
    }
  }

  private TabSessionManager(WebWindowControllerImpl controller) {
    mainWindow = controller;
    uiHandler = new com.uc.framework.NamedHandler(getClass().getName() + "126");
    // Read only here; because init reuses an existing instance, a later change to this flag is not
    // picked up.
    openHomePageFlag = SettingFlags.getFlag("E22B69B8916227BEB262B29C0458F581");
    // Bound to the looper from BackgroundTaskExecutor, unlike uiHandler.
    workHandler = new SessionWorkHandler(this, getClass().getName() + "128", BackgroundTaskExecutor.getLooper());
  }

  public static TabSessionManager init(WebWindowControllerImpl controller) {
    // A later init call keeps the existing instance and its state, and only swaps the controller.
    if (instance == null) {
      instance = new TabSessionManager(controller);
    } else {
      instance.mainWindow = controller;
    }
    return instance;
  }

  public static TabSessionManager getInstance() {
    return instance;
  }

  public static boolean removeFromPending(Bundle bundle) {
    // Checked before removal: clear_cache_state is true only if this bundle has pages2disk and is
    // the last pending bundle. Always returns true.
    bundle.putBoolean("clear_cache_state", bundle.getBoolean("pages2disk") && pendingBundles.size() == 1);
    pendingBundles.remove(bundle);
    return true;
  }

  static String getPagesFilePath() {
    return GlobalConst.gDataDir + "/UCMobile/userdata/openedpages.ini";
  }

  static String getHistoryFilePath() {
    return GlobalConst.gDataDir + "/UCMobile/userdata/historyurls.ini";
  }

  static String getBrowserStatePath() {
    return GlobalConst.gDataDir + "/UCMobile/browserstate";
  }

  /**
   * Leads to one of three outcomes: reopen the saved pages (as invisible windows when the argument
   * is true), show a restore banner, or discard the state. On a first run the state is marked
   * openHomePageForce before it is restored.
   */
  public final void restoreSession(boolean restoreFromSavedState) {
    if (shouldOpenSavedPages()) {
      if (BrowserController.getInstance().needsFirstRunSetup()) {
        savedState.putBoolean("openHomePageForce", true);
      }
      if (restoreFromSavedState) {
        restoreInvisibleWindows();
      } else {
        openSavedWindows();
      }
    } else if (shouldAskRestore()) {
      // savedState is kept on this path; only the final branch clears it.
      if (mainWindow != null) {
        WebWindowControllerImpl controller = mainWindow;
        BannerBuilder bannerBuilder = controller.currentWebWindow().createBannerBuilder(WebWindowControllerImpl.RESTORE_BANNER_ID);
        if (bannerBuilder != null) {
          ThemeManager.getInstance().getCurrentTheme();
          bannerBuilder.message = ThemeResources.getString(724);
          bannerBuilder.positiveButtonText = ThemeResources.getString(725);
          bannerBuilder.listener = new RestorePagesBannerListener(controller);
          BannerBase bannerBase = bannerBuilder.build();
          if (bannerBase != null) {
            controller.currentWebWindow().showBanner(bannerBase, 10000);
          }
        }
      }
    } else {
      savedState = null;
    }
  }

  /** The start has opened its windows; saving the session checks them from now on. */
  public final void setReady(boolean ready) {
    this.ready = ready;
    if (ready) {
      postCheckState();
    }
  }

  public final void postSaveState() {
    // Removing the task first collapses repeated requests into a single pending run.
    uiHandler.removeCallbacks(saveStateTask);
    uiHandler.postDelayed(saveStateTask, 0L);
  }

  public final void postCheckState() {
    uiHandler.removeCallbacks(checkStateTask);
    uiHandler.postDelayed(checkStateTask, 0L);
  }

  public final void openSavedWindows() {
    // The bundle is kept in a local, the window bundles are stashed, and savedState is cleared
    // before restoreWindows receives that local.
    Bundle bundle = savedState;
    stashSavedPages();
    savedState = null;
    mainWindow.restoreWindows(bundle);
  }

  public static Bundle readStateFromFile() {
    // Reads the whole file, decrypts it with the state key and unmarshals a Bundle from a Parcel.
    // A missing file, any failure, or an empty bundle gives null.
    Parcel parcel = Parcel.obtain();
    FileInputStream fis = null;

    try {
      File file = new File(getBrowserStatePath());
      fis = new FileInputStream(file);
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      int count;
      while ((count = fis.read(buffer)) > 0) {
        bos.write(buffer, 0, count);
      }
      byte[] data = bos.toByteArray();
      data = DataCipher.decrypt(data, DataCipher.STATE_KEY);
      if (data != null && data.length >= 0) {
        parcel.unmarshall(data, 0, data.length);
        // The parcel must be rewound after unmarshall, or readBundle would start at the end of the
        // data.
        parcel.setDataPosition(0);
        Bundle bundle = parcel.readBundle();
        if (bundle != null && !bundle.isEmpty()) {
          return bundle;
        }
      }
    } catch (FileNotFoundException ignored) {
      // ignore
    } catch (Throwable ex) {
      // ignore
    } finally {
      // Runs on every path, including the early return of the bundle.
      parcel.recycle();
      if (fis != null) {
        try {
          fis.close();
        } catch (IOException ignored2) {
          // ignore
        }
      }
    }

    return null;
  }

  /**
   * True for two or more windows. For exactly one window, true only if its history list is
   * non-empty, so a lone window without history counts as nothing saved.
   */
  public final boolean hasSavedPages() {
    if (savedState == null) {
      return false;
    }
    long[] windowIds = savedState.getLongArray("positions");
    if (windowIds == null || windowIds.length <= 0) {
      return false;
    }
    if (windowIds.length > 1) {
      return true;
    }
    Bundle bundle = savedState.getBundle(Long.toString(windowIds[0]));
    if (bundle != null) {
      List list = (List) bundle.getSerializable("history");
      return list != null && list.size() > 0;
    }
    return false;
  }

  public final boolean shouldOpenSavedPages() {
    boolean startupOpenPage = SettingModel.getBooleanValueByKey("StartupOpenPage");
    // If openHomePageFlag is false, or StartupOpenPage is set, saved pages reopen;
    // shouldAskRestore covers the remaining case, so at most one of the two is true.
    return (!openHomePageFlag || startupOpenPage) && hasSavedPages();
  }

  public final boolean shouldAskRestore() {
    boolean startupOpenPage = SettingModel.getBooleanValueByKey("StartupOpenPage");
    return openHomePageFlag && !startupOpenPage && hasSavedPages();
  }

  /**
   * Appends each listed window's bundle to the static pending list, including a null bundle when a
   * key is missing. Each call appends again.
   */
  private void stashSavedPages() {
    int windowCount;
    if (savedState != null) {
      long[] windowIds = savedState.getLongArray("positions");
      windowCount = windowIds == null ? 0 : windowIds.length;
      for (int i = 0; i < windowCount; ++i) {
        long windowId = windowIds[i];
        String key = String.valueOf(windowId);
        Bundle bundle = savedState.getBundle(key);
        pendingBundles.add(bundle);
      }
    }
  }

  /**
   * Same order as openSavedWindows, but every window bundle is first marked invisible.
   */
  public final void restoreInvisibleWindows() {
    if (savedState != null) {
      Bundle bundle = savedState;
      stashSavedPages();
      savedState = null;
      if (bundle != null) {
        long[] windowIds = bundle.getLongArray("positions");
        int windowCount = windowIds == null ? 0 : windowIds.length;
        for (int i = 0; i < windowCount; ++i) {
          long windowId = windowIds[i];
          String key = String.valueOf(windowId);
          Bundle windowBundle = bundle.getBundle(key);
          if (windowBundle != null) {
            windowBundle.putBoolean("invisible", true);
          }
        }
      }
      // Set on the outer bundle, not on the per-window bundles.
      bundle.putBoolean("isUseDefaultWindow", true);
      mainWindow.restoreWindows(bundle);
    }
  }

}
