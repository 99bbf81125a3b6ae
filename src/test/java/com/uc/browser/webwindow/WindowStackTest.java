package com.uc.browser.webwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.MelvaLor.model.SettingModel;
import com.uc.browser.core.bookmark.actions.BookmarkWindow;
import com.uc.browser.core.download.DownloadPageView;
import com.uc.browser.core.download.DownloadTabWindow;
import com.uc.browser.core.skinmgmt.SkinGridPage;
import com.uc.framework.MainMenuPanel;
import com.uc.framework.MoreActionPanel;
import com.uc.framework.WindowStackManager;
import com.uc.framework.ui.widget.dialog.RollDialogBuilder;
import com.uc.framework.ui.widget.panel.menupanel.MenuItemView;
import com.uc.framework.ui.widget.titlebar.CategoryItemView;
import com.uc.framework.ui.widget.toolbar.BottomToolBar;
import com.uc.framework.ui.widget.toolbar.ToolBarMenuItem;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The window stack, its panels and dialogs as a user meets them from the start: menu, windows, Back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WindowStackTest {
    private WindowStackManager stack;
    private View decor;

    @After
    public void forgetTheStart() throws Exception {
        new WebWindowController2Test().forgetTheStart();
    }

    @Before
    public void start() throws Exception {
        forgetTheStart();
        stack = WebWindowController2Test.start().mWindowMgr;
        decor = ((Activity) stack.context).getWindow().getDecorView();
    }

    @Test
    public void menuItemOpensItsWindowAndBackClosesIt() {
        tap(find(decor, ToolBarMenuItem.class));
        MainMenuPanel menu = find(decor, MainMenuPanel.class);
        back();
        assertFalse(menu.isShowing());
        openFromMenu(10047);
        assertTrue(stack.getTopWindow() instanceof BookmarkWindow);
        back();
        assertTrue(stack.getCurrentWindow() instanceof BrowserWindow);
        tap(find(decor, ToolBarMenuItem.class));
        back();
        assertEquals(5, find(decor, BottomToolBar.class).getChildCount());
    }

    @Test
    public void aSwappedMenuItemRunsItsNewCommand() {
        openFromMenu(10008);
        assertTrue(SettingModel.isFullScreenMode());
        key(KeyEvent.KEYCODE_MENU);
        tap(item(decor, 10009));
        assertFalse(SettingModel.isFullScreenMode());
    }

    @Test
    public void downloadsAndSkinsShowTheirFirstTab() {
        openFromMenu(10007);
        assertTrue(stack.getCurrentWindow() instanceof DownloadTabWindow);
        assertTrue(find(decor, DownloadPageView.class).getHeight() > 0);
        back();
        openFromMenu(10012);
        assertTrue(find(decor, SkinGridPage.class).getHeight() > 0);
    }

    @Test
    public void settingChangeWithAnotherWindowOnTop() {
        // Night mode changes the theme while its animation window is on top.
        openFromMenu(10004);
        frames(3000);
        assertTrue(stack.getCurrentWindow() instanceof BrowserWindow);
        back();
        openFromMenu(10011);
        View row = text(decor, "Hardware acceleration");
        ((View) row.getParent().getParent()).performClick();
        frames(300);
        assertTrue(ShadowDialog.getLatestDialog() instanceof RollDialogBuilder);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void moreActionRowReachesItsHandler() {
        openFromMenu(10047);
        tap(find(decor, CategoryItemView.class));
        MoreActionPanel panel = find(decor, MoreActionPanel.class);
        // Import (4): Sync (3) asks the account service for a sign-in.
        TextView row = (TextView) panel.getContentView().findViewWithTag(4);
        assertEquals(row.getWidth() + 2 * row.getLeft(), panel.getContentView().getWidth());
        tap(row);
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

    private void openFromMenu(int id) {
        tap(find(decor, ToolBarMenuItem.class));
        MenuItemView item = item(decor, id);
        if (item == null) {
            touch(MotionEvent.ACTION_DOWN, 280, 300);
            for (int x = 240; x > 40; x -= 40) {
                touch(MotionEvent.ACTION_MOVE, x, 300);
            }
            touch(MotionEvent.ACTION_UP, 40, 300);
            item = item(decor, id);
        }
        tap(item);
        frames(300);
    }

    private void back() {
        key(KeyEvent.KEYCODE_BACK);
    }

    private void key(int code) {
        ((Activity) stack.context).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        ((Activity) stack.context).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        frames(300);
    }

    private void tap(View v) {
        assertNotNull(v);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        touch(MotionEvent.ACTION_DOWN, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f);
        touch(MotionEvent.ACTION_UP, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f);
        frames(300);
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        decor.dispatchTouchEvent(event);
        event.recycle();
        frames(16);
    }

    /** Runs the looper and draws a frame every 16 ms, as the display would (animations advance as they draw). */
    private void frames(int millis) {
        Bitmap frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        for (int t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(new Canvas(frame));
        }
    }

    private static MenuItemView item(View view, int id) {
        if (view instanceof MenuItemView && ((MenuItemView) view).id == id && view.isShown()) {
            return (MenuItemView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            MenuItemView found = item(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View text(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = text(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
