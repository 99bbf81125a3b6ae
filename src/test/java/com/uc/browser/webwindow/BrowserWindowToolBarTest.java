package com.uc.browser.webwindow;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.uc.browser.BrowserController;
import com.uc.framework.MainMenuPanel;
import com.uc.framework.ui.widget.menu.MenuItemIds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// The native shell library loads into one sandbox only: the one of the start test.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class BrowserWindowToolBarTest {
    @Before
    @After
    public void forgetTheStart() throws Exception {
        new WebWindowControllerImplTest().forgetTheStart();
    }

    /**
     * Robolectric's web view keeps no history of its loads, so the menu item's tap is the one seen.
     * A finger's tap on the item again closes the menu, whose layer lies over the bar.
     */
    @Test
    public void theToolBarsMenuItemOpensTheMainMenuAndClosesIt() throws Exception {
        BrowserController browser = WebWindowControllerImplTest.start();
        BrowserWindow window = browser.webWindowHelper.currentWebWindow();
        assertFalse(browser.webWindowHelper.mPanelManager.isShowing(1));

        assertTrue(window.getToolBar().items.findItem(MenuItemIds.MENU).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(browser.webWindowHelper.mPanelManager.getPanel(1) instanceof MainMenuPanel);
        assertTrue(browser.webWindowHelper.mPanelManager.isShowing(1));

        View item = window.getToolBar().items.findItem(MenuItemIds.MENU);
        int[] at = new int[2];
        item.getLocationInWindow(at);
        View decor = window.getRootView();
        WebWindowControllerImplTest.touch(decor, MotionEvent.ACTION_DOWN, at[0] + item.getWidth() / 2f, at[1] + item.getHeight() / 2f);
        WebWindowControllerImplTest.touch(decor, MotionEvent.ACTION_UP, at[0] + item.getWidth() / 2f, at[1] + item.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(browser.webWindowHelper.mPanelManager.isShowing(1));
    }
}
