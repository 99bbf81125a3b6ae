/*
 * Drives the My videos path from start to finish under Robolectric. Two small .mp4 files go onto
 * the shadowed external storage, then the browser starts and the menu's item opens the my-video
 * window. Messages sent through MediaSyncHandler.serviceRegistry then refresh the scan, open the
 * cached list and then the history. Each step that posts work is followed by idling the main
 * looper, so queued UI work runs before the next assertion reads the windows.
 */
package com.uc.browser.media.myvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.uc.browser.BrowserController;
import com.uc.browser.media.message.MessageIds;
import com.uc.browser.media.myvideo.manager.DownloadTaskStore;
import com.uc.browser.media.service.MediaSyncHandler;
import com.uc.browser.webwindow.WebWindowControllerImplTest;
import com.uc.framework.MenuPanelBase;
import com.uc.framework.ui.widget.menu.MenuItemIds;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyVideoWindowControllerTest {
    @Before
    @After
    public void forgetTheStart() throws Exception {
        new WebWindowControllerImplTest().forgetTheStart();
    }

    @Test
    public void myVideosListsTheVideosFoundOnceEachAndOpensTheHistory() throws Exception {
        // Storage must read as mounted before the files are written under its directory and before
        // the refresh looks for videos there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File root = Environment.getExternalStorageDirectory();
        // Two videos in two different folders, each 64 zero bytes; the list assertion below
        // expects exactly these two, each shown once.
        for (String name : new String[] {"Movies/film.mp4", "clips/trip.mp4"}) {
            // Files.write does not create missing parents, so each folder is made first.
            new File(root, name).getParentFile().mkdirs();
            Files.write(new File(root, name).toPath(), new byte[64]);
        }
        BrowserController browser = WebWindowControllerImplTest.start();
        // The menu's My videos covers the home page; the my-video window, once shown, asks for a refresh.
        browser.webWindowHelper.currentWebWindow().getToolBar().items.findItem(MenuItemIds.MENU).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Panel 1 is taken to be the menu the click above opened; the cast fails the test if it is
        // some other panel.
        MenuPanelBase menu = (MenuPanelBase) browser.webWindowHelper.getPanelManager().getPanel(1);
        View videos = menu.menuInfo.findItem(10042);
        // The item's index in group 0 serves as both position and id for the click on page 0's
        // grid.
        int at = menu.menuInfo.itemGroups.get(0).indexOf(videos);
        ((GridView) menu.menuInfo.getPage(0)).performItemClick(videos, at, at);
        shadowOf(Looper.getMainLooper()).idle();
        View shown = (View) browser.mWindowMgr.getCurrentWindow();
        assertTrue(shown instanceof SettingPanel);
        // Alpha 0xFF means the window's background is fully opaque, so it hides the home page
        // beneath it.
        assertEquals(0xFF, Color.alpha(((ColorDrawable) shown.getBackground()).getColor()));
        MediaSyncHandler.serviceRegistry.sendMessage(MessageIds.REFRESH_ACTION);
        // The refresh completes asynchronously: up to 200 passes of 25 ms (about 5 s), idling the
        // looper each time, until the data source holds both videos; if it never does, the count
        // assertion below fails.
        for (int i = 0; i < 200 && DownloadTaskStore.getVideoManager().dataSource.videos.size() < 2; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        MediaSyncHandler.serviceRegistry.sendMessage(MessageIds.DOWNLOAD_CLICK);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly two rows: each written file once, with no duplicate from the scan.
        assertEquals(2, ((MyVideoListWindow) browser.mWindowMgr.getCurrentWindow()).getItemCount());

        MediaSyncHandler.serviceRegistry.sendMessage(MessageIds.HISTORY_CLICK);
        shadowOf(Looper.getMainLooper()).idle();
        // The history shows one row per play record, whatever that count is.
        assertEquals(DownloadTaskStore.getPlayRecordManager().recordList.records.size(),
                ((MyVideoListWindow) browser.mWindowMgr.getCurrentWindow()).getItemCount());
        // Back to the browser's window: the history, the cached list and My videos close.
        for (int i = 0; i < 3; i++) {
            // One pop for each window this test opened, so the browser's own window is on top
            // again.
            browser.mWindowMgr.popWindow(false);
        }
    }
}
