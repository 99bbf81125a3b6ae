/*
 * Drives the started browser only through taps, keys and frames on the activity's decor view, then
 * checks the window stack, its panels and dialogs. Each test starts fresh in @Before after the
 * shared singleton reset, and resets again in @After. openFromMenu, back, key and tap all end with
 * 300 ms of frames, so animations and posted work finish before the assertions run.
 */
package com.uc.browser.webwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.uc.browser.webwindow.WebWindowControllerImplTest.find;
import static com.uc.browser.webwindow.WebWindowControllerImplTest.findShown;
import static com.uc.browser.webwindow.WebWindowControllerImplTest.findShownText;
import static com.uc.browser.webwindow.WebWindowControllerImplTest.frames;
import static com.uc.browser.webwindow.WebWindowControllerImplTest.touch;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.MelvaLor.main.UCMobile;
import com.MelvaLor.model.SettingModel;
import com.uc.browser.core.bookmark.actions.BookmarkWindow;
import com.uc.browser.core.download.DownloadPageView;
import com.uc.browser.core.download.DownloadTabWindow;
import com.uc.browser.core.skinmgmt.SkinGridPage;
import com.uc.business.ucparam.ConfigManager;
import com.uc.framework.MainMenuPanel;
import com.uc.framework.MoreActionPanel;
import com.uc.framework.WindowStackManager;
import com.uc.framework.ui.widget.dialog.RollDialogBuilder;
import com.uc.framework.ui.widget.panel.menupanel.MenuItemView;
import com.uc.framework.ui.widget.titlebar.CategoryItemView;
import com.uc.framework.ui.widget.toolbar.BottomToolBar;
import com.uc.framework.ui.widget.toolbar.ToolBarMenuItem;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The window stack, its panels and dialogs as a user meets them from the start: menu, windows, Back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WindowStackTest {
    /**
     * Set by start() before each test and used by every helper.
     */
    private WindowStackManager stack;
    private View decor;

    @After
    public void forgetTheStart() throws Exception {
        new WebWindowControllerImplTest().forgetTheStart();
    }

    @Before
    public void start() throws Exception {
        // Resets first as well, so this start begins from cleared singletons whatever ran earlier
        // in the sandbox.
        forgetTheStart();
        stack = WebWindowControllerImplTest.start().mWindowMgr;
        // The stack's context must be the activity for this cast to hold.
        decor = ((Activity) stack.context).getWindow().getDecorView();
    }

    @Test
    public void menuItemOpensItsWindowAndBackClosesIt() {
        tap(findShown(decor, ToolBarMenuItem.class));
        MainMenuPanel menu = findShown(decor, MainMenuPanel.class);
        back();
        assertFalse(menu.isShowing());
        openFromMenu(10047);
        assertTrue(stack.getTopWindow() instanceof BookmarkWindow);
        back();
        assertTrue(stack.getCurrentWindow() instanceof BrowserWindow);
        tap(findShown(decor, ToolBarMenuItem.class));
        back();
        // Opening and closing the menu again leaves the bottom tool bar with exactly five
        // children, so showing the menu adds nothing to it.
        assertEquals(5, findShown(decor, BottomToolBar.class).getChildCount());
    }

    @Test
    public void aSwappedMenuItemRunsItsNewCommand() {
        openFromMenu(10008);
        // Item 10008 switches SettingModel into full screen; there the menu key opens the menu,
        // and item 10009 switches it back.
        assertTrue(SettingModel.isFullScreenMode());
        key(KeyEvent.KEYCODE_MENU);
        tap(item(decor, 10009));
        assertFalse(SettingModel.isFullScreenMode());
    }

    @Test
    public void downloadsAndSkinsShowTheirFirstTab() {
        openFromMenu(10007);
        assertTrue(stack.getCurrentWindow() instanceof DownloadTabWindow);
        // A positive height shows that the first tab's page was laid out in the window that
        // opened, not merely created.
        assertTrue(findShown(decor, DownloadPageView.class).getHeight() > 0);
        back();
        openFromMenu(10012);
        assertTrue(findShown(decor, SkinGridPage.class).getHeight() > 0);
    }

    @Test
    public void theFileManagerShortcutWhileDownloadsShowsTurnsToItsFilesTab() {
        openFromMenu(10007);
        DownloadTabWindow downloads = (DownloadTabWindow) stack.getCurrentWindow();
        // A second launch with the shortcut extras arrives while downloads is current; the same
        // DownloadTabWindow must stay on top and move to index 1.
        Intent shortcut = new Intent(stack.context, UCMobile.class)
                .putExtra("tp", "UCM_OPENURL").putExtra("openurl", "ext%3Afile_management");
        Robolectric.buildActivity(UCMobile.class, shortcut).setup();
        frames(decor, 300);
        assertSame(downloads, stack.getCurrentWindow());
        assertEquals(1, downloads.getCurrentIndex());
    }

    @Test
    public void settingChangeWithAnotherWindowOnTop() {
        // Night mode changes the theme while its animation window is on top.
        openFromMenu(10004);
        // 3000 ms of frames lets the night mode animation window finish and leave, so a
        // BrowserWindow is current again.
        frames(decor, 3000);
        assertTrue(stack.getCurrentWindow() instanceof BrowserWindow);
        back();
        openFromMenu(10011);
        View row = findShownText(decor, "Hardware acceleration");
        ((View) row.getParent().getParent()).performClick();
        frames(decor, 300);
        assertTrue(ShadowDialog.getLatestDialog() instanceof RollDialogBuilder);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void moreActionRowReachesItsHandler() {
        openFromMenu(10047);
        tap(findShown(decor, CategoryItemView.class));
        MoreActionPanel panel = findShown(decor, MoreActionPanel.class);
        // Import (4): Sync (3) asks the account service for a sign-in.
        TextView row = (TextView) panel.getContentView().findViewWithTag(4);
        // Width plus twice the left edge equals the content width only when the row has equal
        // margins on both sides, for example 672 + 2 × 24 = 720.
        assertEquals(row.getWidth() + 2 * row.getLeft(), panel.getContentView().getWidth());
        tap(row);
        // Tapping the row closes the panel before its handler shows a dialog.
        assertFalse(panel.isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
    }

    @Test
    public void overlayLayerShowsWhatIsAddedAfterTheLicence() {
        View floating = new View(stack.context);
        stack.addOverlay(floating);
        assertTrue(floating.isShown());
    }

    @Test
    public void aWindowClosedWhileItsPageLoadsLoadsNoMore() throws Exception {
        // The current window is kept to check later that it is the same object after the closed
        // window's load fails.
        BrowserWindow main = (BrowserWindow) stack.getCurrentWindow();
        // Feedback's server answers (with a reset) only once Back has closed its window.
        try (ServerSocket silent = new ServerSocket(0)) {
            ConfigManager.getInstance().setParam("advise_menu", "http://127.0.0.1:" + silent.getLocalPort() + "/");
            openFromMenu(10026);
            assertEquals(2, stack.getWindowCount());
            back();
        }
        // The sleep gives the loading thread time to see the closed connection, and the frames
        // then run whatever it posted back.
        Thread.sleep(300);
        frames(decor, 300);
        // One window with the original on top shows the failed load did not reopen or replace
        // anything.
        assertEquals(1, stack.getWindowCount());
        assertSame(main, stack.getCurrentWindow());
    }

    private void openFromMenu(int id) {
        tap(findShown(decor, ToolBarMenuItem.class));
        MenuItemView item = item(decor, id);
        // An item not shown is on another page of the menu; a leftward swipe from x 280 through
        // 240, 200, 160, 120, 80 to 40 at y 300 turns the page, and the item is looked up again.
        if (item == null) {
            touch(decor, MotionEvent.ACTION_DOWN, 280, 300);
            for (int x = 240; x > 40; x -= 40) {
                touch(decor, MotionEvent.ACTION_MOVE, x, 300);
            }
            touch(decor, MotionEvent.ACTION_UP, 40, 300);
            item = item(decor, id);
        }
        // tap asserts the item is not null, so an id missing from both pages fails here.
        tap(item);
        frames(decor, 300);
    }

    private void back() {
        key(KeyEvent.KEYCODE_BACK);
    }

    private void key(int code) {
        ((Activity) stack.context).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        ((Activity) stack.context).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        frames(decor, 300);
    }

    private void tap(View v) {
        assertNotNull(v);
        int[] at = new int[2];
        // getLocationInWindow gives window coordinates, matching the decor view's, so down and up
        // land at the view's centre.
        v.getLocationInWindow(at);
        touch(decor, MotionEvent.ACTION_DOWN, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f);
        touch(decor, MotionEvent.ACTION_UP, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f);
        frames(decor, 300);
    }

    private static MenuItemView item(View view, int id) {
        // Only a shown MenuItemView with this id matches; null when it sits on a page that is not
        // shown.
        return (MenuItemView) find(view, v -> v instanceof MenuItemView && ((MenuItemView) v).id == id && v.isShown());
    }
}
